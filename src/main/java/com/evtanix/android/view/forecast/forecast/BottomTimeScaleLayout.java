/*
 * Lays out a bottom time scale: a DatePeriod on the left and, on the right, a period caption
 * between gray lines. onFinishInflate binds and colors the children, and every setter forwards to
 * those views, so the layout must be inflated before any setter is called. onMeasure hides both
 * lines by setting their width to zero when the caption and one line do not fit in the right area.
 */
package com.evtanix.android.view.forecast.forecast;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

public class BottomTimeScaleLayout extends LinearLayout {

    public DatePeriod datePeriod;
    public RelativeLayout rightPeriodLayout;
    public TextView  periodText;
    public View leftLine, rightLine;
    public BottomTimeScaleLayout(Context context) {
        super(context);
    }

    public BottomTimeScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomTimeScaleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        datePeriod = ((DatePeriod) findViewById(R.id.bottom_date_period));
        rightPeriodLayout = ((RelativeLayout) findViewById(R.id.bottom_right_period));
        periodText = ((TextView) findViewById(R.id.period_text));
        periodText.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));
        leftLine = findViewById(R.id.period_line_left);
        rightLine = findViewById(R.id.period_line_right);

        // These repeat the leftLine and rightLine lookups; with the two short line views they are
        // all painted the same gray.
        View viewLeft = findViewById(R.id.period_line_left);
        View viewRight = findViewById(R.id.period_line_right);
        View vl = findViewById(R.id.period_line_left_vl);
        View vr = findViewById(R.id.period_line_left_vr);

        int grayColor = ThemeManager.getColor(getContext(), R.color.gray_666666);
        viewLeft.setBackgroundColor(grayColor);
        viewRight.setBackgroundColor(grayColor);
        vl.setBackgroundColor(grayColor);
        vr.setBackgroundColor(grayColor);
    }

    /**
     * getWidth returns sizes from the previous layout pass, so before the first layout all widths
     * are 0 and the check cannot fire. Once the lines are set to zero width, nothing here restores
     * them. Example with a padding of 16 px: a line of 100, text of 80 and a right area of 200
     * give 100+80+32=212>200, so both lines collapse.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int lineWidth = leftLine.getWidth();
        int textWidth = periodText.getWidth();
        int bottomWidth = rightPeriodLayout.getWidth();

        int padding = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_8);
        int needWidth = lineWidth + textWidth + padding * 2;
        if (needWidth > bottomWidth) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) leftLine.getLayoutParams();
            layoutParams.width = 0;
            leftLine.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) rightLine.getLayoutParams();
            layoutParams1.width = 0;
            rightLine.setLayoutParams(layoutParams1);
        }
    }


    public void setDateColor(int color) {
        datePeriod.setDateColor(color);
    }

    public void setDatePadding(int left, int right) {
        datePeriod.setPadding(left, 0, right, 0);
    }

    /**
     * Gives the date part the number1 share of viewWidth in the ratio number1:number2, using
     * integer division. For example, 1080 with 2 and 1 gives 720. A sum of zero throws
     * ArithmeticException.
     */
    public void setDivideWidth(int viewWidth, int number1, int number2) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) datePeriod.getLayoutParams();
        layoutParams.width = viewWidth * number1 / (number1 + number2);
        datePeriod.setLayoutParams(layoutParams);
    }

    public void setPeriodContent(String published_period) {
        periodText.setText(published_period);
    }

    public void setTimes(String predictionStartTime, String predictionEndTime) {
        datePeriod.setTexts(predictionStartTime, predictionEndTime);
    }

    /**
     * DatePeriod truncates these doubles to whole numbers before formatting them.
     */
    public void setTimes(double predictionStartTime, double predictionEndTime) {
        datePeriod.setTexts(predictionStartTime, predictionEndTime);
    }
}
