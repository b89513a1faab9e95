/*
 * Shows trade settlement records for a date range the user picks. onBindView fills both date
 * fields with a seven-day default ending yesterday, and wires one WheelDateDialog whose result
 * goes into whichever field was tapped last (tvCurrDate). onLoadMoreRequested checks the range and
 * posts it to the margin-trade URL. On reply it either fills the adapter or switches noDataView to
 * a no-record state. It runs once from initLazyView and again on each confirm tap, each time with
 * the full range.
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
import com.obdatro.imaster.ctrade.bean.ExchangeListBean;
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
 * 交割单
 */
public class SearchExchangeListFragment extends BaseLazyFragment implements RequestLoadMoreListener, View.OnClickListener {

    BaseTitle baseTitle;


    LinearLayout dateSelectorLayout;
    TextView tvBeginDate;
    TextView tvEndDate;

    RecyclerView mRecyclerView;
    NoLoadDataView noDataView;
    /**
     * Created in onBindView with no initial data. Each successful query hands its whole row list
     * to setData, and no page index is ever sent.
     */
    BaseRecyclerAdapter<ExchangeListBean> mAdapter;
    /**
     * One dialog serves both date fields. Which field receives the picked date is decided by
     * tvCurrDate.
     */
    private WheelDateDialog dateDialog;
    /**
     * Set in onClick to the date field whose dialog is open. It is null until the first tap, which
     * the time listener checks before writing.
     */
    TextView tvCurrDate;


    /**
     * The bundle stays empty. The fragment takes no input and reads its dates from its own views.
     */
    public static SupportFragment newInstance() {
        Bundle args = new Bundle();
        SupportFragment fragment = new SearchExchangeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_exchange_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // onBindView and onLoadMoreRequested dereference these fields, so they are assigned before
        // the base class gets control.
        initViews(view);
        super.onViewCreated(view, savedInstanceState);
    }

