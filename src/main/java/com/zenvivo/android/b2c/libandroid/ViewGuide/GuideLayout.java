/*
 * Draws a full-size overlay in backgroundColor, clears a rounded hole around targetRect, and
 * places an optional content view next to that hole. The caller must set targetRect before the
 * first measure and contentView before the layout is attached, because onMeasure throws without a
 * target and onAttachedToWindow adds the content. On each layout pass, unless fixed is set,
 * onLayout uses the content's laid-out size to pick TOP or BOTTOM through updatePosition. It then
 * centres the content on the target and shifts it inward from an edge it would cross.
 */
package com.zenvivo.android.b2c.libandroid.ViewGuide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenvivo.android.b2c.libandroid.Other.Enum.Position;
import com.zenvivo.android.b2c.libandroid.Other.Utils.SystemUtils;

/**
 * 提供高亮区域和自定义内容区域绘制
 * 支持不同的位置
 */
public class GuideLayout extends FrameLayout {
    public static final int DEFAULT_BACKGROUND_COLOR = 0xB2000000;
    /**
     * These four defaults are dp values that init converts to pixels with SystemUtils.dp2px; the
     * setters store whatever pixel value they are given without conversion.
     */
    public static final int DEFAULT_HIGHLIGHT_CORNER = 5;
    public static final int DEFAULT_HIGHLIGHT_PADDING = 2;
    public static final int DEFAULT_DISTANCE = 20;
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
    // 高亮区域与自定义的视图的距离、弹窗靠边时指定距离边界的padding
    public int distance;
    public int distanceWithBorder;
    // 自定义视图和目标区域
    public View contentView;
    /**
     * Target bounds in this layout's coordinates; both the cleared hole and the content placement
     * are computed from it.
     */
    public Rect targetRect;
    // 用于挖空高亮区域的paint
    public Paint paint;
    // 测量得到的宽度
    public int screenWidth;
    /**
     * In non-fixed mode onLayout overwrites this with TOP or BOTTOM before reading it, so a value
     * from setPosition lasts only until the next layout.
     */
    public Position position = Position.NONE;
    // 是否固定位置, 固定后由用户完全控制自定义布局的位置
    public boolean fixed = false;

    public GuideLayout(Context context) {
        this(context, null);
    }

