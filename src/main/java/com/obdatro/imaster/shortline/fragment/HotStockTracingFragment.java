/*
 * Shows a hot-stock list of exactly eight entries in a multi-stock view group and keeps their
 * change ratios updated from quotations. The view models and their observers are created once in
 * onCreate with the fragment as owner. onResume starts the refresh timer and requests the list.
 * Each list result is redrawn only when it differs from what is shown, then copied into mStockList
 * and sent for quotations. Quotation results update the beans in mStockList, which is then pushed
 * into the view group; timer ticks through onRefresh re-request quotations for mStockList.
 */
package com.obdatro.imaster.shortline.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.obdatro.basics.dot.Dot;
import com.obdatro.imaster.basics.uikit.widget.SimpleBottomDialog;
import com.obdatro.imaster.quotation.utils.QuotationAlarmManager;
import com.obdatro.imaster.quotation.viewmodel.QuotationViewModel;
import com.obdatro.imaster.shortline.activities.HotStockActivity;
import com.obdatro.imaster.shortline.bean.HotStockBean;
import com.obdatro.imaster.shortline.viewmodel.ShortLineViewModel;
import com.obdatro.imaster.ui.BaseFragment;
import com.obdatro.imaster.utils.ObjectUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.databinding.StockFragmentHotTraceBinding;
import com.jalvirex.android.quotation.fragments.chartfragments.IRefresh;
import com.jalvirex.aqf.bean.MultiTypeListBean;
import com.jalvirex.aqf.services.TimerService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 热股追踪
 */
public class HotStockTracingFragment extends BaseFragment implements QuotationAlarmManager.IStartTimer, IRefresh {
    private StockFragmentHotTraceBinding binding;
    private ShortLineViewModel mViewModel;
    private QuotationViewModel mQuotViewModel;
    /**
     * Stays null until the first valid list result; after that it holds a copy of the latest
     * response list.
     */
    private List<HotStockBean> mStockList;

    /**
     * Names this fragment's task in TimerService and its timer in QuotationAlarmManager, so
     * onPause can remove both.
     */
    private String key;

    public static HotStockTracingFragment newInstance() {
        return new HotStockTracingFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = StockFragmentHotTraceBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        key = this.getClass().getSimpleName();
        // Observers are attached here, before the view exists. LiveData delivers only while the
        // fragment is at least started, which comes after onCreateView has set binding.
        initViewModel();
    }

    private void getData() {
        mViewModel.getHotStockTracingUrl();
    }

    private void initViewModel() {
        mViewModel = new ViewModelProvider(this).get(ShortLineViewModel.class);
        mViewModel.getHotStockTracing().observe(this, hotStockTracingRsp -> {
            if (null == hotStockTracingRsp) {
                return;
            }
            List<HotStockBean> hostStockList = hotStockTracingRsp.getList();
            // Any size other than eight counts as empty. For example, a list of 7 shows the empty
            // layout and leaves the view group and mStockList as they were.
            if (ObjectUtils.isEmpty(hostStockList) || hostStockList.size() != 8) {
                binding.layoutEmpty.setVisibility(View.VISIBLE);
                return;
            }
            binding.layoutEmpty.setVisibility(View.GONE);

            // if data not changed, do nothing
            if (hasDiff(hostStockList)) {
                binding.multiStocksViewgroup.setHeightDataSet(hostStockList);
            }
            // mStockList is replaced even when the view is not redrawn, so later quotations update
            // the newest beans.
            mStockList = new ArrayList<>(hostStockList);
            getStocksQuotation(hostStockList);
        });
        mViewModel.getHotStockTracingError().observe(this, state -> {
            binding.layoutEmpty.setVisibility(View.VISIBLE);
        });

        // Quotation
        mQuotViewModel = new ViewModelProvider(this).get(QuotationViewModel.class);
        mQuotViewModel.getStockInfoLiveData().observe(this, list -> {
            for (HotStockBean bean : mStockList) {
                // Each matched entry is removed from the incoming list, so it updates at most one
                // bean and later beans scan fewer entries.
                for (Iterator<MultiTypeListBean> iterator = list.iterator(); iterator.hasNext(); ) {
                    MultiTypeListBean value = iterator.next();
                    if (isEqual(bean, value)) {
                        try {
                            // The first value of the entry's data is taken as the change ratio.
                            bean.setChangeRatio(Float.parseFloat(String.valueOf(value.getData().get(0))));  // 涨跌幅
                        } catch (NumberFormatException ignored) {
                            // a non-numeric ratio keeps the previous one
                        }
                        bean.setType(value.getType());
                        iterator.remove();
                        break;
                    }
                }

            }
            // The whole list is pushed even when no entry matched.
            binding.multiStocksViewgroup.refreshData(mStockList);
        });
    }

    /**
     * 判断原有数据与数据是否有差别
     */
    private boolean hasDiff(List<HotStockBean> newList) {
        // Compares position by position. An empty side counts as a difference, so the first result
        // always redraws.
        List<HotStockBean> views = binding.multiStocksViewgroup.getDataList();
        if (ObjectUtils.isEmpty(views) || ObjectUtils.isEmpty(newList)) {
            return true;
        }
        if (newList.size() != views.size()) {
            return true;
        }
        for (int i = 0; i < newList.size(); i++) {
            HotStockBean newBean = newList.get(i);
            HotStockBean oldBean = views.get(i);
            // Any index where the stock or its hot value differs makes the lists different.
            if (!newBean.isEqual(oldBean) || !newBean.isSameHotValue(oldBean)) {
                return true;
            }
        }
        return false;
    }

    private boolean isEqual(HotStockBean hotStockBean, MultiTypeListBean bean) {
        return hotStockBean.isEqual(bean);
    }

    private void getStocksQuotation(List<HotStockBean> list) {
        if (ObjectUtils.isEmpty(list)) {
            return;
        }
        if (null != mQuotViewModel) {
            List<MultiTypeListBean> stockList = new ArrayList<>();
            for (HotStockBean item : list) {
                MultiTypeListBean stock = new MultiTypeListBean();
                stock.setName(item.getName());
                stock.setCode(item.getStockCode());
                stock.setMarket(item.getMarket());
                // Unlike the request in the strategy screen, this one also carries the type stored
                // from the last quotation.
                stock.setType(item.getType());
                stockList.add(stock);
            }
            mQuotViewModel.getStockInfo(stockList, new int[]{1});
        }
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        setListeners();
    }

    private void setListeners() {
        binding.layoutHotStockTrace.setOnClickListener(v -> {
            if (null != getContext()) {
                HotStockActivity.Companion.open(getContext());
                Dot.eventId("A020402").execute();
            }
        });
        binding.tvHotStockTrace.setOnClickListener(v -> {
            showInstructDialog();
        });
    }

    private void showInstructDialog() {
        SimpleBottomDialog dialog = new SimpleBottomDialog.SimpleDialogBuilder(getContext())
                .setTitle("热股榜单")
                .build();
        dialog.upUIForBottomText("我知道了", "");
        dialog.setCustomContentView(R.layout.stock_dialog_tip_board);
        dialog.show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // If TimerService does not accept the task, the fragment registers with
        // QuotationAlarmManager, whose onStartTimer callback retries addTask.
        if (!addTask()) {
            QuotationAlarmManager.getInstance().registerTimer(key, this);
        }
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
    public void onStartTimer() {
        addTask();
    }

    @Override
    public void onRefresh() {
        // Timer tick: re-requests quotations for the last stored list; getStocksQuotation returns
        // early when the list is null or empty.
        getStocksQuotation(mStockList);
    }
}
