/*
 * Shows a line chart labelled 09:15 to 09:25, with a note view above it that gives the latest
 * price and change. bindViews sets the note to "--" and configures one LineChartAxisConfig, which
 * initTheme later colors. updateView and clearLineChart push line lists into lineChartView and
 * call its updateView to redraw. All public methods use views found in onFinishInflate, so they
 * must run after inflation.
 */
package com.evtanix.android.component.yidong.dpbidyd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.plat.android.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DpBidYDLineChart extends LinearLayout {
    /**
     * These three values are passed to LineChartAxisConfig in bindViews and stay fixed for the
     * chart's lifetime.
     */
    private static final int POINT_COUNT = 61;
    private static final int PRICE_DECIMALS = 2;
    private static final int RISE_DECIMALS = 2;

    private DpBidYDLineChartNote chartNote;
    private LineChartView lineChartView;
    private LineChartAxisConfig axisConfig;

    public DpBidYDLineChart(Context context) {
        super(context);
    }

    public DpBidYDLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DpBidYDLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    private void bindViews() {
        chartNote = findViewById(R.id.dby_chart_note);
        // chartNote is a child view, so its own onFinishInflate has already bound its text views
        // when this runs.
        setNoteValues("--", "--");
        lineChartView = findViewById(R.id.dby_line_chart);
        axisConfig = new LineChartAxisConfig(POINT_COUNT, PRICE_DECIMALS, RISE_DECIMALS);
        List<String> tickLabels = new ArrayList<>();
        tickLabels.add("09:15");
        tickLabels.add("09:20");
        tickLabels.add("09:25");
        axisConfig.setXLabels(tickLabels);
        axisConfig.setShowDashLine(true);
        axisConfig.setDashLineCount(1);
        lineChartView.configAxis(axisConfig);
    }

    public void initTheme() {
        chartNote.initTheme();

        axisConfig.setGridColor(getThemeColor(R.color.pmzj_histogram_line_color));
        axisConfig.setLeftTextColor(getThemeColor(R.color.gray_999999));
        axisConfig.setRightTextColor(getThemeColor(R.color.gray_999999));
        axisConfig.setFallColor(getThemeColor(R.color.green_009900));
        axisConfig.setRiseColor(getThemeColor(R.color.red_E93030_FD4332));
        axisConfig.setAxisColor(getThemeColor(R.color.pmzj_histogram_line_color));
        // The colors are set on the same axisConfig that was passed to configAxis, and updateView
        // then redraws.
        lineChartView.updateView();
    }

    /**
     * A non-zero code clears the chart. Otherwise values[0] is the price, values[1] is the change,
     * and both line lists replace the current ones. The work is posted through GlobalHandler, so
     * it runs after this call returns.
     */
    public void updateView(final int code, final float[] values, final List<LineModel> leftLineModels, final List<LineModel> rightLineModels) {
        GlobalHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code != 0) {
                    clearLineChart();
                    return;
                }
                // The price uses String.valueOf while the change uses toPlainText;
                // chartNote.setValue then adds the percent sign and rounds both values.
                setNoteValues(String.valueOf(values[0]), toPlainText(values[1]));
                setLineData(leftLineModels, rightLineModels);
            }
        });
    }

    public void clearLineChart() {
        setNoteValues("--", "--");
        // Empty lists, not null, are passed so the chart has no lines to draw.
        lineChartView.addLeftLines(new ArrayList<LineModel>());
        lineChartView.addRightLines(new ArrayList<LineModel>());
        lineChartView.updateView();
    }

    public void setLineChartNoteMarket(int type) {
        chartNote.setMarketStr(type);
    }

    private void setNoteValues(String priceValue, String riseValue) {
        chartNote.setValue(priceValue, riseValue);
    }

    private void setLineData(List<LineModel> leftLineModels, List<LineModel> rightLineModels) {
        lineChartView.addLeftLines(leftLineModels);
        lineChartView.addRightLines(rightLineModels);
        lineChartView.updateView();
    }


    /**
     * Float.toString gives exponent form for small or large values, such as 1.0E-4 for 0.0001f,
     * and BigDecimal turns that into 0.00010. NaN and infinity are returned through String.valueOf
     * because BigDecimal would throw on them.
     */
    private static String toPlainText(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return String.valueOf(value);
        }
        return new BigDecimal(Float.toString(value)).toPlainString();
    }

    private int getThemeColor(int resId) {
        return ThemeManager.getColor(getContext(), resId);
    }
}
