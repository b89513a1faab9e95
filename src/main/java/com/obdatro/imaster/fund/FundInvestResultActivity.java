/*
 * Shows a result message passed in under the extra "value" and closes when the finish button or
 * the title's back control is tapped.
 */
package com.obdatro.imaster.fund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.activity.BaseSwipeBackActivity;
import com.obdatro.imaster.ui.views.BaseTitle;

public class FundInvestResultActivity extends BaseSwipeBackActivity implements View.OnClickListener{

    private TextView resultTv;

    private Button commitBtn;

    private String resultStr;

    /** 定投设置成功的文字 */
    public static void open(Context context,String result){
        Intent intent = new Intent(context,FundInvestResultActivity.class);
        // The key "value" must match what initView reads with getStringExtra.
        intent.putExtra("value",result);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_fund_invest_result;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getIntent() != null){
            resultStr = getIntent().getStringExtra("value");
        }

        BaseTitle mTitle = (BaseTitle) findViewById(R.id.title);
        mTitle.setTitleContent("定投结果");
        mTitle.setLeftOnClickListener(this);

        resultTv = (TextView) findViewById(R.id.invest_set_tv);
        commitBtn = (Button) findViewById(R.id.invest_finish_btn);

        resultTv.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        // A null or empty message leaves the text defined in the layout.
        if (!TextUtils.isEmpty(resultStr)){
            resultTv.setText(resultStr);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The finish button falls through to the title_back case, so both ids close the
            // screen; taps on any other view, including resultTv, do nothing.
            case R.id.invest_finish_btn:
            case R.id.title_back:  this.finish();
                break;
            default:break;
        }
    }
}
