/*
 * Draws a full-size overlay in backgroundColor and clears a rounded rectangle around targetRect,
 * with no content view or positioning of its own. setTargetRect must be called before the first
 * draw, because onDraw builds the hole from targetRect on every pass. The corner radius and border
 * distance start from dp defaults converted in init, while the four padding fields stay at zero
 * until setHighLightPadding is called.
 */
package com.zenvivo.android.b2c.libandroid.ViewPopGuide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zenvivo.android.b2c.libandroid.Other.Utils.SystemUtils;

public class GuideBgLayout extends FrameLayout {
    public static final int DEFAULT_BACKGROUND_COLOR = 0xB2000000;
    public static final int DEFAULT_HIGHLIGHT_CORNER = 5;
    public static final int DEFAULT_HIGHLIGHT_PADDING = 2;
    /**
     * init converts the corner and border defaults only; the padding fields are not set from
     * DEFAULT_HIGHLIGHT_PADDING, so by default the hole matches targetRect exactly.
     */
    public static final int DEFAULT_DISTANCE_WITH_BORDER = 12;

    // 背景色
    public int backgroundColor = DEFAULT_BACKGROUND_COLOR;
    // 高亮区域圆角半径
    public int highLightCorner;
    // 高亮区域内边距
    public int highLightPaddingLeft;
    public int highLightPaddingRight;
    public int highLightPaddingTop;
    public int highLightPaddingBottom;
    // 距边界的padding
    public int distanceWithBorder;
    // 目标view所在矩形
    public Rect targetRect;
    // 用于挖空高亮区域的paint
    public Paint paint;

    public GuideBgLayout(Context context) {
        this(context, null);
    }

    public GuideBgLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideBgLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        // CLEAR together with the software layer below makes the rounded rect erase the overlay's
        // own pixels, leaving the views underneath visible through the hole.
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        paint.setXfermode(xfermode);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // Needed because a FrameLayout skips onDraw by default.
        setWillNotDraw(false);

        highLightCorner = SystemUtils.dp2px(context, DEFAULT_HIGHLIGHT_CORNER);

        distanceWithBorder = SystemUtils.dp2px(context, DEFAULT_DISTANCE_WITH_BORDER);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制高亮背景
        canvas.drawColor(backgroundColor);
        // 绘制高亮区域 -- 不随背景改变
        RectF highLightRect = getHighLightRect();
        // Must follow drawColor, because CLEAR can only wipe out color already drawn in this pass.
        canvas.drawRoundRect(highLightRect, highLightCorner, highLightCorner, paint);

    }

    public void setTargetRect(Rect targetRect) {

        if (targetRect == null) {
            throw new IllegalStateException("缺少目标view");
        }

        this.targetRect = targetRect;

    }

    private RectF getHighLightRect() {
        RectF highLightRect = new RectF();
        // Each side grows by its padding; negative padding is stored as given and shrinks the
        // hole.
        highLightRect.left = targetRect.left - highLightPaddingLeft;
        highLightRect.right = targetRect.right + highLightPaddingRight;
        highLightRect.top = targetRect.top - highLightPaddingTop;
        highLightRect.bottom = targetRect.bottom + highLightPaddingBottom;
        return highLightRect;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getDistanceWithBorder() {
        return distanceWithBorder;
    }

    public int getHighLightCorner() {
        return highLightCorner;
    }

    public int getHighLightPaddingBottom() {
        return highLightPaddingBottom;
    }

    public int getHighLightPaddingLeft() {
        return highLightPaddingLeft;
    }

    public int getHighLightPaddingRight() {
        return highLightPaddingRight;
    }

    public int getHighLightPaddingTop() {
        return highLightPaddingTop;
    }

    public Rect getTargetRect() {
        return targetRect;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        // Only feeds onDraw: the View background is not changed and no redraw is requested, so a
        // new color appears at the next draw.
        this.backgroundColor = backgroundColor;
    }

    public void setDistanceWithBorder(int distanceWithBorder) {
        this.distanceWithBorder = distanceWithBorder < 0 ? 0 : distanceWithBorder;
    }

    public void setHighLightCorner(int highLightCorner) {
        this.highLightCorner = highLightCorner < 0 ? 0 : highLightCorner;
    }

    public void setHighLightPadding(int left, int top, int right, int bottom) {
        this.highLightPaddingLeft = left;
        this.highLightPaddingRight = right;
        this.highLightPaddingTop = top;
        this.highLightPaddingBottom = bottom;
    }

}
