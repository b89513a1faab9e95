/*
 * Shows consecutive limit-up stocks in five tiers, from five or more boards down to one board, and
 * keeps their change ratios current. ShortLineViewModel delivers the tier lists, and the observer
 * fills each tier view and collects up to four stocks per tier. getQuotation sends those stocks to
 * QuotationViewModel, whose observer writes change ratio and type into the beans held by the tier
 * views and makes each view redraw. onResume fetches the tiers and starts a refresh timer, onPause
 * stops it, and onRefresh repeats only the quotation request.
 */
package com.obdatro.imaster.shortline.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.obdatro.basics.dot.Dot;
import com.obdatro.imaster.quotation.utils.QuotationAlarmManager;
import com.obdatro.imaster.quotation.viewmodel.QuotationViewModel;
import com.obdatro.imaster.shortline.activities.SuccessiveHardenActivity;
import com.obdatro.imaster.shortline.bean.HotStockBean;
import com.obdatro.imaster.shortline.bean.RisingPauseListBean;
import com.obdatro.imaster.shortline.viewmodel.ShortLineViewModel;
import com.obdatro.imaster.ui.BaseFragment;
import com.obdatro.imaster.utils.ObjectUtils;
import com.jalvirex.android.quotation.databinding.StockFragmentRisePauseBinding;
import com.jalvirex.android.quotation.fragments.chartfragments.IRefresh;
import com.jalvirex.aqf.bean.MultiTypeListBean;
import com.jalvirex.aqf.services.TimerService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 类描述：强势个股fragment
 */
public class StockRisePauseFragment extends BaseFragment implements IRefresh, QuotationAlarmManager.IStartTimer {
    private StockFragmentRisePauseBinding binding;
    private ShortLineViewModel mViewModel;
    /**
     * Set to the simple class name in onCreate, so every instance of this class uses the same key
     * with TimerService and QuotationAlarmManager.
     */
    private String key;

    private static String[] stockNameArr = new String[]{"贵州茅台", "浙江电力", "钱江水利", "分众传媒"};
    /**
     * The stocks sent for quotes. It is replaced by a new list on each tier update and is null
     * until the first update arrives.
     */
    private ArrayList<HotStockBean> mStockList;

    private QuotationViewModel mQuotationViewModel;

    public static StockRisePauseFragment newInstance() {
        return new StockRisePauseFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        StockFragmentRisePauseBinding stockFragmentRisePauseBinding = StockFragmentRisePauseBinding.inflate(inflater, container, false);
        binding = stockFragmentRisePauseBinding;
        return stockFragmentRisePauseBinding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        key = this.getClass().getSimpleName();
        // The observers follow this fragment's lifecycle, and LiveData delivers only once the
        // fragment is started. That is after onCreateView has set binding, so the callbacks can
        // use binding even though it is still null here.
        initViewModel();

    }

    private void getData() {
        mViewModel.getRisingStockPauseUrl();
    }


