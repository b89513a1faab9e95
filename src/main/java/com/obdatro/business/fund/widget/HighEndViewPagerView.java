/*
 * Lays out one sub-group as a full-width vertical column holding one HighEndItemView per fund, in
 * list order. The column is this view's only child, and an empty fund list leaves it empty.
 */
package com.obdatro.business.fund.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.obdatro.business.fund.bean.FundFundListBean;
import com.obdatro.business.fund.bean.FundSubGroupList;

import java.util.ArrayList;

public class HighEndViewPagerView extends LinearLayout {
    Context context;

    public HighEndViewPagerView(Context context, FundSubGroupList fundSubGroupList) {
        super(context);
        this.context = context;
        addItem(fundSubGroupList);
    }

    private void addItem(FundSubGroupList fundSubGroupList) {
        LinearLayout linearLayout = new LinearLayout(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        ArrayList<FundFundListBean> fundList = fundSubGroupList.getFundList();
        for (int i = 0; i < fundList.size(); i++) {
            // Each card starts its own quota request and, when it has an end time, its own
            // countdown as it is constructed.
            HighEndItemView highEndItemView = new HighEndItemView(context, fundList.get(i));
            linearLayout.addView(highEndItemView);
        }
        addView(linearLayout);
    }
}
