/*
 * Shows four extra chart periods as tappable options and reports the one the user picks.
 * onFinishInflate wires each option to onClick, which turns the tapped view's id into a numeric
 * period code and passes it to the listener with the option's visible text. setSelectText works
 * the other way, highlighting the option that matches a code the host passes in.
 */
package com.evtanix.android.biz_selfstock.multistock.stockperiod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

/**
 * 周期选择布局（5/15/30/120分钟）
 *
 */
public class MorePeriodLayout extends HXUILinearLayout implements View.OnClickListener {
    /**
     * Null until setListener is called; while null, taps compute a code but report nothing.
     */
    public OnPeriodSelectListener listener;

    public MorePeriodLayout(Context context) {
        super(context);
    }

    public MorePeriodLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MorePeriodLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(OnPeriodSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Stays -1 when the tapped view is none of the four options, and that -1 is still
        // reported.
        int period = -1;
        int viewId = view.getId();
        if (viewId == R.id.kline_5) {
            period = 1;  // M5
        }
        else if (viewId == R.id.kline_15) {
            period = 2;  // M15
        }
        else if (viewId == R.id.kline_30) {
            period = 3;  // M30
        }
        else if (viewId == R.id.kline_120) {
            period = 10; // M120
        }

        if (listener != null) {
            // The label is read from the tapped view itself, so a tap on kline_30 hands back that
            // view's text with code 3.
            String periodName = ((TextView) view).getText().toString();
            listener.onPeriodSelected(periodName, period);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain all four ids, because each lookup is cast and given a click
        // listener without a null check.
        TextView view5 = (TextView) findViewById(R.id.kline_5);
        TextView view15 = (TextView) findViewById(R.id.kline_15);
        TextView view30 = (TextView) findViewById(R.id.kline_30);
        TextView view120 = (TextView) findViewById(R.id.kline_120);

        view5.setOnClickListener(this);
        view15.setOnClickListener(this);
        view30.setOnClickListener(this);
        view120.setOnClickListener(this);
    }

    /**
     * 设置选中态显示
     */
    public void setSelectText(int period) {
        // Each call highlights one option and clears nothing, as a freshly inflated popup starts
        // unmarked. The two end options get drawable backgrounds and the middle two a plain color.
        // Any other code, such as -1 or 5, leaves every option unchanged.
        switch (period) {
            case 1:
                TextView kline5 = findViewById(R.id.kline_5);
                kline5.setBackgroundResource(ThemeManager.getDrawableRes(getContext(),
                        R.drawable.hx_hangqing_bg_multi_stock_period_first_select));
                break;
            case 2:
                TextView kline15 = findViewById(R.id.kline_15);
                kline15.setBackgroundColor(ThemeManager.getColor(getContext(),
                        R.color.hx_hangqing_color_99ffffff_1affffff));
                break;
            case 3:
                TextView kline30 = findViewById(R.id.kline_30);
                kline30.setBackgroundColor(ThemeManager.getColor(getContext(),
                        R.color.hx_hangqing_color_99ffffff_1affffff));
                break;
            case 10:
                TextView kline120 = findViewById(R.id.kline_120);
                kline120.setBackgroundResource(ThemeManager.getDrawableRes(getContext(),
                        R.drawable.hx_hangqing_bg_multi_stock_period_last_select));
                break;
            default:
                break;
        }
    }

    /**
     * 周期选择监听
     */
    public interface OnPeriodSelectListener {
        void onPeriodSelected(String periodName, int period);
    }
}
