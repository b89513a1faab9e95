/*
 * Holds the decoration and measuring state for one owner view and applies it to that view.
 * Changing the radius, the hidden radius side, or any shadow setting rebuilds the owner's outline
 * provider, clipping and elevation at once. Divider and border setters only store values; painting
 * happens when drawDividers and drawBorder are called with a canvas. The width/height limits and
 * minimums take effect only when the owner passes its measure specs through the limit and min
 * methods.
 */
package com.evtanix.lib.hxui.widget.basic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Does the work behind IHXUILayout for one view: rounded corners and shadow through the view's
 * outline, a divider on each side, a border, and width/height limits and minimums in measuring.
 */
public class HXUILayoutHelper {

    /**
     * Side indexes into the four parallel divider arrays; drawDividers treats any index other than
     * TOP, BOTTOM and LEFT as RIGHT.
     */
    private static final int TOP = 0;
    private static final int BOTTOM = 1;
    private static final int LEFT = 2;
    private static final int RIGHT = 3;

    private final View owner;
    private final float density;

    /**
     * Corner radius in pixels; when it and shadowElevation are both 0, applyOutline drops the
     * custom outline entirely.
     */
    private int radius;
    private int hideRadiusSide = IHXUILayout.HIDE_RADIUS_SIDE_NONE;
    private int shadowElevation;
    private float shadowAlpha = 1f;
    /**
     * Opaque black by default; it reaches the owner only on Android P and later.
     */
    private int shadowColor = 0xFF000000;
    private boolean outlineExcludePadding;
    private int outlineInsetLeft;
    private int outlineInsetTop;
    private int outlineInsetRight;
    private int outlineInsetBottom;

    /**
     * Per-side divider settings indexed by TOP..RIGHT; a size of 0 or less means that side is not
     * drawn.
     */
    private final int[] dividerSize = new int[4];
    private final int[] dividerColor = new int[4];
    private final int[] dividerStartInset = new int[4];
    private final int[] dividerEndInset = new int[4];
    /**
     * Per-side alpha from 0 to 255, combined with the divider colour's own alpha when drawing, so
     * 255 leaves the colour's alpha as it is.
     */
    private final int[] dividerAlpha = {255, 255, 255, 255};
    private final Paint dividerPaint = new Paint();

    private int borderColor;
    private int borderWidth;
    private boolean showBorderOnlyBeforeL;
    private int outerNormalColor;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF borderRect = new RectF();

    /**
     * A limit of 0 or less means no cap is applied to the measure spec.
     */
    private int widthLimit;
    private int heightLimit;
    /**
     * Seeded from the owner's minimum size at construction; handleMinWidth/Height also consult the
     * owner's current minimum later.
     */
    private int minWidth;
    private int minHeight;

    public HXUILayoutHelper(Context context, AttributeSet attrs, int defStyleAttr, View owner) {
        this.owner = owner;
        // Screen density, used to turn dp values into pixels.
        this.density = context.getResources().getDisplayMetrics().density;
        // Stroke style makes drawBorder paint only the edge, not a filled rectangle.
        borderPaint.setStyle(Paint.Style.STROKE);
        minWidth = owner.getMinimumWidth();
        minHeight = owner.getMinimumHeight();
    }

    // ---- radius and shadow ----

    public void setRadius(int radius) {
        // Keeps the current hidden side, so only the radius changes.
        setRadius(radius, hideRadiusSide);
    }

    public void setRadius(int radius, int hideRadiusSide) {
        this.radius = radius;
        this.hideRadiusSide = hideRadiusSide;
        applyOutline();
    }

    public int getRadius() {
        return radius;
    }

    public void setRadiusAndShadow(int radius, int shadowElevation, float shadowAlpha) {
        // Keeps the current hidden side and shadow colour.
        setRadiusAndShadow(radius, hideRadiusSide, shadowElevation, shadowColor, shadowAlpha);
    }

    public void setRadiusAndShadow(int radius, int hideRadiusSide, int shadowElevation, float shadowAlpha) {
        setRadiusAndShadow(radius, hideRadiusSide, shadowElevation, shadowColor, shadowAlpha);
    }

    public void setRadiusAndShadow(int radius, int hideRadiusSide, int shadowElevation, int shadowColor, float shadowAlpha) {
        this.radius = radius;
        this.hideRadiusSide = hideRadiusSide;
        this.shadowElevation = shadowElevation;
        this.shadowColor = shadowColor;
        this.shadowAlpha = shadowAlpha;
        applyOutline();
    }

