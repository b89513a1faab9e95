/*
 * Draws one line on a QuotationChartView from the bean's getObv array. setData loads the line's
 * window values and data, attachElement makes it the chart's only child, and updateTitle shows the
 * value at startIndex.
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

public class OBVElement extends BaseElement {

    private BrokenLine obv;

    public OBVElement(Context context) {
        super(context);
    }

    @Override
    protected int getTitleLayoutResId() {
        return R.layout.obv;
    }

    @Override
    protected void initElements(Context context) {
        // The line is one pixel wide.
        int lineWidth = DisplayUtils.dip2px(context, 1);
        obv = new BrokenLine(lineWidth);
        obv.setFill(false);
        obv.setLineColor(Color.parseColor("#009be7"));
        obv.setCalculateDataExtremum(false);
    }

    @Override
    public void setData(int dataSize, int defaultNum, int showNum, KLineBean klineBean) {
        // The window values come before the data list, the same order the other elements use.
        obv.setDrawPointIndex(dataSize);
        obv.setDefaultShowPointNums(defaultNum);
        obv.setShowPointNums(showNum);
        // The list wraps the array the bean returns now; a later array from the bean needs another
        // setData call.
        obv.setDataList(Arrays.asList(klineBean.getObv()));
    }

    @Override
    public BaseElement attachElement(QuotationChartView chartView) {
        chartView.removeAllChildren();
        chartView.addChildren(obv);
        // This element's chart type code, passed on unchanged.
        chartView.setChartShowType(8);
        return this;
    }

    @Override
    public void updateTitle(KLineBean klineBean, int startIndex, int currentIndex) {
        TextView obvTv = (TextView) titleLayout.findViewById(R.id.obv);
        // Concatenating with an empty string turns the value into text, which formatToChinese
        // takes instead of a number; startIndex must be in range.
        obvTv.setText(NumberUtils.formatToChinese("" + klineBean.getObv()[startIndex], 2, true));
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        // The single line handles the event alone.
        obv.onTouchEvent(event);
    }
}
