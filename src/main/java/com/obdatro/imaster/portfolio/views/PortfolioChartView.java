/*
 * Renders a line chart that compares a portfolio series with a benchmark series labelled 沪深300.
 * Both lines sit on the right Y axis, whose labels read as percentages. The constructors style the
 * chart once through initChart. setData then merges each series' min and max and picks a step from
 * the static stepList table through getStep. getValueRange widens that step with findNextStep
 * until four steps cover the data. The resulting range is fixed on the right axis before the two
 * LineDataSets are built and handed to the chart.
 */
package com.obdatro.imaster.portfolio.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.obdatro.imaster.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 组合净值走势图
 */
public class PortfolioChartView extends LineChart{

    /**
     * Used by MyYAxisValueFormatter to print axis values with exactly two decimals, such as 1.23.
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    public PortfolioChartView(Context context) {
        this(context,null);
    }

    public PortfolioChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PortfolioChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // All three constructors end here, so initChart runs once for each instance.
        initChart();
    }

    /**
     * 初始化图表样式
     */
    private void initChart(){
        this.getDescription().setText("");
        this.setNoDataText("暂无数据");
        Paint mInfoPaint = this.getPaint(Chart.PAINT_INFO);//设置数据为空的时候的文字颜色
        if (mInfoPaint != null) {
            mInfoPaint.setColor(Color.rgb(157, 161, 166));
        }
        this.setNoDataText("");
        // Touch, drag, scaling, pinch zoom and highlight-per-drag are all switched off, so the
        // chart only displays data.
        this.setTouchEnabled(false);
        this.setDrawBorders(false);//是否在折线图上添加边框
        // 设置拖拽效果是否减弱。范围0-1
        this.setDragDecelerationFrictionCoef(0.1f);
        this.setDragEnabled(false);
        this.setScaleEnabled(false);
        this.setDrawGridBackground(false);
        this.setHighlightPerDragEnabled(false);
        this.setPinchZoom(false);
        this.setBackgroundColor(Color.WHITE);

        Legend l = this.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(11f);
        l.setTextColor(Color.BLACK);
        l.setYOffset(-10f);
        // The legend is styled but disabled, so the data set labels are never drawn.
        l.setEnabled(false);//是否显示标签

        XAxis xAxis = this.getXAxis();
        xAxis.setTextSize(11f);
        //grid线条
        xAxis.setDrawGridLines(false);
        //axis线条
        xAxis.setAxisLineColor(getContext().getResources().getColor(R.color.line_color_item_divider));
        xAxis.setAxisLineWidth(.5f);
        xAxis.setDrawAxisLine(true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Only the bottom axis line is drawn; grid lines and labels are off, so no x values
        // appear.
        xAxis.setDrawLabels(false);

        YAxis leftAxis = this.getAxisLeft();
        // With the left axis disabled, both data sets in setData are bound to the right axis.
        leftAxis.setEnabled(false);

        YAxis rightAxis = this.getAxisRight();
        rightAxis.setTextColor(0xFF9DA1A6);
        rightAxis.setTextSize(12);
        rightAxis.setStartAtZero(false);
        //grid线条
        rightAxis.setDrawGridLines(true);
        rightAxis.setGridLineWidth(.5f);
        //grid颜色
        rightAxis.setGridColor(getContext().getResources().getColor(R.color.line_color_item_divider));
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        //axis线条
        rightAxis.setDrawAxisLine(false);

        rightAxis.setYOffset(-5f);
        // The five forced labels match the four-step range from getValueRange. With min -0.05 and
        // step 0.05, the labels land at -0.05, 0, 0.05, 0.10 and 0.15.
        rightAxis.setLabelCount(5,true);

        // The formatter multiplies by 100, so axis values are fractions and 0.05 is shown as
        // 5.00%.
        rightAxis.setValueFormatter(new MyYAxisValueFormatter());

        // Sets 1-pixel strokes on the renderer's line, value and highlight paints.
        getRenderer().getPaintRender().setStrokeWidth(1f);
        getRenderer().getPaintValues().setStrokeWidth(1f);
        getRenderer().getPaintHighlight().setStrokeWidth(1f);
    }

    public void setEmptyData() {
        this.getDescription().setText("");
        this.setNoDataText("暂无数据");
        this.setNoDataText("");
        // Removes the chart data so the chart shows its no-data state.
        clear();
    }

    /**
     * Each value's list index becomes its x position. The two value lists may differ in length,
     * and mValues itself is only used to size the animation.
     */
    public void setData(List<String> mValues,List<Float> mCompositeValues,List<Float> mSZValues) {
        resetTracking();

        // A null or empty list gives min and max of 0, which pulls zero into the merged range.
        MinMaxValue compositeMinMax = getListMinMax(mCompositeValues);
        MinMaxValue szMinMax = getListMinMax(mSZValues);

        MinMaxValue rawRangeValue = getMinMax(compositeMinMax,szMinMax);
        // Example: with min -0.045 and max 0.1, the raw step is 0.03625, which rounds up to 0.04.
        // getValueRange then gets -0.08 to 0.08, still below 0.1, so it retries with 0.05 and
        // returns -0.05 to 0.15.
        float step = getStep(rawRangeValue);
        Log.d("test","step = " + step);
        ValueRange valueRange = getValueRange(rawRangeValue,step);
        Log.d("test","range min = " + valueRange.min);
        Log.d("test","range max = " + valueRange.max);
        // Fixing both bounds stops the axis from auto-scaling, so grid lines and labels stay on
        // step multiples.
        getAxisRight().setAxisMinimum(valueRange.min);
        getAxisRight().setAxisMaximum(valueRange.max);

        ArrayList<String> xValues = new ArrayList<>();
        // Copied only so its size can set the animation duration below.
        int xLen = mValues.size();
        for (int i = 0; i < xLen; i++) {
            xValues.add(i, mValues.get(i));
        }

        //y轴的数据
        ArrayList<Entry> yValues = new ArrayList<>();
        for (int i = 0; i < mCompositeValues.size(); i++) {
            yValues.add(new Entry(i,mCompositeValues.get(i)));
        }

        ArrayList<Entry> yValuesSZ = new ArrayList<>();
        for (int i = 0; i < mSZValues.size(); i++) {
            yValuesSZ.add(new Entry(i,mSZValues.get(i)));
        }


        LineDataSet setSZ = new LineDataSet(yValuesSZ, "沪深300");

        // Must use the right axis, because that is the only enabled Y axis and the one whose range
        // was just fixed.
        setSZ.setAxisDependency(YAxis.AxisDependency.RIGHT);
        setSZ.setColor(Color.rgb(17,153,238));
        setSZ.setLineWidth(1f);
        setSZ.setCircleSize(3f);
        setSZ.setFillAlpha(65);
        setSZ.setDrawValues(false);//不显示在线上面的值
        setSZ.setFillColor(ColorTemplate.getHoloBlue());
        setSZ.setHighLightColor(Color.rgb(244, 117, 117));
        setSZ.setDrawCircleHole(false);
        setSZ.setDrawCircles(false);
        setSZ.setCubicIntensity(0.1f);


        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(yValues, "组合");
        set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set1.setColor(Color.rgb(255,57,63));
        set1.setLineWidth(1f);
        set1.setCircleSize(3f);
        set1.setFillAlpha(65);
        set1.setDrawValues(false);//不显示在线上面的值
        set1.setFillColor(Color.RED);
        set1.setDrawCircleHole(false);
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setDrawCircles(false);
        set1.setCubicIntensity(0.1f);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the data sets
        dataSets.add(setSZ); // add the data sets



        // create a data object with the datasets
        LineData data = new LineData();
        data.addDataSet(set1);
        data.addDataSet(setSZ);
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(9f);

        // Lasts 10 ms per x label, so 250 labels animate over 2.5 seconds.
        this.animateX(xValues.size() * 10); // 立即执行的动画,x轴

        // set data
        this.setData(data);
    }

    /**
     * Builds synthetic series of count points and passes them through the public setData. The
     * portfolio walk starts at -1 and rises by a random 0 to 1 per point. The benchmark walk
     * starts at 0 and rises by at most 0.1, so neither series ever falls.
     */
    private void setData(int count, float range) {
        ArrayList<String> xValues = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            xValues.add(i, "2015-08-"+i);

        }
        // create a dataset and give it a type
        //y轴的数据
        ArrayList<Float> yValues = new ArrayList<>();
        float y = -1f;
        for (int i = 0; i < count; i++) {
            double randomDouble = Math.random();
            Log.d("test","random" + Math.random());
            double dy = randomDouble * 1;
            y += dy;
            Log.d("test","x="+i + ";y=" + y + ";random=" + dy);
            yValues.add(y);
        }

        ArrayList<Float> ySZValues = new ArrayList<>();
        float ySZ = 0f;
        for (int i = 0; i < count; i++) {
            double randomDouble = Math.random();
            Log.d("test","random" + Math.random());
            double dy = randomDouble * .1;
            ySZ += dy;
            ySZValues.add(ySZ);
        }

        setData(xValues,yValues,ySZValues);
    }