    private void initViewModel() {
        mViewModel = new ViewModelProvider(this).get(ShortLineViewModel.class);
        mViewModel.getRisingStockPause().observe(this, bean -> {
            // A null bean or an empty tier list shows the empty layout. The earlier mStockList is
            // kept, so a timer refresh still requests quotes for the previous stocks.
            if (bean == null || ObjectUtils.isEmpty(bean.getList())) {
                binding.layoutEmpty.setVisibility(View.VISIBLE);
                binding.layoutData.setVisibility(View.GONE);
                return;
            }
            binding.layoutEmpty.setVisibility(View.GONE);
            binding.layoutData.setVisibility(View.VISIBLE);
            List<RisingPauseListBean.ListDTO> risingPauseBeanList = bean.getList();
            // Index i picks the tier: 0 is five or more boards, 1 is four, 2 is three, 3 is two
            // and 4 is one, and entries past index 4 are ignored. Each view gets its whole list,
            // but only the first four stocks go into mStockList, so tiers of sizes 6, 2 and 9 add
            // 4 + 2 + 4 = 10 stocks.
            mStockList = new ArrayList<>();
            for (int i = 0; i < risingPauseBeanList.size(); i++) {
                if (i == 0) {
                    RisingPauseListBean.ListDTO wins5ListBean = risingPauseBeanList.get(i);
                    binding.vg5Wins.setStockList(wins5ListBean.getList());
                    binding.tv5Wins.setText(String.format(Locale.getDefault(), "5连板及更高(%s)", wins5ListBean.getTotalCount()));
                    mStockList.addAll(wins5ListBean.getList().size() > 4 ? wins5ListBean.getList().subList(0, 4) : wins5ListBean.getList());
                }
                if (i == 1) {
                    RisingPauseListBean.ListDTO wins4ListBean = risingPauseBeanList.get(i);
                    binding.vg4Wins.setStockList(wins4ListBean.getList());
                    binding.tv4Wins.setText(String.format(Locale.getDefault(), "4连板(%s)", wins4ListBean.getTotalCount()));
                    mStockList.addAll(wins4ListBean.getList().size() > 4 ? wins4ListBean.getList().subList(0, 4) : wins4ListBean.getList());

                }
                if (i == 2) {
                    RisingPauseListBean.ListDTO wins3ListBean = risingPauseBeanList.get(i);
                    binding.vg3Wins.setStockList(wins3ListBean.getList());
                    binding.tv3Wins.setText(String.format(Locale.getDefault(), "3连板(%s)", wins3ListBean.getTotalCount()));
                    mStockList.addAll(wins3ListBean.getList().size() > 4 ? wins3ListBean.getList().subList(0, 4) : wins3ListBean.getList());

                }
                if (i == 3) {
                    RisingPauseListBean.ListDTO wins2ListBean = risingPauseBeanList.get(i);
                    binding.vg2Wins.setStockList(wins2ListBean.getList());
                    binding.tv2Wins.setText(String.format(Locale.getDefault(), "2连板(%s)", wins2ListBean.getTotalCount()));
                    mStockList.addAll(wins2ListBean.getList().size() > 4 ? wins2ListBean.getList().subList(0, 4) : wins2ListBean.getList());
                }
                if (i == 4) {
                    RisingPauseListBean.ListDTO wins1ListBean = risingPauseBeanList.get(i);
                    binding.vg1Wins.setStockList(wins1ListBean.getList());
                    binding.tv1Wins.setText(String.format(Locale.getDefault(), "1板(%s)", wins1ListBean.getTotalCount()));
                    mStockList.addAll(wins1ListBean.getList().size() > 4 ? wins1ListBean.getList().subList(0, 4) : wins1ListBean.getList());
                }
            }
            getQuotation(mStockList);

        });

        // Any error signal shows the empty layout, while the tier views keep their last lists.
        mViewModel.getRisingStockPauseError().observe(this, o -> {
            binding.layoutEmpty.setVisibility(View.VISIBLE);
            binding.layoutData.setVisibility(View.GONE);
        });


        mQuotationViewModel = new ViewModelProvider(this).get(QuotationViewModel.class);
        mQuotationViewModel.getStockInfoLiveData().observe(this, multiTypeListBeans -> {
            // Gathers the beans of all five views, so stocks past the fourth in a tier are scanned
            // too. They were not in the request, so they keep their old ratio.
            List<HotStockBean> displayDataList = new ArrayList<>();
            List<HotStockBean> dataList11 = binding.vg1Wins.getDataList();
            List<HotStockBean> dataList22 = binding.vg2Wins.getDataList();
            List<HotStockBean> dataList33 = binding.vg3Wins.getDataList();
            List<HotStockBean> dataList44 = binding.vg4Wins.getDataList();
            List<HotStockBean> dataList55 = binding.vg5Wins.getDataList();
            displayDataList.addAll(dataList11);
            displayDataList.addAll(dataList22);
            displayDataList.addAll(dataList33);
            displayDataList.addAll(dataList44);
            displayDataList.addAll(dataList55);
            for (MultiTypeListBean multiTypeListBean : multiTypeListBeans) {
                for (HotStockBean hotStockBean : displayDataList) {
                    // Only the first matching bean is updated for each response entry; any later
                    // bean that also matches keeps its old values.
                    if (hotStockBean.isEqual(multiTypeListBean)) {
                        // The request asks for a single field, so the first data entry is the
                        // change ratio. A non-numeric value keeps the previous ratio.
                        try {
                            hotStockBean.setChangeRatio(Float.parseFloat(String.valueOf(multiTypeListBean.getData().get(0))));
                        } catch (NumberFormatException ignored) {
                            // previous ratio stays
                        }
                        hotStockBean.setType(multiTypeListBean.getType());
                        break;
                    }
                }
            }
            //更新列表
            binding.vg1Wins.notifyMyDataSetChanged();
            binding.vg2Wins.notifyMyDataSetChanged();
            binding.vg3Wins.notifyMyDataSetChanged();
            binding.vg4Wins.notifyMyDataSetChanged();
            binding.vg5Wins.notifyMyDataSetChanged();

        });


    }

