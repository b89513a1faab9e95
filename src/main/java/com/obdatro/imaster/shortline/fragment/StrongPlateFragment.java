/*
 * Shows the strong sectors ("plates") in three tab views, each with a news line, a money inflow
 * figure and the first two member stocks with a quote. On resume it asks ShortLineViewModel for
 * the plate list. The list observer fills the tabs, requests member stocks and money-flow info for
 * every plate, then selects tab 0. Member-stock replies are cached in bkStocksMap by plate code
 * and merged into mStockList, which is sent for a quote. Quote replies are copied back into those
 * same beans, and the selected tab's stocks are redrawn. onPause stops the timer and clears the
 * caches, and the timer-driven onRefresh requests plate info and quotes again.
 */
package com.obdatro.imaster.shortline.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.sdksupport.utils.HXSdkJumpUtils;
import com.obdatro.imaster.THSMarketUtils;
import com.obdatro.imaster.quotation.utils.QuotationAlarmManager;
import com.obdatro.imaster.quotation.utils.StockTextViewFormat;
import com.obdatro.imaster.quotation.viewmodel.QuotationViewModel;
import com.obdatro.imaster.shortline.activities.ThemeDetailActivity;
import com.obdatro.imaster.shortline.bean.StrongPlateBean;
import com.obdatro.imaster.shortline.viewmodel.ShortLineViewModel;
import com.obdatro.imaster.ui.BaseFragment;
import com.obdatro.imaster.utils.ListUtils;
import com.obdatro.imaster.utils.NoDoubleClickListener;
import com.obdatro.imaster.utils.ObjectUtils;
import com.obdatro.imaster.utils.ResourceUtil;
import com.obdatro.imaster.utils.StringUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.databinding.StockFragmentStrongPlateBinding;
import com.jalvirex.android.quotation.fragments.chartfragments.IRefresh;
import com.jalvirex.aqf.bean.MultiTypeListBean;
import com.jalvirex.aqf.services.TimerService;
import com.jalvirex.aqf.utils.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Refreshes on a timer. On resume it adds itself to TimerService under key. If that fails it
 * registers with QuotationAlarmManager, whose onStartTimer callback tries addTask again.
 */
public class StrongPlateFragment extends BaseFragment implements QuotationAlarmManager.IStartTimer, IRefresh {
    // 当前tab位置
    private int mCurPos;
    // 标识
    private String key;
    // 板块列表
    private ArrayList<StrongPlateBean> mList = new ArrayList<>();
    // 当前tab的对象
    private StrongPlateBean mCurTopicBean = null;
    private ShortLineViewModel mViewModel;
    private StockFragmentStrongPlateBinding binding;
    private QuotationViewModel mQuotationViewModel;
    // 下标和板块的对象对应关系
    private final Map<Integer, StrongPlateBean> tabBeanMap = new HashMap<>();
    // 板块对应的股票列表
    private final Map<String, List<MultiTypeListBean>> bkStocksMap = new HashMap<>();
    // 合并后的股票列表
    private final List<MultiTypeListBean> mStockList = new ArrayList<>();

    public static StrongPlateFragment newInstance() {
        return new StrongPlateFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The simple class name serves as the task id for both TimerService and
        // QuotationAlarmManager, so the add in onResume and the removal in onPause match.
        key = this.getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = StockFragmentStrongPlateBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        super.initViews(contentView, savedInstanceState);
        initViewModel();
        setListeners();
    }

    private void getData() {
        mViewModel.getMightyTopicUrl();
    }

