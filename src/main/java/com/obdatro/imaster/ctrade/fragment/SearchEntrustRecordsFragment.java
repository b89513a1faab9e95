/*
 * Shows order records for a margin account in two tabs, one for today's orders and one for
 * history, each backed by an EntrustTabFragment. The outer fragment only sets the title bar, the
 * back action and the ViewPager. Each tab reads its flag from its arguments and builds its list
 * and date fields. It requests records from the margin trade URL whenever it becomes visible or
 * the confirm button is tapped. The history tab checks its begin and end text before sending them,
 * and EntrustRecordParser turns the response into a list that either fills the adapter or switches
 * the empty view, while both date fields share one wheel dialog through tvCurrDate.
 */
package com.obdatro.imaster.ctrade.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.RequestLoadMoreListener;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdatro.imaster.R;
import com.obdatro.imaster.base.CommonFragmentPageAdapter;
import com.obdatro.imaster.ctrade.bean.EntrustRecordBean;
import com.obdatro.imaster.ctrade.views.CTradeTitleView;
import com.obdatro.imaster.net.BaseParser;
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

import org.json.JSONArray;

/**
 * Host screen that holds no records itself, only the title bar and the tab pager wired up in
 * onBindView.
 */
public class SearchEntrustRecordsFragment extends BaseLazyFragment {

    CTradeTitleView baseTitle;
    TabLayout tabLayout;
    ViewPager viewPager;
    Bundle mBundle;

    /**
     * An empty Bundle is attached so that getArguments() is non-null once the fragment is created.
     */
    public static SupportFragment newInstance() {
        SupportFragment fragment = new SearchEntrustRecordsFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initLazyView(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews fills the view fields that onBindView later dereferences, so it has to run
        // before them.
        View view = inflater.inflate(R.layout.fragment_search_entrus_records, container,false);
        initViews(view);
        mBundle = getArguments();
        return view;
    }

    private void initViews(View v) {
        baseTitle = (CTradeTitleView) v.findViewById(R.id.title);
        tabLayout = (TabLayout) v.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) v.findViewById(R.id.view_pager);
    }

