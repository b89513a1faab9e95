/*
 * Shows a start date and an end date in two child text views, which onFinishInflate binds and sets
 * to a default gray. The string setTexts formats each value with ForecastUtil.formatDate, and the
 * double overload first converts its values to whole-number strings.
 */
package com.evtanix.android.view.forecast.forecast;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.view.forecast.ForecastUtil;
import com.evtanix.plat.android.R;

public class DatePeriod extends RelativeLayout {

    public TextView startView, endView;
    public String startText, endText;

    public DatePeriod(Context context) {
        super(context);
    }

    public DatePeriod(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DatePeriod(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * If either value is empty, nothing changes, and both views and both cached strings keep their
     * earlier values.
     */
    public void setTexts(String start, String end) {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return;
        }
        startText = ForecastUtil.formatDate(start);
        endText = ForecastUtil.formatDate(end);
        startView.setText(startText);
        endView.setText(endText);
    }
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        startView = ((TextView) findViewById(R.id.period_start));
        endView = ((TextView) findViewById(R.id.period_end));
        startView.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));
        endView.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));
    }

    public void setDateColor(int color) {
        startView.setTextColor(color);
        endView.setTextColor(color);
    }

    /**
     * The cast to long drops any fraction, so 12345.9 becomes "12345" before formatting.
     */
    public void setTexts(double predictionStartTime, double predictionEndTime) {
        try {
            String start = String.valueOf((long)predictionStartTime);
            String end = String.valueOf((long)predictionEndTime);
            setTexts(start, end);
        } catch (NumberFormatException ignore) {
        }
    }
}