    /**
     * 获取列表的最小 最大值
     */
    public MinMaxValue getListMinMax(List<Float> list){
        // For a null or empty list this object comes back untouched, so both fields are 0.
        MinMaxValue minMaxValue = new MinMaxValue();
        if (list == null || list.size() <= 0){
            return minMaxValue;
        }
        int count = list.size();
        minMaxValue.min = 41f;
        minMaxValue.max = -2f;
        for (int i = 0; i < count; i++) {
            float temp = list.get(i);
            if (temp > minMaxValue.max){
                minMaxValue.max = temp;
            }
            if (temp < minMaxValue.min){
                minMaxValue.min = temp;
            }
        }
        return minMaxValue;
    }

    /**
     * A plain mutable holder, filled in by getListMinMax and getMinMax.
     */
    class MinMaxValue{
        public float min;
        public float max;
    }

    class ValueRange{
        public float min;
        public float max;
    }

    /**
     * Gives the union of the two ranges, the smaller min and the larger max, so both lines fit on
     * the shared axis.
     */
    public MinMaxValue getMinMax(MinMaxValue one,MinMaxValue two){
        MinMaxValue value = new MinMaxValue();
        value.min = Math.min(one.min,two.min);
        value.max = Math.max(one.max,two.max);
        return value;
    }

