/*
 * A DrawableTextView that re-resolves its background, text colour and four compound drawables
 * (indexes 0 to 3 for left, top, right, bottom) through ThemeManager when the current theme
 * changes. It can also draw a small red dot near the top-right corner. Resource ids read from XML
 * are stored so themeUpdate can map them to the current theme again. Bitmaps set in code are kept
 * untransformed in customDrawables and transformed afresh on each update. currentTheme records the
 * theme last applied, and themeUpdate and drawableUpdate both return early while it matches
 * ThemeManager.getCurrentTheme().
 */
package com.evtanix.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

/**
 * 可执行换肤的，在左上右下方可以扩展图片的，TextView控件。
 * 其各个方向的图片为同一皮肤风格。
 */
public class ThemeDrawableTextView extends DrawableTextView {
    /**
     * Only readStyleAttributes and drawableUpdate change this. A view built with the one-argument
     * constructor keeps -1 until its first drawableUpdate.
     */
    public int currentTheme = -1;
    /**
     * -1 means no attribute was given, and applyBackground and applyTextColor then leave the view
     * as it is.
     */
    public int backgroundResId = -1;
    public int textColorResId = -1;
    /**
     * Holds untransformed bitmaps from setBitmap, indexed like compound drawables. A non-null
     * entry overrides drawableResIds for that side in drawableUpdate.
     */
    public Drawable[] customDrawables;
    /**
     * Holds resource ids read in readDrawables, or set by setBitmap with a null bitmap. -1 marks a
     * side with no resource to reload.
     */
    public int[] drawableResIds;

    public static final int RED_TIP_VISIBLE = 0;
    public static final int RED_TIP_INVISIBLE = 1;
    public static final int RED_TIP_GONE = 2;
    /**
     * Only RED_TIP_VISIBLE draws the dot; the default is not to draw it.
     */
    public int redTipVisibility = RED_TIP_INVISIBLE;
    /**
     * Selects the dot's vertical placement and radius in onDraw.
     */
    public boolean drawMid = false;

    public ThemeDrawableTextView(Context context) {
        // Reads no attributes, so background and text colour stay -1.
        super(context);
    }

