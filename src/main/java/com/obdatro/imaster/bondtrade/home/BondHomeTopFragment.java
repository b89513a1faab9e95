/*
 * Shows total assets and available cash at the top of the bond trade home page and keeps them
 * current by polling. Data comes from an activity-scoped BondHomeViewModel. initData requests the
 * CNY fund account and, when enabled, the holdings, and an observer writes the account result into
 * the two text views. A Timer repeats initData every REQ_PERIOD milliseconds while the page is
 * resumed and visible; onPause, hiding and onDestroy cancel it.
 */
package com.obdatro.imaster.bondtrade.home;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.obdatro.imaster.R;
import com.obdatro.imaster.bondtrade.BondType;
import com.obdatro.imaster.bondtrade.MoneyType;
import com.obdatro.imaster.bondtrade.home.vm.BondHomeViewModel;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.stockHolding.TradeFundAccountBean;
import com.jalvirex.aqf.utils.Arith;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 债券交易首页，顶部
 */
public class BondHomeTopFragment extends BaseTradeFragment {

    /**
     * Scoped to the activity, so fragments of the same activity that ask for this ViewModel share
     * its data.
     */
    private BondHomeViewModel bondHomeViewModel;

    private LinearLayout mView;

    private TextView tvAssets, tvEnableBalance;

    /**
     * A cancelled Timer cannot be reused, so startRefreshData creates a new one and
     * stopRefreshData drops the reference.
     */
    private Timer timer;

    /**
     * Read on every initData call, so a change through setRefreshHoldingStock takes effect on the
     * next poll.
     */
    private boolean refreshHoldingStock = true;
    private boolean isHidden = false;
    /**
     * Both the delay before the first poll and the gap between polls, in milliseconds: a resume at
     * time 0 polls at 4000, 8000 and so on.
     */
    private static final int REQ_PERIOD = 4000;

    /**
     * Colour values stay -1 until initColors runs from initViews.
     */
    private int WHITE = -1;

    private int RED = -1;
    private int GREEN = -1;
    private int GRAY = -1;
    private int BLACK = -1;
    private int BLUE = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests start here, before any view exists; the observer's null check covers results
        // that arrive early.
        bondHomeViewModel = new ViewModelProvider(getActivity()).get(BondHomeViewModel.class);
        initData();
        initObserver();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once, so a recreated view returns the same layout and the text views bound in
        // initViews stay valid.
        if (mView == null) {
            mView = (LinearLayout) inflater.inflate(R.layout.fragment_bond_trade_home_top, container, false);
        }
        return mView;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        tvAssets = mView.findViewById(R.id.tv_assets);
        tvEnableBalance = mView.findViewById(R.id.tv_available_money);
        initColors();
    }

    private void initColors() {
        Resources res = getResources();
        WHITE = res.getColor(R.color.white);
        RED = res.getColor(R.color.color_red_auxiliary);
        GREEN = res.getColor(R.color.color_green_auxiliary);
        GRAY = res.getColor(R.color.text_color_gray_auxiliary);
        BLACK = res.getColor(R.color.text_color_gray_important);
        BLUE = res.getColor(R.color.bg_color_blue);
    }


    private void initData() {
        bondHomeViewModel.getDateByMoneyType(getContext(), MoneyType.CNY.getType() + "", false);
        if (refreshHoldingStock) {
            bondHomeViewModel.getHoldingStocks(getContext(), BondType.BOND_WITHOUT_KZZ, false);
        }
    }


    private void initObserver() {
        // Observed with the fragment as lifecycle owner, so it keeps receiving updates across view
        // recreation. The null check skips updates until initViews has bound the text views.
        bondHomeViewModel.accountMutableLiveData.observe(this, new Observer<TradeFundAccountBean>() {
            @Override
            public void onChanged(TradeFundAccountBean bean) {
                if (tvEnableBalance != null) {
                    // The "--" placeholder is shown as it is, without number formatting; any other
                    // value goes through Arith.formatNumber.
                    if ("--".equals(bean.getAssertVal())) {
                        tvAssets.setText(bean.getAssertVal());
                    } else {
                        tvAssets.setText(Arith.formatNumber(bean.getAssertVal(), 2));
                    }
                    if ("--".equals(bean.getEnableBalance())) {
                        tvEnableBalance.setText(bean.getEnableBalance());
                    } else {
                        tvEnableBalance.setText(Arith.formatNumber(bean.getEnableBalance(), 2));
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume while hidden does not start polling; onHiddenChanged starts it once the page is
        // shown.
        if (!isHidden) {
            refreshViews(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        refreshViews(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        // Hiding stops polling, and showing the page again restarts it.
        refreshViews(!hidden);
    }

    private void refreshViews(boolean needRefresh) {
        if (needRefresh) {
            startRefreshData();
        } else {
            stopRefreshData();
        }
    }

    public void startRefreshData() {
        if (timer != null) {
            timer.cancel();
        }
        // 已取消的Timer不能再调度，需重新创建
        timer = new Timer();
        // 周期刷新资金及持仓数据
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread, not the main thread.
                initData();
            }
        }, REQ_PERIOD, REQ_PERIOD);
    }

    public void stopRefreshData() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the Timer so polling stops once the fragment is destroyed.
        stopRefreshData();
    }

    public void setRefreshHoldingStock(boolean refreshHoldingStock) {
        this.refreshHoldingStock = refreshHoldingStock;
    }
}
