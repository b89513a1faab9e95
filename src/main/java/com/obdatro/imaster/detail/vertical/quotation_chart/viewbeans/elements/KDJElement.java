/*
 * Draws three lines on a QuotationChartView from the KLineBean arrays getK, getD and getJ.
 * BaseElement's constructor calls initElements to build the lines. setData then gives each line
 * the same draw index and the same counts before its data. attachElement makes the lines the
 * chart's only children, updateTitle shows each array's value at startIndex, and onTouchEvent
 * passes each event to all three lines.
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

public class KDJElement extends BaseElement {

    private BrokenLine k;
    private BrokenLine d;
    private BrokenLine j;


    public KDJElement(Context context) {
        super(context);
    }

    @Override
    protected int getTitleLayoutResId() {
        return R.layout.stock_chart_title_kdj;
    }

    @Override
    protected void initElements(Context context) {
        int lineWidth = DisplayUtils.dip2px(context, 1);
        k = new BrokenLine(lineWidth);
        k.setFill(false);
        k.setLineColor(Color.parseColor("#6D60FF"));
        k.setCalculateDataExtremum(false);
        // The literal 200 equals MAX_SHOW_NUM today, but changing that field would not change
        // these three lines.
        k.setMaxPointNums(200);

        d = new BrokenLine(lineWidth);
        d.setFill(false);
        d.setLineColor(Color.parseColor("#2A83FF"));
        d.setCalculateDataExtremum(false);
        d.setMaxPointNums(200);

        j = new BrokenLine(lineWidth);
        j.setFill(false);
        j.setLineColor(Color.parseColor("#FF9500"));
        j.setCalculateDataExtremum(false);
        j.setMaxPointNums(200);
    }

    @Override
    public void setData(int dataSize, int defaultNum, int showNum, KLineBean klineBean) {
        // The three lines get identical window values, so the same data range is visible on each.
        k.setDrawPointIndex(dataSize);
        d.setDrawPointIndex(dataSize);
        j.setDrawPointIndex(dataSize);

        k.setDefaultShowPointNums(defaultNum);
        d.setDefaultShowPointNums(defaultNum);
        j.setDefaultShowPointNums(defaultNum);

        k.setShowPointNums(showNum);
        d.setShowPointNums(showNum);
        j.setShowPointNums(showNum);

        // The lists wrap the arrays the bean returns now; a later array from the bean needs
        // another setData call.
        k.setDataList(Arrays.asList(klineBean.getK()));
        d.setDataList(Arrays.asList(klineBean.getD()));
        j.setDataList(Arrays.asList(klineBean.getJ()));
    }

    @Override
    public BaseElement attachElement(QuotationChartView chartView) {
        // Clearing first removes series left by an element attached earlier.
        chartView.removeAllChildren();
        chartView.addChildren(k);
        chartView.addChildren(d);
        chartView.addChildren(j);
        // This element's chart type code, passed on unchanged.
        chartView.setChartShowType(4);
        return this;
    }

    @Override
    public void updateTitle(KLineBean klineBean, int startIndex, int currentIndex) {
        // The layout must contain the k, d and j ids, or setText throws NullPointerException.
        TextView kTv = (TextView) titleLayout.findViewById(R.id.k);
        TextView dTv = (TextView) titleLayout.findViewById(R.id.d);
        TextView jTv = (TextView) titleLayout.findViewById(R.id.j);
        // startIndex must lie inside all three arrays; currentIndex is not read.
        kTv.setText(NumberUtils.format(klineBean.getK()[startIndex], 2, true));
        dTv.setText(NumberUtils.format(klineBean.getD()[startIndex], 2, true));
        jTv.setText(NumberUtils.format(klineBean.getJ()[startIndex], 2, true));
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        // The same event goes to each line in turn.
        k.onTouchEvent(event);
        d.onTouchEvent(event);
        j.onTouchEvent(event);
    }
}
