/*
 * Shows the last screen of a pledge order: startMe carries the stock name in an intent extra,
 * initView reads it back and puts it in front of a fixed completion message, and both the confirm
 * button and the title's back arrow finish the activity.
 */
package com.torvotra.ui.loan.pledge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.torvotra.ui.base.BaseActivity;

public class PledgeCompletedActivity extends BaseActivity implements View.OnClickListener {
    private String stkName;

    public TextView tvPledgeResult;

    public Button btnConfirm;

    /**
     * Key shared by startMe and initView; both must use it for the name to arrive.
     */
    private static final String INTENT_EXTRA_PARAM_STKNAME = "intent_extra_param_stkname";

    public static void startMe(Context context, String name) {
        Intent intent = new Intent(context, PledgeCompletedActivity.class);
        intent.putExtra(INTENT_EXTRA_PARAM_STKNAME, name);
        context.startActivity(intent);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.act_pledge_completed);
        tvPledgeResult = (TextView) findView(R.id.tv_pledge_result_content);
        btnConfirm = (Button) findView(R.id.btn_pledge_completed);
        stkName = getIntent().getStringExtra(INTENT_EXTRA_PARAM_STKNAME);
        tvPledgeResult.setText(stkName + " 质押委托完成");
        findView(R.id.btn_pledge_completed).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The base class handler runs first, then the screen closes; the confirm button is the
        // only view registered with this listener.
        super.onClick(view);
        finish();
    }

    @Override
    public void initTitle() {
        BaseTitle title = (BaseTitle) findView(cn.leancloud.R.id.title);
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setTitleContent("委托完成");
    }
}
