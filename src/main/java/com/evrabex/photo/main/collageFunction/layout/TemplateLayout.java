package com.evrabex.photo.main.collageFunction.layout;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the fixed collage templates as polygons in pixel coordinates scaled from the given width
 * and height; the order in which templates are added is the order of the layouts list.
 */
public class TemplateLayout extends CollageLayouts {

	/**
	 * Every corner is a fraction of paramWidth or paramHeight, so with 1000x800 a corner at 0.5
	 * width and 0.4 height lands at (500, 320); zero size collapses every piece to a point.
	 */
	public TemplateLayout(int paramWidth, int paramHeight) {
		// Replaces any inherited list, so each instance holds exactly the templates built here.
		layouts = new ArrayList<>();

		// one full frame
		List<PointF[]> pointList = new ArrayList<>();

		// Each piece is a four-corner polygon, and its corners are not always given in the same
		// winding order.
		PointF[] pointFS = new PointF[4];
		pointFS[0] = new PointF(0, 0);
		pointFS[1] = new PointF(0, paramHeight*1f);
		pointFS[2] = new PointF(paramWidth*1f, paramHeight*1f);
		pointFS[3] = new PointF(paramWidth*1f, 0);
		pointList.add(pointFS);
		this.layouts.add(new PieceLayout(pointList));

		// two side by side
		pointList = new ArrayList<>();
		// A fresh array is needed for each piece because pointList keeps a reference to the array,
		// not a copy of its values.
		pointFS = new PointF[4];
		pointFS[0] = new PointF(0, paramHeight*1f);
		pointFS[1] = new PointF(paramWidth*0.5f, paramHeight*1f);
		pointFS[2] = new PointF(paramWidth*0.5f, 0);
		pointFS[3] = new PointF(0, 0);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(paramWidth*0.5f, 0);
		pointFS[1] = new PointF(paramWidth*1f, 0);
		pointFS[2] = new PointF(paramWidth*1f, paramHeight*1f);
		pointFS[3] = new PointF(paramWidth*0.5f, paramHeight*1f);
		pointList.add(pointFS);
		this.layouts.add(new PieceLayout(pointList));

		// two stacked
		pointList = new ArrayList<>();
		pointFS = new PointF[4];
		pointFS[0] = new PointF(0, paramHeight*1f);
		pointFS[1] = new PointF(0, paramHeight*0.5f);
		pointFS[2] = new PointF(paramWidth*1f, paramHeight*0.5f);
		pointFS[3] = new PointF(paramWidth*1f, paramHeight*1f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(0, paramHeight*0.5f);
		pointFS[1] = new PointF(0, 0);
		pointFS[2] = new PointF(paramWidth*1f, 0);
		pointFS[3] = new PointF(paramWidth*1f, paramHeight*0.5f);
		pointList.add(pointFS);
		this.layouts.add(new PieceLayout(pointList));

		// three pieces
		pointList = new ArrayList<>();
		pointFS = new PointF[4];
		// The top piece spans 0.2 to 0.8 of the width and reaches down to 0.6 of the height, while
		// the two lower pieces begin at 0.4, so it overlaps them by a band 0.2 of the height deep.
		pointFS[0] = new PointF(paramWidth*0.2f, paramHeight*0.6f);
		pointFS[1] = new PointF(paramWidth*0.8f, paramHeight*0.6f);
		pointFS[2] = new PointF(paramWidth*0.8f, 0);
		pointFS[3] = new PointF(paramWidth*0.2f, 0);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(0, paramHeight*1f);
		pointFS[1] = new PointF(paramWidth*0.5f, paramHeight*1f);
		pointFS[2] = new PointF(paramWidth*0.5f, paramHeight*0.4f);
		pointFS[3] = new PointF(0, paramHeight*0.4f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(paramWidth*0.5f, paramHeight*1f);
		pointFS[1] = new PointF(paramWidth*1f, paramHeight*1f);
		pointFS[2] = new PointF(paramWidth*1f, paramHeight*0.4f);
		pointFS[3] = new PointF(paramWidth*0.5f, paramHeight*0.4f);
		pointList.add(pointFS);
		this.layouts.add(new PieceLayout(pointList));

		// 2x2 grid
		pointList = new ArrayList<>();
		pointFS = new PointF[4];
		pointFS[0] = new PointF(0, paramHeight*0.5f);
		pointFS[1] = new PointF(paramWidth*0.5f, paramHeight*0.5f);
		pointFS[2] = new PointF(paramWidth*0.5f, 0);
		pointFS[3] = new PointF(0, 0);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(0, paramHeight*1f);
		pointFS[1] = new PointF(paramWidth*0.5f, paramHeight*1f);
		pointFS[2] = new PointF(paramWidth*0.5f, paramHeight*0.5f);
		pointFS[3] = new PointF(0, paramHeight*0.5f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(paramWidth*0.5f, paramHeight*0.5f);
		pointFS[1] = new PointF(paramWidth*1f, paramHeight*0.5f);
		pointFS[2] = new PointF(paramWidth*1f, 0);
		pointFS[3] = new PointF(paramWidth*0.5f, 0);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(paramWidth*0.5f, paramHeight*1f);
		pointFS[1] = new PointF(paramWidth*0.5f, paramHeight*0.5f);
		pointFS[2] = new PointF(paramWidth*1f, paramHeight*0.5f);
		pointFS[3] = new PointF(paramWidth*1f, paramHeight*1f);
		pointList.add(pointFS);
		this.layouts.add(new PieceLayout(pointList));

		// 2x2 grid with a centre piece
		pointList = new ArrayList<>();
		// The first four pieces repeat the 2x2 grid; the fifth piece, added last, sits in the
		// middle over all four.
		pointFS = new PointF[4];
		pointFS[0] = new PointF(0, paramHeight*0.5f);
		pointFS[1] = new PointF(paramWidth*0.5f, paramHeight*0.5f);
		pointFS[2] = new PointF(paramWidth*0.5f, 0);
		pointFS[3] = new PointF(0, 0);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(0, paramHeight*1f);
		pointFS[1] = new PointF(paramWidth*0.5f, paramHeight*1f);
		pointFS[2] = new PointF(paramWidth*0.5f, paramHeight*0.5f);
		pointFS[3] = new PointF(0, paramHeight*0.5f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(paramWidth*0.5f, paramHeight*0.5f);
		pointFS[1] = new PointF(paramWidth*1f, paramHeight*0.5f);
		pointFS[2] = new PointF(paramWidth*1f, 0);
		pointFS[3] = new PointF(paramWidth*0.5f, 0);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(paramWidth*0.5f, paramHeight*1f);
		pointFS[1] = new PointF(paramWidth*0.5f, paramHeight*0.5f);
		pointFS[2] = new PointF(paramWidth*1f, paramHeight*0.5f);
		pointFS[3] = new PointF(paramWidth*1f, paramHeight*1f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		// The centre piece spans 0.25 to 0.75 on both axes, half the width and half the height,
		// and covers one corner of each grid cell.
		pointFS[0] = new PointF(paramWidth*0.25f, paramHeight*0.25f);
		pointFS[1] = new PointF(paramWidth*0.25f, paramHeight*0.75f);
		pointFS[2] = new PointF(paramWidth*0.75f, paramHeight*0.75f);
		pointFS[3] = new PointF(paramWidth*0.75f, paramHeight*0.25f);
		pointList.add(pointFS);

		PieceLayout pieceLayout = new PieceLayout(pointList);
		// Only this template sets spacing here; every other template keeps whatever default
		// PieceLayout has.
		pieceLayout.setSpacing(4);
		this.layouts.add(pieceLayout);

		// two columns of three rows
		pointList = new ArrayList<>();
		pointFS = new PointF[4];
		pointFS[0] = new PointF(0, paramHeight*1f);
		// 0.6666667f and 0.33333334f are the nearest floats to two thirds and one third, so with a
		// height of 900 the row borders land at about 600 and 300.
		pointFS[1] = new PointF(0, paramHeight*0.6666667f);
		pointFS[2] = new PointF(paramWidth*0.5f, paramHeight*0.6666667f);
		pointFS[3] = new PointF(paramWidth*0.5f, paramHeight*1f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(paramWidth*0.5f, paramHeight*1f);
		pointFS[1] = new PointF(paramWidth*1f, paramHeight*1f);
		pointFS[2] = new PointF(paramWidth*1f, paramHeight*0.6666667f);
		pointFS[3] = new PointF(paramWidth*0.5f, paramHeight*0.6666667f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(0, paramHeight*0.6666667f);
		pointFS[1] = new PointF(0, paramHeight*0.33333334f);
		pointFS[2] = new PointF(paramWidth*0.5f, paramHeight*0.33333334f);
		pointFS[3] = new PointF(paramWidth*0.5f, paramHeight*0.6666667f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(paramWidth*0.5f, paramHeight*0.33333334f);
		pointFS[1] = new PointF(paramWidth*1f, paramHeight*0.33333334f);
		pointFS[2] = new PointF(paramWidth*1f, paramHeight*0.6666667f);
		pointFS[3] = new PointF(paramWidth*0.5f, paramHeight*0.6666667f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(0, paramHeight*0.33333334f);
		pointFS[1] = new PointF(0, 0);
		pointFS[2] = new PointF(paramWidth*0.5f, 0);
		pointFS[3] = new PointF(paramWidth*0.5f, paramHeight*0.33333334f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		// This cell lists its corners from the right edge, winding opposite to its left neighbour.
		pointFS[0] = new PointF(paramWidth*1f, paramHeight*0.33333334f);
		pointFS[1] = new PointF(paramWidth*1f, 0);
		pointFS[2] = new PointF(paramWidth*0.5f, 0);
		pointFS[3] = new PointF(paramWidth*0.5f, paramHeight*0.33333334f);
		pointList.add(pointFS);
		this.layouts.add(new PieceLayout(pointList));

		// three columns of two rows
		pointList = new ArrayList<>();
		pointFS = new PointF[4];
		pointFS[0] = new PointF(0, paramHeight*1f);
		pointFS[1] = new PointF(0, paramHeight*0.5f);
		pointFS[2] = new PointF(paramWidth*0.33333334f, paramHeight*0.5f);
		pointFS[3] = new PointF(paramWidth*0.33333334f, paramHeight*1f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(0, paramHeight*0.5f);
		pointFS[1] = new PointF(0, 0);
		pointFS[2] = new PointF(paramWidth*0.33333334f, 0);
		pointFS[3] = new PointF(paramWidth*0.33333334f, paramHeight*0.5f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(paramWidth*0.33333334f, 0);
		pointFS[1] = new PointF(paramWidth*0.6666667f, 0);
		pointFS[2] = new PointF(paramWidth*0.6666667f, paramHeight*0.5f);
		pointFS[3] = new PointF(paramWidth*0.33333334f, paramHeight*0.5f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(paramWidth*0.33333334f, paramHeight*1f);
		pointFS[1] = new PointF(paramWidth*0.6666667f, paramHeight*1f);
		pointFS[2] = new PointF(paramWidth*0.6666667f, paramHeight*0.5f);
		pointFS[3] = new PointF(paramWidth*0.33333334f, paramHeight*0.5f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(paramWidth*0.6666667f, 0);
		pointFS[1] = new PointF(paramWidth*1f, 0);
		pointFS[2] = new PointF(paramWidth*1f, paramHeight*0.5f);
		pointFS[3] = new PointF(paramWidth*0.6666667f, paramHeight*0.5f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(paramWidth*1f, paramHeight*0.5f);
		pointFS[1] = new PointF(paramWidth*1f, paramHeight*1f);
		pointFS[2] = new PointF(paramWidth*0.6666667f, paramHeight*1f);
		pointFS[3] = new PointF(paramWidth*0.6666667f, paramHeight*0.5f);
		pointList.add(pointFS);
		this.layouts.add(new PieceLayout(pointList));

		// two columns of three rows with a centre piece
		pointList = new ArrayList<>();
		pointFS = new PointF[4];
		pointFS[0] = new PointF(0, paramHeight*1f);
		pointFS[1] = new PointF(0, paramHeight*0.6666667f);
		pointFS[2] = new PointF(paramWidth*0.5f, paramHeight*0.6666667f);
		pointFS[3] = new PointF(paramWidth*0.5f, paramHeight*1f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(paramWidth*0.5f, paramHeight*1f);
		pointFS[1] = new PointF(paramWidth*1f, paramHeight*1f);
		pointFS[2] = new PointF(paramWidth*1f, paramHeight*0.6666667f);
		pointFS[3] = new PointF(paramWidth*0.5f, paramHeight*0.6666667f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(0, paramHeight*0.6666667f);
		pointFS[1] = new PointF(0, paramHeight*0.33333334f);
		pointFS[2] = new PointF(paramWidth*0.5f, paramHeight*0.33333334f);
		pointFS[3] = new PointF(paramWidth*0.5f, paramHeight*0.6666667f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(paramWidth*0.5f, paramHeight*0.33333334f);
		pointFS[1] = new PointF(paramWidth*1f, paramHeight*0.33333334f);
		pointFS[2] = new PointF(paramWidth*1f, paramHeight*0.6666667f);
		pointFS[3] = new PointF(paramWidth*0.5f, paramHeight*0.6666667f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(0, paramHeight*0.33333334f);
		pointFS[1] = new PointF(0, 0);
		pointFS[2] = new PointF(paramWidth*0.5f, 0);
		pointFS[3] = new PointF(paramWidth*0.5f, paramHeight*0.33333334f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(paramWidth*1f, paramHeight*0.33333334f);
		pointFS[1] = new PointF(paramWidth*1f, 0);
		pointFS[2] = new PointF(paramWidth*0.5f, 0);
		pointFS[3] = new PointF(paramWidth*0.5f, paramHeight*0.33333334f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		// The centre piece overlaps the middle row and parts of the upper and lower rows of the
		// grid below it.
		pointFS[0] = new PointF(paramWidth*0.25f, paramHeight*0.25f);
		pointFS[1] = new PointF(paramWidth*0.25f, paramHeight*0.75f);
		pointFS[2] = new PointF(paramWidth*0.75f, paramHeight*0.75f);
		pointFS[3] = new PointF(paramWidth*0.75f, paramHeight*0.25f);
		pointList.add(pointFS);

		this.layouts.add(new PieceLayout(pointList));

		// three columns of two rows with a centre piece
		pointList = new ArrayList<>();
		pointFS = new PointF[4];
		pointFS[0] = new PointF(0, paramHeight*1f);
		pointFS[1] = new PointF(0, paramHeight*0.5f);
		pointFS[2] = new PointF(paramWidth*0.33333334f, paramHeight*0.5f);
		pointFS[3] = new PointF(paramWidth*0.33333334f, paramHeight*1f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(0, paramHeight*0.5f);
		pointFS[1] = new PointF(0, 0);
		pointFS[2] = new PointF(paramWidth*0.33333334f, 0);
		pointFS[3] = new PointF(paramWidth*0.33333334f, paramHeight*0.5f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(paramWidth*0.33333334f, 0);
		pointFS[1] = new PointF(paramWidth*0.6666667f, 0);
		pointFS[2] = new PointF(paramWidth*0.6666667f, paramHeight*0.5f);
		pointFS[3] = new PointF(paramWidth*0.33333334f, paramHeight*0.5f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(paramWidth*0.33333334f, paramHeight*1f);
		pointFS[1] = new PointF(paramWidth*0.6666667f, paramHeight*1f);
		pointFS[2] = new PointF(paramWidth*0.6666667f, paramHeight*0.5f);
		pointFS[3] = new PointF(paramWidth*0.33333334f, paramHeight*0.5f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(paramWidth*0.6666667f, 0);
		pointFS[1] = new PointF(paramWidth*1f, 0);
		pointFS[2] = new PointF(paramWidth*1f, paramHeight*0.5f);
		pointFS[3] = new PointF(paramWidth*0.6666667f, paramHeight*0.5f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(paramWidth*1f, paramHeight*0.5f);
		pointFS[1] = new PointF(paramWidth*1f, paramHeight*1f);
		pointFS[2] = new PointF(paramWidth*0.6666667f, paramHeight*1f);
		pointFS[3] = new PointF(paramWidth*0.6666667f, paramHeight*0.5f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(paramWidth*0.25f, paramHeight*0.25f);
		pointFS[1] = new PointF(paramWidth*0.25f, paramHeight*0.75f);
		pointFS[2] = new PointF(paramWidth*0.75f, paramHeight*0.75f);
		pointFS[3] = new PointF(paramWidth*0.75f, paramHeight*0.25f);
		pointList.add(pointFS);

		this.layouts.add(new PieceLayout(pointList));

		// eight overlapping pieces
		pointList = new ArrayList<>();
		pointFS = new PointF[4];
		// Outer pieces run 0.4 deep from each edge and the middle ones 0.45, so neighbours overlap
		// near the centre, and the centre strip from 0.45 to 0.55 is left open.
		pointFS[0] = new PointF(0, paramHeight*0.4f);
		pointFS[1] = new PointF(0, 0);
		pointFS[2] = new PointF(paramWidth*0.4f, 0);
		pointFS[3] = new PointF(paramWidth*0.4f, paramHeight*0.4f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(paramWidth*0.3f, paramHeight*0.45f);
		pointFS[1] = new PointF(paramWidth*0.7f, paramHeight*0.45f);
		pointFS[2] = new PointF(paramWidth*0.7f, 0);
		pointFS[3] = new PointF(paramWidth*0.3f, 0);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(paramWidth*0.6f, 0);
		pointFS[1] = new PointF(paramWidth*1f, 0);
		pointFS[2] = new PointF(paramWidth*1f, paramHeight*0.4f);
		pointFS[3] = new PointF(paramWidth*0.6f, paramHeight*0.4f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(0, paramHeight*0.7f);
		pointFS[1] = new PointF(0, paramHeight*0.3f);
		pointFS[2] = new PointF(paramWidth*0.45f, paramHeight*0.3f);
		pointFS[3] = new PointF(paramWidth*0.45f, paramHeight*0.7f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(0, paramHeight*1f);
		pointFS[1] = new PointF(0, paramHeight*0.6f);
		pointFS[2] = new PointF(paramWidth*0.4f, paramHeight*0.6f);
		pointFS[3] = new PointF(paramWidth*0.4f, paramHeight*1f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(paramWidth*0.3f, paramHeight*0.55f);
		pointFS[1] = new PointF(paramWidth*0.7f, paramHeight*0.55f);
		pointFS[2] = new PointF(paramWidth*0.7f, paramHeight*1f);
		pointFS[3] = new PointF(paramWidth*0.3f, paramHeight*1f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(paramWidth*0.6f, paramHeight*0.6f);
		pointFS[1] = new PointF(paramWidth*1f, paramHeight*0.6f);
		pointFS[2] = new PointF(paramWidth*1f, paramHeight*1f);
		pointFS[3] = new PointF(paramWidth*0.6f, paramHeight*1f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(paramWidth*0.55f, paramHeight*0.7f);
		pointFS[1] = new PointF(paramWidth*0.55f, paramHeight*0.3f);
		pointFS[2] = new PointF(paramWidth*1f, paramHeight*0.3f);
		pointFS[3] = new PointF(paramWidth*1f, paramHeight*0.7f);
		pointList.add(pointFS);

		this.layouts.add(new PieceLayout(pointList));

		// 3x3 grid
		pointList = new ArrayList<>();
		pointFS = new PointF[4];
		pointFS[0] = new PointF(0, paramHeight*0.33333334f);
		pointFS[1] = new PointF(0, 0);
		pointFS[2] = new PointF(paramWidth*0.33333334f, 0);
		pointFS[3] = new PointF(paramWidth*0.33333334f, paramHeight*0.33333334f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(paramWidth*0.33333334f, paramHeight*0.33333334f);
		pointFS[1] = new PointF(paramWidth*0.6666667f, paramHeight*0.33333334f);
		pointFS[2] = new PointF(paramWidth*0.6666667f, 0);
		pointFS[3] = new PointF(paramWidth*0.33333334f, 0);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(paramWidth*0.6666667f, 0);
		pointFS[1] = new PointF(paramWidth*1f, 0);
		pointFS[2] = new PointF(paramWidth*1f, paramHeight*0.33333334f);
		pointFS[3] = new PointF(paramWidth*0.6666667f, paramHeight*0.33333334f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(0, paramHeight*0.6666667f);
		pointFS[1] = new PointF(0, paramHeight*0.33333334f);
		pointFS[2] = new PointF(paramWidth*0.33333334f, paramHeight*0.33333334f);
		pointFS[3] = new PointF(paramWidth*0.33333334f, paramHeight*0.6666667f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(0, paramHeight*1f);
		pointFS[1] = new PointF(0, paramHeight*0.6666667f);
		pointFS[2] = new PointF(paramWidth*0.33333334f, paramHeight*0.6666667f);
		pointFS[3] = new PointF(paramWidth*0.33333334f, paramHeight*1f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(paramWidth*0.33333334f, paramHeight*0.6666667f);
		pointFS[1] = new PointF(paramWidth*0.6666667f, paramHeight*0.6666667f);
		pointFS[2] = new PointF(paramWidth*0.6666667f, paramHeight*1f);
		pointFS[3] = new PointF(paramWidth*0.33333334f, paramHeight*1f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(paramWidth*0.6666667f, paramHeight*0.6666667f);
		pointFS[1] = new PointF(paramWidth*1f, paramHeight*0.6666667f);
		pointFS[2] = new PointF(paramWidth*1f, paramHeight*1f);
		pointFS[3] = new PointF(paramWidth*0.6666667f, paramHeight*1f);
		pointList.add(pointFS);

		pointFS = new PointF[4];
		pointFS[0] = new PointF(paramWidth*0.6666667f, paramHeight*0.6666667f);
		pointFS[1] = new PointF(paramWidth*0.6666667f, paramHeight*0.33333334f);
		pointFS[2] = new PointF(paramWidth*1f, paramHeight*0.33333334f);
		pointFS[3] = new PointF(paramWidth*1f, paramHeight*0.6666667f);
		pointList.add(pointFS);

		// The ninth cell is the centre one, added last even though the cell before it is on the
		// right of the middle row.
		pointFS = new PointF[4];
		pointFS[0] = new PointF(paramWidth*0.6666667f, paramHeight*0.6666667f);
		pointFS[1] = new PointF(paramWidth*0.6666667f, paramHeight*0.33333334f);
		pointFS[2] = new PointF(paramWidth*0.33333334f, paramHeight*0.33333334f);
		pointFS[3] = new PointF(paramWidth*0.33333334f, paramHeight*0.6666667f);
		pointList.add(pointFS);

		PieceLayout layout11 = new PieceLayout(pointList);
		this.layouts.add(layout11);
	}

}