    /**
     * Candidate axis steps in ascending order. getStep and findNextStep both depend on that order,
     * so any new entry must keep the list sorted.
     */
    private static ArrayList<Float> stepList = new ArrayList<>();
    static {
        stepList.add(0.0025f);
        stepList.add(0.005f);
        stepList.add(0.01f);
        stepList.add(0.015f);
        stepList.add(0.02f);
        stepList.add(0.025f);
        stepList.add(0.03f);
        stepList.add(0.04f);
        stepList.add(0.05f);
        stepList.add(0.075f);
        stepList.add(0.1f);
        stepList.add(0.2f);
        stepList.add(0.25f);
        stepList.add(0.30f);
        stepList.add(0.40f);
        stepList.add(0.5f);
        stepList.add(0.75f);
        stepList.add(1f);
        stepList.add(1.5f);
        stepList.add(2.5f);
        stepList.add(5f);
        stepList.add(10f);
    }


    /**
     * Rounds a quarter of the data span up to the next table entry: a span of 0.07 gives a raw
     * step of 0.0175, which becomes 0.02. A span of 0.01 or less gives 0.0025, while a raw step
     * equal to an entry, or of 5 or more, is returned unchanged.
     */
    public float getStep(MinMaxValue value){
        Log.d("test","raw min = " + value.min);
        Log.d("test","raw man = " + value.max);
        // When both lists are empty the span is 0, which returns the first entry, 0.0025.
        float rawStep = Math.abs((value.max - value.min) / 4);
        // The last pair checked is 2.5 and 5, so getStep never returns 10.
        for (int i = 0; i < stepList.size() - 2; i++) {
            Float minStep = stepList.get(i);
            Float maxStep = stepList.get(i + 1);
            if (i == 0 && rawStep <= minStep){
                return minStep;
            }
            if (i == stepList.size() - 2 && rawStep >= maxStep){
                return maxStep;
            }
            if (rawStep > minStep && rawStep < maxStep){
                return maxStep;
            }
        }
        return rawStep;

    }

    /**
     * Snaps the lower bound down to a step multiple, and the upper bound is always exactly four
     * steps above it. When that top is still below the data max, it recurses with the larger step
     * from findNextStep. Each retry widens the span until the max fits.
     */
    public ValueRange getValueRange(MinMaxValue value,float step){
        ValueRange valueRange = new ValueRange();
        if (value.min < 0){
            // floor rounds toward negative infinity, so -0.045 with step 0.04 gives -0.08, not
            // -0.04.
            valueRange.min = (float) (Math.floor(value.min / step) * step);
        }else {
            // The bound is snapped down to a step multiple: 0.35 with step 0.015 gives 0.345.
            valueRange.min = (float) (Math.floor(value.min / step) * step);
        }
        valueRange.max = valueRange.min + 4 * step;
        if (valueRange.max < value.max){
            float newStep = findNextStep(step);
            return getValueRange(value,newStep);
        }

        return valueRange;
    }

    /**
     * Returns the table entry after the one that step falls at or below: both 0.02 and 0.018 give
     * 0.025. Steps at or below 0.0025 give 0.005; steps above 2.5 fall back to step + 1.
     */
    private float findNextStep(float step){
        float defaultValue = step + 1;
        if (step <= stepList.get(0)){
            return stepList.get(1);
        }
        for (int i = 1; i < stepList.size() - 1; i++) {
            if (step > stepList.get(i - 1) && step <=stepList.get(i)){
                if ((i + 1) < stepList.size() - 1){
                    return stepList.get(i + 1);
                }
            }
        }
        return defaultValue;
    }


    /**
     * 自定义数据格式化类（针对右侧Y轴）
     */
    public  class MyYAxisValueFormatter extends ValueFormatter {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        @Override
        public String getFormattedValue(float value) {
            // Formats with the outer df: 0.0123 becomes 1.23.
            String valueStr = df.format(value * 100);
            // Tiny negatives such as -0.00004 format as -0.00, so this replacement keeps a minus
            // sign off zero.
            if ( "-0.00".equals(valueStr)){
             valueStr = "0.00";
            }
            return valueStr + "%";
        }
    }

}
