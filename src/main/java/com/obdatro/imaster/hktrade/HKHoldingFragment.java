/*
 * Hosts two child fragments, an assets header and a holdings list. It polls the holdings list for
 * new data every four seconds, but only while this fragment is both resumed and not hidden.
 * onHiddenChanged, onResume and onPause all go through refreshViews, which starts or stops one
 * shared Timer. The buy and sell listeners have to be set before the view is created, because they
 * are handed to the holdings fragment only in onCreateView.
 */
package com.obdatro.imaster.hktrade;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdatro.imaster.R;
import com.obdatro.imaster.hktrade.home.HKHomeTopFragment;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.TradeListViewFragment;
import com.obdatro.imaster.utils.AccountInfoUtil;

import java.util.Timer;
import java.util.TimerTask;

public class HKHoldingFragment extends BaseTradeFragment {

    private Timer timer;
    /**
     * Used both as the first delay and as the gap between polls, in milliseconds.
     */
    private static final int REQ_PERIOD = 4000;

    private HKHomeTopFragment assetsFragment; // 资产信息
    private HKHoldingStockFragment holdingStockFragment; // 持仓
    private View root;

    /**
     * Holds the last onHiddenChanged value, so onResume does not start polling while the fragment
     * is hidden.
     */
    private boolean isHidden = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("test", "onCreateView=" + this.getClass().getSimpleName());
        root = inflater.inflate(R.layout.fragment_hkstock_holding, container, false);

        assetsFragment = new HKHomeTopFragment();
        assetsFragment.setRefreshHoldingStock(false);
        // commitAllowingStateLoss lets the transaction go through even after state has been saved;
        // the change can then be lost on restore.
        getChildFragmentManager().beginTransaction().replace(R.id.fm_holding_assets, assetsFragment).commitAllowingStateLoss();

        holdingStockFragment = new HKHoldingStockFragment();
        holdingStockFragment.setType(TradeListViewFragment.Type.TYPE_HOLDING);
        getChildFragmentManager().beginTransaction().replace(R.id.fm_holding_stocks, holdingStockFragment).commitAllowingStateLoss();

        // Hands over the listeners as they are at this moment; calling a setter later changes only
        // this fragment's fields, not the child's.
        holdingStockFragment.setSellButtonClickListener(onSellButtonClickListener);
        holdingStockFragment.setBuyButtonClickListener(onBuyButtonClickListener);

        return root;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        refreshViews(!hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden) {
            refreshViews(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        refreshViews(false);
    }

    private void refreshViews(boolean status) {
        if (status) {
            startRefreshData();
        } else {
            stopRefreshData();
        }
    }

    public void startRefreshData() {
        // The running timer is cancelled first so that only one polling task exists, since
        // onResume and onHiddenChanged(false) can both call this one after the other.
        if (timer != null) {
            timer.cancel();
        }
        // a cancelled Timer cannot schedule new tasks
        timer = new Timer();

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread, not the main thread. A tick is
                // skipped when the fragment is detached or isCapitalLogin is false, and the timer
                // keeps running for the next tick.
                if (getActivity() != null && AccountInfoUtil.isCapitalLogin(getActivity())) {
                    holdingStockFragment.getData();
                }
            }
        }, REQ_PERIOD, REQ_PERIOD);

    }

    public void stopRefreshData() {
        // Nulling the field lets the next start build a new Timer; calling this when no timer
        // exists does nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private HKHoldingStockFragment.BuyButtonClickListener onBuyButtonClickListener;
    public void setOnBuyButtonClickListener(HKHoldingStockFragment.BuyButtonClickListener onBuyButtonClickListener) {
        this.onBuyButtonClickListener = onBuyButtonClickListener;
    }

    private HKHoldingStockFragment.SellButtonClickListener onSellButtonClickListener;
    public void setOnSellButtonClickListener(HKHoldingStockFragment.SellButtonClickListener onSellButtonClickListener) {
        this.onSellButtonClickListener = onSellButtonClickListener;
    }
}
