/*
 * Wraps a LineChartView that setupChart configures during inflation: a 61-point x axis labelled at
 * three times, a grid with one vertical line, and no right axis. updateView does not draw during
 * the call; it posts a Runnable to GlobalHandler. In that Runnable, status 0 loads the left and
 * right line lists and any other status empties both. initTheme reapplies theme colours to the
 * axis config and redraws, so it depends on setupChart having created both fields.
 */
package com.evtanix.hq.ui.controller.hushenjing.bid.bidchange;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evtanix.android.component.yidong.dpbidyd.LineChartAxisConfig;
import com.evtanix.android.component.yidong.dpbidyd.LineChartView;
import com.evtanix.android.component.yidong.dpbidyd.LineModel;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

public class BidChangeLineLayout extends LinearLayout {

    public static final int LEFT_SCALE_TYPE = 2;
    public static final int RIGHT_SCALE_TYPE = 2;
    /**
     * Number of x positions passed to the axis config.
     */
    public static final int POINT_COUNT = 61;

    public LineChartView chartView;
    public LineChartAxisConfig axisConfig;

    public BidChangeLineLayout(Context context) {
        super(context);
    }

    public BidChangeLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BidChangeLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setupChart();
    }


    /**
     * Left lines carry the visible data, and right lines carry the disabled copy built by
     * BidChangeLayout. The redraw is requested only after both sides are set.
     */
    public final void addLines(List<LineModel> lines, List<LineModel> emptyLines) {
        chartView.addLeftLines(lines);
        chartView.addRightLines(emptyLines);
        chartView.updateView();
    }

    /**
     * Clears both sides by passing empty lists rather than null.
     */
    public void clearLineChart() {
        chartView.addLeftLines(new ArrayList<>());
        chartView.addRightLines(new ArrayList<>());
        chartView.updateView();
    }

    public void initTheme() {
        axisConfig.setGridColor(getThemeColor(R.color.gray_EEEEEE));
        axisConfig.setLeftTextColor(getThemeColor(R.color.gray_999999));
        axisConfig.setLeftTextColor(getThemeColor(R.color.gray_999999));
        axisConfig.setRightTextColor(getThemeColor(R.color.gray_999999));
        axisConfig.setBottomTextColor(getThemeColor(R.color.gray_999999));
        axisConfig.setHighlightIndex(getThemeColor(R.color.gray_EEEEEE));
        axisConfig.setScale(1.0F);
        chartView.updateView();
    }

    public final void setupChart() {
        chartView = findViewById(R.id.dby_line_chart);
        axisConfig = new LineChartAxisConfig(POINT_COUNT, LEFT_SCALE_TYPE, RIGHT_SCALE_TYPE);
        List<String> axisLabels = new ArrayList<>();
        axisLabels.add("09:15");
        axisLabels.add("09:20");
        axisLabels.add("09:25");
        axisConfig.setLabels(axisLabels);
        axisConfig.setShowGrid(true);
        axisConfig.setVerLineCount(1);
        axisConfig.setDrawRightAxis(false);
        axisConfig.setDrawLabels(true);
        axisConfig.setYLabelPadding(getResources().getDimensionPixelOffset(R.dimen.hxui_dp_4));
        axisConfig.setLineWidth(getResources().getDimensionPixelOffset(R.dimen.hxui_dp_1));
        chartView.configAxis(axisConfig);
    }

    public final int getThemeColor(int res) {
        return ThemeManager.getColor(getContext(), res);
    }

    /**
     * lines and emptyLines are read only when errorCode is 0, which is why callers pass null
     * together with a clear code.
     */
    public void updateView(final int errorCode, final List<LineModel> lines, final List<LineModel> emptyLines) {
        GlobalHandler.post(new Runnable() {
            @Override
            public void run() {
                if (errorCode == 0) {
                    addLines(lines, emptyLines);
                } else {
                    clearLineChart();
                }
            }
        });
    }
}
