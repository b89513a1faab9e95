/*
 * Shows a strategy summary: a history banner, up to two dated groups of selected stocks and three
 * rate figures. It then keeps those stocks' change ratios refreshed. onResume starts a timer task,
 * registering with QuotationAlarmManager if the task is not added, and requests the strategy. The
 * strategy observer fills the views and stores the shown stocks in mStockList. Both the first
 * quotation request and each timer onRefresh send mStockList to the quotation view model, whose
 * observer updates the shown beans in place and redraws both groups. onPause removes both timer
 * registrations.
 */
package com.obdatro.imaster.shortline.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.obdatro.imaster.quotation.utils.QuotationAlarmManager;
import com.obdatro.imaster.quotation.utils.StockTextViewFormat;
import com.obdatro.imaster.quotation.viewmodel.QuotationViewModel;
import com.obdatro.imaster.shortline.activities.StrategyDetailActivity;
import com.obdatro.imaster.shortline.adapter.BannerHistoryViewAdapter;
import com.obdatro.imaster.shortline.bean.FlyDragonBean;
import com.obdatro.imaster.shortline.bean.HotStockBean;
import com.obdatro.imaster.shortline.viewmodel.ShortLineViewModel;
import com.obdatro.imaster.ui.BaseFragment;
import com.obdatro.imaster.utils.ObjectUtils;
import com.jalvirex.android.quotation.databinding.StockFragmentFlyDragonBinding;
import com.jalvirex.android.quotation.fragments.chartfragments.IRefresh;
import com.jalvirex.aqf.bean.MultiTypeListBean;
import com.jalvirex.aqf.services.TimerService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FlyDragonFragment extends BaseFragment implements QuotationAlarmManager.IStartTimer, IRefresh {
    private StockFragmentFlyDragonBinding binding;
    private ShortLineViewModel mViewModel;
    private QuotationViewModel mQuotationViewModel;
    private String key;
    /**
     * Stocks currently shown across both groups; rebuilt on each strategy result and read again by
     * onRefresh on every timer tick.
     */
    private List<HotStockBean> mStockList = new ArrayList<>();

    public static FlyDragonFragment newInstance() {
        return new FlyDragonFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same key names this fragment's task in TimerService and its timer in
        // QuotationAlarmManager, so onPause can remove both.
        key = this.getClass().getSimpleName();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = StockFragmentFlyDragonBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        binding.layoutHighScore.setOnClickListener(v -> {
            // 高分个股回测页面
            if (null != getContext()) {
                StrategyDetailActivity.open(getContext());
            }
        });
        initViewModel();
        initBannerView();
    }

    private void getData() {
        mViewModel.getHomeStrategyUrl();
    }

    private void initViewModel() {
        // ViewModelProvider(this) scopes the view models to the fragment, while the observers
        // below use the view lifecycle and are dropped with the view.
        mViewModel = new ViewModelProvider(this).get(ShortLineViewModel.class);
        // Returning here also skips creating mQuotationViewModel, which getQuotation checks for
        // null before use.
        if (getActivity() == null) {
            return;
        }
        // Uses the view lifecycle as the owner, so this observer is removed with the view.
        mViewModel.getHomeStrategy().observe(getViewLifecycleOwner(), strategyRsp -> {
            // Both the history and the high-score lists must be non-empty; otherwise the empty
            // layout replaces the data layout and nothing else is updated.
            if (strategyRsp == null || ObjectUtils.isEmpty(strategyRsp.getHistory()) || ObjectUtils.isEmpty(strategyRsp.getHighStock())) {
                // empty
                binding.layoutEmpty.setVisibility(View.VISIBLE);
                binding.layoutData.setVisibility(View.GONE);
                return;
            }
            binding.layoutEmpty.setVisibility(View.GONE);
            binding.layoutData.setVisibility(View.VISIBLE);

            List<FlyDragonBean.HistoryDTO> historyList = strategyRsp.getHistory();
            BannerHistoryViewAdapter bannerHistoryViewAdapter = new BannerHistoryViewAdapter(getContext(), historyList);
            binding.bannerView.setAdapter(bannerHistoryViewAdapter, true);

            fillHighScoreData(strategyRsp.getHighStock());
            // fillHighScoreData has just refilled mStockList, so this request matches the stocks
            // now on screen.
            getQuotation(mStockList);

            // Rates arrive as fractions: 0.625 becomes "62.50%", with the decimal separator of the
            // default locale.
            String winper5day = String.format(Locale.getDefault(), "%.2f%%", strategyRsp.getWinRate() * 100);
            String winperNextday = String.format(Locale.getDefault(), "%.2f%%", strategyRsp.getNextDayProbability() * 100);
            binding.tvWinPer5days.setText(winper5day);
            StockTextViewFormat.stockFormatTv(binding.tvChangeRatio5days, String.valueOf(strategyRsp.getAverageUpRate()), true, strategyRsp.getAverageUpRate());
            binding.tvWinPerNextday.setText(winperNextday);
        });
        mViewModel.getHomeStrategyError().observe(getViewLifecycleOwner(), state -> {
            binding.layoutEmpty.setVisibility(View.VISIBLE);
            binding.layoutData.setVisibility(View.GONE);
        });

        // Quotation
        mQuotationViewModel = new ViewModelProvider(this).get(QuotationViewModel.class);
        mQuotationViewModel.getStockInfoLiveData().observe(getViewLifecycleOwner(), multiTypeListBeans -> {
            if (ObjectUtils.isEmpty(multiTypeListBeans)) {
                return;
            }

            // Only the list is copied; the beans are the ones the layouts hold, so setting fields
            // on them changes what the layouts show.
            List<HotStockBean> list = new ArrayList<>(binding.layout1Selected.layoutDynamic.getDataList());
            list.addAll(binding.layout2Selected.layoutDynamic.getDataList());
            for (HotStockBean bean : list) {
                for (MultiTypeListBean typeListBean : multiTypeListBeans) {
                    // For each shown bean, only the first matching quotation entry is applied.
                    if (bean.isEqual(typeListBean)) {
                        // The first data value is parsed through its string form. A non-numeric
                        // value keeps the previous ratio.
                        try {
                            bean.setChangeRatio(Float.parseFloat(String.valueOf(typeListBean.getData().get(0))));
                        } catch (NumberFormatException ignored) {
                            // previous ratio stays
                        }
                        bean.setType(typeListBean.getType());
                        break;
                    }
                }
            }
            // List not changed, so need refresh rv
            binding.layout1Selected.layoutDynamic.notifyMyDataSetChanged();
            binding.layout2Selected.layoutDynamic.notifyMyDataSetChanged();
        });
    }

    /**
     * Handles at most the first two groups; any further elements are passed over by the index
     * checks.
     */
    private void fillHighScoreData(List<FlyDragonBean.HighStockDTO> highStock) {
        if (ObjectUtils.isEmpty(highStock)) {
            // Null or empty input returns before clearing, so mStockList keeps the previous
            // stocks.
            return;
        }
        mStockList.clear();
        int size = highStock.size();
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                FlyDragonBean.HighStockDTO high = highStock.get(0);
                List<HotStockBean> subList;
                // A group of 5 stocks is over 3 and shows subList(0, 2), i.e. 2 stocks; a group of
                // exactly 3 is not over 3 and shows all 3.
                if (high.getList().size() > 3) {
                    // subList is a view backed by the response list, not a copy.
                    subList = high.getList().subList(0, 2);
                } else {
                    subList = high.getList();
                }

                // The label shows the count from the response, which can be larger than the number
                // of stocks displayed.
                binding.layout1Selected.tvDateNum.setText(String.format(Locale.getDefault(), "%s(入选%d只)", high.getDate(), high.getCount()));
                binding.layout1Selected.layoutDynamic.setStockList(subList);
                mStockList.addAll(subList);
            }

            if (i == 1) {
                FlyDragonBean.HighStockDTO high = highStock.get(1);
                List<HotStockBean> subList;
                if (high.getList().size() > 3) {
                    subList = high.getList().subList(0, 2);
                } else {
                    subList = high.getList();
                }

                binding.layout2Selected.tvDateNum.setText(String.format(Locale.getDefault(), "%s(入选%d只)", high.getDate(), high.getCount()));
                binding.layout2Selected.layoutDynamic.setStockList(subList);
                mStockList.addAll(subList);
            }
        }
    }

    /**
     * Builds one request entry per stock with name, code and market; the answer comes back through
     * getStockInfoLiveData.
     */
    private void getQuotation(List<HotStockBean> list) {
        if (ObjectUtils.isEmpty(list)) {
            return;
        }
        if (null != mQuotationViewModel) {
            List<MultiTypeListBean> stockList = new ArrayList<>();
            for (HotStockBean item : list) {
                MultiTypeListBean stock = new MultiTypeListBean();
                stock.setName(item.getName());
                stock.setCode(item.getStockCode());
                stock.setMarket(item.getMarket());
                stockList.add(stock);
            }
            mQuotationViewModel.getStockInfo(stockList, new int[]{1});
        }
    }

    private void initBannerView() {
        binding.bannerView.addBannerLifecycleObserver(this);
        binding.bannerView.setIndicatorRadius(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // If TimerService does not accept the task, the fragment registers with
        // QuotationAlarmManager, whose onStartTimer callback retries addTask.
        if (!addTask()) {
            QuotationAlarmManager.getInstance().registerTimer(key, this);
        }
        // Requests the strategy again on every resume; the result arrives through getHomeStrategy.
        getData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private boolean addTask() {
        return TimerService.getInstance().addTask(getContext(), key, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes both registrations so no refresh ticks arrive while paused.
        TimerService.getInstance().removeTask(key);
        QuotationAlarmManager.getInstance().unregisterTimer(key);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStartTimer() {
        // Retries adding the timer task when QuotationAlarmManager calls back.
        addTask();
    }

    @Override
    public void onRefresh() {
        // Timer tick: re-requests quotations for the stocks last shown; getQuotation returns early
        // when the list is empty.
        getQuotation(mStockList);
    }
}
