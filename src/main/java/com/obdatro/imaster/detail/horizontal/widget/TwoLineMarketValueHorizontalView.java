/*
 * Shows market values in two rows of three label/value cells. initView collects the six cells in
 * row order, and setData asks MarketValueUtil for a list of beans and copies each bean's label,
 * value and color into the cell with the same index.
 */
package com.obdatro.imaster.detail.horizontal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdatro.imaster.detail.utils.MarketValueUtil;
import com.obdatro.imaster.detail.vertical.bean.MarketItemBean;
import com.obdatro.imaster.detail.widget.BaseMarketValueView;
import com.jalvirex.android.quotation.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TwoLineMarketValueHorizontalView extends BaseMarketValueView {

    /**
     * Cells in order: line1 items 1 to 3, then line2 items 1 to 3, so index i pairs with the i-th
     * bean.
     */
    private List<ItemView> items;

    public TwoLineMarketValueHorizontalView(Context context) {
        super(context);
    }

    public TwoLineMarketValueHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoLineMarketValueHorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context) {
        items = new ArrayList<>();
        int[] ints = {R.id.line1_item1, R.id.line1_item2, R.id.line1_item3,
                R.id.line2_item1, R.id.line2_item2, R.id.line2_item3};
        for (int id : ints) {
            // Each cell id must name a ViewGroup that has tv_label and tv_value children.
            ViewGroup viewGroup = (ViewGroup) findViewById(id);
            TextView tvLabel = (TextView) viewGroup.findViewById(R.id.tv_label);
            TextView tvValue = (TextView) viewGroup.findViewById(R.id.tv_value);
            items.add(new ItemView(tvLabel, tvValue));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_two_line_market_value_horizontal;
    }

    @Override
    public void setData(Map map, double abs, int marketId) {
        List<MarketItemBean> items1 = MarketValueUtil.getTwoLineItems(map, abs, marketId);
        // If the counts differ, for example 5 beans for 6 cells, nothing is updated and the
        // previous text stays.
        if (items.size() == items1.size()) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).tvLabel.setText(items1.get(i).label);
                items.get(i).tvValue.setText(items1.get(i).value);
                // valueColor is a color resource id and is resolved through getResources().
                items.get(i).tvValue.setTextColor(getResources().getColor(items1.get(i).valueColor));
            }
        }
    }
}
