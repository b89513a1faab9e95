/*
 * Draws a blurred rounded-rectangle shadow behind a linear layout's content. Settings come from
 * XML attributes. A background set on the view is wrapped in an InsetDrawable shrunk by
 * shadowWidth on each side, leaving a band where the shadow shows. The setters only store values
 * and do not redraw; color and blur reach the paint only when initShadow runs again.
 */
package com.evtanix.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.view.ShadowDrawable;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

public class ShadowLinearLayout extends HXUILinearLayout {

    public Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int shadowColor = Color.argb(90, 0, 0, 0);//默认阴影颜色为半透明黑色
    /**
     * Inset in pixels between the view edges and both the background and the shadow rectangle.
     */
    public int shadowWidth = 0;

    public ShadowLinearLayout(Context context) {
        this(context, null);
    }

    public ShadowLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttrs(context, attrs);
        // The super constructor wrapped the XML background before shadowWidth was read.
        Drawable background = getBackground();
        // Re-wraps the inner drawable at the width just read, replacing the 0-width inset; with
        // shadowWidth 0 there is nothing to change.
        if (shadowWidth != 0 && background instanceof InsetDrawable) {
            super.setBackground(new InsetDrawable(((InsetDrawable) background).getDrawable(), shadowWidth, shadowWidth, shadowWidth, shadowWidth));
        }
        // Runs after readAttrs so the paint uses the XML color and blur.
        initShadow();
    }

    @Override
    public int getShadowColor() {
        return shadowColor;
    }

    @Override
    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public float getShadowBlur() {
        return shadowBlur;
    }

    public void setShadowBlur(float shadowBlur) {
        this.shadowBlur = shadowBlur;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public float getShadowDx() {
        return shadowDx;
    }

    public void setShadowDx(float shadowDx) {
        this.shadowDx = shadowDx;
    }

    public float getShadowDy() {
        return shadowDy;
    }

    public void setShadowDy(float shadowDy) {
        this.shadowDy = shadowDy;
    }

    public float shadowBlur = 30f;
    public float shadowRadius = 0f;
    public float shadowDx = 0f;
    public float shadowDy = 0f;

    /**
     * 读取布局文件里的属性值
     */
    public final void readAttrs(Context context, AttributeSet attrs) {
        // Both shadow layouts read the ShadowRelativeLayout attribute set; each field's current
        // value is the fallback when an attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.evtanix.plat.android.R.styleable.ShadowRelativeLayout);
        if (typedArray != null) {
            shadowColor = typedArray.getColor(com.evtanix.plat.android.R.styleable.ShadowRelativeLayout_shadow_color, shadowColor);
            shadowRadius = typedArray.getDimension(com.evtanix.plat.android.R.styleable.ShadowRelativeLayout_shadow_radius, shadowRadius);
            shadowBlur = typedArray.getDimension(com.evtanix.plat.android.R.styleable.ShadowRelativeLayout_shadow_blur, shadowBlur);
            shadowDx = typedArray.getDimension(com.evtanix.plat.android.R.styleable.ShadowRelativeLayout_shadow_dx, shadowDx);
            shadowDy = typedArray.getDimension(com.evtanix.plat.android.R.styleable.ShadowRelativeLayout_shadow_dy, shadowDy);
            // Truncated to whole pixels, e.g. 10.7 becomes 10.
            shadowWidth = (int) typedArray.getDimension(com.evtanix.plat.android.R.styleable.ShadowRelativeLayout_shadow_width, shadowWidth);
            typedArray.recycle();
        }
    }

    /**
     * 初始化绘制阴影画笔
     */
    public final void initShadow() {
        // A software layer lets the blur mask filter on shadowPaint take effect.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(shadowColor);
        BlurMaskFilter maskFilter = new BlurMaskFilter(shadowBlur, BlurMaskFilter.Blur.NORMAL);
        shadowPaint.setMaskFilter(maskFilter);
    }

    @Override
    public boolean isOpaque() {
        // Never opaque, since the shadow band around the background is translucent.
        return false;
    }

    @Override
    public void draw(Canvas canvas) {
        /**
         * 获取绘制的矩形背景阴影大小及其位置
         */
        RectF rect = getRectF();
        // Drawn first so the background and children paint over the shadow's center.
        canvas.drawRoundRect(rect, shadowRadius, shadowRadius, shadowPaint);
        super.draw(canvas);
    }

    /**
     * Shrinks the view bounds by shadowWidth on every side and shifts them by the offsets. For
     * example, a 200x100 view with width 10, dx 2 and dy 4 gives left 12, top 14, right 192,
     * bottom 94.
     */
    private RectF getRectF() {
        float left = shadowWidth + shadowDx;
        float top = shadowWidth + shadowDy;
        float right = getWidth() - shadowWidth + shadowDx;
        float bottom = getHeight() - shadowWidth + shadowDy;
        return new RectF(left, top, right, bottom);
    }

    /**
     * Installs a ShadowDrawable built from shadowWidth and the corner radius truncated to int,
     * tinted with the themed shadow color; calling super skips the inset wrapping.
     */
    public void setBackgroud() {
        ShadowDrawable bgDrawable = new ShadowDrawable(shadowWidth, (int) shadowRadius);
        bgDrawable.setShadowColor(ThemeManager.getColor(this.getContext(), R.color.shadow));
        super.setBackground(bgDrawable);
    }


    /**
     * 将背景包装为InsetDrawable，四周留出阴影宽度
     */
    @Override
    public void setBackground(Drawable background) {
        // Null, and drawables that are already inset, pass through unchanged, so repeated calls
        // never nest insets.
        if (background != null && !(background instanceof InsetDrawable)) {
            super.setBackground(new InsetDrawable(background, shadowWidth, shadowWidth, shadowWidth, shadowWidth));
        } else {
            super.setBackground(background);
        }
    }

    /**
     * 使用默认的阴影颜色和背景
     */
    public void updateDefaultShadowTheme() {
        // The color is stored before initShadow so the rebuilt paint uses it.
        setShadowColor(ThemeManager.getColor(Utils.e(), com.evtanix.plat.android.R.color.shadow));
        initShadow();
        setBackgroundResource(ThemeManager.getDrawableRes(Utils.e(), com.evtanix.plat.android.R.drawable.ffffff_4dp_corner));
    }
}
