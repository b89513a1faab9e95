/*
 * Binds one market-chart item view. The constructor looks up a title, a histogram, a line view and
 * left and right labels once, and setData fills them from a MultiTypeListBean. setData can be
 * called repeatedly on the same instance to refresh the view.
 */
package com.obdatro.imaster.quotation.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obdatro.basics.uikit.widget.SimpleHistogramView;
import com.obdatro.basics.uikit.widget.SimpleLineView;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.bean.MultiTypeListBean;

import java.util.List;

public class MarketChartLayoutManager {

    private View view;
    private TextView title;
    private SimpleHistogramView histogramView;
    private SimpleLineView lineView;
    private TextView tvMarketLeft, tvMarketRight;
    private ImageView ivMarketLeft, ivMarketRight;

    public MarketChartLayoutManager(View item) {
        this.view = item;
        title = item.findViewById(R.id.tv_market_title);
        histogramView = item.findViewById(R.id.histogram_market);
        lineView = item.findViewById(R.id.line_market);
        tvMarketLeft = item.findViewById(R.id.tv_market_left);
        tvMarketRight = item.findViewById(R.id.tv_market_right);
        ivMarketLeft = item.findViewById(R.id.iv_market_left);
        ivMarketRight = item.findViewById(R.id.iv_market_right);
        title = item.findViewById(R.id.tv_market_title);
        title.setTextColor(ContextCompat.getColor(title.getContext(),R.color.text_color_gray_3));
    }

    public void setData(MultiTypeListBean bean) {
        // A null bean or a null list both lead to every value being 0.
        List<String> data = bean == null || bean.getData() == null ? null : bean.getData();
        int max = 0;
        int[] histogramData = new int[11];
        int left = 0, oneYuanMarket = 0, right = 0;
        // Only indices 1 to 11 are read, and index 0 is skipped. Index 6 is kept alone, 1 to 5 are
        // summed into left and 7 to 11 into right. Example: values 1, 2, 3, 4, 5, then 10, then 6,
        // 7, 8, 9, 0 give left 15, middle 10, right 30 and max 10.
        for (int i = 1; i < 12; i++) {
            int v = 0;
            // A missing index, a null entry or non-numeric text is caught and leaves v at 0, so a
            // short list just yields zeros.
            try {
                v = data == null || data.get(i) == null ? 0 : Integer.parseInt(data.get(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
            //组装柱状图
            if (6 == i) {
                oneYuanMarket = v;
            } else if (i < 6) {
                left += v;
            } else {
                right += v;
            }
            // max starts at 0, so all-negative data still passes 0 as the histogram ceiling.
            if (max < v) {
                max = v;
            }
            // Shifted down by one so the 11 values fill histogramData[0] to histogramData[10].
            histogramData[i -1] = v;
        }
        histogramView.setData(histogramData, max);
        lineView.setData(left, oneYuanMarket, right);
        tvMarketLeft.setText(left + "");
        tvMarketRight.setText(right + "");
    }

    public View getView() {
        return view;
    }
}
