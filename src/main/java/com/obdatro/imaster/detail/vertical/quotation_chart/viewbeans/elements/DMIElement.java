/*
 * Draws four lines on a QuotationChartView, each fed from its own KLineBean array: getPdi, getMdi,
 * getAdx and getAdxr. The lines are created through BaseElement's constructor hooks. setData gives
 * all four the same draw index and the same counts before their data. attachElement makes them the
 * chart's only children, updateTitle copies each array's value at startIndex into the title, and
 * onTouchEvent passes every event to all four.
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

public class DMIElement extends BaseElement{

    private BrokenLine pdi;
    private BrokenLine mdi;
    private BrokenLine adx;
    private BrokenLine adxr;

    public DMIElement(Context context) {
        super(context);
    }

    @Override
    protected int getTitleLayoutResId() {
        return R.layout.dmi;
    }

    @Override
    protected void initElements(Context context) {
        // One pixel width is computed once and shared by the four lines.
        int lineWidth = DisplayUtils.dip2px(context, 1);
        pdi = new BrokenLine(lineWidth);
        pdi.setFill(false);
        pdi.setLineColor(Color.parseColor("#95E2F7"));
        pdi.setCalculateDataExtremum(false);

        mdi = new BrokenLine(lineWidth);
        mdi.setFill(false);
        mdi.setLineColor(Color.parseColor("#F888A6"));
        mdi.setCalculateDataExtremum(false);

        adx = new BrokenLine(lineWidth);
        adx.setFill(false);
        adx.setLineColor(Color.parseColor("#FFB415"));
        adx.setCalculateDataExtremum(false);

        adxr = new BrokenLine(lineWidth);
        adxr.setFill(false);
        adxr.setLineColor(Color.parseColor("#4CB649"));
        adxr.setCalculateDataExtremum(false);
    }

    @Override
    public void setData(int dataSize, int defaultNum, int showNum, KLineBean klineBean) {
        // All four lines receive identical dataSize, defaultNum and showNum, so their windows stay
        // aligned.
        pdi.setDrawPointIndex(dataSize);
        mdi.setDrawPointIndex(dataSize);
        adx.setDrawPointIndex(dataSize);
        adxr.setDrawPointIndex(dataSize);

        pdi.setDefaultShowPointNums(defaultNum);
        mdi.setDefaultShowPointNums(defaultNum);
        adx.setDefaultShowPointNums(defaultNum);
        adxr.setDefaultShowPointNums(defaultNum);

        pdi.setShowPointNums(showNum);
        mdi.setShowPointNums(showNum);
        adx.setShowPointNums(showNum);
        adxr.setShowPointNums(showNum);

        // Each list wraps the array the bean returns now, so a later array from the bean reaches
        // the lines only through another setData call.
        pdi.setDataList(Arrays.asList(klineBean.getPdi()));
        mdi.setDataList(Arrays.asList(klineBean.getMdi()));
        adx.setDataList(Arrays.asList(klineBean.getAdx()));
        adxr.setDataList(Arrays.asList(klineBean.getAdxr()));
    }

    @Override
    public BaseElement attachElement(QuotationChartView chartView) {
        // Clearing first removes whatever series another element attached before.
        chartView.removeAllChildren();
        chartView.addChildren(pdi);
        chartView.addChildren(mdi);
        chartView.addChildren(adx);
        chartView.addChildren(adxr);
        // This element's own chart type code, passed on unchanged.
        chartView.setChartShowType(6);
        return this;
    }

    @Override
    public void updateTitle(KLineBean klineBean, int startIndex, int currentIndex) {
        // Needs titleLayout to be inflated and R.layout.dmi to hold all four ids, or setText
        // throws NullPointerException.
        TextView pdiTv = (TextView) titleLayout.findViewById(R.id.pdi);
        TextView mdiTv = (TextView) titleLayout.findViewById(R.id.mdi);
        TextView adxTv = (TextView) titleLayout.findViewById(R.id.adx);
        TextView adxrTv = (TextView) titleLayout.findViewById(R.id.adxr);
        // startIndex must be in range for all four arrays; currentIndex is not read.
        pdiTv.setText(NumberUtils.format(klineBean.getPdi()[startIndex], 2, true));
        mdiTv.setText(NumberUtils.format(klineBean.getMdi()[startIndex], 2, true));
        adxTv.setText(NumberUtils.format(klineBean.getAdx()[startIndex], 2, true));
        adxrTv.setText(NumberUtils.format(klineBean.getAdxr()[startIndex], 2, true));
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        // Each line gets the same event, so all four react to one gesture.
        pdi.onTouchEvent(event);
        mdi.onTouchEvent(event);
        adx.onTouchEvent(event);
        adxr.onTouchEvent(event);
    }
}
