/*
 * Draws a histogram and two lines on a QuotationChartView from one KLineBean. BaseElement's
 * constructor calls initElements to build the three series. setData gives them shared window
 * values, marks the histogram with setIsMACD, and then loads the data. attachElement adds the
 * histogram first and the lines after it. updateTitle shows three values at startIndex, and
 * onTouchEvent passes each event to all three series.
 */
package com.obdatro.imaster.detail.vertical.quotation_chart.viewbeans.elements;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.TextView;

import com.obdatro.imaster.detail.vertical.quotation_chart.views.QuotationChartView;
import com.obdatro.imaster.utils.DisplayUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.bean.KLineBean;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.quotation_chart.viewbeans.BrokenLine;
import com.jalvirex.quotation_chart.viewbeans.Histogram;

import java.util.Arrays;

public class MACDElement extends BaseElement {

    /**
     * Bars come from getMacdTurnoversList, while the title's macd text reads getMACD, a separate
     * getter.
     */
    private Histogram macdHistogram;
    private BrokenLine dif;
    private BrokenLine ema;

    public MACDElement(Context context) {
        super(context);
    }

    @Override
    protected int getTitleLayoutResId() {
        return R.layout.stock_chart_title_macd;
    }

    @Override
    protected void initElements(Context context) {
        int lineWidth = DisplayUtils.dip2px(context, 1);
        dif = new BrokenLine(lineWidth);
        dif.setFill(false);
        dif.setLineColor(Color.parseColor("#666666"));
        dif.setCalculateDataExtremum(false);
        dif.setMaxPointNums(MAX_SHOW_NUM);

        ema = new BrokenLine(lineWidth);
        ema.setFill(false);
        ema.setLineColor(Color.parseColor("#2A83FF"));
        ema.setCalculateDataExtremum(false);
        ema.setMaxPointNums(MAX_SHOW_NUM);


        macdHistogram = new Histogram(context);
        macdHistogram.setFill(true);
        // Three colours: two come from colour resources and one is a literal.
        macdHistogram.setColor(
                context.getResources().getColor(R.color.turnover_line_up),
                context.getResources().getColor(R.color.turnover_line_down),
                Color.parseColor("#209e54"));
        macdHistogram.setCalculateDataExtremum(false);
        macdHistogram.setMaxHistogramNums(MAX_SHOW_NUM);
    }

    @Override
    public void setData(int dataSize, int defaultNum, int showNum, KLineBean klineBean) {
        dif.setDrawPointIndex(dataSize);
        ema.setDrawPointIndex(dataSize);
        // The histogram uses its own method names but receives the same dataSize, defaultNum and
        // showNum as both lines.
        macdHistogram.setDrawHistogramIndex(dataSize);

        dif.setDefaultShowPointNums(defaultNum);
        ema.setDefaultShowPointNums(defaultNum);
        macdHistogram.setDefaultShowHistogramNums(defaultNum);

        dif.setShowPointNums(showNum);
        ema.setShowPointNums(showNum);
        macdHistogram.setShowHistogramNums(showNum);

        // Set again on every setData call, after the window values and before the data list.
        macdHistogram.setIsMACD(true);

        dif.setDataList(Arrays.asList(klineBean.getDIF()));
        ema.setDataList(Arrays.asList(klineBean.getEMA()));
        // The two lines wrap the bean's current arrays, while the histogram takes the bean's list
        // directly.
        macdHistogram.setDataList(klineBean.getMacdTurnoversList());
    }

    @Override
    public BaseElement attachElement(QuotationChartView chartView) {
        chartView.removeAllChildren();
        // The histogram is added before the lines, so it is the chart's first child.
        chartView.addChildren(macdHistogram);
        chartView.addChildren(dif);
        chartView.addChildren(ema);
        // This element's chart type code, passed on unchanged.
        chartView.setChartShowType(5);
        return this;
    }

    @Override
    public void updateTitle(KLineBean klineBean, int startIndex, int currentIndex) {
        // The dea view shows getEMA values, the same array that feeds the ema line.
        TextView macd = (TextView) titleLayout.findViewById(R.id.macd);
        TextView difTv = (TextView) titleLayout.findViewById(R.id.dif);
        TextView deaTv = (TextView) titleLayout.findViewById(R.id.dea);
        // startIndex must be valid for the getMACD, getDIF and getEMA arrays; currentIndex is not
        // read.
        macd.setText(NumberUtils.format(klineBean.getMACD()[startIndex], 2, true));
        difTv.setText(NumberUtils.format(klineBean.getDIF()[startIndex], 2, true));
        deaTv.setText(NumberUtils.format(klineBean.getEMA()[startIndex], 2, true));
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        // The histogram gets the event first, then each line.
        macdHistogram.onTouchEvent(event);
        dif.onTouchEvent(event);
        ema.onTouchEvent(event);
    }
}