    @Override
    protected void onBindView(Bundle bundle) {
        baseTitle.setTitleContent("委托记录");
        // The subtitle with the credit fund id appears only when credit info exists; getCreditInfo
        // is called twice, so both calls are expected to return the same object.
        if (AccountInfoUtil.getCreditInfo() != null) {
            baseTitle.showSubTitle("信用账户("
                    + AccountInfoUtil.getCreditInfo().getStarCreditFundId() + ")");
        }
        baseTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressed();
            }
        });
        // The title and fragment arrays are parallel: position 0 is today's tab and position 1 the
        // history tab, matching FLAG_TODAY and FLAG_HISTORY.
        viewPager.setAdapter(new CommonFragmentPageAdapter(getChildFragmentManager(),
                new String[]{"当日委托","历史委托"},
                new SupportFragment[]{EntrustTabFragment.newInstance(EntrustTabFragment.FLAG_TODAY),
                        EntrustTabFragment.newInstance(EntrustTabFragment.FLAG_HISTORY)}));
        tabLayout.setupWithViewPager(viewPager);
        // The limit equals the page count, here 2, so both tab fragments stay attached and keep
        // their lists and chosen dates when the user swipes between them.
        viewPager.setOffscreenPageLimit(viewPager.getAdapter().getCount());
        ViewUtils.setUpIndicatorWidth(tabLayout,14,14);
    }


    /**
     * The load-more callback is used only as the single entry point for fetching; results are not
     * paged, so every call replaces the whole list.
     */
    public static class EntrustTabFragment extends BaseLazyFragment implements RequestLoadMoreListener, View.OnClickListener{

        public static final String FLAG_ENTRUST = "flag_entrust";
        /**
         * onCreateView falls back to FLAG_TODAY when the argument is missing.
         */
        public static final int FLAG_TODAY = 0;
        public static final int FLAG_HISTORY = 1;
        private int mFlag;

        /* view */
        RecyclerView mRecyclerView;
        NoLoadDataView noDataView;
        LinearLayout dateSelectorLayout;
        TextView tvBeginDate, tvEndDate;
        /** 交易提醒viewStub */
        private ViewStub tradeTimeTipViewStub;

        BaseRecyclerAdapter<EntrustRecordBean> mAdapter;
        private WheelDateDialog dateDialog;
        /**
         * Points at whichever date field last opened the dialog, and the dialog callback writes
         * into it; while it is null, a picked date is dropped.
         */
        TextView tvCurrDate;

        /**
         * getTagColor chooses among these three: one for buy-side type names, one for sell-side
         * names and one for any other name.
         */
        int colorBuy = Color.parseColor("#ff443c");
        int cloorSell = Color.parseColor("#007dff");
        int colorOther = Color.parseColor("#1e2e6f");

        public static SupportFragment  newInstance(int flag) {
            Bundle bundle = new Bundle();
            bundle.putInt(FLAG_ENTRUST,flag);
            SupportFragment fragment = new EntrustTabFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        protected void initLazyView(Bundle savedInstanceState) {

        }


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_search_entrust_tab, container,false);
            initView(view);
            // The flag is read here, and onBindView and onLoadMoreRequested both branch on it.
            mFlag = getArguments().getInt(FLAG_ENTRUST,FLAG_TODAY);
            return view;
        }

        private void initView(View v){
            tradeTimeTipViewStub = (ViewStub) v.findViewById(R.id.trade_time_tip_stub);
            dateSelectorLayout = (LinearLayout)v.findViewById(R.id.date_selector_layout);
            tvBeginDate=v.findViewById(R.id.tv_begin_date);
            tvEndDate=v.findViewById(R.id.tv_end_date);
            mRecyclerView =v.findViewById(R.id.recyclerview);
            noDataView = v.findViewById(R.id.view_no_data);
            tvBeginDate.setOnClickListener(this);
            tvEndDate.setOnClickListener(this);
            // The confirm button shares this onClick and starts a new query with the current field
            // values.
            v.findViewById(R.id.tv_confirm_date).setOnClickListener(this);
        }

        @Override
        protected void onBindView(Bundle bundle) {
            // The today tab inflates the trading-time tip stub and hides the date range. A
            // ViewStub can be inflated only once, so this branch must not run twice on the same
            // view.
            if(mFlag==FLAG_TODAY){
                tradeTimeTipViewStub.inflate();
                dateSelectorLayout.setVisibility(View.GONE);
            }else{
                dateSelectorLayout.setVisibility(View.VISIBLE);
            }
            // The empty view starts in style 1 with the three-month hint until the first response
            // arrives.
            noDataView.setStyle(1).setTopText(R.string.query_only_3_month);//默认显示空状态
            dateDialog=new WheelDateDialog(getActivity());
            dateDialog.setOnTimeListener(new WheelDateDialog.OnTimeListener() {
                @Override
                public void onRequestTime(String date) {
                    if(tvCurrDate!=null){
                        tvCurrDate.setText(date);
                    }
                }
            });
            // End is yesterday and begin is six days before that; if today is the 10th of a month,
            // begin shows the 3rd and end the 9th, a seven-day span.
            Date date = DateUtil.addDay(new Date(),-1);
            date = DateUtil.addDay(date,-6);//最近一周
            tvBeginDate.setText(DateUtil.DateToString(date, DateUtil.DateStyle.YYYY_MM_DD));
            date = DateUtil.addDay(new Date(),-1);
            tvEndDate.setText(DateUtil.DateToString(date, DateUtil.DateStyle.YYYY_MM_DD));
            mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            // The adapter starts with a null list, and loadedHistoryData later supplies rows
            // through setData.
            mAdapter = new BaseRecyclerAdapter<EntrustRecordBean>(_mActivity,null,R.layout.item_search_entrust_record) {

                @Override
                protected void convert(BaseViewHolder helper, EntrustRecordBean item) {
                    helper.setText(R.id.tv_name_code,item.stock_name+" "+item.stock_code);
                    // A blank type name hides the tag. Otherwise the tag shows the formatted type
                    // name, followed by "-" and the value MarketLimit maps from entrust_bs when
                    // that value is non-empty.
                    if(StringUtils.isTrimEmpty(item.entrust_type_name)){
                        helper.getView(R.id.tv_way).setVisibility(View.GONE);
                    }else {
                        helper.getView(R.id.tv_way).setVisibility(View.VISIBLE);
                        String entrustValue =MarketLimit.getEntrustValue(item.entrust_bs);
                        if(TextUtils.isEmpty(entrustValue)){
                            helper.setText(R.id.tv_way, StringUtils.htmlFormat (StringUtils.formatContentByTypeName(item.entrust_type_name)));
                        }else {
                            helper.setText(R.id.tv_way, StringUtils.htmlFormat (StringUtils.formatContentByTypeName(item.entrust_type_name) )+ "-"+entrustValue);
                        }
                        // Only a non-blank name reaches getTagColor here, so its switch never
                        // receives null from this call.
                        helper.setTextColor(R.id.tv_way, getTagColor(item.entrust_type_name));
                    }
                    helper.setText(R.id.tv_date,item.entrust_date+" "+item.entrust_time);

                    // Prices go to Arith.valueOfMoney with precision argument 3 and the business
                    // balance with 2; quantities and status are shown as raw strings.
                    helper.setText(R.id.tv_entrust_price, Arith.valueOfMoney(item.entrust_price,3));
                    helper.setText(R.id.tv_deal_price,Arith.valueOfMoney(item.business_price,3));
                    helper.setText(R.id.tv_entrust_num,item.entrust_amount);
                    helper.setText(R.id.tv_deal_num,item.business_amount);
                    helper.setText(R.id.tv_status,item.entrust_state_name);
                    helper.setText(R.id.tv_total_price, Arith.valueOfMoney(item.business_balance,2));
                }
            };
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.openLoadAnimation(false);
        }

        @Override
        public void onClick(View v) {
            switch(v.getId()){
                case R.id.tv_begin_date:
                    // The target is set before show so that the dialog callback writes into the
                    // field that was tapped.
                    tvCurrDate=tvBeginDate;
                    dateDialog.show(tvCurrDate.getText().toString());
                    break;
                case R.id.tv_end_date:
                    tvCurrDate=tvEndDate;
                    dateDialog.show(tvCurrDate.getText().toString());
                    break;
                case R.id.tv_confirm_date:
                    onLoadMoreRequested();
                    break;
            }
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            // Records are reloaded from the server each time the tab becomes visible, so switching
            // tabs refreshes them.
            if (isVisibleToUser) {  //这里加载网络数据或者其他事件

                onLoadMoreRequested();
            }
        }


        @Override
        public void onLoadMoreRequested() {
            // Only funcNo is added to the shared margin trade params, plus begin_time and end_time
            // for history.
            HashMap<String, String> param = NetUtils.getMarginTradeParams(_mActivity);
            // The today query sends no date range.
            if(mFlag==FLAG_TODAY) {
                param.put("funcNo", "303016");
            }else {
                String beginDate=tvBeginDate.getText().toString();
                // Each check returns early with a dialog and sends no request, so the loading
                // dialog is not shown for bad input.
                if(StringUtils.isTrimEmpty(beginDate)||!DateUtil.isDate(beginDate)){
                    UIUtil.showToastDialog(getActivity(),"请正确选择开始日期");
                    return;
                }
                String endDate=tvEndDate.getText().toString();
                if(StringUtils.isTrimEmpty(endDate)||!DateUtil.isDate(endDate)){
                    UIUtil.showToastDialog(getActivity(),"请正确选择结束日期");
                    return;
                }

                // A negative interval means the begin date is after the end date; the message also
                // goes into the empty view so the list area explains why it is empty.
                int daysDiff = DateUtil.getIntervalDays2(endDate, beginDate);
                if(daysDiff<0){
                    UIUtil.showToastDialog(getActivity(),"查询起始日不能超过截止日");
                    noDataView.noData(mRecyclerView).setStyle(1).setTopText("查询起始日不能超过截止日");
                    return;
                }
                // Besides being in order, the range must lie between three months ago and
                // yesterday.
                if(!isLatest3Month(beginDate, endDate)){
                    UIUtil.showToastDialog(_mActivity,getString(R.string.query_only_3_month));
                    noDataView.noData(mRecyclerView).setStyle(1).setTopText(R.string.query_only_3_month);
                    return;
                }

                param.put("funcNo", "303020");
                // Both dates are reformatted to the YYYY_MM_DD style before sending.
                param.put("begin_time",DateUtil.StringToString(beginDate,DateUtil.DateStyle.YYYY_MM_DD));
                param.put("end_time", DateUtil.StringToString(endDate,DateUtil.DateStyle.YYYY_MM_DD));
            }
            //不分页
            showLoadingDialog();
            // One request covers the whole range. Both callbacks check isAlive, so a response that
            // arrives after the fragment is gone does not touch its views.
            NetUtils.doVolleyRequest(NetUtils.getMarginTradeUrl(), param, new INetCallback<EntrustRecordParser>() {
                @Override
                public void onOk(EntrustRecordParser bean) {
                    dismissLoadingDialog();
                    if(!isAlive())return;
                    // A non-empty list fills the adapter. An empty or missing list, or a non-zero
                    // code, switches to the no-record view, and a non-zero code also toasts the
                    // server message.
                    if(bean.getCode()==0){
                        List<EntrustRecordBean> list=bean.getDataList();
                        if(list!=null && list.size()>0){
                            loadedHistoryData(list);
                        }else {
                            noRecord();
                        }
                    }else {
                        noRecord();
                        ToastUtils.Toast(getActivity(),bean.getMsg());
                    }
                }

                @Override
                public void onFail(EntrustRecordParser bean) {
                    if(!isAlive())return;
                    dismissLoadingDialog();
                    noRecord();
                    ToastUtils.Toast(getActivity(),bean.getMsg());
                }
            },new EntrustRecordParser());
        }


        private void loadedHistoryData(List<EntrustRecordBean> list) {
            // hasData swaps the empty view back to the RecyclerView before the new list replaces
            // the adapter's contents.
            noDataView.hasData(mRecyclerView);
            mAdapter.setData(list);
            dismissLoadingDialog();
        }

        /**无记录*/
        private void noRecord(){
            // Style 2 shows an icon above centred text, and the text differs between the today and
            // history tabs.
            dismissLoadingDialog();
            noDataView.noData(mRecyclerView).setStyle(2);
            noDataView.setCenterDraw(R.drawable.no_record, NoLoadDataView.Orientation.Top);
            if (mFlag == FLAG_TODAY) {
                noDataView.setCenterText(R.string.query_no_record);
            } else {
                noDataView.setCenterText(R.string.query_no_record2);
            }
        }

        private boolean isLatest3Month(String beginTime,String endTime){
            // Returns true only when begin is not after end, begin is on or after the date three
            // months before today, and end is on or before yesterday; a range ending today fails
            // the last check.
            Date currentDate = DateUtil.addDay(new Date(), -1);//昨日
            Date lastMonth = DateUtil.addMonth(new Date(), -3);//三个月前
            //截止时间昨日，开始时间三个月前
            if(DateUtil.getIntervalDays2(endTime, beginTime)>=0
                    &&DateUtil.getIntervalDays2(DateUtil.StringToDate(beginTime),lastMonth)>=0
                    && DateUtil.getIntervalDays2(currentDate,DateUtil.StringToDate(endTime))>=0){
                return true;
            }
            return false;
        }
        /**
         * 委托标签颜色
         */
       public int getTagColor(String typeName){
            // Type names match only as exact whole strings; any name not listed, including one
            // with extra spaces, gets colorOther.
            switch (typeName){
                case "担保品转入":
                case "买券还券":
                case "融资买入":
                case "买入担保品":
                    return colorBuy;
                case "担保品转出":
                case "卖出担保品":
                case "卖券还款":
                case "现券还券":
                case "融券卖出":
                    return cloorSell;
            }
           return colorOther;
        }
        /**
         * An inner, non-static class, so each parser holds a reference to its tab fragment; it
         * reads the response after BaseParser.parse has filled data.
         */
        public class EntrustRecordParser extends BaseParser {

            /**
             * Stays null unless error_no is 0 and a results key exists, so callers must null-check
             * it, as onOk does.
             */
            private List<EntrustRecordBean> dataList=null;

            @Override
            public void parse(String content) {
                super.parse(content);
                // optInt returns 0 when error_no is absent, so a response without that key is
                // treated as success.
                errorCode = data.optInt("error_no");
                errorInfo = data.optString("error_info");
                if (errorCode == 0 && data.has("results")) {
                    JSONArray dataArray = data.optJSONArray("results");
                    // The results array is turned back into a string, and Gson rebuilds it as a
                    // list of EntrustRecordBean.
                    dataList=new Gson().fromJson(dataArray.toString(),new TypeToken<List<EntrustRecordBean>>(){}.getType());
                }
            }

            public List<EntrustRecordBean> getDataList() {
                return dataList;
            }
        }
    }
}
