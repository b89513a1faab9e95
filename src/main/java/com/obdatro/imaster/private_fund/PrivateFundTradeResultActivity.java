/*
 * Result page shown after a private fund buy or redemption, titled according to the is_fund_buy
 * flag passed to start(). The query button opens the trade record query page. Leaving through the
 * title back button or the system back key closes the page. For a buy only, leaving also posts a
 * WebViewFirstOpenEvent on the default EventBus.
 */
package com.obdatro.imaster.private_fund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.updateIdCard.event.WebViewFirstOpenEvent;
import com.obdatro.imaster.ui.activity.BaseSwipeBackActivity;
import com.obdatro.imaster.ui.views.BaseTitle;

import de.greenrobot.event.EventBus;

/**
 * 基金交易结果
 */
public class PrivateFundTradeResultActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    public static final String IS_FUND_BUY = "is_fund_buy";
    /**
     * Defaults to true, so a missing extra makes the page behave as a buy result.
     */
    private boolean isBuy = true;

    /**
     * A null context is ignored, and nothing is started.
     */
    public static void start(Context context, boolean isFundBuy) {
        if (context != null) {
            Intent intent = new Intent(context, PrivateFundTradeResultActivity.class);
            intent.putExtra(IS_FUND_BUY, isFundBuy);
            context.startActivity(intent);
        }
    }

    private BaseTitle title;
    private Button queryBtn;

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            isBuy = intent.getBooleanExtra(IS_FUND_BUY, true);
        }
        title = (BaseTitle) findViewById(R.id.title);
        queryBtn = (Button) findViewById(R.id.query_record_btn);
        if (isBuy) {
            title.setTitleContent(R.string.private_offering_fund_buy);
        } else {
            title.setTitleContent(R.string.private_offering_fund_redemption);
        }
        title.setLeftOnClickListener(this);
        queryBtn.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_private_fund_trade_result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.query_record_btn:
                PrivateFundQueryActivity.open(this);
                break;
            // This activity is the listener for the title's left button, and this case handles the
            // view with id title_back.
            case R.id.title_back:
                finish();
                if (isBuy) {
                    // finish() does not stop this method, so the event is still posted after the
                    // page starts closing.
                    EventBus.getDefault().post(new WebViewFirstOpenEvent());
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Posts the same event as the title back button, so both ways out behave alike.
        super.onBackPressed();
        if (isBuy) {
            EventBus.getDefault().post(new WebViewFirstOpenEvent());
        }
    }
}
