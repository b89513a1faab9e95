/*
 * A menu of five query entries for Hong Kong trading, each opening one query screen when tapped.
 * initViews binds the entries from the layout inflated in onCreateView and registers this fragment
 * as their single click listener. onClick picks the target by the clicked view's id. Four entries
 * push a new fragment through switchFragment, which needs a parent SupportFragment to do the
 * navigation. The today-entrust entry instead passes the host activity to
 * HKTodayEntrustActivity.open.
 */
package com.obdatro.imaster.hktrade.query;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.BaseTradeFragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 港股查询
 */

public class HKTradeQueryFragment extends BaseTradeFragment implements View.OnClickListener {
    /**
     * The five tappable entries; they are held only to attach the listener, since onClick tells
     * them apart by view id rather than by these references.
     */
    private View queryTodayEntrust, queryTodayDeal, queryHistoryEntrust, queryHistoryDeal,queryAccountStatement;

    public HKTradeQueryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_hktrade_query, container, false);
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        queryTodayEntrust = findView(R.id.query_today_entrust);
        queryTodayDeal = findView(R.id.query_today_traded);
        queryHistoryEntrust = findView(R.id.query_history_entrust);
        queryHistoryDeal = findView(R.id.query_history_deal);
        queryAccountStatement = findView(R.id.query_account_statement);
        queryTodayEntrust.setOnClickListener(this);
        queryTodayDeal.setOnClickListener(this);
        queryHistoryEntrust.setOnClickListener(this);
        queryHistoryDeal.setOnClickListener(this);
        queryAccountStatement.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any id not listed falls through and the click does nothing.
        switch (v.getId()) {
            case R.id.query_today_entrust:
                // The one entry that does not go through switchFragment; it hands the host
                // activity to HKTodayEntrustActivity.open.
                HKTodayEntrustActivity.open(getActivity());
                break;
            case R.id.query_today_traded:
                switchFragment(new HKTodayDealFragment());
                break;
            case R.id.query_history_entrust:
                switchFragment(new HKHistoryEntrustFragment());
                break;
            case R.id.query_history_deal:
                switchFragment(new HKHistoryDealFragment());
                break;
            case R.id.query_account_statement:
                switchFragment(new HKAccountStatementFragment());
                break;
        }
    }

    public void switchFragment(BaseTradeFragment fragment) {
        // Navigation is delegated to the parent's start, so this fragment must be nested inside a
        // SupportFragment; with no parent, or a parent of another type, the click is silently
        // ignored.
        if (getParentFragment() != null && (getParentFragment() instanceof SupportFragment)) {
            ((SupportFragment) getParentFragment()).start(fragment);
        }
    }
}
