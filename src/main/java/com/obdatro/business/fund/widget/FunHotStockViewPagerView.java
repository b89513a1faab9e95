/*
 * Renders one fund sub-group as a vertical column: an optional HotTabTipsView header taken from
 * the sub-group description, then one FunHotStockItemView per fund, with a DividerView only
 * between neighbouring rows. The column is built in an inner full-width layout that is then added
 * to this view.
 */
package com.obdatro.business.fund.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obdatro.business.fund.bean.FundFundListBean;
import com.obdatro.business.fund.bean.FundSubGroupList;

import java.util.ArrayList;

public class FunHotStockViewPagerView extends LinearLayout {
    Context context;

    public FunHotStockViewPagerView(Context context, FundSubGroupList fundSubGroupList) {
        super(context);
        this.context = context;
        addItem(fundSubGroupList);
    }

    private void addItem(FundSubGroupList fundSubGroupList) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(VERTICAL);
        //添加标签栏
        if (!TextUtils.isEmpty(fundSubGroupList.getSubGroupDes())) {
            // The header is skipped when the description is null or empty.
            layout.addView(new HotTabTipsView(context, fundSubGroupList.getSubGroupDes()));
        }
        ArrayList<FundFundListBean> fundFundListBeanArrayList = fundSubGroupList.getFundList();
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // getFundList must be non-null. Three funds give item, divider, item, divider, item; one
        // fund gives no divider.
        for (int i = 0; i < fundFundListBeanArrayList.size(); i++) {
            FunHotStockItemView funHotStockItemView = new FunHotStockItemView(context, fundFundListBeanArrayList.get(i));
            layout.addView(funHotStockItemView);
            if (i != fundFundListBeanArrayList.size() - 1){
                layout.addView(new DividerView(context));
            }

        }
        addView(layout);

    }


    /**
     * Divides by density and adds 0.5 before the int cast, so positive values round to the nearest
     * dp: 100px at density 3 gives 33.33 + 0.5, which becomes 33.
     */
    public int px2dip(float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
