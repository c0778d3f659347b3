/*
 * Defines the drawing contract for collage shape masks and holds a static array of ready-made
 * shape instances. Subclasses trace a fixed vector path, fit it into the width and height they are
 * given, and draw it either as a fill or as an outline. The static outline fields are global state
 * that every subclass reads during draw, so changing them affects whichever shape draws next. The
 * shown subclasses raise outlineEnabled inside drawStroke, call draw, then lower it again.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;

import com.evrabex.photo.main.collageFunction.shape.AsteriskShape;
import com.evrabex.photo.main.collageFunction.shape.CarIcon;
import com.evrabex.photo.main.collageFunction.shape.CloudBoltIcon;
import com.evrabex.photo.main.collageFunction.shape.CrossShape;
import com.evrabex.photo.main.collageFunction.extrashapes.ExtraShape01;
import com.evrabex.photo.main.collageFunction.shape.ExtraShape02;
import com.evrabex.photo.main.collageFunction.shape.ExtraShape05;
import com.evrabex.photo.main.collageFunction.shape.ExtraShape06;
import com.evrabex.photo.main.collageFunction.shape.ExtraShape07;
import com.evrabex.photo.main.collageFunction.shape.ExtraShape10;
import com.evrabex.photo.main.collageFunction.shape.ExtraShape11;
import com.evrabex.photo.main.collageFunction.shape.ExtraShape12;
import com.evrabex.photo.main.collageFunction.shape.ExtraShape17;
import com.evrabex.photo.main.collageFunction.shape.ExtraShape19;
import com.evrabex.photo.main.collageFunction.shape.ExtraShape26;
import com.evrabex.photo.main.collageFunction.shape.FilmStripShape;
import com.evrabex.photo.main.collageFunction.shape.IconDrawer;
import com.evrabex.photo.main.collageFunction.shape.OutlineShape;
import com.evrabex.photo.main.collageFunction.shape.OutlineShape2;
import com.evrabex.photo.main.collageFunction.shape.OutlineShape3;
import com.evrabex.photo.main.collageFunction.shape.PlusShape;
import com.evrabex.photo.main.collageFunction.shape.ScaledPathShapeOne;
import com.evrabex.photo.main.collageFunction.shape.ScaledPathShapeTwo;
import com.evrabex.photo.main.collageFunction.shape.ShapeIconDrawer;
import com.evrabex.photo.main.collageFunction.shape.SunburstShape;
import com.evrabex.photo.main.collageFunction.shape.WavyShape;

public abstract class BaseShape {
   /**
    * CLEAR zeroes the destination pixels under whatever is drawn, whatever the paint colour, so a
    * shape drawn with it cuts a transparent hole instead of painting. It is an instance field, so
    * each shape holds its own mode object.
    */
   public Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    /**
     * The width and height are the box to fit. In the shown subclasses the path is scaled by the
     * smaller of width/512 and height/512, centred in the box, then shifted by offsetX and
     * offsetY. Passing true for useXfermode makes the shape erase instead of paint.
     */
    public abstract void draw(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean useXfermode);

    /**
     * Static, so one filter is shared by every subclass that reads it rather than set per shape.
     */
    protected static ColorFilter colorFilter;

    /**
     * Used as the stroke colour only while outlineEnabled is true.
     */
    public static int outlineColor = Color.WHITE;
    /**
     * While true, the shown subclasses skip the fill and only stroke the path. It is static, so it
     * affects every shape drawn until it is cleared.
     */
    public static boolean outlineEnabled = false;
    /**
     * Applied after the subclass has scaled the canvas by its own factor, so the drawn width is
     * this value times that factor. For example, 9 becomes about 7.6 pixels in CutoutSquareShape
     * (0.84) and about 15.6 in TwinDropShape (1.73).
     */
    public static float strokeWidth = 9;

    /**
     * Built once when the class is first used, so every listed shape is constructed then.
     * Inserting or removing an entry shifts the index of every entry after it.
     */
    public static BaseShape[] shapes = {
        new HeartIcon(),
        new OvalShape(),
        new ShapeVariant03(),
        new WingShape(),
        new ShapeVariant05(),
        new CloudOutlineShape(),
        new ShapeVariant07(),
        new CloudShape(),
        new ShapeVariant09(),
        new HexagonShape(),
        new ShapeVariant11(),
        new ShapeVariant12(),
        new ShapeVariant13(),
        new ChainLinkShape(),
        new FaceShape(),
        new BlobOutlineShape(),
        new CutoutSquareShape(),
        new TwinDropShape(),
        new PathShape(),
        new FramedCircleShape(),
        new ShapeVariant19(),
        new FlameShape(),
        new FrameShape(),
        new CartIcon(),
        new PatternShapeOne(),
        new PatternShapeTwo(),
        new MapPinShape(),
        new RoundedHeartShape(),
        new HeartStarShape(),
        new LeafShape(),
        new ShapeVariant29(),
        new SealIcon(),
        new PinIcon(),
        new CameraIcon(),
        new StarIcon(),
        new StarShape(),
        new CircleFrameShape(),
        new IconShape(),
        new BadgeShape(),
        new ShapeVariant38(),
        new FlowerShape(),
        new ShapeVariant40(),
        new CloudShape2(),
        new ShapeVariant42(),
        new ExtraShape01(),
        new ExtraShape02(),
        new CloudBoltIcon(),
        new CarIcon(),
        new ExtraShape05(),
        new ExtraShape06(),
        new ExtraShape07(),
        new PlusShape(),
        new FilmStripShape(),
        new ExtraShape10(),
        new ExtraShape11(),
        new ExtraShape12(),
        new ShapeIconDrawer(),
        new OutlineShape(),
        new ScaledPathShapeOne(),
        new ScaledPathShapeTwo(),
        new ExtraShape17(),
        new IconDrawer(),
        new ExtraShape19(),
        new CrossShape(),
        new WavyShape(),
        new AsteriskShape(),
        new SunburstShape(),
        new OutlineShape2(),
        new OutlineShape3(),
        new ExtraShape26(),
        new WideHexagonShape(),
        new ShapeVariant44(),
        new ShapeVariant45(),
        new ShapeVariant46(),
        new ShapeVariant47(),
        new ShapeVariant48(),
        new ShapeVariant49(),
        new ShapeVariant50(),
        new DropIcon(),
        new ShapeVariant52(),
        new ShapeVariant53(),
        new ShapeVariant54(),
        new ShapeVariant55(),
        new ShapeVariant56(),
        new RibbonShape(),
        new ShapeVariant58(),
        new BlobShape(),
        new ShapeVariant60(),
        new ShapeVariant60(),
        new ShapeVariant61(),
        new ShapeVariant62(),
        new ShapeVariant63(),
        new ShapeVariant64(),
        new ShapeVariant65(),
        new ShapeVariant66(),
        new ShapeVariant67(),
        new ShapeVariant68(),
        new ShapeVariant69(),
        new ShapeVariant70(),
        new RoundedRectShape(),
        new ShapeVariant72(),
        new ShapeVariant73(),
        new ShapeVariant74(),
        new ShapeVariant75(),
        new ShapeVariant76(),
        new ShapeVariant77(),
        new ShapeVariant78(),
        new ShapeVariant79()
     };

    /**
     * Called before and after a shape draws. Shapes keep their own paints and set them up before
     * each path, so the default has nothing to reset.
     */
    protected void resetPaints() {
    }

    /**
     * Does nothing by default, so a shape that does not override it draws no outline when one is
     * requested.
     */
    public void drawStroke(Canvas canvas, float width, float height, float xTrans, float yTrans, boolean isErase) {
    }
}
