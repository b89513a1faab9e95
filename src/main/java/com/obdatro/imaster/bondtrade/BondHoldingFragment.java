/*
 * Hosts two child fragments, one for total assets and one for the bond holding list, and polls the
 * holding list every four seconds while the fragment is visible. isHidden records visibility from
 * onHiddenChanged so that onResume restarts polling only when shown, while onPause and hiding stop
 * it. The buy and sell listeners are handed to the list fragment inside onCreateView, so they must
 * be set before the view is created.
 */
package com.obdatro.imaster.bondtrade;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdatro.imaster.R;
import com.obdatro.imaster.bondtrade.home.BondHomeTopFragment;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.TradeListViewFragment;
import com.obdatro.imaster.utils.AccountInfoUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * description：持仓Fragment
 */
public class BondHoldingFragment extends BaseTradeFragment {

    /**
     * Used as both the initial delay and the period of polling, in milliseconds.
     */
    private static final int REQ_PERIOD = 4000;
    private View root;
    private boolean isHidden = false;
    private BondHomeTopFragment assetsFragment;
    private BondHoldingStockFragment holdingStockFragment;
    private BondHoldingStockFragment.BuyButtonClickListener onBuyButtonClickListener;
    private BondHoldingStockFragment.SellButtonClickListener onSellButtonClickListener;

    private Timer timer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("test", "onCreateView=" + getClass().getSimpleName());
        // The view and both child fragments are rebuilt on each call, replacing whatever sits in
        // the two containers.
        root = inflater.inflate(R.layout.fragment_hkstock_holding, container, false);

        //总资产
        assetsFragment = new BondHomeTopFragment();
        assetsFragment.setRefreshHoldingStock(false);
        // commitAllowingStateLoss lets the transaction go through even after the state has been
        // saved.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fm_holding_assets, assetsFragment).commitAllowingStateLoss();

        //持仓列表
        holdingStockFragment = new BondHoldingStockFragment();
        holdingStockFragment.setType(TradeListViewFragment.Type.TYPE_HOLDING);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fm_holding_stocks, holdingStockFragment).commitAllowingStateLoss();
        // Passes the listener values held at this moment; setters called later do not reach this
        // child.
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

    private void refreshViews(boolean visible) {
        if (visible) {
            startRefreshData();
        } else {
            stopRefreshData();
        }
    }

    public void startRefreshData() {
        // Any running timer is cancelled first, so at most one polling timer exists at a time.
        if (timer != null) {
            timer.cancel();
        }
        // 已取消的 Timer 无法再调度，需重新创建
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread; getData is called only while an activity is
                // attached and isCapitalLogin is true.
                if (getActivity() != null) {
                    if (AccountInfoUtil.isCapitalLogin(getActivity())) {
                        //轮询持仓
                        holdingStockFragment.getData();
                    }
                }
            }
        }, REQ_PERIOD, REQ_PERIOD);
    }

    public void stopRefreshData() {
        if (timer != null) {
            // Setting the field to null after cancelling makes a repeated stop a no-op, and the
            // next start builds a new Timer.
            timer.cancel();
            timer = null;
        }
    }

    public void setOnBuyButtonClickListener(BondHoldingStockFragment.BuyButtonClickListener buyButtonClickListener) {
        this.onBuyButtonClickListener = buyButtonClickListener;
    }

    public void setOnSellButtonClickListener(BondHoldingStockFragment.SellButtonClickListener sellButtonClickListener) {
        this.onSellButtonClickListener = sellButtonClickListener;
    }
}
