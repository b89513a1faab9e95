/*
 * Shows a guide bubble: a FrameLayout that draws a rounded speech-bubble background with an arrow
 * pointing at a target rectangle, and holds one content child, which is a TextView by default.
 * Callers supply targetViewRect and the parent size through setParentViewH. onMeasure caps the
 * child's width to the parent less the border gaps. onLayout picks above or below when position is
 * NONE, moves the view with setY and setX, places the child inside the padding, shadow and arrow
 * insets, and then builds bubblePath. onDraw fills that path and strokes it again when a border
 * paint is set.
 */
package com.zenvivo.android.b2c.libandroid.PopGuide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenvivo.android.b2c.libandroid.Other.Enum.Position;
import com.zenvivo.android.b2c.libandroid.Other.Utils.SystemUtils;

public class PopView extends FrameLayout {
    /**
     * One of GRAVITY_LEFT, GRAVITY_DEFAULT or GRAVITY_RIGHT; any other value falls into the
     * default branch in both getArrowCenterX and getPopGuideLeftX, so it behaves like
     * GRAVITY_DEFAULT.
     */
    public int arrowGravity;

    /**
     * Content laid out inside the padding, shadow and arrow insets; the text setters and getText
     * act only while this is a TextView.
     */
    public View childView;
    
    /**
     * Pixel values that onMeasure and onLayout use instead of the View's own padding, which the
     * overridden getters also hide.
     */
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;
    public Paint bubblePaint; //泡泡背景画笔
    public Paint borderPaint; //泡泡边框画笔
    /**
     * Read only when setWithShadow(true) runs, so a later change reaches the paint only after
     * setWithShadow(true) is called again.
     */
    public int shadowColor;
    public int backgroundColor = Color.parseColor("#4691ee"); //泡泡背景颜色，默认#4691ee
    public Path bubblePath; //气泡路径
    public Position position = Position.NONE; //气泡最佳展示位置，默认自适应
    public Rect targetViewRect; //目标控件在屏幕上的位置
    public Context context;
    public int distanceWithParentBorder;//气泡左右与父控件的最小排挤
    public int arrowHeight;//气泡箭头高度
    public int arrowWidth;//气泡箭头宽度
    public int arrowMargin;//箭头有边或者左边距离Textview的距离
    public int distanceWithTargetView = 0;// targetView高度 + 此高度 = View距离targetView距离
    /**
     * Both stay 0 until setParentViewH is called; onMeasure uses them for the width cap and the
     * landscape check, and getPopGuideLeftX uses the width for the right-edge clamp.
     */
    public int parentWidth;//气泡父控件宽度
    public int parentHeight;//气泡父控件高度
    public int corner;//气泡圆角角度
    /**
     * Inset applied on every side of the bubble and also used as the shadow blur radius.
     */
    public int shadowWidth = 0; //阴影宽度，默认无阴影
    public static final int GRAVITY_LEFT = 1;
    public static final int GRAVITY_DEFAULT = 2;
    public static final int GRAVITY_RIGHT = 3;
    
    /**
     * initBubblePaint must run after the field initialisers because it reads backgroundColor, and
     * it creates bubblePaint before setWithShadow uses it.
     */
    public PopView(Context context) {
        super(context);
        this.context = context;
        shadowColor = Color.parseColor("#aaaaaa");
        arrowGravity =GRAVITY_DEFAULT;
        initDimensions();
        // FrameLayout skips onDraw by default; without this the bubble path would never be
        // painted.
        setWillNotDraw(false);
        initChildView();
        initBubblePaint();
        borderPaint = null;
    }
    
    /**
     * Converts the dp defaults to pixels; at 3x density corner becomes 9, the arrow 30 wide by 15
     * high, vertical padding 18, horizontal padding 36, the border gap 36 and the arrow margin
     * 108.
     */
    public final void initDimensions() {
        corner = SystemUtils.dp2px(context, DEFAULT_CORNER);
        arrowHeight = SystemUtils.dp2px(context, DEFAULT_ARROW_HEIGHT);
        arrowWidth = SystemUtils.dp2px(context, DEFAULT_ARROW_WIDTH);
        paddingTop = SystemUtils.dp2px(context, DEFAULT_PADDING_VERTICAL);
        paddingBottom = SystemUtils.dp2px(context, DEFAULT_PADDING_VERTICAL);
        paddingRight = SystemUtils.dp2px(context, DEFAULT_PADDING_HORIZONTAL);
        paddingLeft = SystemUtils.dp2px(context, DEFAULT_PADDING_HORIZONTAL);
        distanceWithParentBorder = SystemUtils.dp2px(context, DEFAULT_DISTANCE_BORDER);
        arrowMargin = SystemUtils.dp2px(context, DEFAULT_ARROW_MARGIN);
    }
    
