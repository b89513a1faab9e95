/*
 * Shows two values, a market value and a floating value, refreshed by polling an activity-scoped
 * HomeViewModel. Requests for the exchange rate and holdings go out once in onCreate and then
 * every REQ_PERIOD on a Timer while the fragment is resumed and visible; onPause, hiding and
 * onDestroy cancel it. Results come back through LiveData observers, which write formatted text
 * into the two TextViews and colour the floating value by its sign.
 */
package com.obdatro.imaster.hktrade.home;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.obdatro.imaster.R;
import com.obdatro.imaster.hktrade.home.vm.HomeViewModel;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.jalvirex.aqf.utils.Arith;

import java.util.Timer;
import java.util.TimerTask;

public class HKHomeTopFragment extends BaseTradeFragment {

    private TextView tvMarketValue;
    private TextView tvFloatingValue;

    private LinearLayout mView;
    private boolean refreshHoldingStock = true;
    private HomeViewModel homeViewModel;
    private Timer timer;
    private boolean isHidden = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so every fragment of that activity asking for HomeViewModel gets
        // this same instance; it is also registered on the activity lifecycle.
        homeViewModel = new ViewModelProvider(getActivity()).get(HomeViewModel.class);
        getActivity().getLifecycle().addObserver(homeViewModel);
        initData();
        initObserver();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(null == mView)
            mView = (LinearLayout) inflater.inflate(R.layout.fragment_hktrade_home_top, container, false);
        return mView;
    }

    private void initData(){
        // When refreshHoldingStock is false, neither the first call nor any timer tick requests
        // anything.
        if (refreshHoldingStock) {
            //请求汇率
            homeViewModel.getExchangeRate(getContext(),"!");
            //请求持仓
            homeViewModel.getHoldingStocks(getContext(), "!",false);
        }
    }

    private void initObserver(){
        //汇率，此处无需处理
        homeViewModel.exchangeRateMutableLiveData.observe(this, res -> {
        });

        //市值
        homeViewModel.hkMarketValueMutableLiveData.observe(this, res -> {
            // The text views are null until initViews runs, so a value delivered earlier is not
            // displayed by this callback.
            if (tvMarketValue != null) {
                if ("--".equals(res))
                    tvMarketValue.setText(res);
                else
                tvMarketValue.setText(Arith.formatNumber(res,3));
            }
        });
        //总浮动
        homeViewModel.hkFloatingValueMutableLiveData.observe(this, res -> {
            if (tvFloatingValue != null) {
                if("--".equals(res)){
                    tvFloatingValue.setText(res);
                }else {
                    // Colour follows the sign: "12.5" turns red, "-3" green, "0" gray; unparsable
                    // text keeps the previous colour yet is still formatted below.
                    try{
                        double value=Double.parseDouble(res);
                        if (value>0){
                            tvFloatingValue.setTextColor(RED);
                        }else if (value<0){
                            tvFloatingValue.setTextColor(GREEN);
                        }else {
                            tvFloatingValue.setTextColor(GRAY);
                        }
                    }catch (Exception ignore){

                    }
                    tvFloatingValue.setText(Arith.formatNumber(res,3));
                }

            }
        });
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored so a later onResume does not restart polling while the fragment is hidden.
        isHidden = hidden;
        refreshViews(!hidden);
    }

    private void refreshViews(boolean enable) {
        if (enable) {
            startRefreshData();
        } else {
            stopRefreshData();
        }
    }

    public void startRefreshData() {
        // Cancelling first keeps at most one timer polling when start is called twice.
        if (timer != null) {
            timer.cancel();
        }
        //已取消的Timer不能再调度，需重新创建
        timer = new Timer();
        // The first tick fires after 4000 ms, then every 4000 ms; initData runs on the Timer's own
        // background thread, not the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                initData();
            }
        }, REQ_PERIOD, REQ_PERIOD);
    }

    public void stopRefreshData() {
        if (timer != null) {
            timer.cancel();
            // Clearing the field makes a repeated stop a no-op.
            timer = null;
        }
    }

    @Override
    protected void initViews(View mContentView, Bundle savedInstanceState) {
        tvFloatingValue=mView.findViewById(R.id.tv_hk_floating_value);
        tvMarketValue=mView.findViewById(R.id.tv_hk_market_value);

        //初始化颜色值
        initColors();
    }
    private void initColors() {
        // Replaces the -1 defaults with resource colours; until this runs, -1 as an ARGB int is
        // opaque white.
        Resources resources = getResources();
        WHITE = resources.getColor(R.color.white);
        RED= resources.getColor(R.color.color_red_auxiliary);
        GREEN= resources.getColor(R.color.color_green_auxiliary);
        GRAY= resources.getColor(R.color.text_color_gray_auxiliary);
        BLACK= resources.getColor(R.color.text_color_gray_important);
        BLUE= resources.getColor(R.color.bg_color_blue);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopRefreshData();
    }

    /**
     * Read on every initData call, so changing it also affects timer ticks already scheduled.
     */
    public void setRefreshHoldingStock(boolean refreshHoldingStock) {
        this.refreshHoldingStock = refreshHoldingStock;
    }

    private int WHITE = -1;
    private int RED = -1;
    private int GREEN = -1;
    private int GRAY = -1;
    private int BLACK=-1;
    private int BLUE=-1;
    private static final int REQ_PERIOD = 4 * 1000;//请求间隔时间
}