    public void setHideRadiusSide(int hideRadiusSide) {
        this.hideRadiusSide = hideRadiusSide;
        applyOutline();
    }

    public int getHideRadiusSide() {
        return hideRadiusSide;
    }

    public void setShadowElevation(int elevation) {
        shadowElevation = elevation;
        applyOutline();
    }

    public int getShadowElevation() {
        return shadowElevation;
    }

    public void setShadowAlpha(float alpha) {
        shadowAlpha = alpha;
        applyOutline();
    }

    public float getShadowAlpha() {
        return shadowAlpha;
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        applyOutline();
    }

    public int getShadowColor() {
        return shadowColor;
    }

    /** The usual card elevation (6dp). */
    public void setUseThemeGeneralShadowElevation() {
        // Converts 6dp to pixels and rounds; for example, density 2.625 gives 15.75, which rounds
        // to 16.
        setShadowElevation(Math.round(6 * density));
    }

    public void setOutlineExcludePadding(boolean excludePadding) {
        outlineExcludePadding = excludePadding;
        // Only asks for the outline again; the change shows up only while applyOutline's custom
        // provider is installed, because that provider reads this field each time.
        owner.invalidateOutline();
    }

    public void setOutlineInset(int left, int top, int right, int bottom) {
        outlineInsetLeft = left;
        outlineInsetTop = top;
        outlineInsetRight = right;
        outlineInsetBottom = bottom;
        owner.invalidateOutline();
    }

