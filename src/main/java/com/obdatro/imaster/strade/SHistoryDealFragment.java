/*
 * Queries historical deals over a date range the user picks and lists them. initViews fills both
 * date fields with a seven-day window ending yesterday, shares one WheelDateDialog whose result
 * goes into whichever field tvCurrDate points at, and hooks the list's loadData callback to
 * loadHistoryData. loadHistoryData checks both dates, shows a loading dialog and sends the query;
 * the response either fills the list through loadedHistoryData or switches noDataView to the
 * no-record style through noRecord. Validation failures return before the loading dialog is shown.
 */
package com.obdatro.imaster.strade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefreshmain.library.PullToRefreshBase;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.query.adapter.TodayTradedAdapter;
import com.obdatro.imaster.trade.query.beans.TodayTradedBean;
import com.obdatro.imaster.trade.query.parser.TodayTradedParser;
import com.obdatro.imaster.ui.WheelDateDialog;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.widget.MyPullToRefreshListView;
import com.torvotra.ui.common.NoLoadDataView;
import com.torvotra.utils.DateUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.info.utils.ToastUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * 查询—历史成交
 */
public class SHistoryDealFragment extends BaseTradeFragment implements View.OnClickListener{

    private TextView tvBeginDate;
    private TextView tvEndDate;
    /**
     * One dialog serves both date fields; tvCurrDate decides which field receives the date it
     * returns.
     */
    private WheelDateDialog dateDialog;
    /**
     * Set in onClick just before the dialog opens; while it is still null, a picked date is
     * ignored.
     */
    private TextView tvCurrDate;
    private TextView tvConfirmDate;
    private MyPullToRefreshListView listView;
    private NoLoadDataView noDataView;
    private TodayTradedAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; a clickable root takes the touches on this fragment's area,
        // so views underneath do not receive them.
        View view = inflater.inflate(R.layout.fragment_history_query, null);
        view.setClickable(true);
        return view;
    }

    /**
     * 配置进入动画
     * @return
     */
    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator(R.anim.right_in_100ms, R.anim.right_out_100ms);
    }

    @Override
    protected void initTitle(View view, Bundle savedInstanceState) {
        BaseTitle title = (BaseTitle) findView(R.id.title);
        title.setLeftText("查询");
        title.setTitleContent("历史成交");
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popStack();
            }
        });
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        tvBeginDate = (TextView) findView(R.id.tv_begin_date);
        tvEndDate = (TextView) findView(R.id.tv_end_date);
        tvConfirmDate = (TextView) findView(R.id.tv_confirm_date);
        listView = (MyPullToRefreshListView) findView(R.id.history_data_list);
        noDataView = (NoLoadDataView) findView(R.id.view_no_data);
        // Starts in style 1 with a hint line; noRecord later switches it to style 2.
        noDataView.setStyle(1).setTopText(R.string.query_only_3_month);
        dateDialog = new WheelDateDialog(getActivity());
        dateDialog.setOnTimeListener(new WheelDateDialog.OnTimeListener() {
            @Override
            public void onRequestTime(String time) {
                if (tvCurrDate != null) {
                    tvCurrDate.setText(time);
                }
            }
        });
        //默认查询最近一周的历史数据
        Date endDate = DateUtil.addDay(new Date(), -1);
        // The end date is yesterday and the begin date is six days before it, a seven-day
        // inclusive range: opened on the 10th, the fields show the 3rd to the 9th.
        Date beginDate = DateUtil.addDay(endDate, -6);
        tvBeginDate.setText(DateUtil.DateToString(beginDate, DateUtil.DateStyle.YYYY_MM_DD));
        tvEndDate.setText(DateUtil.DateToString(endDate, DateUtil.DateStyle.YYYY_MM_DD));
        tvBeginDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvConfirmDate.setOnClickListener(this);
        mAdapter = new TodayTradedAdapter(getContext(), true);
        // Pull gestures are off, so reloads come from the confirm button or from the list calling
        // loadData; the page index is ignored, and each call requests the whole range.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setLoadData(new MyPullToRefreshListView.LoadData() {
            @Override
            public void noData() {
                noRecord();
            }

            @Override
            public void loadData(int pageIndex) {
                loadHistoryData();
            }
        });
        listView.setAdapter(mAdapter);
    }

    private void loadedHistoryData(List<TodayTradedBean> dataList) {
        // Switches noDataView back to showing the list before giving it the rows, then closes the
        // loading dialog.
        noDataView.hasData(listView);
        listView.setDataList(dataList);
        dismissLoadingDialog();
    }

    private void loadHistoryData() {
        String beginDate = tvBeginDate.getText().toString();
        // Both dates must be non-blank and parse as dates; an invalid begin date returns before
        // the end date is checked.
        if (StringUtils.isTrimEmpty(beginDate) || !DateUtil.isDate(beginDate)) {
            UIUtil.showToastDialog(getActivity(), "请正确选择开始日期");
            return;
        }
        String endDate = tvEndDate.getText().toString();
        if (StringUtils.isTrimEmpty(endDate) || !DateUtil.isDate(endDate)) {
            UIUtil.showToastDialog(getActivity(), "请正确选择结束日期");
            return;
        }
        // A negative interval means the begin date is after the end date; the same date for both
        // gives 0 and is allowed.
        int intervalDate = DateUtil.getIntervalDays2(endDate, beginDate);
        if (intervalDate < 0 ) {
            UIUtil.showToastDialog(getActivity(), "查询起始日不能超过截止日");
            noDataView.noData(listView).setStyle(1).setTopText("查询起始日不能超过截止日");
            return;
        }
        // Shown only after validation passes; each response path dismisses it, on errors through
        // noRecord.
        showLoadingDialog();
        HashMap<String, String> param = NetUtils.getTradeNormalParams(getActivity());
        param.put("funcNo", "301511");
        // Both dates are reformatted with DateUtil.StringToString in the YYYY_MM_DD style before
        // they are sent.
        param.put("begin_time", DateUtil.StringToString(beginDate, DateUtil.DateStyle.YYYY_MM_DD));
        param.put("end_time", DateUtil.StringToString(endDate, DateUtil.DateStyle.YYYY_MM_DD));
        param.put("exchange_type", "6");
        param.put("layers", "1,2,3");
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), param, new INetCallback<TodayTradedParser>() {
                    @Override
                    public void onOk(TodayTradedParser baseData) {
                        dismissLoadingDialog();
                        int code = baseData.getCode();
                        // Code 0 goes to loadedHistoryData whatever the list holds; any other code
                        // shows the no-record state and a toast with the server message.
                        if (code ==0) {
                            List<TodayTradedBean> dataList = baseData.getDataList();
                            loadedHistoryData(dataList);
                        }else {
                            noRecord();
                            ToastUtils.Toast(getActivity(), baseData.getMsg());
                        }
                    }

                    @Override
                    public void onFail(TodayTradedParser baseData) {
                        // A failed request also ends in the no-record state, which closes the
                        // loading dialog.
                        noRecord();
                        ToastUtils.Toast(getActivity(), baseData.getMsg());
                    }
                }, new TodayTradedParser());
    }

    private void noRecord() {
        dismissLoadingDialog();
        // Switches to style 2 with the no-record drawable above the centred no-record text.
        noDataView.noData(listView).setStyle(2);
        noDataView.setCenterDraw(R.drawable.no_record, NoLoadDataView.Orientation.Top);
        noDataView.setCenterText(R.string.query_no_record);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // tvCurrDate is pointed at the tapped field before the dialog opens, and the dialog
            // starts from that field's current text.
            case R.id.tv_begin_date:
                //选择开始日期
                tvCurrDate = tvBeginDate;
                dateDialog.show(tvBeginDate.getText().toString());
                break;

            case R.id.tv_end_date:
                //选择结束日期
                tvCurrDate = tvEndDate;
                dateDialog.show(tvEndDate.getText().toString());
                break;

            case R.id.tv_confirm_date:
                //查询
                loadHistoryData();
                break;

            default:
                break;
        }
    }
}
