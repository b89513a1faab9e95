/*
 * Shows the credit account's bank transfer records for a date range that the user picks. The start
 * and end fields default to the last seven days, and the same range is queried once when the view
 * is created. Each date field opens a shared wheel dialog, and cTimeTV records which field that
 * dialog writes into. The confirm button repeats the query. A query checks the dates, shows a
 * loading dialog, sends a margin-trade request and then shows the list, an empty view or a
 * message.
 */
package com.obdatro.imaster.ctrade.fragment.banking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.flowing.BankFlowBean;
import com.obdatro.imaster.trade.flowing.QueryFlowParser;
import com.obdatro.imaster.ui.WheelDateDialog;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.ui.base.ProgressDlg;
import com.torvotra.utils.DateUtil;
import com.torvotra.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class CreditBankFlowingFragment extends BaseTradeFragment implements View.OnClickListener{
    private ListView flowListView;
    private LinearLayout emptyLayout;
    private TextView sTimeTV;
    private TextView eTimeTV;
    private TextView confirmBtn;
    private CreditBankFlowingAdapter flowingAdapter;
    private ArrayList<BankFlowBean> flowList;
    private WheelDateDialog dateDialog;
    /**
     * Holds the date field the wheel dialog is currently editing; onClick sets it just before
     * showing the dialog.
     */
    private TextView cTimeTV;
    private BaseTitle title;
    private ProgressDlg progressDlg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_credit_bank_flow, container, false);
        flowListView =  view.findViewById(R.id.fragment_flow_lv);
        emptyLayout =  view.findViewById(R.id.ll_empty_layout);
        sTimeTV = view.findViewById(R.id.tv_flow_stime);
        sTimeTV.setOnClickListener(this);

        eTimeTV = view.findViewById(R.id.tv_flow_etime);
        eTimeTV.setOnClickListener(this);

        confirmBtn = view.findViewById(R.id.tv_time_confirm);
        confirmBtn.setOnClickListener(this);
        title = view.findViewById(R.id.title);

        flowingAdapter = new CreditBankFlowingAdapter(getActivity());
        flowListView.setAdapter(flowingAdapter);
        // initData must run first because getQueryData reads the default dates it writes into the
        // two fields.
        initData();
        getQueryData();
        return view;
    }

    private void initData() {
        title.setTitleContent("转账记录");
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _mActivity.onBackPressedSupport();
            }
        });
        //时间控件初始化
        dateDialog = new WheelDateDialog(getActivity());
        // The picked time goes to whichever field opened the dialog; before any field has been
        // tapped cTimeTV is null and the result is dropped.
        dateDialog.setOnTimeListener(new WheelDateDialog.OnTimeListener() {
            @Override
            public void onRequestTime(String time) {
                if (cTimeTV != null) {
                    cTimeTV.setText(time);
                }
            }
        });

        Date curDate = DateUtil.addDay(new Date(), 0);//获得当前日期Date
        // Start is six days before today, so with the end set to today the default range covers
        // seven days, both ends included.
        Date beforeDate = DateUtil.addDay(curDate, -6);
        sTimeTV.setText(DateUtil.DateToString(beforeDate, DateUtil.DateStyle.YYYY_MM_DD));
        eTimeTV.setText(DateUtil.DateToString(curDate, DateUtil.DateStyle.YYYY_MM_DD));
    }


    private void getQueryData() {
        String start = sTimeTV.getText().toString();
        // Each date must be non-blank and parse as a date, or a toast is shown and no request is
        // sent.
        if (StringUtils.isTrimEmpty(start) || !DateUtil.isDate(start)) {
            UIUtil.showToastDialog(getActivity(), "请正确选择开始日期");
            return;
        }
        String end = eTimeTV.getText().toString();
        if (StringUtils.isTrimEmpty(end) || !DateUtil.isDate(end)) {
            UIUtil.showToastDialog(getActivity(), "请正确选择结束日期");
            return;
        }
        // A negative interval from start to end means the start date falls after the end date, and
        // the query is refused. An equal start and end, which gives 0, is allowed.
        int kjr = DateUtil.getIntervalDays2(end, start);
        if (kjr < 0) {
            UIUtil.showToastDialog(getActivity(), "查询起始日不能超过截止日");
            return;
        }

        showLoadingDialog();
        // Shared margin-trade parameters come from NetUtils; the function number and the date
        // range are added on top.
        HashMap<String, String> params = NetUtils.getMarginTradeParams(getActivity());
        params.put("funcNo", "303040");
        params.put("begin_time", DateUtil.StringToString(start, DateUtil.DateStyle.YYYY_MM_DD));
        params.put("end_time", DateUtil.StringToString(end, DateUtil.DateStyle.YYYY_MM_DD));
        // Direction and money type are sent empty, and the list is not filtered by either.
        params.put("money_type", "");
        params.put("transfer_direction", "");
        String url = NetUtils.getMarginTradeUrl();
        NetUtils.doVolleyRequest(url, params, new INetCallback<QueryFlowParser>(){
            @Override
            public void onOk(QueryFlowParser mQueryFlow) {
                dismissLoadingDialog();
                // Code 0 is success. A non-empty result fills the adapter and shows the list; an
                // empty result shows the empty layout, because the adapter would otherwise keep
                // its previous rows.
                if (mQueryFlow.getCode() == 0) {//成功
                    flowList = mQueryFlow.getResult();
                    if (flowList != null && flowList.size() > 0) {
                        flowListView.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        flowingAdapter.setData(flowList);
                        flowingAdapter.notifyDataSetChanged();
                    } else {
                        flowListView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On an error code or a failed request, both the list and the empty layout are
                    // hidden, and the server message is shown, or a generic network error if there
                    // is none.
                    flowListView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.GONE);
                    if (StringUtils.isNotEmpty(mQueryFlow.getMsg())) {
                        UIUtil.showToastDialog(getActivity(), mQueryFlow.getMsg());
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.network_internet_error));
                    }

                }
            }

            @Override
            public void onFail(QueryFlowParser mQueryFlow) {
                dismissLoadingDialog();
                flowListView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                if (StringUtils.isNotEmpty(mQueryFlow.getMsg())) {
                    UIUtil.showToastDialog(getActivity(), mQueryFlow.getMsg());
                } else {
                    UIUtil.showToastDialog(getActivity(), getString(R.string.network_internet_error));
                }
            }
        },new QueryFlowParser());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_flow_stime:
                // Pointing cTimeTV at the tapped field before showing the dialog decides which
                // field receives the picked date; the field's current text is passed in as the
                // initial value.
                cTimeTV = sTimeTV;
                dateDialog.show(cTimeTV.getText().toString());
                break;
            case R.id.tv_flow_etime:
                cTimeTV = eTimeTV;
                dateDialog.show(cTimeTV.getText().toString());
                break;
            case R.id.tv_time_confirm:
                // Re-runs the query with whatever dates are currently in the two fields.
                getQueryData();
            default:
                break;
        }
    }

    @Override
    protected void showLoadingDialog() {
        // The progress dialog is created once and reused; the isShowing checks keep repeated show
        // or dismiss calls from acting twice.
        if (progressDlg == null) {
            progressDlg = new ProgressDlg(getActivity());
            progressDlg.setMessage("加载中...");
        }
        if (!progressDlg.isShowing()) {
            progressDlg.show();
        }
    }

    @Override
    protected void dismissLoadingDialog() {
        if (progressDlg != null && progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
    }
}
