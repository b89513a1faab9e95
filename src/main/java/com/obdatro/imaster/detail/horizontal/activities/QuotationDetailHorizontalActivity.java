/*
 * Opens the landscape quote detail screen. open() packs the market parameters into an Intent and
 * starts the activity. On first creation the activity passes those extras to
 * MainDetailHorizontalFragment inside fl_container.
 */
package com.obdatro.imaster.detail.horizontal.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obdatro.imaster.detail.horizontal.fragments.MainDetailHorizontalFragment;
import com.obdatro.imaster.market.MarketHelper;
import com.obdatro.imaster.ui.activity.BaseSwipeBackActivity;
import com.jalvirex.android.quotation.R;

/**
 * Desc: 横屏
 */

public class QuotationDetailHorizontalActivity extends BaseSwipeBackActivity {
    private static final String TAG = "QuotationDetailHorizontalActivity";

    public static void open(Context context, String code, String name, String code1, String type, String upDown){
        Intent intent = new Intent(context, QuotationDetailHorizontalActivity.class);
        // MarketHelper writes the code, name, second code, type and up/down values as extras, and
        // initView later passes them to the fragment factory.
        MarketHelper.setMarketParamTo(intent, code, name, code1, type, upDown);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_stock_detail_horizontal;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runs only on a fresh start. After recreation the fragment manager restores the earlier
        // fragment, so loading again would stack a second copy.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, MainDetailHorizontalFragment.newInstance(getIntent().getExtras()));
        }
    }
}
