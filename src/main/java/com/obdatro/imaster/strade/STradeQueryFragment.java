/*
 * Presents a query menu with four entries: today's entrusts opens an activity, while today's
 * trades, history entrusts and history deals each start a new fragment on the parent fragment's
 * stack through switchFragment.
 */
package com.obdatro.imaster.strade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.ITradeFragmentCallback;

import me.yokeyword.fragmentation.SupportFragment;

public class STradeQueryFragment extends BaseTradeFragment implements View.OnClickListener {

    private View root;
    private View queryTodayEntrust;
    private View queryTodayTraded;
    private View queryHistoryEntrust;
    private View queryHistoryDeal;
    /**
     * Set only when the host activity implements ITradeFragmentCallback; otherwise it stays null.
     */
    private ITradeFragmentCallback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity instanceof ITradeFragmentCallback) {
            callback = (ITradeFragmentCallback) activity;
        }
        return inflater.inflate(R.layout.fragment_strade_query, container, false);
    }

    @Override
    protected void initViews(@Deprecated View mRoot, Bundle savedInstanceState) {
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
        // Only today's entrusts opens an activity; the other three entries each start a freshly
        // created fragment.
        switch (v.getId()) {
            case R.id.query_today_entrust:
                STodayEntrustActivity.open(getActivity());
                break;
            case R.id.query_today_traded:
                switchFragment(new STodayTradedFragment());
                break;
            case R.id.query_history_entrust:
                switchFragment(new SHistoryEntrustFragment());
                break;
            case R.id.query_history_deal:
                switchFragment(new SHistoryDealFragment());
                break;
            default:
                break;
        }
    }

    /**
     * 切换到下一个界面
     */
    public void switchFragment(BaseTradeFragment fragment) {
        // The fragment is started through the parent, so it goes on the parent's stack; if there
        // is no parent or it is not a SupportFragment, the tap does nothing.
        if (getParentFragment() != null && getParentFragment() instanceof SupportFragment) {
            ((SupportFragment) getParentFragment()).start(fragment);
        }
    }


}
