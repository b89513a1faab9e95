/*
 * Shows the screen reached when a pledge reply is still pending, with the number of pledge
 * applications sent passed in through start as an extra. Its title action and the back key both
 * bring LoanActivity forward with CLEAR_TOP on tab 1. The back key does not call super, so the
 * default back handling is skipped.
 */
package com.torvotra.ui.loan.pledge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.torvotra.ui.loan.myloan.LoanActivity;

public class PledgesSubmitActivity extends BaseFragmentActivity {
    private TextView apppyInfo;
    public static final String EXTRA_COUNT = "count";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pledges_submit);
        setScreenTitle("申请结果");
        unregisterTitleBack();
        setScreenRightText(getString(com.obdatro.common.R.string.success), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PledgesSubmitActivity.this, LoanActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("reselect_tab", 1);
                startActivity(intent);
            }
        });

        apppyInfo = (TextView) findViewById(com.obdatro.common.R.id.tv_info);
        // A missing count is shown as 0.
        int count = getIntent().getIntExtra(EXTRA_COUNT, 0);
        apppyInfo.setText("共" + count + "支股票质押申请");
    }

    public static void start(Context context, int count) {
        Intent intent = new Intent(context, PledgesSubmitActivity.class);
        intent.putExtra(EXTRA_COUNT, count);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, LoanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("reselect_tab", 1);
        startActivity(intent);
    }
}
