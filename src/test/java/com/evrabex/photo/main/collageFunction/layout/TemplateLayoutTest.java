/*
 * Builds TemplateLayout for a 1000x800 area and checks its twelve templates: how many pieces each
 * has, two points scaled to that size, and the spacing of two of them.
 */
package com.evrabex.photo.main.collageFunction.layout;

import static org.junit.Assert.assertEquals;

import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemplateLayoutTest {

    @Test
    public void holdsTheTemplatesWithTheirPieceCountsScaledToTheSize() {
        TemplateLayout templates = new TemplateLayout(1000, 800);

        int[] pieces = {1, 2, 2, 3, 4, 5, 6, 6, 7, 7, 8, 9};
        assertEquals(pieces.length, templates.layouts.size());
        for (int i = 0; i < pieces.length; i++) {
            assertEquals("template " + i, pieces[i], templates.layouts.get(i).pieces.size());
        }

        // The second point of template 1's first piece lies at (500, 800), half the width and the
        // full height, which shows the points are scaled to 1000x800.
        PointF corner = templates.layouts.get(1).pieces.get(0)[1];
        assertEquals(500f, corner.x, 0.01f);
        assertEquals(800f, corner.y, 0.01f);

        PieceLayout withSpacing = templates.layouts.get(5);
        // The third point of template 5's fifth piece is at (750, 600), three quarters of each
        // side. This template has a spacing of 4, while template 0 has none.
        PointF centre = withSpacing.pieces.get(4)[2];
        assertEquals(750f, centre.x, 0.01f);
        assertEquals(600f, centre.y, 0.01f);
        assertEquals(4f, withSpacing.spacing, 0f);
        assertEquals(0f, templates.layouts.get(0).spacing, 0f);
    }
}
