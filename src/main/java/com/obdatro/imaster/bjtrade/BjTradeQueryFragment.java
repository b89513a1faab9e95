/*
 * Offers four order-query entries: today's entrusts open BjTodayEntrustActivity, while today's
 * trades, historical entrusts and historical deals are pushed as BaseTradeFragment pages onto the
 * parent fragment's stack. The layout is inflated fresh on each onCreateView, and the host
 * activity is kept as callback only when it implements ITradeFragmentCallback.
 */
package com.obdatro.imaster.bjtrade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.ITradeFragmentCallback;

import me.yokeyword.fragmentation.SupportFragment;

public class BjTradeQueryFragment extends BaseTradeFragment implements View.OnClickListener {

    private View root;
    private View queryTodayEntrust;
    private View queryTodayTraded;
    private View queryHistoryEntrust;
    private View queryHistoryDeal;
    /**
     * Set in onCreateView from the host activity; it is null until then and stays null when the
     * activity does not implement ITradeFragmentCallback.
     */
    private ITradeFragmentCallback callback;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final FragmentActivity activity = getActivity();
        // When the check fails, callback keeps whatever value it held before.
        if (activity instanceof ITradeFragmentCallback) {
            callback = (ITradeFragmentCallback) activity;
        }
        return inflater.inflate(R.layout.fragment_strade_query, container, false);
    }

    @Override
    protected void initViews(@Deprecated View root, Bundle savedInstanceState) {
        queryTodayEntrust = findView(R.id.query_today_entrust);
        queryTodayTraded = findView(R.id.query_today_traded);
        queryHistoryEntrust = findView(R.id.query_history_entrust);
        queryHistoryDeal = findView(R.id.query_history_deal);

        queryTodayEntrust.setOnClickListener(this);
        queryTodayTraded.setOnClickListener(this);
        queryHistoryEntrust.setOnClickListener(this);
        queryHistoryDeal.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.query_today_entrust:
                BjTodayEntrustActivity.open(getActivity());
                break;
            case R.id.query_today_traded:
                switchFragment(new BjTodayTradedFragment());
                break;
            case R.id.query_history_entrust:
                switchFragment(new BjHistoryEntrustFragment());
                break;
            case R.id.query_history_deal:
                switchFragment(new BjHistoryDealFragment());
                break;
            default:
                break;
        }
    }

    /**
     * Only a parent that is a SupportFragment can start the page; with no parent or a parent of
     * another type, the tap has no effect.
     */
    public void switchFragment(BaseTradeFragment fragment) {
        if (getParentFragment() != null && getParentFragment() instanceof SupportFragment) {
            ((SupportFragment) getParentFragment()).start(fragment);
        }
    }
}
