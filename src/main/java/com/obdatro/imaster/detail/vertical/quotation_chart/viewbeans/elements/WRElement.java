/*
 * Plots the WR indicator as one thin unfilled line in the chart view and shows its value for a
 * chosen bar in a title TextView. setData sets the drawing window and passes the bean's WR array
 * as a list. updateTitle formats the same array at an index. attachElement swaps this line in as
 * the chart's only child. Touch events are forwarded to the line.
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

public class WRElement extends BaseElement {
    private BrokenLine wr;
    public WRElement(Context context) {
        super(context);
    }

    @Override
    protected int getTitleLayoutResId() {
        return R.layout.wr;
    }

    @Override
    protected void initElements(Context context) {
        // Converting 1 dp to pixels keeps the line's visual thickness the same across screen
        // densities.
        int lineWidth = DisplayUtils.dip2px(context,1f);
        wr = new BrokenLine(lineWidth);
        wr.setFill(false);
        wr.setLineColor(Color.parseColor("#009be7"));
        wr.setCalculateDataExtremum(false);
    }

    @Override
    public void setData(int index, int defaultNum, int showNum, KLineBean kLineBean) {
        wr.setDrawPointIndex(index);
        wr.setDefaultShowPointNums(defaultNum);
        wr.setShowPointNums(showNum);
        // Arrays.asList gives a fixed-size list view over getWr()'s array, so it reflects that
        // array rather than a copy.
        wr.setDataList(Arrays.asList(kLineBean.getWr()));
    }

    @Override
    public BaseElement attachElement(QuotationChartView quotationChartView) {
        // Removing children first leaves the WR line as the only series drawn.
        quotationChartView.removeAllChildren();
        quotationChartView.addChildren(wr);
        // chart show type of the WR chart
        quotationChartView.setChartShowType(7);
        return this;
    }

    @Override
    public void updateTitle(KLineBean kLineBean, int index, int dataScale) {
        TextView tvWR = (TextView)titleLayout.findViewById(R.id.wr);
        // The third override parameter is used here as the number of decimals. index must be
        // inside the WR array.
        String strValue = NumberUtils.format(kLineBean.getWr()[index], dataScale);
        tvWR.setText(strValue);
    }

    @Override
    public void onTouchEvent(MotionEvent e) {
        wr.onTouchEvent(e);
    }
}