    private void initViews(View view) {
        baseTitle = view.findViewById(R.id.title);
        dateSelectorLayout = view.findViewById(R.id.date_selector_layout);
        tvBeginDate = view.findViewById(R.id.tv_begin_date);
        tvEndDate = view.findViewById(R.id.tv_end_date);
        mRecyclerView = view.findViewById(R.id.recyclerview);
        noDataView = view.findViewById(R.id.view_no_data);
        tvBeginDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        // Confirm re-runs the query with whatever text the two date fields hold at that moment.
        view.findViewById(R.id.tv_confirm_date).setOnClickListener(this);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        baseTitle.setTitleContent("交割单");
        baseTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressed();
            }
        });

        // Until a query result arrives, the empty view shows the three-month limit hint.
        noDataView.setStyle(1).setTopText(R.string.query_only_3_month);

        dateDialog = new WheelDateDialog(getActivity());
        dateDialog.setOnTimeListener(new WheelDateDialog.OnTimeListener() {
            @Override
            public void onRequestTime(String time) {
                if (null != tvCurrDate) {
                    tvCurrDate.setText(time);
                }
            }
        });
        //股票开始日期为最近一周
        Date endDateObject = DateUtil.addDay(new Date(), -1);
        // Example: if today is day D, the end date is D−1 and the begin date is D−7, a seven-day
        // window with both ends included.
        Date beginDateObject = DateUtil.addDay(endDateObject, -6);
        // The dates are stored only as view text. onLoadMoreRequested reparses this text, so
        // anything written here or by the dialog must pass DateUtil.isDate.
        tvBeginDate.setText(DateUtil.DateToString(beginDateObject, DateUtil.DateStyle.YYYY_MM_DD));
        tvEndDate.setText(DateUtil.DateToString(endDateObject, DateUtil.DateStyle.YYYY_MM_DD));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mAdapter = new BaseRecyclerAdapter<ExchangeListBean>(_mActivity, null, R.layout.item_search_exchange_list) {
            @Override
            protected void convert(BaseViewHolder helper, ExchangeListBean item) {
                // The business name goes through two StringUtils helpers before display, not as
                // raw text.
                helper.setText(R.id.tv_business_name, StringUtils.htmlFormat(StringUtils.formatContentByTypeName(item.business_name)));
                helper.setText(R.id.tv_init_date, item.init_date);
                helper.setText(R.id.tv_security_name_code, item.stock_name + " " + item.stock_code);
                // The share count is shown with no decimals, the fee and fare fields below with
                // three, and the price through valueOfMoney with three.
                helper.setText(R.id.tv_occur_amount, Arith.formatNumZH2(item.occur_amount, 0));
                // Fields ending in _format are displayed exactly as received, without local
                // formatting.
                helper.setText(R.id.tv_business_balance, item.business_balance_format);
                helper.setText(R.id.tv_post_amount, item.post_amount_format);
                helper.setText(R.id.tv_fee_sxf, Arith.formatNumZH(item.fee_sxf, 3));
                helper.setText(R.id.tv_fare1, Arith.formatNumZH(item.fare1, 3));
                helper.setText(R.id.tv_fare2, Arith.formatNumZH(item.fare2, 3));
                helper.setText(R.id.tv_business_no, item.business_no);
                helper.setText(R.id.tv_business_price, Arith.valueOfMoney(item.business_price, 3));
                helper.setText(R.id.tv_fundeffect, item.fundeffect_format);
                helper.setText(R.id.tv_post_balance, item.post_balance_format);
                helper.setText(R.id.tv_fee_qsf, Arith.formatNumZH(item.fee_qsf, 3));
                helper.setText(R.id.tv_fee_jygf, Arith.formatNumZH(item.fee_jygf, 3));
                helper.setText(R.id.tv_stock_account, item.stock_account);
                // The tv_entrust_no view is filled from report_no.
                helper.setText(R.id.tv_entrust_no, item.report_no);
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
                // The dialog opens at the field's current text, so it starts on the date already
                // shown.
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
        // The lazy-init hook issues the first query, using the default dates set in onBindView.
        onLoadMoreRequested();
    }

    @Override
    public void onLoadMoreRequested() {
        // Starts from the shared margin-trade parameters. The function number and date keys are
        // added only after every check below passes.
        HashMap<String, String> paramsMap = NetUtils.getMarginTradeParams(_mActivity);
        String beginDate = tvBeginDate.getText().toString();
        String endDate = tvEndDate.getText().toString();
        // Empty or unparsable text stops here with a dialog, and no request is sent.
        if (StringUtils.isTrimEmpty(beginDate) || !DateUtil.isDate(beginDate)) {
            UIUtil.showToastDialog(getActivity(), "请正确选择开始日期");
            return;
        }
        if (StringUtils.isTrimEmpty(endDate) || !DateUtil.isDate(endDate)) {
            UIUtil.showToastDialog(getActivity(), "请正确选择结束日期");
            return;
        }

        // A negative interval from end back to begin is reported as the start date lying after the
        // end date. The empty view shows the same message.
        int inteval = DateUtil.getIntervalDays2(endDate, beginDate);
        if (inteval < 0) {
            UIUtil.showToastDialog(getActivity(), "查询起始日不能超过截止日");
            noDataView.noData(mRecyclerView).setStyle(1).setTopText("查询起始日不能超过截止日");
            return;
        }

        // The second gate rejects ranges outside the window that isLatest3Month enforces.
        if (!isLatest3Month(beginDate, endDate)) {
            UIUtil.showToastDialog(_mActivity, getString(R.string.query_only_3_month));
            noDataView.noData(mRecyclerView).setStyle(1).setTopText(R.string.query_only_3_month);
            return;
        }

        paramsMap.put("funcNo", "303027");
        // Both dates are rewritten in YYYY_MM_DD style before sending.
        paramsMap.put("begin_time", DateUtil.StringToString(beginDate, DateUtil.DateStyle.YYYY_MM_DD));
        paramsMap.put("end_time", DateUtil.StringToString(endDate, DateUtil.DateStyle.YYYY_MM_DD));
        // onOk dismisses this dialog first thing, and onFail dismisses it after its isAlive check.
        showLoadingDialog();
        NetUtils.doVolleyRequest(NetUtils.getMarginTradeUrl(), paramsMap, new INetCallback<ExchangeListBean.ExchangeListParser>() {
            @Override
            public void onOk(ExchangeListBean.ExchangeListParser parser) {
                dismissLoadingDialog();
                // Replies that arrive after the fragment is gone stop here without touching the
                // views.
                if (!isAlive()) return;
                // A valid reply with rows fills the list. A valid reply with a null or empty list
                // shows the no-record view. An invalid reply shows no-record plus the server
                // message.
                if (parser.isValid()) {
                    List<ExchangeListBean> list = parser.getDataList();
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
            public void onFail(ExchangeListBean.ExchangeListParser parser) {
                // A failed request shows no-record plus the parser's message.
                if (!isAlive()) return;
                dismissLoadingDialog();
                //no record
                noRecord();
                ToastUtils.Toast(getActivity(), parser.getMsg());
            }
        }, new ExchangeListBean.ExchangeListParser());
    }


    private void loadedHistoryData(List<ExchangeListBean> list) {
        // The empty view is hidden before the rows are handed to the adapter.
        noDataView.hasData(mRecyclerView);
        mAdapter.setData(list);
        dismissLoadingDialog();
    }

    private void noRecord() {
        dismissLoadingDialog();
        // Style 2 with a centred picture above the text replaces the style-1 hint state.
        noDataView.noData(mRecyclerView).setStyle(2);
        noDataView.setCenterDraw(R.drawable.no_record, NoLoadDataView.Orientation.Top);
        noDataView.setCenterText(R.string.query_no_record2);
    }

    /**
     * 近3月查询条件判断，开始日期以近3个月内，截至日期以现有日期的前一天（包含）
     */
    private boolean isLatest3Month(String beginDate, String endDate) {
        // Yesterday is the latest allowed end date, and three months before now is the earliest
        // allowed begin date.
        Date lastTradeDate = DateUtil.addDay(new Date(), -1);
        Date last3MonthDate = DateUtil.addMonth(new Date(), -3);
        // All three intervals must be non-negative: end not before begin, begin not earlier than
        // the three-month bound, and end not later than yesterday. As at the caller, a
        // non-negative getIntervalDays2(a, b) means b is not after a. Example: an end date of
        // today fails the third test.
        return (DateUtil.getIntervalDays2(endDate, beginDate) >= 0 && DateUtil.getIntervalDays2(DateUtil.StringToDate(beginDate), last3MonthDate) >= 0
                && DateUtil.getIntervalDays2(lastTradeDate, DateUtil.StringToDate(endDate)) >= 0);
    }
}
