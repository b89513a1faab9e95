/*
 * Draws the multi-day fund flow chart: up to four bars, one per period in DAY_LABELS, around a
 * horizontal baseline at (height - font height) / 2. onDraw reads formatted strings and numeric
 * values from the attached data. A positive value draws its bar above the baseline in the red
 * theme color, and any other value draws below it in green. getBarHeight scales each bar against
 * the data's largest absolute value. Periods beyond the data's length get a "0" label and no bar.
 * Views inflated from XML get their paint and an empty data object in onFinishInflate, and
 * setMultiDayFundFlowData swaps the data and redraws.
 */
package com.evtanix.android.component.fenshitab.fund.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.component.fenshitab.fund.model.MultiDayFundFlowData;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.plat.android.R;

/**
 * 多日资金流自定义柱状图
 */
public class MultiDayFundFlowView extends View {

    /**
     * Captions for slots 0 to 3; onDraw indexes this array, so at most four values can be shown.
     */
    public static final String[] DAY_LABELS = new String[]{"3日", "5日", "10日", "20日"};

    public static final String ZERO_LABEL = "0";

    /**
     * Raw pixels, not scaled by density.
     */
    public static final float TEXT_BOTTOM_MARGIN = 10;

    public Paint paint;

    public float textSize;

    public MultiDayFundFlowData data;

    public MultiDayFundFlowView(Context context) {
        super(context);
        initPaint();
    }

    public MultiDayFundFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiDayFundFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void initPaint() {
        // Stored so onDraw can reset the paint to this size before each value label.
        textSize = getResources().getDimensionPixelSize(R.dimen.hxui_dp_12);
        paint = new Paint();
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
    }

    private float getFontHeight() {
        // Full line height from ascent to descent; ascent is negative, so the difference is
        // positive.
        return paint.descent() - paint.ascent();
    }


    /**
     * Empties the current data object in place without invalidating; the view reflects it on its
     * next draw.
     */
    public void clearData() {
        if (data != null) {
            data.clear();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        int textColor = ThemeManager.getColor(getContext(), R.color.hx_base_text_dark_color);
        int dividerColor = ThemeManager.getColor(getContext(), R.color.lgt_list_divider);
        int height = getHeight();
        int width = getWidth();
        // The baseline sits half a font height above the vertical centre, which leaves room for
        // the day captions below.
        float dividerY = (height - getFontHeight()) / 2;
        paint.setColor(dividerColor);
        canvas.drawLine(0, dividerY, width, dividerY, paint);
        // Four bars and three spaces, each one gap wide, fill the width between two dp_26 margins.
        // For example, width 700 and margin 35 give a gap of 90, with bars at 35-125, 215-305,
        // 395-485 and 575-665.
        float gap = (width - getResources().getDimensionPixelOffset(R.dimen.hxui_dp_26) * 2F) / 7;
        String[] labels = data.getFormattedValues();
        // Precondition: values has at least as many entries as labels, and labels has at most
        // four.
        double[] values = data.parseValues();
        float left = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_26);
        for (int i = 0; i < labels.length; i++) {
            paint.setColor(textColor);
            paint.setTypeface(getTypeFace());
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            String value = labels[i];
            // The text is centred over the bar slot; getLabelY puts it on the side of the baseline
            // opposite the bar.
            canvas.drawText(value, left + gap / 2, getLabelY(dividerY, values[i]), paint);
            paint.setTypeface(Typeface.DEFAULT);
            canvas.drawText(DAY_LABELS[i], left + gap / 2, height - getResources().getDimensionPixelOffset(R.dimen.hxui_dp_6) - TEXT_BOTTOM_MARGIN, paint);
            // Zero takes the else branch with the green color, but its bar height is 0, so nothing
            // visible is drawn.
            if (values[i] > 0) {
                paint.setColor(getBarColor(values[i]));
                canvas.drawRect(left,
                        dividerY - getBarHeight(values[i]),
                        left + gap,
                        dividerY,
                        paint);
            } else {
                paint.setColor(getBarColor(values[i]));
                canvas.drawRect(left,
                        dividerY,
                        left + gap,
                        dividerY + getBarHeight(values[i]),
                        paint);
            }

            // Advancing by two gaps leaves one empty gap between bars.
            left += 2 * gap;
        }
        // Fills the remaining slots up to four; with two data labels, slots 2 and 3 get a zero
        // label and their caption.
        for (int i = labels.length; i < 4; i++) {
            paint.setColor(textColor);
            paint.setTypeface(getTypeFace());
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(ZERO_LABEL, left + gap / 2, getLabelY(dividerY, 0d), paint);
            paint.setTypeface(Typeface.DEFAULT);
            canvas.drawText(DAY_LABELS[i], left + gap / 2, height - getResources().getDimensionPixelOffset(R.dimen.hxui_dp_6) - TEXT_BOTTOM_MARGIN, paint);
            left += 2 * gap;
        }
    }

    public final float getLabelY(float dividerY, double value) {
        float labelY;
        if (value > 0) {
            // Positive bars rise above the baseline, so their label's text baseline sits one dp_6
            // margin plus a font height below it.
            labelY = dividerY + getResources().getDimensionPixelOffset(R.dimen.hxui_dp_6) + getFontHeight();
        } else {
            // Non-positive bars hang below the baseline, so the label moves above it by the same
            // amount, then 20 raw pixels back down.
            labelY = dividerY - getResources().getDimensionPixelOffset(R.dimen.hxui_dp_6) - getFontHeight() + 20;
        }
        return labelY;
    }

    private Typeface getTypeFace() {
        return HQTypeFace.getTypeface();
    }

    public final float getBarHeight(double value) {
        float maxBarHeight;
        // A zero maximum would divide by zero, so every bar gets height 0 in that case.
        if (data != null && data.getMaxAbsValue() != 0) {
            // Takes half the height left after a fixed 40 px, one font height, vertical padding
            // and two dp_6 margins. For example, height 300, font 30, no padding and a dp_6 of 12
            // give 103, so a value of 50 against a max of 100 draws 51.5 px.
            float unitHeight = (getHeight() - 40 - getFontHeight() - getPaddingBottom() - getPaddingTop() - 2 * getResources().getDimensionPixelOffset(R.dimen.hxui_dp_6)) / 2F;
            maxBarHeight = (float) (Math.abs(value) / data.getMaxAbsValue() * unitHeight);
        } else {
            maxBarHeight = 0;
        }
        return maxBarHeight;
    }

    public final int getBarColor(double value) {
        // Zero and negative values share the green color.
        return value > 0 ? ThemeManager.getColor(getContext(), R.color.hx_hangqing_fenshi_fund_flow_red) : ThemeManager.getColor(getContext(), R.color.hx_hangqing_fenshi_fund_flow_block_green);
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Inflated views reach this, and it is where views built with the attrs constructors get
        // their paint.
        initPaint();
        data = new MultiDayFundFlowData();
    }

    public void setMultiDayFundFlowData(MultiDayFundFlowData multiDayFundFlowData) {
        data = multiDayFundFlowData;
        invalidate();
    }
}
