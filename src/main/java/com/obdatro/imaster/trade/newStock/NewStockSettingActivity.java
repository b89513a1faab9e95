/*
 * Settings hub for allotment ("中签") options, with two rows that each open their own configuration
 * screen.
 */
package com.obdatro.imaster.trade.newStock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.BaseFragmentActivity;

public class NewStockSettingActivity extends BaseFragmentActivity implements View.OnClickListener {

    private RelativeLayout preCapitalLayout;
    private RelativeLayout achieveOrderLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_setting);
        registerTitleBack();
        setScreenTitle("中签设置");

        preCapitalLayout = (RelativeLayout) findViewById(R.id.rl_pre_achieve_capital);
        preCapitalLayout.setOnClickListener(this);

        achieveOrderLayout = (RelativeLayout) findViewById(R.id.rl_achieve_order);
        achieveOrderLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each row starts its screen with a plain intent and no extras; this screen stays on the
        // back stack underneath it.
        switch (v.getId()) {
            case R.id.rl_achieve_order:
                // The order row opens NewStockAchieveActivity.
                Intent intent = new Intent(this, NewStockAchieveActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_pre_achieve_capital:
                // The capital row opens NewStockKeepCapitalActivity.
                Intent intent2 = new Intent(this, NewStockKeepCapitalActivity.class);
                startActivity(intent2);
                break;
        }
    }
}
