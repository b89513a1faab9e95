/*
 * A TextView that shrinks its font one pixel at a time until the text fits. The available width is
 * what remains after padding, drawable padding and the left and right compound drawables. Fitting
 * runs on every draw using the current width. The size given to setTextSize is remembered as the
 * original, so once the text fits again the view jumps back to that size before shrinking further.
 */
package com.zenvivo.android.b2c.libandroid.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class AutoAdaptContentTextView extends TextView {

    /**
     * 保存原始字号
     */
    public float mOriginalTextSize;

    /**
     * 自适应宽度后计算得到的字号
     */
    public float mAdaptedTextSize;

    public Paint mPaint;

    public AutoAdaptContentTextView(Context context) {
        super(context);

        setOriginalFontSize();
    }

    public AutoAdaptContentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOriginalFontSize();
    }

    public AutoAdaptContentTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setOriginalFontSize();
    }

    /**
     * 记录原始字号
     */
    public final void setOriginalFontSize() {
        // This reads the paint's size, which is in pixels, so mOriginalTextSize is in px whatever
        // unit the caller passed.
        mOriginalTextSize = getPaint().getTextSize();
    }

    @Override
    public void onDraw(Canvas canvas) {
        String text = getText().toString();

        // Fitting runs before drawing so the draw uses the adapted size.
        adaptTextSize(text, getWidth());
        super.onDraw(canvas);
    }

    @Override
    public void setTextSize(int unit, float size) {
        // Only outside calls reach this override. adaptTextSize calls TextView's setTextSize
        // directly, so fitted sizes never overwrite the original.
        super.setTextSize(unit, size);
        setOriginalFontSize();
    }

    /**
     * 根据容器宽度自动缩小文字大小
     *
     * @param text           要显示的文字
     * @param containerWith  文字的最大宽度
     */
    public void adaptTextSize(String text, int containerWith) {
        if (containerWith <= 0){
            return;
        }

        if(text==null){
            return;
        }

        if(mPaint==null){
            mPaint = new Paint();
        }

        // 获取左右drawable宽度
        int wholeDrawableWith = 0;
        final Drawable[] drawables= getCompoundDrawables();

        // Indexes 0 and 2 are the left and right compound drawables, and their minimum widths
        // stand in for their sizes.
        int leftDrawableWith = (drawables[0] != null) ? drawables[0].getMinimumWidth() : 0;
        int rightDrawableWith = (drawables[2] != null) ? drawables[2].getMinimumWidth() : 0;
        wholeDrawableWith = leftDrawableWith + rightDrawableWith;

        // 可用显示空间,去除Padding值
        int availableWidth=containerWith - getPaddingLeft() - getPaddingRight()-getCompoundDrawablePadding()- wholeDrawableWith;
        // Example: container 300, padding 10 on each side, drawable padding 8 and one 24 px
        // drawable leave 248 px. Nothing changes when no width is left.
        if (availableWidth <= 0){
            return;
        }

        // The view's paint is copied into mPaint, so measuring with other sizes never alters the
        // real paint.
        mPaint.set(getPaint());

        int textWidth = (int) mPaint.measureText(text);

        mAdaptedTextSize = getTextSize();

        // 需要放大字号时，一次恢复到原始字号
        if (textWidth < availableWidth && mAdaptedTextSize < mOriginalTextSize){
            // The size is restored only when the text is narrower than the space and the current
            // size is below the original. If the restored size is too wide again, the loop below
            // shrinks it.
            mAdaptedTextSize = mOriginalTextSize;

            mPaint.setTextSize(mAdaptedTextSize);
            textWidth = (int) mPaint.measureText(text);
        }

        // 需要缩小字号
        while (textWidth > availableWidth) {
            // The size drops 1 px per pass from the current size, with a re-measure each time, so
            // a large overshoot costs one measure per pixel.
            mAdaptedTextSize -= 1;
            mPaint.setTextSize(mAdaptedTextSize);
            textWidth = (int) mPaint.measureText(text);
        }

        // 保存优化后的字号
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX,mAdaptedTextSize);
    }
}
