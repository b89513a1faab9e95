/*
 * Shows the credit account's trade records in two ViewPager tabs, one for today's trades and one
 * for past trades. Each TradeTabFragment learns its mode from its arguments and starts a query
 * whenever its tab becomes visible or the confirm button is tapped. The history mode first checks
 * the chosen date range and only sends the query if the range is valid. Every query posts shared
 * margin-trade parameters plus a mode-specific funcNo, and the reply either fills the RecyclerView
 * or switches to the no-data view. A single date dialog per tab writes into whichever date field
 * was tapped last, tracked in tvCurrDate.
 */
package com.obdatro.imaster.ctrade.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.RequestLoadMoreListener;
import com.google.android.material.tabs.TabLayout;
import com.obdatro.imaster.R;
import com.obdatro.imaster.base.CommonFragmentPageAdapter;
import com.obdatro.imaster.ctrade.bean.TradeRecordBean;
import com.obdatro.imaster.ctrade.views.CTradeTitleView;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.MarketLimit;
import com.obdatro.imaster.ui.BaseLazyFragment;
import com.obdatro.imaster.ui.WheelDateDialog;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.utils.ViewUtils;
import com.torvotra.ui.common.NoLoadDataView;
import com.torvotra.utils.DateUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.utils.Arith;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class SearchTradeRecordsFragment extends BaseLazyFragment {
    Bundle mBundle;

    public static SupportFragment newInstance() {
        SupportFragment fragment = new SearchTradeRecordsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private CTradeTitleView baseTitle;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is shared with the entrust-records screen and must provide the title,
        // tabLayout and view_pager ids.
        View view = inflater.inflate(R.layout.fragment_search_entrus_records, container, false);
        mBundle = getArguments();
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        baseTitle = view.findViewById(R.id.title);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.view_pager);
    }


    @Override
    protected void onBindView(Bundle savedInstanceState) {
        baseTitle.setTitleContent("成交记录");
        // The subtitle showing the credit fund id is added only when credit account info is
        // present.
        if (AccountInfoUtil.getCreditInfo() != null){
            baseTitle.showSubTitle("信用账户("+AccountInfoUtil.getCreditInfo().getStarCreditFundId()+")");
        }
        baseTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressed();
            }
        });

        // labels and fragments are matched by index, so "当日成交" pairs with the FLAG_TODAY tab and
        // "历史成交" with the FLAG_HISTORY tab.
        String[] labels = {"当日成交", "历史成交"};
        SupportFragment[] fragments = {
                TradeTabFragment.newInstance(TradeTabFragment.FLAG_TODAY),
                TradeTabFragment.newInstance(TradeTabFragment.FLAG_HISTORY),
        };
        viewPager.setAdapter(new CommonFragmentPageAdapter(getChildFragmentManager(), labels, fragments));
        tabLayout.setupWithViewPager(viewPager);
        // Setting the limit to the page count (2) keeps both tabs alive when switching, so their
        // views and entered dates are not rebuilt.
        viewPager.setOffscreenPageLimit(viewPager.getAdapter().getCount());
        ViewUtils.setUpIndicatorWidth(tabLayout,14,14);
    }

    @Override
    protected void initLazyView(Bundle savedInstanceState) {

    }


    /**
     * One tab of the trade list; mFlag decides whether it queries today's trades or a date range.
     */
    public static class TradeTabFragment extends BaseLazyFragment implements RequestLoadMoreListener, View.OnClickListener {

        /**
         * FLAG_ENTRUST is the argument key under which the mode is stored, not a mode value
         * itself.
         */
        public static final String FLAG_ENTRUST = "flag_trade";
        public static final int FLAG_TODAY = 0;
        public static final int FLAG_HISTORY = 1;

        private int mFlag;

        public static SupportFragment newInstance(int flag) {
            Bundle bundle = new Bundle();
            bundle.putInt(FLAG_ENTRUST, flag);
            SupportFragment fragment = new TradeTabFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_search_trade_tab, container, false);
            initView(view);
            // A missing key defaults to 0, which is FLAG_TODAY.
            mFlag = getArguments().getInt(FLAG_ENTRUST, 0);
            return view;
        }


        LinearLayout dateSelectorLayout;
        TextView tvBeginDate;
        TextView tvEndDate;
        RecyclerView mRecyclerView;
        NoLoadDataView noDataView;

        private void initView(View view) {
            dateSelectorLayout = view.findViewById(R.id.date_selector_layout);
            tvBeginDate = view.findViewById(R.id.tv_begin_date);
            tvEndDate = view.findViewById(R.id.tv_end_date);
            mRecyclerView = view.findViewById(R.id.recyclerview);
            noDataView = view.findViewById(R.id.view_no_data);
            tvBeginDate.setOnClickListener(this);
            tvEndDate.setOnClickListener(this);
            view.findViewById(R.id.tv_confirm_date).setOnClickListener(this);
        }

        @Override
        protected void onBindView(Bundle savedInstanceState) {
            // The today tab sends no dates, so its date selector is hidden.
            if (mFlag == FLAG_TODAY) {
                dateSelectorLayout.setVisibility(View.GONE);
            } else {
                dateSelectorLayout.setVisibility(View.VISIBLE);
            }

            noDataView
                    .setStyle(1)
                    .setTopText(R.string.query_only_3_month);

            // One dialog per tab is reused for both the begin and end date fields.
            dateDialog = new WheelDateDialog(getActivity());

            dateDialog.setOnTimeListener(new WheelDateDialog.OnTimeListener() {

                @Override
                public void onRequestTime(String time) {
                    // tvCurrDate is null until a date field has been tapped, so a picked time is
                    // ignored before then.
                    if (tvCurrDate != null) {
                        tvCurrDate.setText(time);
                    }
                }
            });

            // The default range is yesterday and the six days before it, seven days in all; if
            // today is the 10th, end is the 9th and begin is the 3rd.
            Date endDay = DateUtil.addDay(new Date(), -1);
            Date beginDay = DateUtil.addDay(endDay, -6);
            tvBeginDate.setText(DateUtil.DateToString(beginDay, DateUtil.DateStyle.YYYY_MM_DD));
            tvEndDate.setText(DateUtil.DateToString(endDay, DateUtil.DateStyle.YYYY_MM_DD));

            mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            // The adapter starts with no data, and loadedHistoryData later replaces its list
            // wholesale.
            mAdapter = new BaseRecyclerAdapter<TradeRecordBean>(_mActivity, null, R.layout.item_search_entrust_record) {
                @Override
                protected void convert(BaseViewHolder holder, TradeRecordBean item) {
                    holder.setText(R.id.tv_name_code, item.stock_name + " " + item.stock_code);
                    // When the buy/sell code has no mapped text only the type name is shown,
                    // otherwise the direction follows the type name after a "-".
                    String entrustBsValue = MarketLimit.getEntrustValue(item.entrust_bs);
                    if(TextUtils.isEmpty(entrustBsValue)){
                        holder.setText(R.id.tv_way, StringUtils.htmlFormat(
                                StringUtils.formatContentByTypeName(item.entrust_type_name)));
                    }else {
                        holder.setText(R.id.tv_way, StringUtils.htmlFormat(
                                StringUtils.formatContentByTypeName(item.entrust_type_name))+"-"+entrustBsValue);
                    }
                    // The colour is chosen from the raw type name, not from the formatted text
                    // shown.
                    holder.setTextColor(R.id.tv_way, getTagColor(item.entrust_type_name));
                    holder.setText(R.id.tv_date, item.business_date + " " + item.business_time);
                    // Prices are shown with 3 decimals, while the total traded balance below uses
                    // 2.
                    holder.setText(R.id.tv_entrust_price, Arith.valueOfMoney(item.entrust_price, 3));
                    holder.setText(R.id.tv_deal_price, Arith.valueOfMoney(item.business_price, 3));
                    holder.setText(R.id.tv_entrust_num, item.entrust_amount);
                    holder.setText(R.id.tv_deal_num, item.business_amount);
                    holder.setText(R.id.tv_status, item.entrust_state_name);
                    holder.setText(R.id.tv_total_price, Arith.valueOfMoney(item.business_balance, 2));
                }
            };
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.openLoadAnimation(false);
        }

        /**
         * 担保品转入 买券还券 融资买入 买入担保品 红色
         * <p>
         * 担保品转出 卖出担保品 卖券还款 现券还券 融券卖出 蓝色
         * <p>
         * 其他 深蓝
         *
         * @param entrustType
         * @return
         */
        public int getTagColor(String entrustType) {
            int color;
            // Switching on a null String throws NullPointerException, so entrustType must be
            // non-null here.
            switch (entrustType) {
                case "担保品转入":
                case "买券还券":
                case "融资买入":
                case "买入担保品":
                    color = colorBuy;
                    break;
                case "担保品转出":
                case "卖出担保品":
                case "卖券还款":
                case "现券还券":
                case "融券卖出":
                    color = cloorSell;
                    break;
                default:
                    color = colorOther;
                    break;
            }
            return color;
        }

        BaseRecyclerAdapter<TradeRecordBean> mAdapter;
        /**
         * These colours are parsed once per tab instance and read by getTagColor.
         */
        int colorBuy = Color.parseColor("#ff443c");
        int cloorSell = Color.parseColor("#007dff");
        int colorOther = Color.parseColor("#1e2e6f");


        /**
         * Records which date field the shared dialog should write into.
         */
        private TextView tvCurrDate;
        private WheelDateDialog dateDialog;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_begin_date:
                    tvCurrDate = tvBeginDate;
                    // The dialog opens at the date currently shown in the tapped field.
                    dateDialog.show(tvCurrDate.getText().toString());
                    break;
                case R.id.tv_end_date:
                    tvCurrDate = tvEndDate;
                    dateDialog.show(tvCurrDate.getText().toString());
                    break;
                case R.id.tv_confirm_date:
                    // onLoadMoreRequested runs a full query and replaces the list, so confirm
                    // reuses it as a refresh.
                    onLoadMoreRequested();
                    break;
            }
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            // Each time the ViewPager makes this tab visible, a new query is run.
            if (isVisibleToUser) {
                onLoadMoreRequested();
            }
        }

        @Override
        public void onLoadMoreRequested() {
            // Requests start from the shared margin-trade parameters, and funcNo selects the today
            // query (303019) or the history query (303036).
            HashMap<String, String> paramsMap = NetUtils.getMarginTradeParams(_mActivity);

            if (mFlag == FLAG_TODAY) {
                paramsMap.put("funcNo", "303019");
            } else {
                String beginDate = tvBeginDate.getText().toString();
                //验证时间是否符合要求
                if (StringUtils.isTrimEmpty(beginDate) || !DateUtil.isDate(beginDate)) {
                    UIUtil.showToastDialog(getActivity(), "请正确选择开始日期");
                    return;
                }

                String endDate = tvEndDate.getText().toString();
                if (StringUtils.isTrimEmpty(endDate) || !DateUtil.isDate(endDate)) {
                    UIUtil.showToastDialog(getActivity(), "请正确选择结束日期");
                    return;
                }

                // A negative interval from begin to end means the begin date is after the end
                // date, which also switches the view to a no-data message.
                if (DateUtil.getIntervalDays2(endDate, beginDate) < 0) {//开始日期不能大于结束
                    UIUtil.showToastDialog(getActivity(), "查询起始日不能超过截止日");
                    noDataView
                            .noData(mRecyclerView)
                            .setStyle(1)
                            .setTopText("查询起始日不能超过截止日");
                    return;
                }

                if (!isLatest3Month(beginDate, endDate)) {//只能查询最近三月数据
                    UIUtil.showToastDialog(_mActivity, getString(R.string.query_only_3_month));
                    noDataView
                            .noData(mRecyclerView)
                            .setStyle(1)
                            .setTopText(R.string.query_only_3_month);
                    return;
                }

                paramsMap.put("funcNo", "303036");
                // Both dates are passed through StringToString with the YYYY_MM_DD style before
                // they are sent.
                paramsMap.put("begin_time", DateUtil.StringToString(beginDate, DateUtil.DateStyle.YYYY_MM_DD));
                paramsMap.put("end_time", DateUtil.StringToString(endDate, DateUtil.DateStyle.YYYY_MM_DD));
            }

            // The loading dialog is dismissed in onOk before the liveness check, but in onFail
            // only if the fragment is still alive.
            showLoadingDialog();

            NetUtils.doVolleyRequest(NetUtils.getMarginTradeUrl(), paramsMap, new INetCallback<TradeRecordBean.TradeRecordParser>() {
                @Override
                public void onOk(final TradeRecordBean.TradeRecordParser response) {
                    dismissLoadingDialog();
                    // isAlive keeps callbacks from touching views once the fragment is gone.
                    if (isAlive()) {
                        // A code of 0 with a non-empty list fills the list, 0 with no rows shows
                        // the empty state, and any other code shows the empty state plus the
                        // server message.
                        if (response.getCode() == 0) {
                            List<TradeRecordBean> dataList = response.getDataList();
                            if (dataList != null && dataList.size() > 0) {
                                loadedHistoryData(dataList);
                            } else {
                                noRecord();
                            }
                        } else {
                            noRecord();
                            ToastUtils.Toast(getActivity(), response.getMsg());
                        }
                    }
                }

                @Override
                public void onFail(TradeRecordBean.TradeRecordParser response) {
                    if (isAlive()) {
                        dismissLoadingDialog();
                        noRecord();
                        ToastUtils.Toast(getActivity(), response.getMsg());
                    }
                }
            }, new TradeRecordBean.TradeRecordParser());
        }

        /**
         * Shows the list in place of the no-data view and replaces the adapter contents; both tab
         * modes use this path.
         */
        private void loadedHistoryData(List<TradeRecordBean> recordBeans) {
            noDataView.hasData(mRecyclerView);
            mAdapter.setData(recordBeans);
            dismissLoadingDialog();
        }

        /**
         * Empty state style 2 places the icon above the text, and the text differs between the
         * today and history modes.
         */
        private void noRecord() {
            dismissLoadingDialog();
            noDataView.noData(mRecyclerView).setStyle(2);
            noDataView.setCenterDraw(R.drawable.no_record, NoLoadDataView.Orientation.Top);
            if (mFlag == FLAG_TODAY) {
                noDataView.setCenterText(R.string.query_no_record);
            } else {
                noDataView.setCenterText(R.string.query_no_record2);
            }
        }

        /**
         * Passes only if begin is not after end, begin is no earlier than three months before
         * today, and end is no later than yesterday; for example, a range ending today fails the
         * last check.
         */
        private boolean isLatest3Month(String beginDate, String endDate) {
            Date yesterday = DateUtil.addDay(new Date(), -1);

            Date date3Month = DateUtil.addMonth(new Date(), -3);

            return (DateUtil.getIntervalDays2(endDate, beginDate) >= 0
                    && DateUtil.getIntervalDays2(DateUtil.StringToDate(beginDate), date3Month) >= 0
                    && DateUtil.getIntervalDays2(yesterday, DateUtil.StringToDate(endDate)) >= 0);
        }

        @Override
        protected void initLazyView(Bundle savedInstanceState) {

        }
    }
}
