/*
 * Shows a ten-bar histogram of stock counts per price-change band, plus four legend lines for
 * rising, falling, limit-up and limit-down counts. After inflation, bindViews finds the views and
 * fills the legends with "--". configureHistogram then sets up the shared histogramModel with axis
 * names, sizes and ten zeroed ValueModels. initTheme colors the text, legend dots and axes, then
 * pushes the model into histogramView. updateView and clearHistogram later change the same
 * histogramModel and valueModels and push the model again, so initTheme and both update methods
 * need onFinishInflate to have run first.
 */
package com.evtanix.android.component.yidong.dpbidyd;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evtanix.android.component.firstpage.feedflow.pmzj.histogram.HistogramView;
import com.evtanix.android.component.firstpage.feedflow.pmzj.histogram.model.HistogramModel;
import com.evtanix.android.component.firstpage.feedflow.pmzj.histogram.model.ValueModel;
import com.evtanix.android.component.firstpage.feedflow.pmzj.model.ZhangDieModelImpl;
import com.evtanix.android.component.yidong.dpbidyd.common.ColorBlindnessManager;
import com.evtanix.android.component.yidong.dpbidyd.common.ColorHelper;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DpBidYDHistogram extends LinearLayout {
    /**
     * Equals the length of rangeLabels, which is the number of bars that buildValueModels creates.
     */
    public static final int HISTOGRAM_COUNT = 10;
    private static final String unitSuffix = "家";

    /**
     * X axis labels ordered from the highest band to the lowest; each label's index is also the
     * index of its ValueModel and of the matching entry in updateView's value array.
     */
    private static final String[] rangeLabels = {"涨停", "涨停~7%", "7%~5%", "5%~3%", "3%~0%", "0%~-3%", "-3%~-5%", "-5%~-7%", "-7%~跌停", "跌停"};
    /**
     * Legend prefixes indexed by formatNote's type: 0 rise, 1 fall, 2 limit-up, 3 limit-down;
     * updateView's chartNum uses the same order.
     */
    private static final String[] noteLabels = {"上涨:", "下跌:", "涨停:", "跌停:"};

    private TextView titleView, riseView, fallView, riseLimitView, fallLimitView;
    private HistogramView histogramView;
    private HistogramModel histogramModel = new HistogramModel();
    /**
     * Holds the bar models; buildValueModels refills this list in place and hands it to
     * histogramModel, and updateView edits its entries by index.
     */
    private List<ValueModel> valueModels = new ArrayList<>();

    public DpBidYDHistogram(@NonNull Context context) {
        super(context);
    }

    public DpBidYDHistogram(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DpBidYDHistogram(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    private void bindViews() {
        titleView = findViewById(R.id.dby_hist_title);
        riseView = findViewById(R.id.dby_hist_rise_text);
        // A 3dp left padding on each legend view separates its text from the dot drawable set in
        // applyTextColors.
        int padding = HXUISystemDimensHelper.getDimensionPixelOffset(Utils.getContext(), R.dimen.hxui_dp_3);
        riseView.setPadding(padding, 0, 0, 0);
        riseLimitView = findViewById(R.id.dby_hist_rise_limit_text);
        riseLimitView.setPadding(padding, 0, 0, 0);
        fallView = findViewById(R.id.dby_hist_fall_text);
        fallView.setPadding(padding, 0, 0, 0);
        fallLimitView = findViewById(R.id.dby_hist_fall_limit_text);
        fallLimitView.setPadding(padding, 0, 0, 0);

        // Must come after the four findViewById calls above, since it writes "--" into those
        // views.
        setChartNote(null);
        histogramView = findViewById(R.id.dby_histogram);
        histogramView.setOptimization(false);
        histogramView.setPillarTouchable(false);
        histogramView.setmAnimationTimeMillis(0);
        configureHistogram();
    }

    /**
     * Must run after onFinishInflate; text and dot colors are applied first, then the axis colors,
     * whose method also pushes histogramModel into histogramView.
     */
    public void initTheme() {
        applyTextColors();
        applyHistogramColors();
    }

    private void applyTextColors() {
        titleView.setTextColor(getThemeColor(R.color.gray_323232));
        int gray999 = getThemeColor(R.color.gray_999999);
        riseView.setTextColor(gray999);
        riseLimitView.setTextColor(gray999);
        fallView.setTextColor(gray999);
        fallLimitView.setTextColor(gray999);

        // Each legend gets a small round dot at its start: rise and limit-up use the up color,
        // fall and limit-down use the down color.
        riseView.setCompoundDrawablesWithIntrinsicBounds(createDotDrawable(R.color.pmzj_histogram_up), null, null, null);
        riseLimitView.setCompoundDrawablesWithIntrinsicBounds(createDotDrawable(R.color.pmzj_histogram_up), null, null, null);
        fallView.setCompoundDrawablesWithIntrinsicBounds(createDotDrawable(R.color.pmzj_histogram_down), null, null, null);
        fallLimitView.setCompoundDrawablesWithIntrinsicBounds(createDotDrawable(R.color.pmzj_histogram_down), null, null, null);
    }

    /**
     * Builds a 4dp circle whose intrinsic size lets setCompoundDrawablesWithIntrinsicBounds size
     * it. The color comes from ContextCompat, not ThemeManager, and is then passed through
     * ColorBlindnessManager.mapColor.
     */
    private ShapeDrawable createDotDrawable(int colorId) {
        ShapeDrawable mDrawable = new ShapeDrawable(new OvalShape());
        mDrawable.setIntrinsicHeight(HXUISystemDimensHelper.getDimensionPixelSize(Utils.getContext(), R.dimen.hxui_dp_4));
        mDrawable.setIntrinsicWidth(HXUISystemDimensHelper.getDimensionPixelSize(Utils.getContext(), R.dimen.hxui_dp_4));
        mDrawable.getPaint().setColor(ColorBlindnessManager.mapColor(ContextCompat.getColor(getContext(), colorId)));
        return mDrawable;
    }

    private void applyHistogramColors() {
        histogramModel.setAxisXColor(getThemeColor(R.color.gray_999999));
        histogramModel.setAxisYColor(getThemeColor(R.color.gray_999999));
        histogramModel.setHorizontalLineColor(getThemeColor(R.color.pmzj_histogram_line_color));
        // Pushes the model, now carrying the new axis and line colors, to the view.
        histogramView.setModel(histogramModel, null, "");
    }

    /**
     * A code other than 0 clears the chart. Otherwise chartNum needs at least four entries in
     * noteLabels order, and value needs at least ten, one per rangeLabels entry. The work runs
     * later through GlobalHandler.post, so the arrays are read when the Runnable runs, not when
     * updateView returns.
     */
    public void updateView(final int code, final int[] chartNum, final int[] value) {
        GlobalHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code != 0) {
                    clearHistogram();
                    return;
                }
                setChartNote(chartNum);
                for (int i = 0; i < rangeLabels.length; i++) {
                    // Edits the existing ValueModel at index i in place; after buildValueModels,
                    // valueModels always holds rangeLabels.length entries, so get(i) stays in
                    // range.
                    valueModels.get(i).setYValue((float) value[i]);
                    valueModels.get(i).setShowText(String.valueOf(value[i]));
                    histogramView.setModel(histogramModel, null, "");
                }
            }
        });
    }

    //设置图例注释
    private void setChartNote(int[] nums) {
        // nums is read as rise, fall, limit-up, limit-down at indexes 0 to 3, matching noteLabels;
        // null puts "--" in all four legends, as bindViews and clearHistogram do.
        if (nums != null) {
            riseView.setText(Html.fromHtml(formatNote(0, nums[0])));
            riseLimitView.setText(Html.fromHtml(formatNote(2, nums[2])));
            fallView.setText(Html.fromHtml(formatNote(1, nums[1])));
            fallLimitView.setText(Html.fromHtml(formatNote(3, nums[3])));
        } else {
            riseView.setText("--");
            riseLimitView.setText("--");
            fallView.setText("--");
            fallLimitView.setText("--");
        }
    }

    /**
     * Types 0 and 2 (rise, limit-up) take the template from getFormatTemplate(true), and types 1
     * and 3 from getFormatTemplate(false). The value is formatted into that template and placed
     * between the noteLabels prefix and unitSuffix. For type 1 and value 8, the result is
     * noteLabels[1], then the false template applied to 8, then unitSuffix.
     */
    private String formatNote(int type, int value) {
        String valueFormat;
        if (type == 0 || type == 2) {
            valueFormat = ColorHelper.Companion.getFormatTemplate(true);
        } else {
            valueFormat = ColorHelper.Companion.getFormatTemplate(false);
        }
        return noteLabels[type] + String.format(valueFormat, value) + unitSuffix;
    }

    /**
     * Resets the legends to "--" and replaces every bar with a fresh zero-valued ValueModel before
     * pushing the model, so values from earlier updateView calls are dropped.
     */
    public void clearHistogram() {
        setChartNote(null);
        buildValueModels();
        histogramView.setModel(histogramModel, null, "");
    }

    /**
     * Clears before adding, so repeated calls keep exactly rangeLabels.length models. Bars with an
     * index below rangeLabels.length / 2 = 5 (indexes 0 to 4, the bands down to 3%~0%) take the up
     * color, and indexes 5 to 9 take the down color. Each bar starts at Y 0 with the text "0".
     */
    private void buildValueModels() {
        valueModels.clear();
        for (int i = 0; i < rangeLabels.length; i++) {
            ValueModel valueModel = new ValueModel();
            valueModel.setYValue(0.0f);
            if (i < rangeLabels.length / 2) {
                valueModel.setColor(ColorBlindnessManager.mapColor(ContextCompat.getColor(getContext(), R.color.pmzj_histogram_up)));
            } else {
                valueModel.setColor(ColorBlindnessManager.mapColor(ContextCompat.getColor(getContext(), R.color.pmzj_histogram_down)));
            }
            valueModel.setShowTextColor(getThemeColor(R.color.gray_323232));
            valueModel.setShowText("0");
            valueModel.setShowTextFontSize((float) getResources().getDimensionPixelSize(R.dimen.font_20));
            valueModels.add(valueModel);
        }
        histogramModel.setValueModels(valueModels);
    }

    private void configureHistogram() {
        // X axis names come from rangeLabels; Y axis names and values come from
        // ZhangDieModelImpl's shared unit arrays.
        histogramModel.setAxisXNames(Arrays.asList(rangeLabels));
        histogramModel.setAxisYNames(Arrays.asList(ZhangDieModelImpl.UNIT_LABELS));
        histogramModel.setAxisYValues(Arrays.asList(ZhangDieModelImpl.UNIT_SCALES));
        int lineWidth = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_1);
        histogramModel.setHorizontalLineHeight(lineWidth);
        // Pillar width is a raw 60 rather than a dimension resource, unlike the paddings and tick
        // interval below.
        histogramModel.setPillarWidth(60);
        int paddingTop = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_20);
        // The same 20dp offset is used for both the left and the right padding.
        histogramModel.setPaddingLeft(paddingTop);
        int paddingBottom = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_20);
        histogramModel.setPaddingRight(paddingBottom);
        int tickInterval = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_12);
        histogramModel.setTickInterval(tickInterval);
        histogramModel.setAxisFontSize((float) getResources().getDimensionPixelSize(R.dimen.font_20));

        // Called last so the zeroed bars are attached once the axes are set; the model reaches the
        // view only at the next setModel call.
        buildValueModels();
    }

    /**
     * Theme-aware color lookup used for text and axes; bar and dot colors use ContextCompat
     * instead.
     */
    private int getThemeColor(int resId) {
        return ThemeManager.getColor(getContext(), resId);
    }
}
