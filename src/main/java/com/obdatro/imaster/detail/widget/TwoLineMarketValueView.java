/*
 * A market value panel of six cells in two rows of three, each with a label and a value. initView
 * collects the cells in row order. setData fills them from MarketValueUtil.getTwoLineItems,
 * applying each item's color to its value.
 */
package com.obdatro.imaster.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obdatro.imaster.detail.utils.MarketValueUtil;
import com.obdatro.imaster.detail.vertical.bean.MarketItemBean;
import com.jalvirex.android.quotation.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TwoLineMarketValueView extends BaseMarketValueView {

    /**
     * Assigned by initView from inside the superclass constructor; it has no initializer, so that
     * assignment is kept.
     */
    private List<ItemView> items;

    public TwoLineMarketValueView(Context context) {
        super(context);
    }

    public TwoLineMarketValueView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoLineMarketValueView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context) {
        items = new ArrayList<>();
        // Index 0–2 is row one and 3–5 row two, matching the order of the items setData receives.
        int[] ids = new int[]{R.id.line1_item1, R.id.line1_item2, R.id.line1_item3,
                                R.id.line2_item1, R.id.line2_item2, R.id.line2_item3};
        for(int i = 0; i < ids.length; i++){
            ViewGroup line = (ViewGroup) findViewById(ids[i]);
            TextView tvLabel = (TextView) line.findViewById(R.id.tv_label);
            TextView tvValue = (TextView) line.findViewById(R.id.tv_value);
            // The two-argument ItemView leaves tvSubLabel null, so any sub label in the data is
            // never shown here.
            items.add(new ItemView(tvLabel, tvValue));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_two_line_market_value;
    }

    @Override
    public void setData(Map data, double prevPrice, int mType){
        List<MarketItemBean> list = MarketValueUtil.getTwoLineItems(data, prevPrice, mType);
        // Exactly six items are needed; any other count leaves every cell unchanged.
        if(items.size() == list.size()) {
            for (int i = 0; i < items.size(); i++) {
                ItemView itemView = items.get(i);
                itemView.tvLabel.setText(list.get(i).label);
                itemView.tvValue.setText(list.get(i).value);
                // valueColor is a resource id, so it is resolved through getResources() before
                // use.
                itemView.tvValue.setTextColor(getResources().getColor(list.get(i).valueColor));
            }
        }
    }
}