    /**
     * Builds one request entry per stock from its name, code and market. Nothing is sent for an
     * empty list or before mQuotationViewModel exists.
     */
    private void getQuotation(List<HotStockBean> hotStockList) {
        if (ObjectUtils.isEmpty(hotStockList)) {
            return;
        }
        if (mQuotationViewModel != null) {

            List<MultiTypeListBean> requestData = new ArrayList<>();
            for (HotStockBean bean : hotStockList) {
                MultiTypeListBean multiTypeListBean = new MultiTypeListBean();
                multiTypeListBean.setName(bean.getName());
                multiTypeListBean.setCode(bean.getStockCode());
                multiTypeListBean.setMarket(bean.getMarket());
                requestData.add(multiTypeListBean);
            }
            //获取行情涨跌幅，只请求一个字段
            mQuotationViewModel.getStockInfo(requestData, new int[]{1});
        }
    }

    @Override
    protected void initViews(View currentView, Bundle savedInstanceState) {
        super.initViews(currentView, savedInstanceState);
        // Tab indices run in reverse: the five-plus tier opens tab 4 and the one-board tier opens
        // tab 0.
        binding.layout5Wins.setOnClickListener(view -> goSuccessiveHarden(4));
        binding.layout4Wins.setOnClickListener(view -> goSuccessiveHarden(3));
        binding.layout3Wins.setOnClickListener(view -> goSuccessiveHarden(2));
        binding.layout2Wins.setOnClickListener(view -> goSuccessiveHarden(1));
        binding.layout1Wins.setOnClickListener(view -> goSuccessiveHarden(0));
    }

    private void goSuccessiveHarden(int selectedTab) {
        if (getContext() != null) {
            SuccessiveHardenActivity.Companion.open(getContext(), selectedTab);
        }
        // The event is logged even when there is no context and nothing opens.
        Dot.eventId("A020403").execute();

    }

    @Override
    public void onResume() {
        super.onResume();
        // addTask reports whether TimerService accepted the task. On false, the fragment registers
        // with QuotationAlarmManager, which can call back onStartTimer to retry addTask.
        if (!addTask()) {
            QuotationAlarmManager.getInstance().registerTimer(key, this);
        }
        // Tier data is fetched on every resume, including the direct onResume calls made by
        // ShortLineContainerFragment.refreshChildren.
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
        // Clears both registrations under the shared key, so whichever path onResume took is
        // undone.
        TimerService.getInstance().removeTask(key);
        QuotationAlarmManager.getInstance().unregisterTimer(key);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 定时器通知开启
     */
    @Override
    public void onStartTimer() {
        // The result is ignored, so if TimerService refuses again, nothing else is registered from
        // here.
        addTask();
    }


    @Override
    public void onRefresh() {
        // Refreshes only the quotes for the stored list; which stocks are in each tier changes
        // only through getData.
        getQuotation(mStockList);
    }

}