    public ThemeDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyleAttributes(context, attrs);
    }

    public ThemeDrawableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readStyleAttributes(context, attrs);
    }

    /**
     * 读取自定义属性。
     */
    public final void readStyleAttributes(Context context, AttributeSet attrs) {
        // Each id defaults to -1 when its attribute is absent.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
        backgroundResId = array.getResourceId(R.styleable.DrawableTextView_backgroud, -1);
        textColorResId = array.getResourceId(R.styleable.DrawableTextView_text_color, -1);
        array.recycle();

        applyBackground();
        applyTextColor();
        // Recording the theme makes a later themeUpdate under the same theme a no-op.
        currentTheme = ThemeManager.getCurrentTheme();
    }

    public void drawableUpdate() {
        if (currentTheme == ThemeManager.getCurrentTheme()) {
            return;
        }
        // Updated before the rebuild. As a result, calling drawableUpdate directly makes a later
        // themeUpdate skip the background and text colour for that theme.
        currentTheme = ThemeManager.getCurrentTheme();
        boolean customNotNull = customDrawables != null;
        boolean defaultNotNull = drawableResIds != null;
        Drawable[] drawables = getCompoundDrawables();
        // A side with no source stays null, and setCompoundDrawables removes it.
        Drawable[] result = new Drawable[4];
        for (int i = 0; i < 4; i++) {
            Drawable drawable = null;
            if (customNotNull) {
                drawable = customDrawables[i];
                if (drawable != null) {
                    Drawable themed = toThemedDrawable(drawable);
                    // setCompoundDrawables uses the bounds already on each drawable, so the fresh
                    // copy gets its intrinsic size.
                    themed.setBounds(0, 0, themed.getIntrinsicWidth(), themed.getIntrinsicHeight());
                    result[i] = themed;
                    continue;
                }
            }
            if (defaultNotNull) {
                drawable = drawables[i];
                if (drawable != null && drawableResIds[i] == -1) {
                    // Set in code with no resource id to reload; kept as it is.
                    result[i] = drawable;
                    continue;
                }
                if (drawable != null) {
                    int intrinsicWidth = drawable.getIntrinsicWidth();
                    int intrinsicHeight = drawable.getIntrinsicHeight();
                    // Drawables with no intrinsic size report -1 and are not reloaded, so that
                    // side is left empty.
                    if (intrinsicWidth != -1 && intrinsicHeight != -1) {
                        Drawable newDrawable = getResources()
                                .getDrawable(ThemeManager.getDrawableRes(getContext(), drawableResIds[i]));
                        // Reuses the old bounds so the side keeps its size after reloading.
                        newDrawable.setBounds(drawable.getBounds());
                        result[i] = newDrawable;
                        continue;
                    }
                }
            }
        }
        setCompoundDrawables(result[0], result[1], result[2], result[3]);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (redTipVisibility == RED_TIP_VISIBLE) {
            int width = this.getWidth();
            int padding = this.getPaddingRight();
            // Anti-aliased fill in the theme's red, rebuilt on each draw so a theme change shows
            // without other updates.
            Paint paint = new Paint();
            paint.setColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_red));
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            if (isDrawMid()) {
                // The dot sits in the right padding. Mid mode centres it vertically with a quarter
                // of the padding as radius; otherwise it sits at the top with half the padding.
                // For example, width 100 and padding 20 give centre x 90, and top mode gives
                // centre y 10 and radius 10. Zero right padding gives radius 0.
                canvas.drawCircle(width - getPaddingRight() / 2, getHeight() / 2, padding / 4, paint);
            } else {
                canvas.drawCircle(width - getPaddingRight() / 2, padding / 2, padding / 2, paint);
            }
        }
    }

    public boolean isDrawMid() {
        return drawMid;
    }

    public void setDrawMid(boolean drawMid) {
        this.drawMid = drawMid;
    }

    @Override
    public void setBitmap(int index, Bitmap bmp) {
        // Only indexes 0 to 3, one per side, are accepted.
        if (index < 0 || index > 3) {
            throw new IllegalArgumentException("drawableDirect is wrong");
        }
        Bitmap newBitmap = ThemeManager.getTransformedBitmap(bmp);

        BitmapDrawable result = new BitmapDrawable(getResources(), newBitmap);
        // The original is kept so drawableUpdate can transform it again when the theme changes.
        if (customDrawables == null) {
            customDrawables = new Drawable[4];
        }
        // Wrapping the bitmap in a BitmapDrawable is what lets toThemedDrawable cast it back
        // later.
        customDrawables[index] = new BitmapDrawable(getResources(), bmp);
        setDrawable(index, result);
    }

    @Override
    public Drawable loadDrawable(int resId) {
        // Maps the id to the current theme's variant before loading. readDrawables relies on this
        // for XML drawables.
        resId = ThemeManager.getDrawableRes(getContext(), resId);
        return super.loadDrawable(resId);
    }

    /**
     * This check must come before drawableUpdate, because that call updates currentTheme. The
     * background and text colour are applied after it.
     */
    public void themeUpdate() {
        if (currentTheme == ThemeManager.getCurrentTheme()) {
            return;
        }
        drawableUpdate();
        applyBackground();
        applyTextColor();
    }

    public final void applyBackground() {
        if (backgroundResId != -1) {
            setBackgroundResource(ThemeManager.getDrawableRes(getContext(), backgroundResId));
        }
    }

    public final void applyTextColor() {
        if (textColorResId != -1) {
            setTextColor(ThemeManager.getColor(getContext(), textColorResId));
        }
    }

    /**
     * The cast means only BitmapDrawable input works. setBitmap stores only BitmapDrawables in
     * customDrawables.
     */
    public final Drawable toThemedDrawable(Drawable drawable) {
        if (drawable != null) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            Bitmap newBitmap = ThemeManager.getTransformedBitmap(bitmap);
            return new BitmapDrawable(getResources(), newBitmap);
        }
        return null;
    }

    /**
     * 设置右上角小红点的显示状态，参数使用本类的 RED_TIP_* 常量。
     *
     * @param status RED_TIP_VISIBLE 为显示，其他值不绘制
     */
    public void setRedTipVisibility(int status) {
        redTipVisibility = status;
        // invalidate() makes onDraw run again to add or remove the dot.
        invalidate();
    }

    @Override
    public Drawable[] readDrawables(Context context, AttributeSet attrs) {
        Drawable[] result = new Drawable[4];
        // Recreated on each read. An absent attribute leaves -1 and a null drawable for that side.
        drawableResIds = new int[4];

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
        drawableResIds[0] = array.getResourceId(R.styleable.DrawableTextView_left_drawable, -1);
        drawableResIds[1] = array.getResourceId(R.styleable.DrawableTextView_top_drawable, -1);
        drawableResIds[2] = array.getResourceId(R.styleable.DrawableTextView_right_drawable, -1);
        drawableResIds[3] = array.getResourceId(R.styleable.DrawableTextView_bottom_drawable, -1);
        for (int i = 0; i < drawableResIds.length; i++) {
            result[i] = drawableResIds[i] != -1 ? loadDrawable(drawableResIds[i]) : null;
        }
        array.recycle();
        return result;
    }


    /**
     * A null bitmap switches the side to resId and clears its custom entry, so drawableUpdate
     * reloads it from the resource. Otherwise this behaves like setBitmap(index, bmp).
     */
    public void setBitmap(int index, Bitmap bmp, int resId) {
        if (bmp == null) {
            setDrawable(index, resId);
            if (customDrawables != null) {
                customDrawables[index] = null;
            }
            if (drawableResIds != null) {
                drawableResIds[index] = resId;
            }
        } else {
            setBitmap(index, bmp);
        }
    }
}
