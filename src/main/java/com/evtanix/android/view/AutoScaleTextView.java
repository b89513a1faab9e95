/*
 * Text view that shrinks its text size so the text fits on one line within the view width, but
 * never below a configured minimum. refitText runs on every text change and whenever the width
 * changes. It first tries the default size. If the text is too wide at that size, it bisects
 * between the minimum and default sizes using a scratch paint, then applies the largest size found
 * to fit.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.font.HXUIFontSettingHelper;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * 自动调节字号,可设置最小字号和默认字号
 */
public class AutoScaleTextView extends HXUITextView {

    /**
     * Not final, so changing it alters the fallback minimum for views constructed afterwards.
     */
    public static float MIN_TEXT_SIZE_RATIO = 0.5f; //最小字号相对当前字号的比例

    /**
     * Scratch copy of the view's paint, so trial sizes during bisection don't touch the displayed
     * text.
     */
    public Paint textPaint = new Paint();

    public float minTextSize;              //最小字体dimension
    public float defaultTextSize;          //默认字体dimension
    public float upperTextSize;            //控制二分法缩放的上限
    public float lowerTextSize;            //控制二分法缩放的下限

    public AutoScaleTextView(Context context) {
        this(context, null);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.autoScaleTextViewStyle);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.AutoScaleTextView,defStyle,0);
        //兼容拿 不到 默认值情况
        minTextSize = array.getDimension(R.styleable.AutoScaleTextView_minTextSize, getTextSize() * MIN_TEXT_SIZE_RATIO);
        defaultTextSize = array.getDimension(R.styleable.AutoScaleTextView_defalutTextSize, getTextSize());
        int color = ThemeManager.getColor(getContext(),R.color.hx_base_text_dark_color);
        int customTextColor = array.getColor(R.styleable.AutoScaleTextView_customTextColor, color);
        if (HXUIFontSettingHelper.isInitialized() && !HXUIFontSettingHelper.isDefaultFontGrade()) {
            int ignoreType = array.getInt(R.styleable.AutoScaleTextView_ignoreFontSetting, 0);
            // Bit 4 of ignoreFontSetting makes both sizes be re-read through the system dimension
            // helper when a non-default font grade is active.
            if ((ignoreType & 4) == 4) {
                minTextSize = HXUISystemDimensHelper.getDimensionFromArray(array,R.styleable.AutoScaleTextView_minTextSize,getTextSize() * MIN_TEXT_SIZE_RATIO);
                defaultTextSize = HXUISystemDimensHelper.getDimensionFromArray(array,R.styleable.AutoScaleTextView_defalutTextSize,getTextSize());
            }
        }
        array.recycle();

        //记录上下限
        upperTextSize = defaultTextSize;
        lowerTextSize = minTextSize;
        setTextColor(customTextColor);
    }

    public void setDefaultTextSize(float sizeInPX) {
        defaultTextSize = sizeInPX;
    }

    @Override
    public void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        // getWidth is zero before layout, so this returns early until onSizeChanged supplies a
        // width.
        refitText(text.toString(), this.getWidth());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw) {
            refitText(this.getText().toString(), w);
        }
    }

    /**
     * Resize the text size to fit the given width.
     **/
    public final void refitText(String text, int viewWidth) {
        if (viewWidth <= 0 || text == null || text.length() == 0) {
            return;
        }
        int targetWidth = viewWidth - this.getPaddingLeft()
                - this.getPaddingRight();
        // A zero default falls back to the current text size.
        upperTextSize = defaultTextSize == 0.0f ? getTextSize() : defaultTextSize;
        lowerTextSize = minTextSize;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, upperTextSize);    //先设置最大，再二分法
        textPaint.set(this.getPaint());
        if (textPaint.measureText(text) <= targetWidth) {
            return;
        }
        // The loop keeps lower as a size known to fit (or the minimum) and upper as a size that
        // doesn't. For example, with sizes 20 to 40 where 40 is too wide, 30 is tried next; if it
        // fits, lower becomes 30 and 35 is tried, and so on until the two are within 0.01 px.
        while (upperTextSize - lowerTextSize > 0.01f) {
            float middleTextSize = (upperTextSize + lowerTextSize) / 2;
            textPaint.setTextSize(middleTextSize);
            if (textPaint.measureText(text) >= targetWidth) {
                upperTextSize = middleTextSize;
            } else {
                lowerTextSize = middleTextSize;
            }
        }
        // If even the minimum is too wide, lower never moves and the minimum is used.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, lowerTextSize);
    }
}
