/*
 * Menu screen for bond trade queries with four entries. A tap on today's orders opens
 * BondTodayEntrustActivity as a separate activity. The other three entries each push a new
 * fragment onto the parent fragment's stack through switchFragment.
 */
package com.obdatro.imaster.bondtrade.query;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.BaseTradeFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class BondTradeQueryFragment extends BaseTradeFragment implements View.OnClickListener {

    private View queryTodayEntrust;
    private View queryTodayDeal;
    private View queryHistoryEntrust;
    private View queryHistoryDeal;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bond_trade_query, container, false);
    }

    @Override
    protected void initViews(@Deprecated View parentView, Bundle savedInstanceState) {
        // Binds the four menu entries and routes all their taps to this fragment's onClick.
        queryTodayEntrust = findView(R.id.query_today_entrust);
        queryTodayDeal = findView(R.id.query_today_traded);
        queryHistoryEntrust = findView(R.id.query_history_entrust);
        queryHistoryDeal = findView(R.id.query_history_deal);
        queryTodayEntrust.setOnClickListener(this);
        queryTodayDeal.setOnClickListener(this);
        queryHistoryEntrust.setOnClickListener(this);
        queryHistoryDeal.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tap creates a new fragment instance, so no query state carries over between visits.
        switch (v.getId()) {
            case R.id.query_today_entrust: {
                BondTodayEntrustActivity.open(getActivity());
            }
            break;
            case R.id.query_today_traded: {
                switchFragment(new BondTodayDealFragment());
            }
            break;
            case R.id.query_history_entrust: {
                switchFragment(new BondHistoryEntrustFragment());
            }
            break;
            case R.id.query_history_deal: {
                switchFragment(new BondHistoryDealFragment());
            }
            break;
        }
    }

    /**
     * Works only when the parent is a SupportFragment, whose start pushes the fragment; with any
     * other parent, or none, the tap does nothing.
     */
    public void switchFragment(BaseTradeFragment fragment) {
        if (getParentFragment() != null && getParentFragment() instanceof SupportFragment) {
            ((SupportFragment) getParentFragment()).start(fragment);
        }
    }
}