    private void initViewModel() {
        mViewModel = new ViewModelProvider(this).get(ShortLineViewModel.class);
        // A null reply is ignored. An empty plate list only shows the empty layout and keeps
        // whatever tabs were drawn before.
        mViewModel.getMightyTopic().observe(getViewLifecycleOwner(), bean -> {
            if (bean == null) {
                return;
            }
            List<StrongPlateBean> plates = bean.getPlates();
            // 首次进来，通过这个判断数据是否为空
            if (ObjectUtils.isEmpty(plates)) {
                binding.layoutEmpty.setVisibility(View.VISIBLE);
                return;
            }
            binding.layoutEmpty.setVisibility(View.GONE);
            // A new list over the same bean objects, so mList index i is tab i, and setMoneyFlow
            // later changes the beans that tabBeanMap also holds.
            mList = new ArrayList<>(plates);
            // The loop runs backwards so that the last fillPlateData call is for plate 0, which
            // leaves mCurTopicBean on the first plate. Index 0 and any index above 2 write to
            // tvTopicNo1. With four plates, i=3 writes tvTopicNo1 first, and i=0 then overwrites
            // it.
            for (int i = plates.size() - 1; i >= 0; i--) {
                StrongPlateBean strongPlateBean = plates.get(i);
                TextView tvTopicNo = binding.tvTopicNo1;
                if (i == 1) {
                    tvTopicNo = binding.tvTopicNo2;
                }
                if (i == 2) {
                    tvTopicNo = binding.tvTopicNo3;
                }
                fillPlateData(strongPlateBean, tvTopicNo);
                // One member-stock request per plate. The replies arrive one at a time through the
                // plate member stocks observer below.
                getBkStocks(strongPlateBean);
                tabBeanMap.put(i, strongPlateBean);
            }
            // 获取板块信息
            getPlateInfo();
            // 初始化选中态
            initSelectedState();
        });

        // A failed request only shows the empty layout. The tab content from the last success
        // stays underneath.
        mViewModel.getMightyTopicError().observe(getViewLifecycleOwner(), mightyTopicUrlLiveError -> {
            binding.layoutEmpty.setVisibility(View.VISIBLE);
        });

        mQuotationViewModel = new ViewModelProvider(this).get(QuotationViewModel.class);
        // 板块成分股
        mQuotationViewModel.getPlateMemberStocksLiveData().observe(getViewLifecycleOwner(), multiTypeListBeans -> {
            if (ObjectUtils.isEmpty(multiTypeListBeans)) {
                return;
            }
            // 每个板块取前两只
            if (multiTypeListBeans.size() > 1) {
                MultiTypeListBean bean = multiTypeListBeans.get(0);
                // 板块code
                String bkCode = bean.getBkCode();
                if (!StringUtils.isEmpty(bkCode)) {
                    // 股票信息
                    bkStocksMap.put(bkCode, multiTypeListBeans);
                }
                // The names are written at once only when the reply belongs to the selected tab.
                // Other plates wait until their tab is selected.
                if (bkCode != null && bkCode.equals(getCurPlateId())) {
                    binding.tvStockName1.setText(bean.getName());
                    bean = multiTypeListBeans.get(1);
                    binding.tvStockName2.setText(bean.getName());
                }
                // 板块成分股请求完毕... 开始请求股票 quote
                getStocksQuotation();
            }
        });

        // 成分股信息
        mQuotationViewModel.getStockInfoLiveData().observe(getViewLifecycleOwner(), multiTypeListBeans -> {
            if (ObjectUtils.isEmpty(multiTypeListBeans)) {
                return;
            }
            // After onPause has cleared mStockList, a late quote reply is dropped here.
            if (ObjectUtils.isEmpty(mStockList)) {
                return;
            }
            try {
                // Beans are matched by code and market, and the first match wins. The beans in
                // mStockList are the same objects as in bkStocksMap, so copying data and type here
                // updates what fillStockData reads.
                for (MultiTypeListBean bean : mStockList) {
                    for (MultiTypeListBean bean1 : multiTypeListBeans) {
                        if (isEqual(bean, bean1)) {
                            bean.setData(bean1.getData());
                            bean.setType(bean1.getType());
                            break;
                        }
                    }
                }
                refreshQuotation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // 板块信息
        mQuotationViewModel.getPlateInfoLiveData().observe(getViewLifecycleOwner(), multiTypeListBeans -> {
            // Each returned code is matched to a plate, and the first data element is stored as
            // that plate's money flow. The current tab is then redrawn so the inflow text updates.
            if (ListUtils.isNotEmpty(mList) && ListUtils.isNotEmpty(multiTypeListBeans)) {
                for (int i = 0; i < multiTypeListBeans.size(); i++) {
                    for (int j = 0; j < mList.size(); j++) {
                        if (mList.get(j).getPlateCode().equals(multiTypeListBeans.get(i).getCode())) {
                            mList.get(j).setMoneyFlow(String.valueOf(multiTypeListBeans.get(i).getData().get(0)));
                            break;
                        }
                    }
                }
                changeSelectedTab(mCurPos);
            }
        });
    }

    /**
     * Gives an empty string rather than null when no plate is mapped to mCurPos, so callers can
     * compare and look up without a null check.
     */
    private String getCurPlateId() {
        StrongPlateBean bean = tabBeanMap.get(mCurPos);
        if (bean == null) {
            return "";
        }
        return bean.getPlateCode();
    }

    private void refreshQuotation() {
        // Before the first plate list has arrived, no plate is current and there is nothing to
        // draw.
        if (mCurTopicBean == null) {
            return;
        }
        fillStockData();
    }

    private List<MultiTypeListBean> getCurMultiTypeBeanList(String code) {
        return bkStocksMap.get(code);
    }

    /**
     * Both beans need a non-null code and a non-null market. A bean with a missing code or market
     * never matches, so its quote is not copied.
     */
    private boolean isEqual(MultiTypeListBean bean1, MultiTypeListBean bean2) {
        return bean1 != null && bean2 != null
                && bean1.getCode() != null && bean2.getCode() != null
                && bean1.getMarket() != null && bean2.getMarket() != null
                && bean1.getCode().equals(bean2.getCode())
                && bean1.getMarket().equals(bean2.getMarket());
    }

    /**
     * mStockList is rebuilt from every cached plate. Its order follows HashMap iteration, not tab
     * order, and this order does not matter because replies are matched by code and market.
     */
    private void getStocksQuotation() {
        mStockList.clear();
        for (Map.Entry<String, List<MultiTypeListBean>> entry : bkStocksMap.entrySet()) {
            List<MultiTypeListBean> multiTypeListBeans = entry.getValue();
            mStockList.addAll(multiTypeListBeans);
        }

        if (ObjectUtils.isEmpty(mStockList)) {
            return;
        }

        if (mQuotationViewModel == null || !ObjectUtils.isNotEmpty(mStockList)) {
            return;
        }
        // Requests field 1 only. fillStockData reads it back as element 0 of each bean's data.
        mQuotationViewModel.getStockInfo(mStockList, new int[]{1});
    }

    /**
     * 板块信息.
     */
    private void getPlateInfo() {
        if (ObjectUtils.isEmpty(mList)) {
            return;
        }
        if (mQuotationViewModel == null || !ListUtils.isNotEmpty(mList)) {
            return;
        }

        // Each request bean carries only the plate code, one per plate in mList order.
        List<MultiTypeListBean> multiTypeListBeans = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            MultiTypeListBean bean = new MultiTypeListBean();
            bean.setCode(mList.get(i).getPlateCode());
            multiTypeListBeans.add(bean);
        }

        ArrayList<Integer> fieldList = new ArrayList<>();
        // 56: 资金流入
        fieldList.add(56);
        mQuotationViewModel.getPlateInfo(multiTypeListBeans, fieldList);
    }

    /**
     * 获取板块成分股.
     *
     * @param bean 板块对象，里面有板块的id.
     */
    private void getBkStocks(StrongPlateBean bean) {
        if (mQuotationViewModel != null) {
            mQuotationViewModel.getPlateMemberStocks(bean.getPlateCode(), new int[]{1}, 1, 0, 1, 2);
        }
    }

    /**
     * 填充每个板块的tab数据.
     *
     * @param data         板块对象
     * @param topicTextView 对应下标位置的tvview.
     */
    private void fillPlateData(StrongPlateBean data, TextView topicTextView) {
        // Setting mCurTopicBean here is a side effect that the detail-page click and fillStockData
        // rely on. The plate filled last becomes the current one.
        mCurTopicBean = data;
        topicTextView.setText(mCurTopicBean.getPlateName());
        String newsContent = mCurTopicBean.getNewsContent();
        // 无内容时隐藏
        binding.tvContent.setVisibility(StringUtils.isEmpty(newsContent) ? View.GONE : View.VISIBLE);
        binding.ivHotFire.setVisibility(StringUtils.isEmpty(newsContent) ? View.GONE : View.VISIBLE);
        binding.tvContent.setText(String.format(Locale.getDefault(), "      %s", newsContent));

        // The stored money flow is drawn here. It stays empty until the plate info reply arrives
        // and changeSelectedTab redraws the tab.
        StockTextViewFormat.plateInFlowFormatTv(binding.tvMoneyInflow, mCurTopicBean.getMoneyFlow());

        String curPlateId = getCurPlateId();
        // The stocks are looked up through mCurPos, the selected tab, not through data's own code.
        // The click targets therefore follow the selected tab.
        List<MultiTypeListBean> stockCodes = bkStocksMap.get(curPlateId);
        // The left and right click listeners are cleared first, so they are only bound for the
        // stocks of this plate.
        binding.layoutLeft.setOnClickListener(null);
        binding.layoutRight.setOnClickListener(null);
        if (ObjectUtils.isEmpty(stockCodes)) {
            return;
        }

        // The bean is captured in a local variable, so the listener keeps this stock even after
        // bkStocksMap is cleared.
        MultiTypeListBean stockBean1 = stockCodes.get(0);
        // 前台跳转
        binding.layoutLeft.setOnClickListener(v -> {
            HXSdkJumpUtils.INSTANCE.jumpToFenShiDetailPage(getActivity(),
                    stockBean1.getCode(),
                    stockBean1.getName(),
                    THSMarketUtils.transferHYMarketFromType(String.valueOf(stockBean1.getType())));
        });

        // The right-hand listener is set only when a second stock exists. Otherwise the right side
        // stays unclickable after the reset above.
        if (stockCodes.size() > 1) {
            MultiTypeListBean stockBean2 = stockCodes.get(1);
            // 前台跳转
            binding.layoutRight.setOnClickListener(v -> {
                HXSdkJumpUtils.INSTANCE.jumpToFenShiDetailPage(getActivity(),
                        stockBean2.getCode(),
                        stockBean2.getName(),
                        THSMarketUtils.transferHYMarketFromType(String.valueOf(stockBean2.getType())));
            });
        }
    }

    private void setListeners() {
        // There are exactly three tab views. Positions beyond the plate count are rejected in
        // changeSelectedTab.
        binding.tvTopicNo1.setOnClickListener(view -> changeSelectedTab(0));
        binding.tvTopicNo2.setOnClickListener(view -> changeSelectedTab(1));
        binding.tvTopicNo3.setOnClickListener(view -> changeSelectedTab(2));

        binding.layoutData.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // 打开主题详情页
                if (mCurTopicBean == null) {
                    return;
                }
                // Opens the detail page for whichever plate fillPlateData set last. The
                // NoDoubleClickListener base filters repeated taps.
                ThemeDetailActivity.Companion.open(getContext(), mCurTopicBean.getPlateCode(), mCurTopicBean.getPlateName());
            }
        });
    }

    private void initSelectedState() {
        changeSelectedTab(0);
    }

    private void changeSelectedTab(int position) {
        if (getContext() == null) {
            return;
        }
        // 点击的tab没有对应板块时不处理
        if (ObjectUtils.isNotEmpty(mList) && position >= mList.size()) {
            return;
        }
        mCurPos = position;
        // 重置tab的状态
        resetSelectedState();

        if (ObjectUtils.isEmpty(mList)) {
            return;
        }
        StrongPlateBean data = mList.get(position);
        // default handles position 0 as well as any unexpected value, and styles the first tab.
        switch (mCurPos) {
            default: {
                binding.ivIcTopicNo1.setImageResource(R.drawable.stock_icon_category_1_p);
                binding.tvTopicNo1.setTextColor(ResourceUtil.getColor(getContext(), R.color.color_885332));
                binding.tvTopicNo1.setTypeface(Typeface.DEFAULT_BOLD);
                fillPlateData(data, binding.tvTopicNo1);
                break;
            }
            case 1: {
                binding.ivIcTopicNo2.setImageResource(R.drawable.stock_icon_category_2_p);
                binding.tvTopicNo2.setTextColor(ResourceUtil.getColor(getContext(), R.color.color_885332));
                binding.tvTopicNo2.setTypeface(Typeface.DEFAULT_BOLD);
                fillPlateData(data, binding.tvTopicNo2);
                break;
            }
            case 2: {
                binding.ivIcTopicNo3.setImageResource(R.drawable.stock_icon_category_3_p);
                binding.tvTopicNo3.setTextColor(ResourceUtil.getColor(getContext(), R.color.color_885332));
                binding.tvTopicNo3.setTypeface(Typeface.DEFAULT_BOLD);
                fillPlateData(data, binding.tvTopicNo3);
                break;
            }
        }
        // This must run after fillPlateData, because it reads the mCurTopicBean set there.
        fillStockData();
    }

    private void fillStockData() {
        // Assumes mCurTopicBean is not null. Both callers ensure this: changeSelectedTab sets it
        // just before, and refreshQuotation checks it.
        List<MultiTypeListBean> multiTypeBeenList = getCurMultiTypeBeanList(mCurTopicBean.getPlateCode());
        if (ObjectUtils.isEmpty(multiTypeBeenList)) {
            return;
        }
        MultiTypeListBean curBean = multiTypeBeenList.get(0);
        binding.tvStockName1.setText(curBean.getName());
        // Element 0 of the data is the quote field 1 requested in getStocksQuotation, and it must
        // be a String. A non-numeric value reads as 0.
        StockTextViewFormat.stockFormatTv(binding.tvStockRatio1, curBean.getData().get(0), true,
                NumberUtils.getDoubleValue(curBean.getData().get(0)));
        // The second stock row is updated only when the plate has a second member. Otherwise the
        // row keeps its previous text.
        if (multiTypeBeenList.size() > 1) {
            curBean = multiTypeBeenList.get(1);
            binding.tvStockName2.setText(curBean.getName());
            StockTextViewFormat.stockFormatTv(binding.tvStockRatio2, curBean.getData().get(0), true,
                    NumberUtils.getDoubleValue(curBean.getData().get(0)));
        }
    }

    /**
     * All three tabs go back to the unselected icon, the normal typeface and the grey text. The
     * colour is applied only while a context is attached.
     */
    private void resetSelectedState() {
        binding.ivIcTopicNo1.setImageResource(R.drawable.stock_icon_category_1_n);
        binding.ivIcTopicNo2.setImageResource(R.drawable.stock_icon_category_2_n);
        binding.ivIcTopicNo3.setImageResource(R.drawable.stock_icon_category_3_n);

        binding.tvTopicNo1.setTypeface(Typeface.DEFAULT);
        binding.tvTopicNo2.setTypeface(Typeface.DEFAULT);
        binding.tvTopicNo3.setTypeface(Typeface.DEFAULT);

        if (getContext() != null) {
            binding.tvTopicNo1.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_color_999999));
            binding.tvTopicNo2.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_color_999999));
            binding.tvTopicNo3.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_color_999999));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If TimerService does not accept the task, QuotationAlarmManager gets the fragment and
        // later calls onStartTimer to retry. The plate list is requested again on every resume.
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
        // 移除定时任务
        TimerService.getInstance().removeTask(key);
        QuotationAlarmManager.getInstance().unregisterTimer(key);
        tabBeanMap.clear();
        bkStocksMap.clear();
        mStockList.clear();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 开始定时请求.
     */
    @Override
    public void onStartTimer() {
        // Retries adding the periodic task once QuotationAlarmManager signals that timing can
        // start.
        addTask();
    }

    /**
     * 请求数据的入口.
     */
    @Override
    public void onRefresh() {
        // Re-requests money flow for the known plates, then quotes for the cached member stocks.
        // After onPause has cleared the caches, no quote request is sent until the member replies
        // arrive again.
        getPlateInfo();
        getStocksQuotation();
    }
}