    private void applyOutline() {
        // Nothing to draw when there is no radius and no elevation; the owner is then returned to
        // the default background-based outline without clipping or elevation.
        boolean decorated = radius > 0 || shadowElevation > 0;
        if (!decorated) {
            owner.setClipToOutline(false);
            owner.setElevation(0);
            owner.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            owner.invalidate();
            return;
        }
        // The provider reads the fields when the outline is requested, so later inset or padding
        // changes need only invalidateOutline, not a new provider.
        owner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int left = outlineInsetLeft;
                int top = outlineInsetTop;
                // Right and bottom are edge positions, not widths; for example, width 300 with
                // right inset 10 gives 290.
                int right = view.getWidth() - outlineInsetRight;
                int bottom = view.getHeight() - outlineInsetBottom;
                if (outlineExcludePadding) {
                    left += view.getPaddingLeft();
                    top += view.getPaddingTop();
                    right -= view.getPaddingRight();
                    bottom -= view.getPaddingBottom();
                }
                // a hidden side is pushed out by the radius so its corners fall outside the view
                switch (hideRadiusSide) {
                    case IHXUILayout.HIDE_RADIUS_SIDE_TOP:
                        top -= radius;
                        break;
                    case IHXUILayout.HIDE_RADIUS_SIDE_BOTTOM:
                        bottom += radius;
                        break;
                    case IHXUILayout.HIDE_RADIUS_SIDE_LEFT:
                        left -= radius;
                        break;
                    case IHXUILayout.HIDE_RADIUS_SIDE_RIGHT:
                        right += radius;
                        break;
                    default:
                        break;
                }
                // Math.max keeps the rectangle from turning negative when the insets or padding
                // exceed the view size. For example, with radius 20, the top side hidden and a
                // 300x200 view, the rect is (0,-20,300,200), so the rounded top corners lie above
                // the view.
                outline.setRoundRect(left, top, Math.max(left, right), Math.max(top, bottom), radius);
                outline.setAlpha(shadowAlpha);
            }
        });
        // Clipping is needed only for rounded corners; a shadow alone leaves the children
        // unclipped.
        owner.setClipToOutline(radius > 0);
        owner.setElevation(shadowElevation);
        // The shadow colour setters exist only from API 28, so older versions keep the platform's
        // default shadow colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            owner.setOutlineAmbientShadowColor(shadowColor);
            owner.setOutlineSpotShadowColor(shadowColor);
        }
        // Forces the provider to be queried again, because the view may already hold an outline
        // built from the old values.
        owner.invalidateOutline();
        owner.invalidate();
    }

    // ---- dividers ----

    private void setDivider(int side, int color, int size, int startInset, int endInset) {
        dividerColor[side] = color;
        dividerSize[side] = size;
        dividerStartInset[side] = startInset;
        dividerEndInset[side] = endInset;
    }

    /**
     * Zeros every side's size first, so exactly one side is shown. The other sides keep their
     * colours and insets, so a later update call with a size brings one back.
     */
    private void onlyShow(int side, int color, int size, int startInset, int endInset) {
        for (int i = 0; i < 4; i++) {
            dividerSize[i] = 0;
        }
        setDivider(side, color, size, startInset, endInset);
    }

    public void onlyShowTopDivider(int color, int size, int startInset, int endInset) {
        onlyShow(TOP, color, size, startInset, endInset);
    }

    public void onlyShowBottomDivider(int color, int size, int startInset, int endInset) {
        onlyShow(BOTTOM, color, size, startInset, endInset);
    }

    public void onlyShowLeftDivider(int color, int size, int startInset, int endInset) {
        onlyShow(LEFT, color, size, startInset, endInset);
    }

    public void onlyShowRightDivider(int color, int size, int startInset, int endInset) {
        onlyShow(RIGHT, color, size, startInset, endInset);
    }

    /**
     * Changes one side only and leaves the other sides as they are.
     */
    public void updateTopDivider(int color, int size, int startInset, int endInset) {
        setDivider(TOP, color, size, startInset, endInset);
    }

    public void updateBottomDivider(int color, int size, int startInset, int endInset) {
        setDivider(BOTTOM, color, size, startInset, endInset);
    }

    public void updateLeftDivider(int color, int size, int startInset, int endInset) {
        setDivider(LEFT, color, size, startInset, endInset);
    }

    public void updateRightDivider(int color, int size, int startInset, int endInset) {
        setDivider(RIGHT, color, size, startInset, endInset);
    }

    /**
     * Stored unclamped; drawDividers clamps it to 0..255.
     */
    public void setTopDividerAlpha(int alpha) {
        dividerAlpha[TOP] = alpha;
    }

    public void setBottomDividerAlpha(int alpha) {
        dividerAlpha[BOTTOM] = alpha;
    }

    public void setLeftDividerAlpha(int alpha) {
        dividerAlpha[LEFT] = alpha;
    }

    public void setRightDividerAlpha(int alpha) {
        dividerAlpha[RIGHT] = alpha;
    }

    /** Draws the set dividers along the edges of a w x h area. */
    public void drawDividers(Canvas canvas, int w, int h) {
        // Sides are painted in array order: top, bottom, left, right. Where two sides meet, a
        // later side paints over the corner.
        for (int side = 0; side < 4; side++) {
            int size = dividerSize[side];
            if (size <= 0) {
                continue;
            }
            dividerPaint.setColor(dividerColor[side]);
            // setColor also sets the colour's alpha, so this line must come after it. For example,
            // alpha 128 with colour 0x80FF0000 gives 128 * 128 / 255 = 64 in integer arithmetic.
            dividerPaint.setAlpha(Math.max(0, Math.min(255, dividerAlpha[side])) * (dividerColor[side] >>> 24) / 255);
            int start = dividerStartInset[side];
            int end = dividerEndInset[side];
            switch (side) {
                case TOP:
                    // For top and bottom, the start inset is measured from the left and the end
                    // inset from the right; for left and right, they are measured from the top and
                    // the bottom.
                    canvas.drawRect(start, 0, w - end, size, dividerPaint);
                    break;
                case BOTTOM:
                    canvas.drawRect(start, h - size, w - end, h, dividerPaint);
                    break;
                case LEFT:
                    canvas.drawRect(0, start, size, h - end, dividerPaint);
                    break;
                default:
                    canvas.drawRect(w - size, start, w, h - end, dividerPaint);
                    break;
            }
        }
    }

    // ---- border ----

    public void setBorderColor(int color) {
        borderColor = color;
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
    }

    public void setShowBorderOnlyBeforeL(boolean showBorderOnlyBeforeL) {
        this.showBorderOnlyBeforeL = showBorderOnlyBeforeL;
    }

    /** The colour outside rounded corners, for parents that cannot clip. */
    public void setOuterNormalColor(int color) {
        outerNormalColor = color;
    }

    public int getOuterNormalColor() {
        return outerNormalColor;
    }

    /** Draws the border (rounded like the corners) inside the view's bounds. */
    public void drawBorder(Canvas canvas) {
        // Nothing is drawn without a positive width, or when the border is set to show only before
        // Lollipop and the device runs Lollipop or later.
        if (borderWidth <= 0 || (showBorderOnlyBeforeL && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
            return;
        }
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        // Half the stroke width is inset on each side so the whole stroke stays inside the bounds;
        // for example, width 4 gives a rect inset by 2.
        float half = borderWidth / 2f;
        borderRect.set(half, half, owner.getWidth() - half, owner.getHeight() - half);
        if (radius > 0) {
            // Uses the same radius as the outline, so the border follows the clipped corners.
            canvas.drawRoundRect(borderRect, radius, radius, borderPaint);
        } else {
            canvas.drawRect(borderRect, borderPaint);
        }
    }

    public void drawRoundBorder(Canvas canvas) {
        drawBorder(canvas);
    }

    // ---- measuring ----

    public boolean setWidthLimit(int maxWidth) {
        // Returns true only when the value actually changed.
        if (widthLimit == maxWidth) {
            return false;
        }
        widthLimit = maxWidth;
        return true;
    }

    public boolean setHeightLimit(int maxHeight) {
        if (heightLimit == maxHeight) {
            return false;
        }
        heightLimit = maxHeight;
        return true;
    }

    /**
     * Caps a spec at max while keeping its mode. For example, with max 200: AT_MOST 500 becomes
     * AT_MOST 200, EXACTLY 150 stays the same, and UNSPECIFIED becomes AT_MOST 200.
     */
    private static int limit(int measureSpec, int max) {
        if (max <= 0) {
            return measureSpec;
        }
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        if (mode == View.MeasureSpec.UNSPECIFIED) {
            return View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST);
        }
        if (size > max) {
            return View.MeasureSpec.makeMeasureSpec(max, mode);
        }
        return measureSpec;
    }

    /** The spec capped at the width limit. */
    public int limitWidthMeasureSpec(int widthMeasureSpec) {
        return limit(widthMeasureSpec, widthLimit);
    }

    public int limitHeightMeasureSpec(int heightMeasureSpec) {
        return limit(heightMeasureSpec, heightLimit);
    }

    /**
     * Same result as limitWidthMeasureSpec.
     */
    public int adjustWidthMeasureSpec(int widthMeasureSpec) {
        return limitWidthMeasureSpec(widthMeasureSpec);
    }

    public int adjustHeightMeasureSpec(int heightMeasureSpec) {
        return limitHeightMeasureSpec(heightMeasureSpec);
    }

    /**
     * Example: min 100 with measured 80 gives EXACTLY 100, so measuring again yields the minimum;
     * measured 120 returns the spec unchanged.
     */
    private static int atLeast(int measureSpec, int measured, int min) {
        if (min > 0 && measured < min) {
            return View.MeasureSpec.makeMeasureSpec(min, View.MeasureSpec.EXACTLY);
        }
        return measureSpec;
    }

    /** An exact spec of the minimum width when the view measured narrower, else the spec unchanged. */
    public int handleMinWidth(int widthMeasureSpec, int measuredWidth) {
        // Uses the larger of the constructor-time minimum and the owner's current minimum.
        return atLeast(widthMeasureSpec, measuredWidth, Math.max(minWidth, owner.getMinimumWidth()));
    }

    public int handleMinHeight(int heightMeasureSpec, int measuredHeight) {
        return atLeast(heightMeasureSpec, measuredHeight, Math.max(minHeight, owner.getMinimumHeight()));
    }

    /**
     * Same result as handleMinWidth, as is resolveWidthMeasureSpec below.
     */
    public int adjustMinimumWidthSpec(int widthMeasureSpec, int measuredWidth) {
        return handleMinWidth(widthMeasureSpec, measuredWidth);
    }

    public int adjustMinimumHeightSpec(int heightMeasureSpec, int measuredHeight) {
        return handleMinHeight(heightMeasureSpec, measuredHeight);
    }

    public int resolveWidthMeasureSpec(int widthMeasureSpec, int measuredWidth) {
        return handleMinWidth(widthMeasureSpec, measuredWidth);
    }

    public int resolveHeightMeasureSpec(int heightMeasureSpec, int measuredHeight) {
        return handleMinHeight(heightMeasureSpec, measuredHeight);
    }

    /** Re-applies the decorations after a skin change. */
    public void applySkin() {
        // Only schedules a redraw; the draw methods pick up the stored colours on the next pass,
        // while the outline is not rebuilt.
        owner.invalidate();
    }
}
