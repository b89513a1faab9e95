/*
 * Confirmation screen shown after a fund trade, titled as a buy or a sell from a boolean extra.
 * start passes the flag, and initView reads it and wires both the title's back control and the
 * record button to one click handler. Either action closes the screen.
 */
package com.obdatro.imaster.fund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.obdatro.business.fund.Constants;
import com.obdatro.imaster.R;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
import com.obdatro.imaster.ui.activity.BaseSwipeBackActivity;
import com.obdatro.imaster.ui.views.BaseTitle;

public class FundTradeResultActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    /**
     * Intent key for the buy flag; a missing extra counts as a buy.
     */
    public static final String IS_FUND_BUY = "is_fund_buy";

    private boolean isBuy = true;

    private BaseTitle title;
    private Button queryBtn;

    public static void start(Context context, boolean isBuy) {
        // A null context makes this a no-op.
        if (context != null) {
            Intent intent = new Intent(context, FundTradeResultActivity.class);
            intent.putExtra(IS_FUND_BUY, isBuy);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent it = getIntent();
        if (it != null) {
            isBuy = it.getBooleanExtra(IS_FUND_BUY, true);
        }
        title = (BaseTitle) findViewById(R.id.title);
        queryBtn = (Button) findViewById(R.id.query_record_btn);
        if (isBuy) {
            title.setTitleContent(R.string.fund_buy);
        } else {
            title.setTitleContent(R.string.fund_sell);
        }
        title.setLeftOnClickListener(this);
        queryBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.query_record_btn:
                // The browser service is looked up at click time. If none is returned, the record
                // page is skipped but the screen still closes.
                IBrowserPage browserPageService = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
                if (browserPageService != null) {
                    browserPageService.start(view.getContext(), Constants.FUND_TRADE_TRANSACTION_URL, "交易记录");
                }
                finish();
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_fund_trade_result;
    }
}
