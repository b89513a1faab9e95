/*
 * Shows fund flow records for a date range the user picks, with a seven-day default ending
 * yesterday. The views are found and their listeners set in onCreateView. onBindView builds the
 * title, the shared date dialog and the adapter. onLoadMoreRequested validates the range text,
 * sends it to the margin-trade URL, and turns the reply into list rows or a no-record view.
 * tvCurrDate links each date field's tap to the dialog callback that writes back into it.
 */
package com.obdatro.imaster.ctrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.RequestLoadMoreListener;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.bean.FundDayBookBean;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.ui.BaseLazyFragment;
import com.obdatro.imaster.ui.WheelDateDialog;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.ui.common.NoLoadDataView;
import com.torvotra.utils.DateUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.utils.Arith;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 资金流水
 */
public class SearchFundDayBookFragment extends BaseLazyFragment implements RequestLoadMoreListener, View.OnClickListener {

    BaseTitle baseTitle;

    LinearLayout dateSelectorLayout;
    TextView tvBeginDate;
    TextView tvEndDate;
    RecyclerView mRecyclerView;
    NoLoadDataView noDataView;
    BaseRecyclerAdapter<FundDayBookBean> mAdapter;
    private WheelDateDialog dateDialog;
    TextView tvCurrDate;
    /**
     * The arguments bundle is empty; dates come from the fragment's own views.
     */
    public static SupportFragment newInstance() {
        Bundle args = new Bundle();
        SupportFragment fragment = new SearchFundDayBookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lookup and listener wiring both finish here, so every field is set before onBindView or
        // any query dereferences them.
        View view = inflater.inflate(R.layout.fragment_search_fund_daybook, container, false);
        initViews(view);
        setListener(view);
        getArguments();
        return view;
    }

    private void setListener(View view) {
        tvBeginDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        // The confirm button re-runs the query with the current field text.
        view.findViewById(R.id.tv_confirm_date).setOnClickListener(this);
    }

