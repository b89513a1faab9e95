/*
 * Hosts four child chart fragments (day, week, month and minute K-line) in one container and shows
 * the one whose period button is checked. The charts are created on first start or found again
 * after recreation, and the checked period is saved in the instance state. The kcb flag and sub
 * type are kept here and pushed to each chart that is a BasicStockDetailFragment, both at setup
 * and whenever the setters are called later. Chart touches show a cross-line info popup anchored
 * to a view from the parent fragment; switching period or a nested scroll start dismisses it.
 * Refresh is forwarded to the shown chart.
 */
package com.obdatro.imaster.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obdatro.imaster.ui.BaseLazyFragment;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.BasicStockDetailFragment;
import com.jalvirex.android.quotation.fragments.chartfragments.CrossLineTouchChangeListener;
import com.jalvirex.android.quotation.fragments.chartfragments.DayKChartFragment;
import com.jalvirex.android.quotation.fragments.chartfragments.MinutesKChartFragment;
import com.jalvirex.android.quotation.fragments.chartfragments.MonthKChartFragment;
import com.jalvirex.android.quotation.fragments.chartfragments.WeekKChartFragment;
import com.jalvirex.aqf.bean.KLineBean;
import com.jalvirex.quotation_chart.viewbeans.CandleLine;

import de.greenrobot.event.EventBus;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * K线页: the day, week, month and minute K-line charts of one stock, switched by the period
 * buttons; the chart of the checked period is shown, the others are hidden.
 */
public class KLineFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, CrossLineTouchChangeListener<CandleLine.CandleLineBean> {
    /**
     * These constants are also the indexes into chartFragments and periodButtons, and the order of
     * the charts passed to loadMultipleRootFragment.
     */
    private static final int DAY = 0;
    private static final int WEEK = 1;
    private static final int MONTH = 2;
    private static final int MINUTE = 3;
    private static final String STATE_CURRENT = "kline_current_period";

    private final SupportFragment[] chartFragments = new SupportFragment[4];
    private RadioButton[] periodButtons;
    /**
     * Index of the shown chart; restored from STATE_CURRENT after recreation.
     */
    private int current = DAY;
    /**
     * Created lazily on the first chart touch, once an activity is attached.
     */
    private KlineCrossPopupInfoWin klineCrossPopupInfoWin;
    private Bundle mBundle;
    private boolean isKcb = false;
    private String subType;

