/*
 * Draws trading volume as a bar chart under a K-line chart and fills in the matching title row.
 * initElements builds one filled Histogram with three colours and a bar cap. attachElement makes
 * that histogram the chart view's only child. setData hands it the visible window and the bean's
 * turnover list. updateTitle reads the same list at a chosen index into TextViews inside the
 * inherited titleLayout. Touch events go straight to the histogram.
 */
package com.obdatro.imaster.detail.vertical.quotation_chart.viewbeans.elements;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obdatro.imaster.detail.vertical.quotation_chart.views.QuotationChartView;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.bean.KLineBean;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.StockTypeHelper;
import com.jalvirex.quotation_chart.viewbeans.Histogram;

public class VolumeElement extends BaseElement{

    private Histogram volumeHistogram;

    public VolumeElement(Context context) {
        super(context);
    }

    @Override
    protected int getTitleLayoutResId() {
        return R.layout.stock_chart_title_turnover;
    }

    @Override
    protected void initElements(Context context) {
        volumeHistogram = new Histogram(context);
        volumeHistogram.setFill(true);
        volumeHistogram.setColor(context.getResources().getColor(R.color.turnover_line_up),
                Color.parseColor("#209e54"), context.getResources().getColor(R.color.turnover_line_down));
        // MAX_SHOW_NUM is inherited from BaseElement and caps how many bars the histogram can
        // hold.
        volumeHistogram.setMaxHistogramNums(MAX_SHOW_NUM);
    }

    @Override
    public BaseElement attachElement(QuotationChartView quotationChartView) {
        // Clearing first drops whatever element was attached before, so the chart draws only
        // volume bars.
        quotationChartView.removeAllChildren();
        quotationChartView.addChildren(volumeHistogram);
        // chart show type of the volume chart
        quotationChartView.setChartShowType(3);
        return this;
    }

    @Override
    public void setData(int drawIndex, int defaultShowNum, int showNum, KLineBean kLineBean) {
        volumeHistogram.setDrawHistogramIndex(drawIndex);
        volumeHistogram.setShowHistogramNums(showNum);
        volumeHistogram.setDefaultShowHistogramNums(defaultShowNum);
        // updateTitle later indexes into this same turnover list, so title values match the bars
        // drawn.
        volumeHistogram.setDataList(kLineBean.getTurnovers());
    }

    @Override
    public void updateTitle(KLineBean kLineBean, int index, int stockType) {
        // The unit suffix defaults to one character and switches to another when StockTypeHelper
        // marks the type as GGT.
        String company = "手";
        if (StockTypeHelper.isGGTStock(stockType)){
            company = "股";
        }
        TextView vol = (TextView)titleLayout.findViewById(R.id.vol);
        TextView tvCompany = (TextView)titleLayout.findViewById(R.id.company);
        View panVolLayout = titleLayout.findViewById(R.id.pan_vol_layout);
        TextView tvPanVol = (TextView)titleLayout.findViewById(R.id.pan_vol);
        TextView tvPanCompany = (TextView)titleLayout.findViewById(R.id.company2);
        // index must lie inside the turnover list, or get throws before any text is set.
        vol.setText(NumberUtils.formatToChineseCount(kLineBean.getTurnovers().get(index).getTurnover()) + company);

        // panVolume stays 0 if the phVolume list is null, the index is out of range or the string
        // does not parse, because every exception is swallowed.
        float panVolume = 0f;
        try{
            panVolume = Float.valueOf(kLineBean.getPhVolume().get(index));
        }catch (Exception e){}

        // When isDrawCJLAndPHL is false, the second volume row is hidden. When it is true, a zero
        // value shows a fixed string whatever the unit.
        if (isDrawCJLAndPHL){
            if (0f != panVolume) {
                tvPanVol.setText(NumberUtils.formatToChineseCount(panVolume) + company);
            } else {
                tvPanVol.setText("0手"); //这个要写死
            }
        }else {
            panVolLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        volumeHistogram.onTouchEvent(event);
    }

    private String[] splitStr(String str) {
        String[] strings = new String[2];
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            if ((ch == '.' || ch >= '0') && ch <= '9') {
                continue;
            }
            strings[0] = str.substring(0, i);
            strings[1] = str.substring(i);
            return strings;
        }
        return strings;
    }

    public Histogram getVolumeHistogram() {
        return volumeHistogram;
    }

}
