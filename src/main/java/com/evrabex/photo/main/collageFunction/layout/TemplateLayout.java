/*
 * Builds a fixed set of collage templates for a canvas of the given size. Each template is a list
 * of four-corner polygons, which is wrapped in a PieceLayout and appended to the inherited layouts
 * list. All the work happens in the constructor, so the coordinates are fixed when the object is
 * built, and a different size needs a new instance. The order of the add calls sets each
 * template's index: the full frame is index 0 and the 3x3 grid is index 11, twelve in all. Most
 * templates tile the canvas exactly, while some add a centre piece on top of a tiling or let
 * neighbouring pieces overlap.
 */
package com.evrabex.photo.main.collageFunction.layout;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Corner order varies from piece to piece: the full frame starts at (0, 0), while the left half of
 * the side-by-side template starts at (0, height). So piece[0] is not always the same corner, and
 * the winding direction also differs between pieces.
 */
public class TemplateLayout extends CollageLayouts {

	/**
	 * Every corner is a fraction of width or height, so with 1000x800 a corner at 0.5
	 * width and 0.4 height lands at (500, 320); zero size collapses every piece to a point.
	 */
	public TemplateLayout(int width, int height) {
		// Assigns a fresh list, so the templates built below are its whole content and their
		// indices start at 0.
		layouts = new ArrayList<>();

		// one full frame
		List<PointF[]> pieces = new ArrayList<>();

		// A single rectangle covering the whole canvas; with 1000x800 its corners are (0,0),
		// (0,800), (1000,800) and (1000,0).
		PointF[] piece = new PointF[4];
		piece[0] = new PointF(0, 0);
		piece[1] = new PointF(0, height);
		piece[2] = new PointF(width, height);
		piece[3] = new PointF(width, 0);
		pieces.add(piece);
		// A new ArrayList is started before each following template instead of clearing this one,
		// so whatever PieceLayout keeps from this list is never shared with the next template's
		// pieces.
		this.layouts.add(new PieceLayout(pieces));

		// two side by side
		pieces = new ArrayList<>();
		// A fresh array is needed for each piece because pieces keeps a reference to the array,
		// not a copy of its values.
		piece = new PointF[4];
		piece[0] = new PointF(0, height);
		// The split sits at width*0.5f, so with width 1000 the left piece spans x 0..500 and the
		// right piece spans x 500..1000. They share the edge at 500 with no gap.
		piece[1] = new PointF(width*0.5f, height);
		piece[2] = new PointF(width*0.5f, 0);
		piece[3] = new PointF(0, 0);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(width*0.5f, 0);
		piece[1] = new PointF(width, 0);
		piece[2] = new PointF(width, height);
		piece[3] = new PointF(width*0.5f, height);
		pieces.add(piece);
		this.layouts.add(new PieceLayout(pieces));

		// two stacked
		pieces = new ArrayList<>();
		piece = new PointF[4];
		piece[0] = new PointF(0, height);
		// The rows meet at height*0.5f; with height 800 the first piece covers y 400..800 and the
		// second covers y 0..400.
		piece[1] = new PointF(0, height*0.5f);
		piece[2] = new PointF(width, height*0.5f);
		piece[3] = new PointF(width, height);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(0, height*0.5f);
		piece[1] = new PointF(0, 0);
		piece[2] = new PointF(width, 0);
		piece[3] = new PointF(width, height*0.5f);
		pieces.add(piece);
		this.layouts.add(new PieceLayout(pieces));

		// three pieces
		pieces = new ArrayList<>();
		piece = new PointF[4];
		// The upper piece spans x 0.2..0.8 and y 0..0.6, while the two lower pieces start at y
		// 0.4. With 1000x800 the upper piece (200..800, 0..480) therefore overlaps both lower
		// pieces in the band y 320..480.
		piece[0] = new PointF(width*0.2f, height*0.6f);
		piece[1] = new PointF(width*0.8f, height*0.6f);
		piece[2] = new PointF(width*0.8f, 0);
		piece[3] = new PointF(width*0.2f, 0);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(0, height);
		// The lower band is split at x 0.5; together with the next piece it covers the full width
		// from y 0.4 up to y = height.
		piece[1] = new PointF(width*0.5f, height);
		piece[2] = new PointF(width*0.5f, height*0.4f);
		piece[3] = new PointF(0, height*0.4f);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(width*0.5f, height);
		piece[1] = new PointF(width, height);
		piece[2] = new PointF(width, height*0.4f);
		piece[3] = new PointF(width*0.5f, height*0.4f);
		pieces.add(piece);
		this.layouts.add(new PieceLayout(pieces));

		// 2x2 grid
		pieces = new ArrayList<>();
		piece = new PointF[4];
		// Four quadrants that share edges at 0.5 and cover the canvas exactly once. They are
		// listed as x 0..0.5 with y 0..0.5, then x 0..0.5 with y 0.5..1, then x 0.5..1 with y
		// 0..0.5, then x 0.5..1 with y 0.5..1, so the order runs column by column.
		piece[0] = new PointF(0, height*0.5f);
		piece[1] = new PointF(width*0.5f, height*0.5f);
		piece[2] = new PointF(width*0.5f, 0);
		piece[3] = new PointF(0, 0);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(0, height);
		piece[1] = new PointF(width*0.5f, height);
		piece[2] = new PointF(width*0.5f, height*0.5f);
		piece[3] = new PointF(0, height*0.5f);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(width*0.5f, height*0.5f);
		piece[1] = new PointF(width, height*0.5f);
		piece[2] = new PointF(width, 0);
		piece[3] = new PointF(width*0.5f, 0);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(width*0.5f, height);
		piece[1] = new PointF(width*0.5f, height*0.5f);
		piece[2] = new PointF(width, height*0.5f);
		piece[3] = new PointF(width, height);
		pieces.add(piece);
		this.layouts.add(new PieceLayout(pieces));

		// 2x2 grid with a centre piece
		pieces = new ArrayList<>();
		// The first four pieces repeat the 2x2 grid exactly; only the fifth piece is new.
		piece = new PointF[4];
		piece[0] = new PointF(0, height*0.5f);
		piece[1] = new PointF(width*0.5f, height*0.5f);
		piece[2] = new PointF(width*0.5f, 0);
		piece[3] = new PointF(0, 0);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(0, height);
		piece[1] = new PointF(width*0.5f, height);
		piece[2] = new PointF(width*0.5f, height*0.5f);
		piece[3] = new PointF(0, height*0.5f);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(width*0.5f, height*0.5f);
		piece[1] = new PointF(width, height*0.5f);
		piece[2] = new PointF(width, 0);
		piece[3] = new PointF(width*0.5f, 0);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(width*0.5f, height);
		piece[1] = new PointF(width*0.5f, height*0.5f);
		piece[2] = new PointF(width, height*0.5f);
		piece[3] = new PointF(width, height);
		pieces.add(piece);

		piece = new PointF[4];
		// The centre square runs from 0.25 to 0.75 on both axes, a quarter of the canvas area
		// lying over the inner corner of every quadrant. With 1000x800 it covers (250..750,
		// 200..600).
		piece[0] = new PointF(width*0.25f, height*0.25f);
		piece[1] = new PointF(width*0.25f, height*0.75f);
		piece[2] = new PointF(width*0.75f, height*0.75f);
		piece[3] = new PointF(width*0.75f, height*0.25f);
		pieces.add(piece);

		PieceLayout pieceLayout = new PieceLayout(pieces);
		// This is the only template in the constructor given a spacing, 4; the others keep
		// whatever spacing PieceLayout starts with.
		pieceLayout.setSpacing(4);
		this.layouts.add(pieceLayout);

		// two columns of three rows
		pieces = new ArrayList<>();
		piece = new PointF[4];
		piece[0] = new PointF(0, height);
		// 0.6666667f and 0.33333334f are the float values nearest to 2/3 and 1/3. With height 900
		// the row edges fall at 300 and 600 within float rounding, so each of the three rows is
		// about 300 tall.
		piece[1] = new PointF(0, height*0.6666667f);
		piece[2] = new PointF(width*0.5f, height*0.6666667f);
		piece[3] = new PointF(width*0.5f, height);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(width*0.5f, height);
		piece[1] = new PointF(width, height);
		piece[2] = new PointF(width, height*0.6666667f);
		piece[3] = new PointF(width*0.5f, height*0.6666667f);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(0, height*0.6666667f);
		piece[1] = new PointF(0, height*0.33333334f);
		piece[2] = new PointF(width*0.5f, height*0.33333334f);
		piece[3] = new PointF(width*0.5f, height*0.6666667f);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(width*0.5f, height*0.33333334f);
		piece[1] = new PointF(width, height*0.33333334f);
		piece[2] = new PointF(width, height*0.6666667f);
		piece[3] = new PointF(width*0.5f, height*0.6666667f);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(0, height*0.33333334f);
		piece[1] = new PointF(0, 0);
		piece[2] = new PointF(width*0.5f, 0);
		piece[3] = new PointF(width*0.5f, height*0.33333334f);
		pieces.add(piece);

		piece = new PointF[4];
		// This last cell is listed starting from the x = width edge, unlike its neighbours, which
		// start on the x = 0 or x = 0.5 side. Its area is still x 0.5..1 by y 0..1/3.
		piece[0] = new PointF(width, height*0.33333334f);
		piece[1] = new PointF(width, 0);
		piece[2] = new PointF(width*0.5f, 0);
		piece[3] = new PointF(width*0.5f, height*0.33333334f);
		pieces.add(piece);
		this.layouts.add(new PieceLayout(pieces));

		// three columns of two rows
		pieces = new ArrayList<>();
		piece = new PointF[4];
		// Columns split at thirds of the width, so with width 1200 the edges are at 400 and 800.
		// Every column is also cut at height 0.5 into two rows.
		piece[0] = new PointF(0, height);
		piece[1] = new PointF(0, height*0.5f);
		piece[2] = new PointF(width*0.33333334f, height*0.5f);
		piece[3] = new PointF(width*0.33333334f, height);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(0, height*0.5f);
		piece[1] = new PointF(0, 0);
		piece[2] = new PointF(width*0.33333334f, 0);
		piece[3] = new PointF(width*0.33333334f, height*0.5f);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(width*0.33333334f, 0);
		piece[1] = new PointF(width*0.6666667f, 0);
		piece[2] = new PointF(width*0.6666667f, height*0.5f);
		piece[3] = new PointF(width*0.33333334f, height*0.5f);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(width*0.33333334f, height);
		piece[1] = new PointF(width*0.6666667f, height);
		piece[2] = new PointF(width*0.6666667f, height*0.5f);
		piece[3] = new PointF(width*0.33333334f, height*0.5f);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(width*0.6666667f, 0);
		piece[1] = new PointF(width, 0);
		piece[2] = new PointF(width, height*0.5f);
		piece[3] = new PointF(width*0.6666667f, height*0.5f);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(width, height*0.5f);
		piece[1] = new PointF(width, height);
		piece[2] = new PointF(width*0.6666667f, height);
		piece[3] = new PointF(width*0.6666667f, height*0.5f);
		pieces.add(piece);
		this.layouts.add(new PieceLayout(pieces));

		// two columns of three rows with a centre piece
		pieces = new ArrayList<>();
		piece = new PointF[4];
		piece[0] = new PointF(0, height);
		piece[1] = new PointF(0, height*0.6666667f);
		piece[2] = new PointF(width*0.5f, height*0.6666667f);
		piece[3] = new PointF(width*0.5f, height);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(width*0.5f, height);
		piece[1] = new PointF(width, height);
		piece[2] = new PointF(width, height*0.6666667f);
		piece[3] = new PointF(width*0.5f, height*0.6666667f);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(0, height*0.6666667f);
		piece[1] = new PointF(0, height*0.33333334f);
		piece[2] = new PointF(width*0.5f, height*0.33333334f);
		piece[3] = new PointF(width*0.5f, height*0.6666667f);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(width*0.5f, height*0.33333334f);
		piece[1] = new PointF(width, height*0.33333334f);
		piece[2] = new PointF(width, height*0.6666667f);
		piece[3] = new PointF(width*0.5f, height*0.6666667f);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(0, height*0.33333334f);
		piece[1] = new PointF(0, 0);
		piece[2] = new PointF(width*0.5f, 0);
		piece[3] = new PointF(width*0.5f, height*0.33333334f);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(width, height*0.33333334f);
		piece[1] = new PointF(width, 0);
		piece[2] = new PointF(width*0.5f, 0);
		piece[3] = new PointF(width*0.5f, height*0.33333334f);
		pieces.add(piece);

		piece = new PointF[4];
		// The seventh piece is the same centre square used in the 2x2 variant, 0.25..0.75 on both
		// axes. Unlike that variant, no setSpacing call follows.
		piece[0] = new PointF(width*0.25f, height*0.25f);
		piece[1] = new PointF(width*0.25f, height*0.75f);
		piece[2] = new PointF(width*0.75f, height*0.75f);
		piece[3] = new PointF(width*0.75f, height*0.25f);
		pieces.add(piece);

		this.layouts.add(new PieceLayout(pieces));

		// three columns of two rows with a centre piece
		pieces = new ArrayList<>();
		piece = new PointF[4];
		piece[0] = new PointF(0, height);
		piece[1] = new PointF(0, height*0.5f);
		piece[2] = new PointF(width*0.33333334f, height*0.5f);
		piece[3] = new PointF(width*0.33333334f, height);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(0, height*0.5f);
		piece[1] = new PointF(0, 0);
		piece[2] = new PointF(width*0.33333334f, 0);
		piece[3] = new PointF(width*0.33333334f, height*0.5f);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(width*0.33333334f, 0);
		piece[1] = new PointF(width*0.6666667f, 0);
		piece[2] = new PointF(width*0.6666667f, height*0.5f);
		piece[3] = new PointF(width*0.33333334f, height*0.5f);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(width*0.33333334f, height);
		piece[1] = new PointF(width*0.6666667f, height);
		piece[2] = new PointF(width*0.6666667f, height*0.5f);
		piece[3] = new PointF(width*0.33333334f, height*0.5f);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(width*0.6666667f, 0);
		piece[1] = new PointF(width, 0);
		piece[2] = new PointF(width, height*0.5f);
		piece[3] = new PointF(width*0.6666667f, height*0.5f);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(width, height*0.5f);
		piece[1] = new PointF(width, height);
		piece[2] = new PointF(width*0.6666667f, height);
		piece[3] = new PointF(width*0.6666667f, height*0.5f);
		pieces.add(piece);

		piece = new PointF[4];
		// The centre square crosses the column edges at 1/3 and 2/3 and the row edge at 0.5, so it
		// lies over part of every one of the six cells.
		piece[0] = new PointF(width*0.25f, height*0.25f);
		piece[1] = new PointF(width*0.25f, height*0.75f);
		piece[2] = new PointF(width*0.75f, height*0.75f);
		piece[3] = new PointF(width*0.75f, height*0.25f);
		pieces.add(piece);

		this.layouts.add(new PieceLayout(pieces));

		// eight overlapping pieces
		pieces = new ArrayList<>();
		piece = new PointF[4];
		// Four 0.4 by 0.4 squares sit in the corners, and four side pieces reach toward the
		// middle. The y = 0 side piece is x 0.3..0.7 by y 0..0.45, the x = 0 side piece is x
		// 0..0.45 by y 0.3..0.7, and their mirror images start at 0.55. Neighbours overlap; for
		// example, the first two pieces share x 0.3..0.4 by y 0..0.4.
		piece[0] = new PointF(0, height*0.4f);
		piece[1] = new PointF(0, 0);
		piece[2] = new PointF(width*0.4f, 0);
		piece[3] = new PointF(width*0.4f, height*0.4f);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(width*0.3f, height*0.45f);
		piece[1] = new PointF(width*0.7f, height*0.45f);
		piece[2] = new PointF(width*0.7f, 0);
		piece[3] = new PointF(width*0.3f, 0);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(width*0.6f, 0);
		piece[1] = new PointF(width, 0);
		piece[2] = new PointF(width, height*0.4f);
		piece[3] = new PointF(width*0.6f, height*0.4f);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(0, height*0.7f);
		piece[1] = new PointF(0, height*0.3f);
		piece[2] = new PointF(width*0.45f, height*0.3f);
		piece[3] = new PointF(width*0.45f, height*0.7f);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(0, height);
		piece[1] = new PointF(0, height*0.6f);
		piece[2] = new PointF(width*0.4f, height*0.6f);
		piece[3] = new PointF(width*0.4f, height);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(width*0.3f, height*0.55f);
		piece[1] = new PointF(width*0.7f, height*0.55f);
		piece[2] = new PointF(width*0.7f, height);
		piece[3] = new PointF(width*0.3f, height);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(width*0.6f, height*0.6f);
		piece[1] = new PointF(width, height*0.6f);
		piece[2] = new PointF(width, height);
		piece[3] = new PointF(width*0.6f, height);
		pieces.add(piece);

		piece = new PointF[4];
		// No piece covers the middle square x 0.45..0.55 by y 0.45..0.55. The side pieces stop at
		// 0.45 or start at 0.55, and the corner pieces stop at 0.4 or start at 0.6, so with
		// 1000x800 the area (450..550, 360..440) stays empty.
		piece[0] = new PointF(width*0.55f, height*0.7f);
		piece[1] = new PointF(width*0.55f, height*0.3f);
		piece[2] = new PointF(width, height*0.3f);
		piece[3] = new PointF(width, height*0.7f);
		pieces.add(piece);

		this.layouts.add(new PieceLayout(pieces));

		// 3x3 grid
		pieces = new ArrayList<>();
		piece = new PointF[4];
		// Nine cells cut at thirds of each side; with 900x900 every cell is about 300 square, and
		// together they cover the canvas without overlap.
		piece[0] = new PointF(0, height*0.33333334f);
		piece[1] = new PointF(0, 0);
		piece[2] = new PointF(width*0.33333334f, 0);
		piece[3] = new PointF(width*0.33333334f, height*0.33333334f);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(width*0.33333334f, height*0.33333334f);
		piece[1] = new PointF(width*0.6666667f, height*0.33333334f);
		piece[2] = new PointF(width*0.6666667f, 0);
		piece[3] = new PointF(width*0.33333334f, 0);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(width*0.6666667f, 0);
		piece[1] = new PointF(width, 0);
		piece[2] = new PointF(width, height*0.33333334f);
		piece[3] = new PointF(width*0.6666667f, height*0.33333334f);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(0, height*0.6666667f);
		piece[1] = new PointF(0, height*0.33333334f);
		piece[2] = new PointF(width*0.33333334f, height*0.33333334f);
		piece[3] = new PointF(width*0.33333334f, height*0.6666667f);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(0, height);
		piece[1] = new PointF(0, height*0.6666667f);
		piece[2] = new PointF(width*0.33333334f, height*0.6666667f);
		piece[3] = new PointF(width*0.33333334f, height);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(width*0.33333334f, height*0.6666667f);
		piece[1] = new PointF(width*0.6666667f, height*0.6666667f);
		piece[2] = new PointF(width*0.6666667f, height);
		piece[3] = new PointF(width*0.33333334f, height);
		pieces.add(piece);

		piece = new PointF[4];
		piece[0] = new PointF(width*0.6666667f, height*0.6666667f);
		piece[1] = new PointF(width, height*0.6666667f);
		piece[2] = new PointF(width, height);
		piece[3] = new PointF(width*0.6666667f, height);
		pieces.add(piece);

		piece = new PointF[4];
		// This x 2/3..1 by y 1/3..2/3 cell comes after the row at y 2/3..1, and the centre cell
		// follows last, so list index does not match reading order across the grid.
		piece[0] = new PointF(width*0.6666667f, height*0.6666667f);
		piece[1] = new PointF(width*0.6666667f, height*0.33333334f);
		piece[2] = new PointF(width, height*0.33333334f);
		piece[3] = new PointF(width, height*0.6666667f);
		pieces.add(piece);

		piece = new PointF[4];
		// The centre cell, x 1/3..2/3 on both axes, is the ninth and final piece.
		piece[0] = new PointF(width*0.6666667f, height*0.6666667f);
		piece[1] = new PointF(width*0.6666667f, height*0.33333334f);
		piece[2] = new PointF(width*0.33333334f, height*0.33333334f);
		piece[3] = new PointF(width*0.33333334f, height*0.6666667f);
		pieces.add(piece);

		this.layouts.add(new PieceLayout(pieces));
	}

}