    public static SupportFragment newInstance(Bundle builder) {
        Bundle args = new Bundle();
        if (builder != null) {
            // Only the stock key and extra info are copied, not every entry of the caller's
            // bundle.
            MarketHelper.transferMarketParam(args, builder);
        }
        KLineFragment fragment = new KLineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kline_market_info, container, false);
        mBundle = getArguments();
        // The button order must match DAY, WEEK, MONTH, MINUTE, because a button's index is the
        // period it selects.
        periodButtons = new RadioButton[]{
                (RadioButton) view.findViewById(R.id.rb_day_line),
                (RadioButton) view.findViewById(R.id.rb_week_line),
                (RadioButton) view.findViewById(R.id.rb_month_line),
                (RadioButton) view.findViewById(R.id.rb_minute_line)};
        // Paired with unregister in onDestroyView, so events stop once the view is gone.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initLazyView(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            chartFragments[DAY] = DayKChartFragment.newInstance(mBundle);
            chartFragments[WEEK] = WeekKChartFragment.newInstance(mBundle);
            chartFragments[MONTH] = MonthKChartFragment.newInstance(mBundle);
            chartFragments[MINUTE] = MinutesKChartFragment.newInstance(mBundle);
            // DAY is the index of the chart shown first; the other three charts are loaded hidden.
            loadMultipleRootFragment(R.id.fl_container, DAY, chartFragments);
        } else {
            // After recreation, the fragment manager restores the child fragments, so they are
            // found by class instead of being created again, and the saved period is read back.
            current = savedInstanceState.getInt(STATE_CURRENT, DAY);
            chartFragments[DAY] = findChildFragment(DayKChartFragment.class);
            chartFragments[WEEK] = findChildFragment(WeekKChartFragment.class);
            chartFragments[MONTH] = findChildFragment(MonthKChartFragment.class);
            chartFragments[MINUTE] = findChildFragment(MinutesKChartFragment.class);
        }
        // setKcb or setSubType may run while the array is still empty; the values they stored are
        // applied here.
        for (SupportFragment fragment : chartFragments) {
            if (fragment instanceof BasicStockDetailFragment) {
                ((BasicStockDetailFragment) fragment).setKcb(isKcb);
                if (subType != null) {
                    ((BasicStockDetailFragment) fragment).setSubType(subType);
                }
            }
        }
        for (int i = 0; i < periodButtons.length; i++) {
            final int period = i;
            if (periodButtons[i] == null) {
                continue;
            }
            // The saved period's button is checked before its listener is attached, so setup
            // triggers no showPeriod call.
            periodButtons[i].setChecked(i == current);
            periodButtons[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        showPeriod(period);
                    }
                }
            });
        }
    }

    /**
     * Shows the chart of the period and unchecks the other period buttons.
     */
    private void showPeriod(int period) {
        // Also absorbs re-entry from the uncheck loop below: unchecked buttons report isChecked
        // false, which is ignored.
        if (period == current) {
            return;
        }
        // The cross-line popup belongs to the chart being hidden, so it is closed first.
        cancelTouch();
        int previous = current;
        current = period;
        // Example: with WEEK shown and the month button just checked, the week button is unchecked
        // here, leaving only MONTH checked.
        for (int i = 0; i < periodButtons.length; i++) {
            if (i != period && periodButtons[i] != null && periodButtons[i].isChecked()) {
                periodButtons[i].setChecked(false);
            }
        }
        // Either chart may be null if findChildFragment found none after recreation; in that case
        // current changes but the visible chart does not.
        if (chartFragments[period] != null && chartFragments[previous] != null) {
            showHideFragment(chartFragments[period], chartFragments[previous]);
        }
    }

    @Override
    public void onRefresh() {
        // Only the shown chart is refreshed.
        SupportFragment fragment = chartFragments[current];
        if (fragment instanceof BasicStockDetailFragment) {
            ((BasicStockDetailFragment) fragment).onRefresh();
        }
    }

    /**
     * 标签之间切换事件
     */
    public void onEvent(MarketTabSelectedEvent event) {
    }

    public void onEvent(NestedScrollViewStartEvent event) {
        // A scroll starting in the enclosing nested scroll view closes the popup.
        cancelTouch();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in initLazyView.
        outState.putInt(STATE_CURRENT, current);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        klineCrossPopupInfoWin = null;
    }

    /**
     * Kept for the charts created later and forwarded to those present.
     */
    public void setKcb(boolean kcb) {
        // Stored so that initLazyView can apply it to charts set up afterwards.
        this.isKcb = kcb;
        for (SupportFragment fragment : chartFragments) {
            if (fragment instanceof BasicStockDetailFragment) {
                ((BasicStockDetailFragment) fragment).setKcb(kcb);
            }
        }
    }

    public void setSubType(String subType) {
        this.subType = subType;
        for (SupportFragment fragment : chartFragments) {
            if (fragment instanceof BasicStockDetailFragment) {
                ((BasicStockDetailFragment) fragment).setSubType(subType);
            }
        }
    }

    public boolean isKcb() {
        return isKcb;
    }

    /**
     * The charts report the touched candle, the one before it, the stock type and the index; the
     * cross-line popup is shown only when the parent fragment supplies an anchor view.
     */
    @Override
    public void onTouchChart(KLineBean kLineBean, CandleLine.CandleLineBean candleLineBean, CandleLine.CandleLineBean lastCandleLineBean, int type, int index) {
        // Without such a parent there is no anchor view, so no popup is shown.
        if (getParentFragment() instanceof PopKChartCrossInfoAtLocation) {
            PopKChartCrossInfoAtLocation location = (PopKChartCrossInfoAtLocation) getParentFragment();
            if (getPopupInfoWin() != null) {
                // getPopupInfoWin returns null until an activity is attached, so each use goes
                // through it.
                getPopupInfoWin().refreshView(false, false, "", candleLineBean, lastCandleLineBean, type);
                // Once the popup is showing, later touches only refresh its content.
                if (!getPopupInfoWin().isShowing()) {
                    getPopupInfoWin().showPopupWindowUp(location.getLocationView());
                }
            }
        }
    }

    @Override
    public void cancelTouch() {
        // Does nothing when no popup has been created yet.
        if (klineCrossPopupInfoWin != null && klineCrossPopupInfoWin.isShowing()) {
            klineCrossPopupInfoWin.dismiss();
        }
    }

    private KlineCrossPopupInfoWin getPopupInfoWin() {
        // _mActivity is null while the fragment is not attached, so the popup is not created then.
        if (klineCrossPopupInfoWin == null && _mActivity != null) {
            klineCrossPopupInfoWin = new KlineCrossPopupInfoWin(_mActivity);
        }
        return klineCrossPopupInfoWin;
    }
}