    private void initViews(View view) {
        baseTitle = view.findViewById(R.id.title);
        dateSelectorLayout = view.findViewById(R.id.date_selector_layout);
        tvBeginDate = view.findViewById(R.id.tv_begin_date);
        tvEndDate = view.findViewById(R.id.tv_end_date);
        mRecyclerView = view.findViewById(R.id.recyclerview);
        noDataView = view.findViewById(R.id.view_no_data);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        baseTitle.setTitleContent("资金流水");
        baseTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressed();
            }
        });

        // Until a result arrives, the empty view shows the three-month hint.
        noDataView.setStyle(1).setTopText(R.string.query_only_3_month);

        dateDialog = new WheelDateDialog(getActivity());
        dateDialog.setOnTimeListener(new WheelDateDialog.OnTimeListener() {
            @Override
            public void onRequestTime(String time) {
                // A picked date is written only into the field last tapped. Before any tap,
                // tvCurrDate is null and the result is ignored.
                if (null != tvCurrDate) {
                    tvCurrDate.setText(time);
                }
            }
        });
        //资金流水开始日期为最近一周
        Date endDateObject = DateUtil.addDay(new Date(), -1);
        // The end date is yesterday and the begin date six days before it, which gives seven days
        // counting both ends.
        Date beginDateObject = DateUtil.addDay(endDateObject, -6);
        tvBeginDate.setText(DateUtil.DateToString(beginDateObject, DateUtil.DateStyle.YYYY_MM_DD));
        tvEndDate.setText(DateUtil.DateToString(endDateObject, DateUtil.DateStyle.YYYY_MM_DD));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // The adapter starts with no data and is filled through setData after each query.
        mAdapter = new BaseRecyclerAdapter<FundDayBookBean>(_mActivity, null, R.layout.item_search_fund_daybook) {
            @Override
            protected void convert(BaseViewHolder helper, FundDayBookBean item) {
                helper.setText(R.id.tv_name, item.business_name);
                // Date and time are joined with a single space into one label.
                helper.setText(R.id.tv_date, item.init_date + " " + item.init_time);
                helper.setText(R.id.tv_occur_balance, Arith.formatNumZH(item.occur_balance, 2));
                helper.setText(R.id.tv_occur_amount, Arith.formatNumZH2(item.occur_amount, 0));
                // The price is shown as received, unlike the amounts, which are formatted with two
                // and zero decimals.
                helper.setText(R.id.tv_business_price,item.business_price);
                // The post balance comes preformatted and is displayed as is.
                helper.setText(R.id.tv_post_balance, item.post_balance_format);
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_begin_date:
                tvCurrDate = tvBeginDate;
                // The dialog starts on the date currently shown in the tapped field.
                dateDialog.show(tvCurrDate.getText().toString());
                break;
            case R.id.tv_end_date:
                tvCurrDate = tvEndDate;
                dateDialog.show(tvCurrDate.getText().toString());
                break;
            case R.id.tv_confirm_date:
                onLoadMoreRequested();
                break;

        }
    }

    @Override
    protected void initLazyView(Bundle savedInstanceState) {
        // The first query runs from the lazy-init hook using the default week.
        onLoadMoreRequested();
    }

    @Override
    public void onLoadMoreRequested() {
        // Shared margin-trade parameters; the request keys are added only after validation.
        HashMap<String, String> paramsMap = NetUtils.getMarginTradeParams(_mActivity);
        String beginDate = tvBeginDate.getText().toString();
        String endDate = tvEndDate.getText().toString();
        // Blank or unparsable dates end the call with a dialog and no request.
        if (StringUtils.isTrimEmpty(beginDate) || !DateUtil.isDate(beginDate)) {
            UIUtil.showToastDialog(getActivity(), "请正确选择开始日期");
            return;
        }
        if (StringUtils.isTrimEmpty(endDate) || !DateUtil.isDate(endDate)) {
            UIUtil.showToastDialog(getActivity(), "请正确选择结束日期");
            return;
        }

        // A negative value means the begin date lies after the end date. The empty view then shows
        // that message instead of old rows.
        int inteval = DateUtil.getIntervalDays2(endDate, beginDate);
        if (inteval < 0) {
            UIUtil.showToastDialog(getActivity(), "查询起始日不能超过截止日");
            noDataView.noData(mRecyclerView).setStyle(1).setTopText("查询起始日不能超过截止日");
            return;
        }

        // The range must also fall inside the window checked by isLatest3Month.
        if (!isLatest3Month(beginDate, endDate)) {
            UIUtil.showToastDialog(_mActivity, getString(R.string.query_only_3_month));
            noDataView.noData(mRecyclerView).setStyle(1).setTopText(R.string.query_only_3_month);
            return;
        }

        paramsMap.put("funcNo", "303043");
        paramsMap.put("begin_time", DateUtil.StringToString(beginDate, DateUtil.DateStyle.YYYY_MM_DD));
        // Each date is sent under two keys, begin_time and begin_date, and likewise for the end
        // date, with identical values.
        paramsMap.put("begin_date", DateUtil.StringToString(beginDate, DateUtil.DateStyle.YYYY_MM_DD));
        paramsMap.put("end_time", DateUtil.StringToString(endDate, DateUtil.DateStyle.YYYY_MM_DD));
        paramsMap.put("end_date", DateUtil.StringToString(endDate, DateUtil.DateStyle.YYYY_MM_DD));
        // The loading dialog is dismissed first in onOk, and in onFail only after the fragment is
        // confirmed alive.
        showLoadingDialog();
        NetUtils.doVolleyRequest(NetUtils.getMarginTradeUrl(), paramsMap, new INetCallback<FundDayBookBean.FundDayBookParser>() {
            @Override
            public void onOk(FundDayBookBean.FundDayBookParser parser) {
                dismissLoadingDialog();
                // Late replies for a fragment no longer alive leave the views untouched.
                if (!isAlive()) return;
                if (parser.isValid()) {
                    List<FundDayBookBean> list = parser.getDataList();
                    if (null != list && list.size() > 0) {
                        loadedHistoryData(list);
                    } else {
                        //no record
                        noRecord();
                    }
                } else {
                    //no record
                    noRecord();
                    ToastUtils.Toast(getActivity(), parser.getMsg());
                }
            }

            @Override
            public void onFail(FundDayBookBean.FundDayBookParser parser) {
                // On failure the list gives way to no-record, and the parser's message is toasted.
                if (!isAlive()) return;
                dismissLoadingDialog();
                //no record
                noRecord();
                ToastUtils.Toast(getActivity(), parser.getMsg());
            }
        }, new FundDayBookBean.FundDayBookParser());
    }


    private void loadedHistoryData(List<FundDayBookBean> list) {
        // The empty view is hidden before the rows reach the adapter.
        noDataView.hasData(mRecyclerView);
        mAdapter.setData(list);
        dismissLoadingDialog();
    }

    private void noRecord() {
        dismissLoadingDialog();
        // Style 2 shows a centred no-record picture with its text.
        noDataView.noData(mRecyclerView).setStyle(2);
        noDataView.setCenterDraw(R.drawable.no_record, NoLoadDataView.Orientation.Top);
        noDataView.setCenterText(R.string.query_no_record2);
    }

    /**
     * 近3月查询条件判断，开始日期以近3个月内，截至日期以现有日期的前一天（包含）
     */
    private boolean isLatest3Month(String beginDate, String endDate) {
        // Yesterday bounds the end date, and three months before now bounds the begin date.
        Date lastTradeDate = DateUtil.addDay(new Date(), -1);
        Date last3MonthDate = DateUtil.addMonth(new Date(), -3);
        // Passes only when end is not before begin, begin is on or after the three-month bound,
        // and end is on or before yesterday. A non-negative getIntervalDays2(a, b) means b is not
        // after a.
        return (DateUtil.getIntervalDays2(endDate, beginDate) >= 0 && DateUtil.getIntervalDays2(DateUtil.StringToDate(beginDate), last3MonthDate) >= 0
                && DateUtil.getIntervalDays2(lastTradeDate, DateUtil.StringToDate(endDate)) >= 0);
    }
}
