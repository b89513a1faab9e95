/*
 * Draws three lines and a filled band shape on a QuotationChartView, all fed from one KLineBean.
 * The BaseElement constructor inflates the title view and then calls initElements to create the
 * four series. setData gives every series the same draw index and the same counts, then its data.
 * attachElement replaces the chart's children with these series. updateTitle writes three values
 * into the title, and onTouchEvent passes each event to all four series.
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
import com.jalvirex.quotation_chart.viewbeans.Boll;
import com.jalvirex.quotation_chart.viewbeans.BrokenLine;

import java.util.Arrays;

public class BOLLElement extends BaseElement {

    /**
     * The three lines read the bean's getUp, getMiddle and getDown arrays, and updateTitle reads
     * the same arrays.
     */
    private BrokenLine up;
    private BrokenLine middle;
    private BrokenLine down;

    /**
     * A filled shape whose data comes from the bean's candle list, not from the three line arrays.
     */
    private Boll boll;

    public BOLLElement(Context context) {
        super(context);
    }

    @Override
    protected int getTitleLayoutResId() {
        return R.layout.stock_chart_title_boll;
    }

    @Override
    protected void initElements(Context context) {
        int lineWidth = DisplayUtils.dip2px(context, 1);
        up = new BrokenLine(lineWidth);
        up.setFill(false);
        up.setLineColor(Color.parseColor("#EB4A38"));
        up.setCalculateDataExtremum(false);
        // MAX_SHOW_NUM is already 200 here, although this runs inside the superclass constructor,
        // because BaseElement's field initializers run before its constructor body.
        up.setMaxPointNums(MAX_SHOW_NUM);

        middle = new BrokenLine(lineWidth);
        middle.setFill(false);
        middle.setLineColor(Color.parseColor("#2A83FF"));
        middle.setCalculateDataExtremum(false);
        middle.setMaxPointNums(MAX_SHOW_NUM);

        down = new BrokenLine(lineWidth);
        down.setFill(false);
        down.setLineColor(Color.parseColor("#12B370"));
        down.setCalculateDataExtremum(false);
        down.setMaxPointNums(MAX_SHOW_NUM);


        boll = new Boll(context);
        boll.setFill(true);
        boll.setMaxBollNums(MAX_SHOW_NUM);
    }

    @Override
    public void setData(int dataSize, int defaultNum, int showNum, KLineBean klineBean) {
        // All four series get the same dataSize, defaultNum and showNum, so their windows cover
        // the same range; the data lists are set only after these values.
        up.setDrawPointIndex(dataSize);
        middle.setDrawPointIndex(dataSize);
        down.setDrawPointIndex(dataSize);

        boll.setDrawBollIndex(dataSize);

        up.setDefaultShowPointNums(defaultNum);
        middle.setDefaultShowPointNums(defaultNum);
        down.setDefaultShowPointNums(defaultNum);

        boll.setDefaultBollNums(defaultNum);

        up.setShowPointNums(showNum);
        middle.setShowPointNums(showNum);
        down.setShowPointNums(showNum);

        boll.setShowBollNums(showNum);

        // Each list wraps the array the bean returns now, so a later array from the bean reaches
        // the lines only through another setData call.
        up.setDataList(Arrays.asList(klineBean.getUp()));
        middle.setDataList(Arrays.asList(klineBean.getMiddle()));
        down.setDataList(Arrays.asList(klineBean.getDown()));

        boll.setDataList(klineBean.getCandleLineDataList());
    }

    @Override
    public BaseElement attachElement(QuotationChartView chartView) {
        // Clearing first stops series from an element attached earlier from staying next to these
        // four.
        chartView.removeAllChildren();
        // The filled shape goes in before the lines, so it is the chart's first child.
        chartView.addChildren(boll);
        chartView.addChildren(up);
        chartView.addChildren(middle);
        chartView.addChildren(down);
        // Each element passes its own type code to the chart, and this class does not interpret
        // the value.
        chartView.setChartShowType(9);
        return this;
    }

    @Override
    public void updateTitle(KLineBean klineBean, int startIndex, int currentIndex) {
        // Returns without touching any view if no title view was inflated.
        if (titleLayout == null) {
            return;
        }

        TextView upTv = (TextView) titleLayout.findViewById(R.id.up);
        TextView middleTv = (TextView) titleLayout.findViewById(R.id.middle);
        TextView downTv = (TextView) titleLayout.findViewById(R.id.down);

        // startIndex must be a valid index into all three arrays, or the access throws
        // ArrayIndexOutOfBoundsException; currentIndex is not read.
        upTv.setText(NumberUtils.format(klineBean.getUp()[startIndex], 2, true));
        middleTv.setText(NumberUtils.format(klineBean.getMiddle()[startIndex], 2, true));
        downTv.setText(NumberUtils.format(klineBean.getDown()[startIndex], 2, true));
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        // Every series receives the same event object in turn, so each one reacts to the same
        // gesture.
        up.onTouchEvent(event);
        middle.onTouchEvent(event);
        down.onTouchEvent(event);

        boll.onTouchEvent(event);
    }
}
