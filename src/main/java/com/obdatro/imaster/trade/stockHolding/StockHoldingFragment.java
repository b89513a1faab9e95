/*
 * Hosts the holding screen as two child fragments: a HoldingListFragment of type TYPE_HOLDING and
 * a StockHoldingItemFragment. A text view shows the yk value that the list reports through
 * setOnTodayYkUpdate. While the screen is visible, a Timer reloads the list, asks fragment0 for
 * money data and runs TodayYkHelper's holding loop. Hiding, pausing or destroying the view stops
 * the timer. Visibility also drives the Dot page start and end events and tells fragment0 whether
 * its parent is visible.
 */
package com.obdatro.imaster.trade.stockHolding;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdatro.basics.dot.Dot;
import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.HoldingListFragment;
import com.obdatro.imaster.trade.TodayYkHelper;
import com.obdatro.imaster.utils.AccountInfoUtil;

import java.util.Timer;
import java.util.TimerTask;

public class StockHoldingFragment extends BaseTradeFragment {


    private View root;
    private HoldingListFragment listViewFragment;
    private HoldingListFragment.setOnSellButtonClickListener onSellButtonClickListener;
    private HoldingListFragment.setOnBuyButtonClickListener onBuyButtonClickListener;
    private Timer timer;
    /**
     * Created together with this fragment, so the timer and the visibility code can reach it
     * before and after the view exists.
     */
    StockHoldingItemFragment fragment0 = new StockHoldingItemFragment();

    public StockHoldingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("test", "onCreateView=" + getClass().getSimpleName());
        root = inflater.inflate(R.layout.fragment_stock_holding, container, false);
        listViewFragment = new HoldingListFragment();
        listViewFragment.setType(HoldingListFragment.Type.TYPE_HOLDING);
        getChildFragmentManager().beginTransaction().replace(R.id.stock_holding_fragment_container, listViewFragment).commitAllowingStateLoss();
        // The listeners are read from fields at this point, so both setters must be called before
        // the view is created. Later calls never reach the list fragment.
        listViewFragment.setOnSellButtonClickListener(onSellButtonClickListener);
        listViewFragment.setOnBuyButtonClickListener(onBuyButtonClickListener);

        Bundle bd = new Bundle();
        bd.putString("holding_money_type_key", "0");
        fragment0.setArguments(bd);
        getChildFragmentManager().beginTransaction().replace(R.id.stock_holding_item_fragment_container, fragment0).commitAllowingStateLoss();
        // fragment0 becomes the list's network-success listener, which links the two child
        // fragments.
        listViewFragment.setOnNetSuccessListener(fragment0);
        todayYKTv = (TextView) root.findViewById(R.id.today_yk_total_tv);
        onRefreshYK();
        return root;
    }
    
    private TextView todayYKTv;

    /**
     * 两种情况：
     * 1、用户今日无任何可统计盈亏的交易
     * 2、有
     */
    private void onRefreshYK() {
        listViewFragment.setOnTodayYkUpdate((isNull, yk) -> {
            if (isNull) {
                todayYKTv.setText("--");
            } else {
                // yk is shown with two decimals, e.g. 1234.5 becomes "1234.50". A positive value
                // gets one color span, a negative value another, and exactly zero keeps the
                // default text color.
                String ykStr = String.format("%.2f", yk);
                SpannableString spannableString = new SpannableString(String.format("%s", ykStr));
                if (yk > 0) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff443c")), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (yk < 0) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0AA858")), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                todayYKTv.setText(spannableString);
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause and onResume both go through onHiddenChanged, so the page-end event and the
        // timer cancel happen when the fragment is hidden and also when it leaves the foreground.
        onHiddenChanged(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {//可见
            Dot.onPageStart("A040201交易-持仓");
            // Any running timer is cancelled first, so repeated visible events never leave two
            // timers polling.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            // The task first fires after 5000 ms and then every 5000 ms on the Timer's own thread.
            // It does nothing while there is no activity or isCapitalLogin returns false.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        if (AccountInfoUtil.isCapitalLogin(getActivity())) {
                            listViewFragment.getData();
                            fragment0.getMoney311605("0");
                            TodayYkHelper.getInstance().loopOnceHoldingPage(getActivity());
                        }
                    }
                }
            }, 5000, 5000);
            fragment0.setIsParentVisiable(true);
        } else {//不可见
            Dot.onPageEnd("A040201交易-持仓");
            fragment0.setIsParentVisiable(false);
            if (timer != null) {//关闭计时器
                timer.cancel();
                timer = null;
            }
        }
        try{
            listViewFragment.onHiddenChanged(hidden);
        }catch (Exception e){}

    }

    @Override
    public void onDestroyView() {
        
        // Stops the task from calling into the child fragments after the view is gone.
        if (timer != null) {//界面销毁关闭计时器
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        onHiddenChanged(false);
    }

    public void setOnBuyButtonClickListener(HoldingListFragment.setOnBuyButtonClickListener onBuyButtonClickListener) {
        this.onBuyButtonClickListener = onBuyButtonClickListener;
    }

    public void setOnSellButtonClickListener(HoldingListFragment.setOnSellButtonClickListener onSellButtonClickListener) {
        this.onSellButtonClickListener = onSellButtonClickListener;
    }

}
