/*
 * Gallery whose children are restyled by their distance from the centre. effect turns a child's
 * horizontal offset into a signed strength clamped to -1..1. getChildStaticTransformation uses
 * that strength to scale the alpha, the Y-axis rotation and the size. drawChild uses it to lower
 * the colour saturation. With every setting at its default of 1, only the rotation (maxRotation
 * 75) changes the look.
 */
package com.dorrezo.kuaidi.utils.galleryxiaoguo;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * 画廊效果：离中心越远的条目越小、越透明、饱和度越低，并可绕Y轴旋转。
 * 效果强度 = 条目中心到控件中心的距离 / actionDistance（Integer.MAX_VALUE 表示自动：半个控件宽加半个条目宽）。
 */
public class FancyCoverFlow extends Gallery {

    /**
     * Sentinel value; effect replaces it with half the gallery width plus half the child width.
     */
    public static final int ACTION_DISTANCE_AUTO = Integer.MAX_VALUE;

    private float unselectedAlpha = 1f;
    private float unselectedSaturation = 1f;
    private float unselectedScale = 1f;
    private float scaleDownGravity = 0.5f;
    private int maxRotation = 75;
    private int actionDistance = ACTION_DISTANCE_AUTO;
    private final Camera camera = new Camera();
    /**
     * Reused for each desaturated child; its colour filter is replaced on every draw.
     */
    private final Paint paint = new Paint();

    public FancyCoverFlow(Context context) {
        this(context, null);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this, Gallery never calls getChildStaticTransformation.
        setStaticTransformationsEnabled(true);
    }

    @Override
    public void setUnselectedAlpha(float unselectedAlpha) {
        super.setUnselectedAlpha(unselectedAlpha);
        // The value is also passed to Gallery, and a copy is kept for the alpha formula below.
        this.unselectedAlpha = unselectedAlpha;
    }

    public void setUnselectedSaturation(float unselectedSaturation) {
        this.unselectedSaturation = unselectedSaturation;
    }

    public void setUnselectedScale(float unselectedScale) {
        this.unselectedScale = unselectedScale;
    }

    //缩小时的纵向基准点, 0 顶部, 1 底部
    public void setScaleDownGravity(float scaleDownGravity) {
        this.scaleDownGravity = scaleDownGravity;
    }

    public void setMaxRotation(int maxRotation) {
        this.maxRotation = maxRotation;
    }

    public void setActionDistance(int actionDistance) {
        this.actionDistance = actionDistance;
    }

    //-1..1, 负数在左边
    private float effect(View child) {
        // In auto mode, with a gallery 1000 wide and a child 200 wide, the distance is 600.
        int distance = actionDistance == ACTION_DISTANCE_AUTO ? (getWidth() + child.getWidth()) / 2 : actionDistance;
        float offset = child.getLeft() + child.getWidth() / 2f - getWidth() / 2f;
        // A child whose centre is at 700 is 200 px right of centre, which gives 0.33. The max with
        // 1 avoids dividing by zero when the widths are still 0.
        return Math.max(-1f, Math.min(1f, offset / Math.max(1, distance)));
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        float e = effect(child);
        float w = child.getWidth(), h = child.getHeight();
        // The Transformation object is reused, so its previous state is cleared first.
        t.clear();
        t.setTransformationType(Transformation.TYPE_BOTH);
        // For example, with unselectedAlpha 0.5 and e 0.33, the alpha is 0.83.
        t.setAlpha(1 - Math.abs(e) * (1 - unselectedAlpha));
        Matrix matrix = t.getMatrix();
        if (maxRotation != 0) {
            camera.save();
            // Children to the right of centre turn the opposite way to those on the left; at e = 1
            // the angle is -maxRotation.
            camera.rotateY(-e * maxRotation);
            camera.getMatrix(matrix);
            camera.restore();
            // Moving the pivot to the child's centre and back makes the rotation turn about the
            // centre, not the top-left corner.
            matrix.preTranslate(-w / 2, -h / 2);
            matrix.postTranslate(w / 2, h / 2);
        }
        float scale = 1 - Math.abs(e) * (1 - unselectedScale);
        // The scale pivot sits at the horizontal centre and at the height fraction set by
        // scaleDownGravity. For example, with unselectedScale 0.7 and e = 1, the child is drawn at
        // 0.7 size.
        matrix.postScale(scale, scale, w / 2, h * scaleDownGravity);
        return true;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        float saturation = 1 - Math.abs(effect(child)) * (1 - unselectedSaturation);
        // A fully saturated child skips the offscreen layer that the filter would need.
        if (saturation >= 1f) {
            return super.drawChild(canvas, child, drawingTime);
        }
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(saturation);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // The child is drawn into a layer over its own bounds, and restoreToCount composites that
        // layer through the saturation filter.
        int count = canvas.saveLayer(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), paint);
        boolean result = super.drawChild(canvas, child, drawingTime);
        canvas.restoreToCount(count);
        return result;
    }
}
