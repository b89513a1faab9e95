/*
 * Draws a two-tab title bar for margin trading, plus a right-hand text action whose label and
 * target depend on the chosen tab. Tapping a tab calls refreshViews(int), which stores tabIndex,
 * restyles both tabs, notifies the optional TabSelectedCallback, and then rebinds the right-hand
 * action. On tab 0 the action opens the trade query screen. On tab 1 it opens a help web page, and
 * it appears only when the credit login check passes.
 */
package com.obdatro.imaster.ctrade.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.event.StartBrotherEvent;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.trade.TradeFragment;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.AccountUtils;

import de.greenrobot.event.EventBus;

/***
 *
 *  融资融券   交易 界面 融资/融券 的 title  view
 *
 */
public class MarginTradeTitleView extends LinearLayout implements View.OnClickListener{

    /**
     * Captured in init and reused by the click listeners.
     */
    private Context context ;
    private int tabIndex = 0;    //当前选中 tab
    private TextView firstTabTv, secondTabTv,  helpTv;
    /**
     * Opens the help page at the base URL plus credit/accounthelp. It is attached to helpTv only
     * while tab 1 is selected and the credit login check passes.
     */
    private TextView.OnClickListener creditAccountClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (context != null) {
                WebViewActivity.start(context, NetUtils.getBaseUrl()+"credit/accounthelp","");
            }
        }
    };
    /**
     * If the capital account is not logged in, it starts the login flow and stops; that cast
     * requires the view's context to be an Activity. Otherwise it posts a TradeFragment with
     * key_index 4 on the event bus.
     */
    private TextView.OnClickListener tradeQueryClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if(context == null){
                return;
            }
            //资金账户未登录时先跳转登录
            boolean isCapitalLogin = AccountInfoUtil.isCapitalLogin(context);
            if (!isCapitalLogin) {
                AccountUtils.loginJumpPage((Activity) context, null, true);
                return;
            }
            TradeFragment mTradeFragment = new TradeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("key_index", 4);
            mTradeFragment.setArguments(bundle);
            EventBus.getDefault().post(new StartBrotherEvent(mTradeFragment));
        }
    };

    public MarginTradeTitleView(Context context) {
        super(context);
        init(context ,null);
    }

    public MarginTradeTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    /**
     * Both constructors route here, so the layout is inflated into this LinearLayout as its own
     * children and the three text views are wired before any use.
     */
    private void init(Context context, AttributeSet attrs){
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_margin_trading_title,this);

        firstTabTv     = (TextView) findViewById(R.id.main_title_tab1);
        secondTabTv     = (TextView) findViewById(R.id.main_title_tab2);
        helpTv  = (TextView) findViewById(R.id.title_right_tv);

        firstTabTv.setOnClickListener(this);
        secondTabTv.setOnClickListener(this);
        // helpTv starts with this view's onClick, whose switch ignores its id, so it does nothing
        // until refreshViews attaches one of the two listeners.
        helpTv.setOnClickListener(this);
    }
    /**
     * Optional; refreshViews checks for null before calling it.
     */
    private TabSelectedCallback callback;
    public void refreshViews(int tabIndex){
        // Values other than 0 and 1 are ignored, leaving tabIndex and the views unchanged.
        if(tabIndex == 0 || tabIndex == 1){
            this.tabIndex = tabIndex;
            refreshViews();
        }
    }

    /**
     * Reads the stored tabIndex, so a direct call repeats the last selection, including its
     * callback and, on tab 1, a fresh credit login check.
     */
    public void refreshViews(){
        switch (tabIndex){
            case 1:
                firstTabTv.setBackgroundResource(R.drawable.bg_portfolio_left_unselect);
                firstTabTv.setTextColor(getResources().getColor(R.color.color_white));

                secondTabTv.setBackgroundResource(R.drawable.bg_portfolio_right_select);
                secondTabTv.setTextColor(getResources().getColor(R.color.navigation_bar_background));
                // The callback runs before helpTv is updated. It receives the new index first and
                // the other tab's index second, here 1 and 0.
                if(callback != null){
                    callback.onTabSelected(tabIndex , 0);
                }
                boolean isCreditFundLogin = AccountInfoUtil.isCreditFundlLogin(context);
                if (isCreditFundLogin) {
                    helpTv.setVisibility(View.VISIBLE);
                    helpTv.setText(R.string.margin_help);
                    helpTv.setOnClickListener(creditAccountClick);
                }else {
                    helpTv.setVisibility(View.GONE);
                    helpTv.setText("");
                }
                break;
            case 0:
                firstTabTv.setBackgroundResource(R.drawable.bg_portfolio_select);
                firstTabTv.setTextColor(getResources().getColor(R.color.navigation_bar_background));

                secondTabTv.setBackgroundResource(R.drawable.bg_portfolio_unselect);
                secondTabTv.setTextColor(getResources().getColor(R.color.color_white));
                if(callback != null){
                    callback.onTabSelected(tabIndex , 1);
                }
                helpTv.setVisibility(View.VISIBLE);
                helpTv.setText(R.string.margin_query);
                helpTv.setOnClickListener(tradeQueryClick);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two tab ids are handled. A tap re-runs the refresh even when that tab is
        // already selected, so the callback fires again.
        switch (v.getId()){
            case R.id.main_title_tab1:  //融券交易
                refreshViews(0);
                break;
            case R.id.main_title_tab2:  //融券管理
                refreshViews(1);
                break;
        }
    }

    public int getSelectedTabIndex(){
        return tabIndex;
    }

    /**
     *  切换tab 回调
     */
    public interface TabSelectedCallback {
        public void onTabSelected(int previousSel, int currentSel);
    }
    public void setOnTabSelCallback(TabSelectedCallback callback) {
        this.callback = callback;
    }
}
