/*
 * Shows three main-fund figures, inflow, outflow and net inflow, as text in an inflated layout,
 * with the net value colored by its sign. The constructor inflates the layout and looks up the
 * child views, creates an empty data object, then applies theme colors. setFlowData swaps in new
 * data and rewrites the texts. setTheme reapplies all colors only when the theme id has changed
 * since its last run.
 */
package com.evtanix.android.component.fenshitab.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.fenshitab.data.FundFlowData;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.plat.android.R;

/**
 * 分时图，资金流向，主力资金控件
 */
public class FundFlowZhuLiView extends LinearLayout {

    public ViewGroup titlesLayout;
    public ViewGroup valuesLayout;
    public TextView inflowLabel;
    public TextView outflowLabel;
    public TextView netInflowLabel;
    public TextView zhuliLabel;
    public TextView inflowText;
    public TextView outflowText;
    public TextView netInflowText;
    public View divider1;
    public View divider2;

    public FundFlowData flowData;

    /**
     * Theme id the colors were last applied for; the initial -1 lets the constructor's setTheme
     * call apply them whenever the current id differs.
     */
    public int currentTheme = -1;

    public FundFlowZhuLiView(Context context) {
        this(context, null);
    }

    public FundFlowZhuLiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FundFlowZhuLiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Order matters: setTheme colors the views found by initViews and reads the flowData
        // created by initData, so calling it earlier would hit null fields.
        initViews();
        initData();
        setTheme();
    }

    public final void initData() {
        flowData = new FundFlowData();
    }

    public final void initViews() {
        setOrientation(VERTICAL);
        // Attaches the layout's children directly to this view (attachToRoot true), so the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.hq_fund_flow_zhuli_layout, this, true);

        titlesLayout = (ViewGroup) findViewById(R.id.zhuli_titles_layout);
        valuesLayout = (ViewGroup) findViewById(R.id.zhuli_values_layout);
        inflowLabel = (TextView) findViewById(R.id.inflow_label_tv);
        outflowLabel = (TextView) findViewById(R.id.outflow_label_tv);
        netInflowLabel = (TextView) findViewById(R.id.net_inflow_label_tv);
        zhuliLabel = (TextView) findViewById(R.id.zhuli_label_tv);
        inflowText = (TextView) findViewById(R.id.inflow_tv);
        outflowText = (TextView) findViewById(R.id.outflow_tv);
        netInflowText = (TextView) findViewById(R.id.net_inflow_tv);
        divider1 = findViewById(R.id.divider1);
        divider2 = findViewById(R.id.divider2);
    }

    public void clearData() {
        // Resets the held data object in place; the texts keep their last values until
        // updateValues runs again.
        flowData.reset();
    }

    public final void updateValues() {
        // Values are shown through String.valueOf with no further formatting.
        inflowText.setText(String.valueOf(flowData.getMainInFlow()));
        outflowText.setText(String.valueOf(flowData.getMainOutFlow()));
        netInflowText.setText(String.valueOf(flowData.getMainNetInFlow()));
        netInflowText.setTextColor(getColorForValue(flowData.getMainNetInFlow()));
    }

    /**
     * Zero falls into the else branch and gets the fall color, whereas FundFlowViewNew gives zero
     * a neutral text color.
     */
    public final int getColorForValue(double v) {
        if (v > 0) {
            return HXUIResHelper.d(getContext(), R.attr.hxui_color_rise);
        } else {
            return HXUIResHelper.d(getContext(), R.attr.hxui_color_fall);
        }
    }

    public void setFlowData(FundFlowData flowData) {
        // The reference is kept rather than copied, so a later clearData resets the caller's own
        // instance.
        this.flowData = flowData;
        updateValues();
    }

    public void setTheme() {
        // When the theme is unchanged the call returns at once; after a theme switch the next call
        // reapplies every color, including the sign-based net inflow color.
        if (currentTheme == ThemeManager.getCurrentTheme()) {
            return;
        }

        currentTheme = ThemeManager.getCurrentTheme();

        int bkgColor = ThemeManager.getColor(getContext(), R.color.hxui_common_color_fund_flow_bg);
        int divideColor = HXUIResHelper.d(getContext(), R.attr.hxui_color_divider);
        int textColor = ThemeManager.getColor(getContext(), R.color.hxui_common_color_text_fund_flow);
        int riseColor = HXUIResHelper.d(getContext(), R.attr.hxui_color_rise);
        int fallColor = HXUIResHelper.d(getContext(), R.attr.hxui_color_fall);

        titlesLayout.setBackgroundColor(bkgColor);
        valuesLayout.setBackgroundColor(bkgColor);
        inflowLabel.setTextColor(textColor);
        outflowLabel.setTextColor(textColor);
        netInflowLabel.setTextColor(textColor);
        zhuliLabel.setTextColor(textColor);
        divider1.setBackgroundColor(divideColor);
        divider2.setBackgroundColor(divideColor);
        inflowText.setTextColor(riseColor);
        // The net inflow color follows the sign of the current value.
        netInflowText.setTextColor(getColorForValue(flowData.getMainNetInFlow()));
        outflowText.setTextColor(fallColor);
    }

}
