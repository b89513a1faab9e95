/*
 * Shows a FundMainFragment in fl_main_fund_tab under a title bar titled 选基工具 whose left button
 * goes back.
 */
package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import android.os.Bundle;

import com.obdatro.business.fund.ui.FundMainFragment;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.torvotra.ui.base.BaseActivity;

/**
 * 选基工具首页
 */

public class FunTabActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fund_tab_fragment);

        BaseTitle baseTitle = (BaseTitle) findViewById(cn.leancloud.R.id.title);
        baseTitle.setTitleContent("选基工具");
        baseTitle.setLeftOnClickListener(v -> onBackPressed());
        FundMainFragment fragment = new FundMainFragment();
        // replace swaps out whatever the container already holds, including a fragment restored
        // after recreation.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_fund_tab, fragment).commit();
    }
}