    public GuideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {

        paint = new Paint();
        paint.setAntiAlias(true);
        // CLEAR erases the pixels under the rounded rect instead of painting them, so the color
        // drawn first becomes transparent there and the views beneath show through.
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        paint.setXfermode(xfermode);
        // The software layer gives this view its own offscreen bitmap, so CLEAR acts on the
        // overlay's pixels only.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // A FrameLayout skips onDraw by default; without this neither the overlay nor the hole
        // would be drawn.
        setWillNotDraw(false);

        distance = SystemUtils.dp2px(context, DEFAULT_DISTANCE);

        highLightCorner = SystemUtils.dp2px(context, DEFAULT_HIGHLIGHT_CORNER);
        highLightPaddingLeft = SystemUtils.dp2px(context, DEFAULT_HIGHLIGHT_PADDING);
        highLightPaddingRight = SystemUtils.dp2px(context, DEFAULT_HIGHLIGHT_PADDING);
        highLightPaddingTop = SystemUtils.dp2px(context, DEFAULT_HIGHLIGHT_PADDING);
        highLightPaddingBottom = SystemUtils.dp2px(context, DEFAULT_HIGHLIGHT_PADDING);

        distanceWithBorder = SystemUtils.dp2px(context, DEFAULT_DISTANCE_WITH_BORDER);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The content is added on every attach, so it must have no parent at that moment, since
        // adding a view that already has one throws.
        if (contentView != null) {
            if (fixed) {
                // In fixed mode the view keeps its own layout params, so the caller controls its
                // placement through them.
                addView(contentView);
            } else {
                // 设置自定义布局的宽高包裹内容
                ViewGroup.LayoutParams contentLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                addView(contentView, contentLp);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制高亮背景
        canvas.drawColor(backgroundColor);
        // 绘制高亮区域 -- 不随背景改变
        RectF highlightRect = getHighLightRect();
        // Must follow drawColor, because CLEAR can only wipe out color already drawn in this pass.
        canvas.drawRoundRect(highlightRect, highLightCorner, highLightCorner, paint);

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super.onLayout runs first so contentView already has a laid-out width and height; this
        // method then moves it to its final bounds.
        super.onLayout(changed, left, top, right, bottom);
        if (!fixed && contentView != null) {
            // 自定义视图布局定位
            int contentWidth = contentView.getWidth();
            int contentHeight = contentView.getHeight();
            // update position -- 上方空间不够时显示在下方
            updatePosition(targetRect, contentHeight);
            // 纵坐标定位
            int contentTop = 0;
            int contentBottom = 0;
            // Example: target top 300, distance 60, content height 200 gives TOP with content from
            // 40 to 240; with target top 200, 200 - 60 - 200 is not above zero, so BOTTOM places
            // it starting at target bottom + 60.
            if (position == Position.TOP) {
                contentBottom = targetRect.top - distance;
                contentTop = targetRect.top - contentHeight - distance;
            } else if (position == Position.BOTTOM) {
                contentTop = targetRect.bottom + distance;
                contentBottom = targetRect.bottom + contentHeight + distance;
            }
            // 横坐标定位
            int contentCenter = targetRect.centerX();
            int contentLeft = contentCenter - contentWidth / 2;
            int contentRight = targetRect.centerX() + contentWidth / 2;
            // Example with distanceWithBorder 36: centre 50 and width 200 give left -50, so
            // content moves to 36..236; centre 1000, width 300 on a 1080-wide layout give right
            // 1150, so it moves to 744..1044. When both edges overflow, only the left fix applies.
            if (contentLeft < 0) {
                contentLeft = distanceWithBorder;
                contentRight = contentLeft + contentWidth;
            } else if (contentRight > screenWidth) {
                contentRight = screenWidth - distanceWithBorder;
                contentLeft = contentRight - contentWidth;
            }
            contentView.layout(contentLeft, contentTop, contentRight, contentBottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measured width of this layout rather than of the display; onLayout uses it as the right
        // edge when shifting the content.
        screenWidth = getMeasuredWidth();

        if (targetRect == null) {
            throw new IllegalStateException("缺少目标view");
        }

    }

    public void setTargetRect(Rect targetRect) {

        if (targetRect == null) {
            throw new IllegalStateException("缺少目标view");
        }

        this.targetRect = targetRect;

    }

    private RectF getHighLightRect() {
        RectF highLightRect = new RectF();
        // Example: target (100, 200, 300, 260) with 6 px padding on each side gives a hole of (94,
        // 194, 306, 266); negative padding shrinks the hole, since setHighLightPadding does not
        // clamp.
        highLightRect.left = targetRect.left - highLightPaddingLeft;
        highLightRect.right = targetRect.right + highLightPaddingRight;
        highLightRect.top = targetRect.top - highLightPaddingTop;
        highLightRect.bottom = targetRect.bottom + highLightPaddingBottom;
        return highLightRect;
    }

    /**
     * 更新布局位置
     *
     * @param targetRect         高亮矩形
     * @param customLayoutHeight 自定义布局的高度
     */
    public final void updatePosition(Rect targetRect, int customLayoutHeight) {
        // 优先显示在上方 -- 如果上方显示区域不够则显示在下方
        if (targetRect.top - distance - customLayoutHeight <= 0) {
            position = Position.BOTTOM;
        } else {
            position = Position.TOP;
        }
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public View getContentView() {
        return contentView;
    }

    public int getDistance() {
        return distance;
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

    public Position getPosition() {
        return position;
    }

    public Rect getTargetRect() {
        return targetRect;
    }

    public boolean isFixed() {
        return fixed;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        // Does not call super: the color only feeds onDraw, the View background stays untouched,
        // and no redraw is requested, so a change appears at the next draw.
        this.backgroundColor = backgroundColor;
    }

    public void setCustomView(View contentView) {
        this.contentView = contentView;
    }

    public void setDistance(int distance) {
        this.distance = distance < 0 ? 0 : distance;
    }

    public void setDistanceWithBorder(int distanceWithBorder) {
        this.distanceWithBorder = distanceWithBorder < 0 ? 0 : distanceWithBorder;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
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

    public void setPosition(Position position) {
        this.position = position;
    }

}
