/*
 * Paints a soft shadow frame inside the drawable's bounds, with a filled rounded rectangle inside
 * it. onBoundsChange lays out the left and top edge strips and the top-left and top-right corner
 * wedges, each with its own gradient. draw paints these pieces, rotates the canvas 180° about the
 * centre and paints them again to cover the opposite sides. setShadowColors rebuilds the gradients
 * in place once the pieces exist. innerMode switches to a multi-stop fade and takes effect only at
 * the next colour or bounds change.
 */
package com.evtanix.android.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class ShadowDrawable extends Drawable {

    /**
     * 阴影颜色的掩码
     */
    public static final int[] SHADOW_COLORS = new int[]{
            0xB2FFFFFF,
            0x4CFFFFFF,
            0x33FFFFFF,
            0x00FFFFFF};

    /**
     * 渐变的控制点
     */
    public static final float[] SHADOW_STOPS = new float[]{0.0f, 0.4f, 0.6f, 1.0f};

    /**
     * The caller's colour masked by each SHADOW_COLORS entry; used only in innerMode.
     */
    public int[] colors = new int[SHADOW_COLORS.length];

    /**
     * Drawable alpha from setAlpha, multiplied into each colour's own alpha in draw.
     */
    private int requestedAlpha = 255;

    public EdgeShadow leftEdge;

    public EdgeShadow topEdge;

    public CornerShadow topLeftCorner;

    public CornerShadow topRightCorner;

    public Paint shadowPaint;

    public final int shadowWidth;

    public final int shadowRadius;

    /**
     * Distance from the outer edge to each corner centre, and the radius of the corner gradients;
     * width 10 and radius 20 give 30.
     */
    public final int shadowOffset;

    public int shadowColor;

    /**
     * Same RGB with alpha 0, the transparent end of each plain-mode fade.
     */
    public int shadowColorRgb;

    public int innerColor;

    /**
     * Bounds inset by shadowWidth on every side, filled with innerColor.
     */
    public RectF innerBounds;

    public boolean innerMode = false;

    public ShadowDrawable(int shadowWidth, int shadowRadius) {

        this.shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Both sizes must be positive, otherwise IllegalArgumentException is thrown.
        if (shadowWidth <= 0 || shadowRadius <= 0) {
            throw new IllegalArgumentException("shadow width and shadow radius must > 0");
        }

        this.shadowWidth = shadowWidth;
        this.shadowRadius = shadowRadius;
        this.shadowOffset = this.shadowWidth + this.shadowRadius;
    }

    public void setShadowColor(int shadowColor) {
        setShadowColors(shadowColor, 0);
    }


    @Override
    public void draw(Canvas canvas) {
        this.shadowPaint.setColor(this.shadowColor);
        // The unsigned shift extracts the colour's own alpha, which is scaled by requestedAlpha;
        // alpha 200 at requestedAlpha 128 gives 200 × 128 / 255 = 100.
        this.shadowPaint.setAlpha((this.shadowColor >>> 24) * this.requestedAlpha / 255);
        canvas.save();
        // Relies on the pieces layoutShadow built when non-empty bounds were set.
        drawShadow(canvas);

        // Drawn under a 180° rotation about the centre, the same four pieces land on the right
        // edge, the bottom edge and the two lower corners.
        canvas.rotate(180, getBounds().centerX(), getBounds().centerY());

        drawShadow(canvas);
        canvas.restore();
        // Clearing the shader lets the inner fill below use the flat innerColor instead of the
        // last corner gradient.
        this.shadowPaint.setShader(null);

        // An innerColor of 0 skips the fill; setShadowColor always passes 0.
        if (this.innerColor != 0) {

            this.shadowPaint.setColor(this.innerColor);
            this.shadowPaint.setAlpha((this.innerColor >>> 24) * this.requestedAlpha / 255);
            canvas.drawRoundRect(this.innerBounds, shadowRadius, shadowRadius,
                    this.shadowPaint);
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Empty bounds keep the previous layout and innerBounds.
        if (bounds != null && !bounds.isEmpty()) {
            layoutShadow();
            this.innerBounds = new RectF(bounds);
            this.innerBounds.inset(shadowWidth, shadowWidth);
        }
    }

    @Override
    public void setAlpha(int i) {
        // draw recomputes the paint's alpha, so the stored field is what lasts.
        this.requestedAlpha = i;
        this.shadowPaint.setAlpha(i);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.shadowPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public void setShadowColors(int shadowColor, int innerColor) {
        applyShadowColors(shadowColor, innerColor, true);
    }

    /**
     * Matches createStops entry for entry: the two transparent entries cover the area inside the
     * corner radius, then the shadow colours fade outward.
     */
    public final int[] createColorArray() {

        if (innerMode) {
            return new int[]{0, 0, colors[0], colors[1], colors[2], colors[3]};
        } else {
            return new int[]{0, 0, shadowColor, shadowColorRgb};
        }
    }

    /**
     * Only the field shadowColor is masked by getDefaultColor; colors and shadowColorRgb use the
     * unmasked argument, because the parameter hides the field here. The mask depends on innerMode
     * at call time. If the pieces do not exist yet, layoutShadow builds them from these fields at
     * the next bounds change.
     */
    public void applyShadowColors(int shadowColor, int innerColor, boolean isUseAlpha) {

        this.shadowColor = (isUseAlpha ? (getDefaultColor() & shadowColor) : shadowColor);

        this.colors = new int[]{shadowColor & SHADOW_COLORS[0],
                shadowColor & SHADOW_COLORS[1],
                shadowColor & SHADOW_COLORS[2],
                shadowColor & SHADOW_COLORS[3]};

        this.shadowColorRgb = (shadowColor & 0xFFFFFF);

        this.innerColor = innerColor;
        updateShaders();
        invalidateSelf();
    }

    /**
     * Swaps only the gradients; rectangles and corner geometry stay as layoutShadow computed them.
     */
    public final void updateShaders() {
        if ((this.leftEdge == null) || (this.topEdge == null)
                || (this.topLeftCorner == null) ||
                (this.topRightCorner == null)) {
            return;
        }
        Rect localRect = getBounds();
        leftEdge.gradient = createHorizontalGradient(localRect);
        topEdge.gradient = createVerticalGradient(localRect);
        // The corner radius as a fraction of the gradient radius; 20 / 30 ≈ 0.667.
        float[] arrayOfFloat = createStops((float) shadowRadius / (float) shadowOffset);
        int[] arrayOfInt = createColorArray();
        this.topLeftCorner.gradient = new RadialGradient(topLeftCorner.centerX,
                topLeftCorner.centerY, this.shadowOffset,
                arrayOfInt, arrayOfFloat, Shader.TileMode.CLAMP);
        this.topRightCorner.gradient = new RadialGradient(topRightCorner.centerX,
                topRightCorner.centerY, this.shadowOffset,
                arrayOfInt, arrayOfFloat, Shader.TileMode.CLAMP);
    }

    /**
     * Fades from full colour at top + shadowWidth to transparent at top; CLAMP holds the end
     * colours beyond that band.
     */
    public final LinearGradient createVerticalGradient(Rect localRect) {
        if (innerMode) {
            return new LinearGradient(
                    localRect.left, this.shadowWidth + localRect.top,
                    localRect.left, localRect.top, this.colors, SHADOW_STOPS,
                    Shader.TileMode.CLAMP);
        } else {
            return new LinearGradient(localRect.left,
                    this.shadowWidth + localRect.top, localRect.left, localRect.top,
                    this.shadowColor, this.shadowColorRgb, Shader.TileMode.CLAMP);

        }
    }

    /**
     * With bounds (0, 0, 200, 100), width 10, radius 20 and offset 30: left strip (0, 30, 10, 70),
     * top strip (30, 0, 170, 10), top-left wedge centred at (30, 30) in (0, 0, 60, 60), top-right
     * wedge centred at (170, 30) in (140, 0, 200, 60). A strip is non-empty only when the bounds
     * exceed 2 × shadowOffset in its direction.
     */
    public final void layoutShadow() {
        Rect localRect = getBounds();

        leftEdge = new EdgeShadow();
        leftEdge.rect = new Rect(localRect.left,
                localRect.top + shadowOffset, localRect.left + shadowWidth,
                localRect.bottom - shadowOffset);

        leftEdge.gradient = createHorizontalGradient(localRect);

        topEdge = new EdgeShadow();
        topEdge.rect = new Rect(localRect.left + shadowOffset, localRect.top,
                localRect.right - shadowOffset, localRect.top + shadowWidth);

        topEdge.gradient = createVerticalGradient(localRect);

        float[] arrayOfFloat = createStops((float) shadowRadius / (float) shadowOffset);
        int[] arrayOfInt = createColorArray();

        //topLeftCorner
        topLeftCorner = new CornerShadow();
        // Sweeps 90° from the left, at -180, to the top: the upper-left quadrant around the
        // centre.
        topLeftCorner.startAngle = -180;
        topLeftCorner.centerX = localRect.left + shadowOffset;
        topLeftCorner.centerY = localRect.top + shadowOffset;
        topLeftCorner.bounds = new RectF(localRect.left, localRect.top,
                topLeftCorner.centerX + shadowOffset, topLeftCorner.centerY + shadowOffset);

        topLeftCorner.gradient = new RadialGradient(topLeftCorner.centerX, topLeftCorner.centerY,
                shadowOffset, arrayOfInt, arrayOfFloat, Shader.TileMode.CLAMP);

        //topRightCorner
        topRightCorner = new CornerShadow();
        // Sweeps 90° from the top, at -90, to the right: the upper-right quadrant.
        topRightCorner.startAngle = -90;
        topRightCorner.centerX = localRect.right - shadowOffset;
        topRightCorner.centerY = localRect.top + shadowOffset;
        topRightCorner.bounds = new RectF(topRightCorner.centerX - shadowOffset, localRect.top,
                localRect.right, topRightCorner.centerY + shadowOffset);

        topRightCorner.gradient = new RadialGradient(topRightCorner.centerX, topRightCorner.centerY ,
                shadowOffset, arrayOfInt, arrayOfFloat, Shader.TileMode.CLAMP);
    }

    /**
     * Stops 1 and 2 sit just below start, so the colour jumps from transparent to the shadow
     * colour over a thin band at the corner radius. With start 0.667, plain mode gives 0, 0.665,
     * 0.666, 1; innerMode adds SHADOW_STOPS 0.4 and 0.6 rescaled into start to 1, here 0.8 and
     * 0.867.
     */
    public final float[] createStops(float start) {
        if (innerMode) {
            float[] arrayOfFloat2 = new float[6];
            arrayOfFloat2[0] = 0.0f;
            arrayOfFloat2[1] = (start - 0.002f);
            arrayOfFloat2[2] = (start - 0.001f);
            arrayOfFloat2[3] = (start + SHADOW_STOPS[1] * (1.0f - start));
            arrayOfFloat2[4] = (start + SHADOW_STOPS[2] * (1 - start));
            arrayOfFloat2[5] = 1.0f;
            return arrayOfFloat2;
        } else {
            float[] arrayOfFloat1 = new float[4];
            arrayOfFloat1[0] = 0.0f;
            arrayOfFloat1[1] = (start - 0.002f);
            arrayOfFloat1[2] = (start - 0.001f);
            arrayOfFloat1[3] = 1.0f;
            return arrayOfFloat1;
        }
    }

    /**
     * Fades from full colour at left + shadowWidth to transparent at the outer left edge.
     */
    public final LinearGradient createHorizontalGradient(Rect rect) {
        if (innerMode) {
            return new LinearGradient(rect.left + shadowWidth, rect.top,
                    rect.left, rect.top, this.colors, SHADOW_STOPS, Shader.TileMode.CLAMP);
        } else {
            return new LinearGradient(rect.left + shadowWidth, rect.top,
                    rect.left, rect.top, this.shadowColor, this.shadowColorRgb, Shader.TileMode.CLAMP);

        }
    }

    /**
     * All pieces share one paint, so each setShader must come before its draw call. The wedges are
     * pie slices drawn with useCenter true, and their transparent inner part leaves the rounded
     * corner empty.
     */
    public final void drawShadow(Canvas canvas) {
        this.shadowPaint.setShader(leftEdge.gradient);
        canvas.drawRect(leftEdge.rect, this.shadowPaint);
        this.shadowPaint.setShader(topLeftCorner.gradient);
        canvas.drawArc(topLeftCorner.bounds,
                topLeftCorner.startAngle, 90.0f, true, shadowPaint);
        this.shadowPaint.setShader(topEdge.gradient);
        canvas.drawRect(topEdge.rect, shadowPaint);
        this.shadowPaint.setShader(topRightCorner.gradient);

        canvas.drawArc(topRightCorner.bounds, topRightCorner.startAngle,
                90.0f, true, this.shadowPaint);
    }

    /**
     * Mask applied to shadowColor in applyShadowColors; it changes with innerMode.
     */
    public final int getDefaultColor() {
        return (this.innerMode ? 0xB2FFFFFF : 0xccffffff);
    }

    /**
     * Only sets the flag; the gradients change at the next applyShadowColors or bounds change.
     */
    public void enableInnerMode() {
        this.innerMode = true;
    }

    /**
     * One corner wedge: arc start angle, gradient centre, arc bounds and radial gradient.
     */
    public class CornerShadow {

        public int startAngle;

        public int centerX;

        public int centerY;

        public RectF bounds;

        public RadialGradient gradient;
    }

    /**
     * One edge strip and its linear gradient.
     */
    public class EdgeShadow {

        public Rect rect;

        public LinearGradient gradient;
    }
}
