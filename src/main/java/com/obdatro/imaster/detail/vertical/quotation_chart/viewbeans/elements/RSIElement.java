/*
 * Draws three lines on a QuotationChartView from the bean's getRsi6, getRsi12 and getRsi24 arrays.
 * BaseElement's constructor calls initElements to build the lines, each capped by MAX_SHOW_NUM.
 * setData gives all three the same draw index and the same counts before their data. attachElement
 * makes them the chart's only children, updateTitle shows each array's value at startIndex, and
 * onTouchEvent passes each event to every line.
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

import java.util.Arrays;

public class RSIElement extends BaseElement{

    private BrokenLine rsi6;
    private BrokenLine rsi12;
    private BrokenLine rsi24;

    public RSIElement(Context context) {
        super(context);
    }

    @Override
    protected int getTitleLayoutResId() {
        return R.layout.stock_chart_title_rsi;
    }

    @Override
    protected void initElements(Context context) {
        int lineWidth = DisplayUtils.dip2px(context, 1);
        rsi6 = new BrokenLine(lineWidth);
        rsi6.setFill(false);
        rsi6.setLineColor(Color.parseColor("#6D60FF"));
        rsi6.setCalculateDataExtremum(false);
        // MAX_SHOW_NUM already holds 200 here, because BaseElement's field initializer runs before
        // its constructor calls initElements.
        rsi6.setMaxPointNums(MAX_SHOW_NUM);

        rsi12 = new BrokenLine(lineWidth);
        rsi12.setFill(false);
        rsi12.setLineColor(Color.parseColor("#FF9500"));
        rsi12.setCalculateDataExtremum(false);
        rsi12.setMaxPointNums(MAX_SHOW_NUM);

        rsi24 = new BrokenLine(lineWidth);
        rsi24.setFill(false);
        rsi24.setLineColor(Color.parseColor("#2A83FF"));
        rsi24.setCalculateDataExtremum(false);
        rsi24.setMaxPointNums(MAX_SHOW_NUM);
    }

    @Override
    public void setData(int dataSize, int defaultNum, int showNum, KLineBean klineBean) {
        // The three lines receive identical window values, so they cover the same range of points.
        rsi6.setDrawPointIndex(dataSize);
        rsi12.setDrawPointIndex(dataSize);
        rsi24.setDrawPointIndex(dataSize);

        rsi6.setDefaultShowPointNums(defaultNum);
        rsi12.setDefaultShowPointNums(defaultNum);
        rsi24.setDefaultShowPointNums(defaultNum);

        rsi6.setShowPointNums(showNum);
        rsi12.setShowPointNums(showNum);
        rsi24.setShowPointNums(showNum);

        // Each list wraps the array the bean returns now; a later array from the bean needs
        // another setData call.
        rsi6.setDataList(Arrays.asList(klineBean.getRsi6()));
        rsi12.setDataList(Arrays.asList(klineBean.getRsi12()));
        rsi24.setDataList(Arrays.asList(klineBean.getRsi24()));
    }

    @Override
    public BaseElement attachElement(QuotationChartView chartView) {
        // Clearing first removes series from the element attached before this one.
        chartView.removeAllChildren();
        chartView.addChildren(rsi6);
        chartView.addChildren(rsi12);
        chartView.addChildren(rsi24);
        // This element's chart type code, passed on unchanged.
        chartView.setChartShowType(10);
        return this;
    }

    @Override
    public void updateTitle(KLineBean klineBean, int startIndex, int currentIndex) {
        // The layout must hold all three ids, or setText throws NullPointerException.
        TextView rsi6Tv = (TextView) titleLayout.findViewById(R.id.rsi6);
        TextView rsi12Tv = (TextView) titleLayout.findViewById(R.id.rsi12);
        TextView rsi24Tv = (TextView) titleLayout.findViewById(R.id.rsi24);
        // startIndex must be in range for all three arrays; currentIndex is not read.
        rsi6Tv.setText(NumberUtils.format(klineBean.getRsi6()[startIndex], 2, true));
        rsi12Tv.setText(NumberUtils.format(klineBean.getRsi12()[startIndex], 2, true));
        rsi24Tv.setText(NumberUtils.format(klineBean.getRsi24()[startIndex], 2, true));
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        // Each line receives the same event in turn, so all three react to one gesture.
        rsi6.onTouchEvent(event);
        rsi12.onTouchEvent(event);
        rsi24.onTouchEvent(event);
    }
}
