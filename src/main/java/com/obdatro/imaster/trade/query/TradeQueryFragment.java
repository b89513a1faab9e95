/*
 * Menu of trade queries in which each of six entries opens its own detail fragment. onCreateView
 * inflates the layout and keeps the host activity as callback when it implements
 * ITradeFragmentCallback. initViews binds the six entries to onClick, which maps the view id to a
 * new fragment and passes it to switchFragment. Page tracking starts whenever the fragment resumes
 * or is shown, and ends when it is hidden.
 */
package com.obdatro.imaster.trade.query;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.obdatro.basics.dot.Dot;
import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.ITradeFragmentCallback;

import me.yokeyword.fragmentation.SupportFragment;

public class TradeQueryFragment extends BaseTradeFragment implements View.OnClickListener {
    private View root;
    private ITradeFragmentCallback callback;
    private View queryTodayEntrust;
    private View queryTodayTraded;
    private View queryFundsFlowV;
    private View queryHistoryEntrust;
    private View queryHistoryDeal;
    private View queryBalanceAccount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity instanceof ITradeFragmentCallback) {
            callback = (ITradeFragmentCallback) activity;
        }
        return inflater.inflate(R.layout.fragment_trade_query, container, false);
    }

    @Override
    protected void initViews(@Deprecated View view, Bundle savedInstanceState) {
        queryTodayEntrust = findView(R.id.query_today_entrust);
        queryTodayTraded = findView(R.id.query_today_traded);
        queryFundsFlowV = findView(R.id.query_funds_flow);
        queryHistoryEntrust = findView(R.id.query_history_entrust);
        queryHistoryDeal = findView(R.id.query_history_deal);
        queryBalanceAccount = findView(R.id.query_balance_account);

        queryTodayEntrust.setOnClickListener(this);
        queryTodayTraded.setOnClickListener(this);
        queryFundsFlowV.setOnClickListener(this);
        queryHistoryEntrust.setOnClickListener(this);
        queryHistoryDeal.setOnClickListener(this);
        queryBalanceAccount.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tap builds a fresh fragment instance. Ids not listed fall through without any
        // action.
        switch (v.getId()) {
            case R.id.query_today_entrust:
                switchFragment(new TodayEntrustFragment());
                break;
            case R.id.query_today_traded:
                switchFragment(new TodayTradedFragment());
                break;
            case R.id.query_funds_flow:
                switchFragment(new FundsFlowTradeFragment());
                break;
            case R.id.query_history_entrust:
                switchFragment(new HistoryEntrustFragment());
                break;
            case R.id.query_history_deal:
                switchFragment(new HistoryDealFragment());
                break;
            case R.id.query_balance_account:
                switchFragment(new BalanceAccountTradeFragment());
                break;
        }
    }

    /**
     * Starts the fragment through the parent's start call, so it is pushed onto the parent's
     * stack. Without a SupportFragment parent the click has no effect.
     */
    public void switchFragment(BaseTradeFragment fragment) {
        if (getParentFragment() != null && getParentFragment() instanceof SupportFragment) {
            ((SupportFragment) getParentFragment()).start(fragment);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reusing the shown branch of onHiddenChanged records a page start on every resume, not
        // only when the fragment is unhidden.
        onHiddenChanged(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Start and end are reported with the identical page label.
            Dot.onPageStart("A040206交易-普通交易-查询");
        } else {
            Dot.onPageEnd("A040206交易-普通交易-查询");
        }
    }

}