    public final void initChildView() {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(DEFAULT_TEXT_SIZE);
        addView(textView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Clears the TextView's own padding so that only PopView's padding fields space the text.
        textView.setPadding(0,0,0,0);
        childView = textView;
    }
    
    public final void initBubblePaint() {
        bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bubblePaint.setAntiAlias(true);
        bubblePaint.setColor(backgroundColor);
        bubblePaint.setStyle(Paint.Style.FILL);
        // Leaves shadowWidth at 0, so a new bubble has no shadow inset.
        setWithShadow(false);
        // Software rendering lets the paint's shadow layer be drawn for the path.
        setLayerType(View.LAYER_TYPE_SOFTWARE, bubblePaint);
    }
    
    //检查appear位置是否为top
    public boolean isTopAvailable(Rect targetViewRect) {
        // Example: target top 300, distance 0, bubble height 120 gives 180 > 0, so TOP; with a
        // target top of 100 the result is -20, so BOTTOM.
        int y = targetViewRect.top - distanceWithTargetView;
        return y - getHeight() > 0;
    }
    
    public String getText() {
        if (childView instanceof TextView) {
            return ((TextView) childView).getText().toString();
        }
        return null;
    }
    
    /*
     *画气泡背景及边界
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path stays null until the first layout, so nothing is painted before that.
        if (bubblePath != null) {
            canvas.drawPath(bubblePath, bubblePaint);
            if (borderPaint != null) {//画笔不为null才画边界
                canvas.drawPath(bubblePath, borderPaint);
            }
        }
    }
    
    /*
     * 限制child(textview)位置
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The side is chosen only while position is NONE; after the first choice, later layouts
        // keep it.
        if (position == Position.NONE) {
            setBestPosition(targetViewRect);
        }
        // Child bounds are the layout rectangle shrunk by padding plus shadow; the arrow height is
        // then taken from the side that carries the arrow.
        int left = l + paddingLeft + shadowWidth;
        int right = r - paddingRight - shadowWidth;
        int top = t + paddingTop + shadowWidth;
        int bottom = b - paddingBottom - shadowWidth;
        
        if (position == Position.TOP) {
            bottom -= arrowHeight;
            // targetViewRect must be set before layout, since both placements read it; TOP puts
            // the bubble's bottom edge distanceWithTargetView above the target.
            setY(targetViewRect.top - distanceWithTargetView - getHeight());
        } else if (position == Position.BOTTOM) {
            top += arrowHeight;
            setY(targetViewRect.bottom + distanceWithTargetView);
        }
        // getPopGuideLeftX reads getWidth, so this relies on the size from the current layout
        // pass.
        setX(getPopGuideLeftX());
        childView.layout(left, top, right, bottom);
        
        // Built last because getArrowCenterX reads getX(), which setX has only just updated.
        bubblePath = buildBubblePath(corner, corner, corner, corner);
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass pass gives the child's natural width, which is then checked against the
        // parent.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int statusBarHeight;
        // A parent wider than it is tall is treated as landscape, and the status bar height is
        // also taken from the available width.
        if (parentWidth > parentHeight) {
            statusBarHeight = SystemUtils.getStatusBarHeight(getContext());
        } else {
            statusBarHeight = 0;
        }
        int childWidth = getMeasuredWidth();
        int margin = distanceWithParentBorder * 2;
        // Shrink only when the natural width plus padding would reach the parent minus both border gaps;
        // the child then gets the parent width less the gaps and padding.
        // Example at 3x density in portrait: parent 1080, margin 72, padding 36 each side, natural
        // width 950. That gives 1080 - 72 - 72 = 936 for the child and 1008 for the bubble
        // without shadow.
        if (childWidth + paddingLeft + paddingRight >= parentWidth - statusBarHeight - margin) {
            childWidth = parentWidth - statusBarHeight - paddingLeft - paddingRight - margin;
        }
        
        // The width is exact and the height unspecified, so the text wraps to the capped width and
        // its height follows.
        int wSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        int hSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        
        childView.measure(wSpec, hSpec);
        
        // Padding and shadow count on both sides; the arrow is added once because only one side
        // carries it.
        int height = childView.getMeasuredHeight() + paddingTop + paddingBottom + shadowWidth * 2;
        setMeasuredDimension(childView.getMeasuredWidth() + paddingLeft + paddingRight + shadowWidth
                * 2, height + arrowHeight);
    }
    
    /*
     *通过targetView位置确定最佳展示位置（上方放得下则在上方，否则在下方）
     */
    public void setBestPosition(Rect targetViewRect) {
        if (isTopAvailable(targetViewRect)) {
            setPosition(Position.TOP);
        } else {
            setPosition(Position.BOTTOM);
        }
    }
    
    /**
     * 设置childview
     */
    public void setCustomView(View customView) {
        // The replacement gets wrap-content params, but onMeasure still measures it at an exact
        // width.
        this.removeView(this.childView);
        this.childView = customView;
        this.addView(customView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * 由自身决定View的大小 不由pop决定！
     */
    public void setCustomViewSelf(View customView) {
        // Added without explicit layout params, unlike setCustomView.
        this.removeView(this.childView);
        this.childView = customView;
        this.addView(customView);
    }
    
    public void setText(String text) {
        if (childView instanceof TextView) {
            ((TextView) childView).setText(text);
        }
    }
    
    public void setTextColor(int color) {
        if (childView instanceof TextView) {
            ((TextView) childView).setTextColor(color);
        }
    }
    
    public void setTextGravity(int gravity) {
        if (childView instanceof TextView) {
            ((TextView) childView).setGravity(gravity);
        }
    }
    
    public void setTextSize(int unit, float size) {
        if (childView instanceof TextView) {
            ((TextView) childView).setTextSize(unit, size);
        }
    }
    
    /*
     *设置是否显示阴影
     */
    public void setWithShadow(boolean withShadow) {
        if (withShadow) {
            shadowWidth = SystemUtils.dp2px(context, 4);
            bubblePaint.setShadowLayer(shadowWidth, 0, 0, shadowColor);
        } else {
            bubblePaint.setShadowLayer(0, 0, 0, 0);
        }
    }
    
    /**
     * 设置背景颜色
     */
    public void setColor(int backgroundColor) {
        // Updates the paint at once; the new colour shows on the next draw.
        this.backgroundColor = backgroundColor;
        bubblePaint.setColor(backgroundColor);
    }

    
    public void setText(int resId) {
        if (childView instanceof TextView) {
            String text = context.getResources().getString(resId);
            ((TextView) childView).setText(text);
        }
    }
    
    /*
     * 箭头中心相对气泡的X坐标
     */
    private float getArrowCenterX() {
        float arrowCenterX;
        switch (arrowGravity) {
            case GRAVITY_LEFT:
                arrowCenterX = (float) targetViewRect.left + arrowMargin - getX();
                break;
            case GRAVITY_DEFAULT:
                arrowCenterX = (float) targetViewRect.centerX() - getX();
                break;
            case GRAVITY_RIGHT:
                arrowCenterX = targetViewRect.right - arrowMargin - getX();
                break;
            default:
                arrowCenterX = (float) targetViewRect.centerX() - getX();
                break;
        }
        return arrowCenterX;
    }

    /**
     * Centres the bubble on the arrow anchor point (left edge plus margin, centre, or right edge
     * minus margin) and then pulls it back inside the parent width.
     */
    private int getPopGuideLeftX() {
        int x;

        final int width = getWidth();
        switch (arrowGravity) {
            case GRAVITY_LEFT:
                x = targetViewRect.left + arrowMargin - (width / 2);
                break;
            case GRAVITY_DEFAULT:
                x = targetViewRect.centerX() - (width / 2);
                break;
            case GRAVITY_RIGHT:
                x = (targetViewRect.right - arrowMargin) - (width / 2);
                break;
            default:
                x = targetViewRect.centerX() - (width / 2);
                break;
        }

        //右侧边界溢出处理
        int parentWidth = getParentWidth();
        // Example: centre 1000, width 400 and parent 1080 give x = 800, which overflows, so x =
        // 1080 - 400 - 36 = 644; a centre of 100 gives -100, so x becomes the border gap of 36.
        if (x + width > parentWidth) {
            x = parentWidth - width - distanceWithParentBorder;
            //左侧边界溢出处理
        } else if (x < 0) {
            x = distanceWithParentBorder;
        }
        return x;
    }


    /**
     * @param leftTop     左上圆角角度
     * @param rightTop    右上圆角角度
     * @param rightBottom 右下圆角角度
     * @param leftBottom  左下圆角角度
     */
    public final Path buildBubblePath(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        Path path = new Path();
        float left = getLeft() + shadowWidth;
        float top = getTop() + shadowWidth;
        float right = getRight() - shadowWidth;
        float bottom = getBottom() - shadowWidth;
        // The rectangle shrinks by arrowHeight on the arrow side, so the arrow tip ends at the
        // view's edge.
        if (getPosition() == Position.BOTTOM) {
            top += arrowHeight;
        } else if (getPosition() == Position.TOP) {
            bottom -= arrowHeight;
        }
        float arrowCenterX = getArrowCenterX();
        path.moveTo(left + leftTop, top);
        if (getPosition() == Position.BOTTOM) {
            // BOTTOM placement cuts an upward notch into the top edge, pointing at the target
            // above.
            path.lineTo(arrowCenterX - arrowWidth / 2.0F, top);
            path.lineTo(arrowCenterX, top - arrowHeight);
            path.lineTo(arrowCenterX + arrowWidth / 2.0F, top);
        }
        path.lineTo(right - rightTop, top);
        path.quadTo(right, top, right, top + rightTop);
        path.lineTo(right, bottom - rightBottom);
        path.quadTo(right, bottom, right - rightBottom, bottom);
        if (getPosition() == Position.TOP) {
            // TOP placement draws the downward notch while the bottom edge is traced right to
            // left, which is why its points run in reverse order.
            path.lineTo(arrowCenterX + arrowWidth / 2.0F, bottom);
            path.lineTo(arrowCenterX, bottom + arrowHeight);
            path.lineTo(arrowCenterX - arrowWidth / 2.0F, bottom);
        }
        path.lineTo(left + leftBottom, bottom);
        path.quadTo(left, bottom, left, bottom - leftBottom);
        path.lineTo(left, top + leftTop);
        path.quadTo(left, top, left + leftTop, top);
        path.close();
        return path;
    }
    
    /**
     * Treats size as raw pixels, unlike the two-argument overload.
     */
    public void setTextSize(int size) {
        if (childView instanceof TextView) {
            ((TextView) childView).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setArrowGravity(int arrowGravity) {
        this.arrowGravity= arrowGravity;
    }

    public Position getPosition() {
        return position;
    }

    /**
     * Setting TOP or BOTTOM before layout skips the automatic choice in onLayout.
     */
    public void setPosition(Position position) {
        this.position = position;
    }

    public Rect getTargetViewRect() {
        return targetViewRect;
    }

    public void setTargetViewRect(Rect targetViewRect) {
        this.targetViewRect = targetViewRect;
    }

    public int getDistanceWithParentBorder() {
        return distanceWithParentBorder;
    }

    public void setDistanceWithParentBorder(int distanceWithParentBorder) {
        this.distanceWithParentBorder = distanceWithParentBorder;
    }

    public int getArrowWidth() {
        return arrowWidth;
    }

    public void setArrowWidth(int arrowWidth) {
        this.arrowWidth = arrowWidth;
    }

    public int getArrowHeight() {
        return arrowHeight;
    }

    public void setArrowHeight(int arrowHeight) {
        this.arrowHeight = arrowHeight;
    }

    public int getCorner() {
        return corner;
    }

    public int getParentWidth() {
        return parentWidth;
    }

    public int getParentHeight() {
        return parentHeight;
    }

    /**
     * Width comes first in the arguments even though height is stored first.
     */
    public void setParentViewH(int parentWidth, int parentHeight) {
        this.parentHeight = parentHeight;
        this.parentWidth = parentWidth;
    }

    public int getDistanceWithTargetView() {
        return distanceWithTargetView;
    }

    public void setDistanceWithTargetView(int distanceWithTargetView) {
        this.distanceWithTargetView = distanceWithTargetView;
    }

    public int getArrowMargin() {
        return arrowMargin;
    }

    public void setArrowMargin(int arrowMargin) {
        this.arrowMargin = arrowMargin;
    }

    public int getShadowWidth() {
        return shadowWidth;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public int getArrowGravity() {
        return arrowGravity;
    }

    /**
     * Returns the bubble's own padding field, so View.setPadding has no effect on these values.
     */
    @Override
    public int getPaddingLeft() {
        return paddingLeft;
    }

    @Override
    public int getPaddingRight() {
        return paddingRight;
    }

    @Override
    public int getPaddingTop() {
        return paddingTop;
    }

    @Override
    public int getPaddingBottom() {
        return paddingBottom;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public View getChildView() {
        return childView;
    }

    public Path getBubblePath() {
        return bubblePath;
    }

    public Paint getBubblePaint() {
        return bubblePaint;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setCorner(int corner) {
        this.corner = corner;
    }

    public Paint getBorderPaint() {
        return borderPaint;
    }

    /**
     * Drawn over the fill with the same path; null, the default, means no border.
     */
    public void setBorderPaint(Paint borderPaint) {
        this.borderPaint = borderPaint;
    }

    /**
     * Dimension defaults are in dp and go through dp2px; DEFAULT_TEXT_SIZE goes through
     * TextView.setTextSize(float), which reads it as sp.
     */
    public static final int DEFAULT_CORNER = 3;
    public static final int DEFAULT_PADDING_VERTICAL = 6;
    public static final int DEFAULT_PADDING_HORIZONTAL = 12;
    public static final int DEFAULT_ARROW_HEIGHT = 5;
    public static final int DEFAULT_ARROW_WIDTH = 10;
    public static final int DEFAULT_DISTANCE_BORDER = 12;
    public static final int DEFAULT_SHADOW_WIDTH = 4;
    public static final int DEFAULT_ARROW_MARGIN = 36;
    public static final int DEFAULT_TEXT_SIZE = 16;

}
