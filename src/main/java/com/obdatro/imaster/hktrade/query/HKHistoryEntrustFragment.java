/*
 * Lets the user choose a start and end date, checks them, and asks the trade server for the
 * historical order records in that range. The results appear in a list, or a no-record placeholder
 * replaces the list. initViews fills both date fields with a seven-day window ending yesterday and
 * wires both fields to one shared wheel dialog. tvCurrDate records which field that dialog writes
 * into. A query runs only through loadHistoryData, from the confirm field or the list's loadData
 * hook, because pull gestures are off. Its callback hands rows to loadedHistoryData or falls back
 * to noRecord.
 */
package com.obdatro.imaster.hktrade.query;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefreshmain.library.PullToRefreshBase;
import com.obdatro.imaster.R;
import com.obdatro.imaster.hktrade.parser.HKTodayEntrustParser;
import com.obdatro.imaster.hktrade.query.adapter.QueryEntrustAdapter;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.query.beans.TodayEntrustBean;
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
 * 描述：历史委托
 */
public class HKHistoryEntrustFragment extends BaseTradeFragment implements View.OnClickListener{

    private static final String TAG = "HistoryEntrustFragment";
    private static final boolean DEBUG = true;
    private TextView tvBeginDate;
    private TextView tvEndDate;
    private TextView tvConfirmDate;
    /**
     * Holds the list from the most recent code-0 response and is overwritten on each one, even
     * when that list is empty or null.
     */
    private List<TodayEntrustBean> dataList;
    private WheelDateDialog dateDialog;
    /**
     * Holds the date field the shared dialog will write into. onClick sets it just before showing
     * the dialog, and it is null until a date field is first tapped, which is why the dialog
     * callback checks it.
     */
    private TextView tvCurrDate;
    private NoLoadDataView noDataView;
    private MyPullToRefreshListView listView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_history_query,null);
        // A clickable root consumes touches, so they do not reach views stacked beneath this
        // fragment.
        v.setClickable(true);
        return v;
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator(R.anim.right_in_100ms, R.anim.right_out_100ms);
    }

    @Override
    protected void initTitle(@Deprecated View v,Bundle savedInstanceState) {
        BaseTitle title = (BaseTitle) findView(R.id.title);
        title.setLeftText("查询");
        title.setTitleContent("历史委托");
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popStack();
            }
        });
    }

    @Override
    protected void initViews(@Deprecated View v,Bundle savedInstanceState) {
        tvBeginDate = (TextView) findView(R.id.tv_begin_date);
        tvEndDate = (TextView) findView(R.id.tv_end_date);
        tvConfirmDate = (TextView) findView(R.id.tv_confirm_date);
        listView = (MyPullToRefreshListView) findView(R.id.history_data_list);
        noDataView = (NoLoadDataView) findView(R.id.view_no_data);
        noDataView.setStyle(1)
                .setTopText(R.string.query_only_3_month);

        dateDialog = new WheelDateDialog(getActivity());
        dateDialog.setOnTimeListener(new WheelDateDialog.OnTimeListener() {
            @Override
            public void onRequestTime(String date) {
                if (tvCurrDate != null) {
                    tvCurrDate.setText(date);
                }
            }
        });
        // The default range ends yesterday and starts six days before that, seven days inclusive.
        // For example, on the 15th the fields read the 8th and the 14th.
        Date now = DateUtil.addDay(new Date(), -1);
        Date before = DateUtil.addDay(now, -6);
        tvBeginDate.setText(DateUtil.DateToString(before, DateUtil.DateStyle.YYYY_MM_DD));
        tvEndDate.setText(DateUtil.DateToString(now, DateUtil.DateStyle.YYYY_MM_DD));

        tvBeginDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvConfirmDate.setOnClickListener(this);
        // Pull gestures are disabled, so the list can only trigger loading through the LoadData
        // callbacks set below.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setLoadData(new MyPullToRefreshListView.LoadData() {
            @Override
            public void noData() {
                noRecord();
            }

            @Override
            public void loadData(int page) {
                loadHistoryData();
            }
        });
        listView.setAdapter(new QueryEntrustAdapter(getContext(), true));
    }

    /**
     * Switches the placeholder view to show the list, hands the rows to the list, and closes the
     * loading dialog.
     */
    private void loadedHistoryData(List<TodayEntrustBean> dataList) {
        noDataView.hasData(listView);
        listView.setDataList(dataList);
        dismissLoadingDialog();
    }

    /**
     * Reads getIntervalDays2 as first date minus second, matching the range check in
     * loadHistoryData. True only when end is not before begin, begin is no earlier than three
     * months before today, and end is no later than yesterday.
     */
    private boolean isLatest3Month(String beginDateStr, String endDateStr) {
        Date now = DateUtil.addDay(new Date(), -1);
        Date lastMonth3 = DateUtil.addMonth(new Date(), -3);
        return (DateUtil.getIntervalDays2(endDateStr,beginDateStr)>=0)
                &&(DateUtil.getIntervalDays2(DateUtil.StringToDate(beginDateStr),lastMonth3)>=0)
                &&(DateUtil.getIntervalDays2(now,DateUtil.StringToDate(endDateStr))>=0) ;
    }

    /**
     * Checks the begin date and then the end date, stopping at the first failure with a dialog.
     * The loading dialog appears only after all checks pass, so a rejected input never leaves it
     * open.
     */
    private void loadHistoryData() {
        String beginDateStr = tvBeginDate.getText().toString();
        if(StringUtils.isTrimEmpty(beginDateStr) || !DateUtil.isDate(beginDateStr)) {
            UIUtil.showToastDialog(getActivity(), "请正确选择开始日期");
            return;
        }
        String endDateStr = tvEndDate.getText().toString();
        if(StringUtils.isTrimEmpty(endDateStr) || !DateUtil.isDate(endDateStr)) {
            UIUtil.showToastDialog(getActivity(), "请正确选择结束日期");
            return;
        }
        // A negative interval means the begin date falls after the end date. Besides the dialog,
        // the placeholder replaces the list with the same text, so old rows are hidden.
        if (DateUtil.getIntervalDays2(endDateStr, beginDateStr)<0) {
            UIUtil.showToastDialog(getActivity(), "查询起始日不能超过截止日");
            noDataView.noData(listView).setStyle(1)
                    .setTopText("查询起始日不能超过截止日");
            return;
        }
        showLoadingDialog();

        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "301510");
        // Both dates pass through StringToString into the YYYY_MM_DD style, so the request carries
        // that one format whatever the field text holds.
        params.put("begin_time", DateUtil.StringToString(beginDateStr, DateUtil.DateStyle.YYYY_MM_DD));
        params.put("end_time", DateUtil.StringToString(endDateStr,DateUtil.DateStyle.YYYY_MM_DD));
        params.put("exchange_type", "!");
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<HKTodayEntrustParser>() {
            @Override
            public void onOk(HKTodayEntrustParser parser) {
                // The dialog is dismissed before the isAlive check, so it closes even after the
                // fragment is gone, while the view updates below are skipped in that case.
                dismissLoadingDialog();
                if (isAlive()) {
                    int code = parser.getCode();
                    // Code 0 with a null or empty list counts as no record. A nonzero code shows
                    // the placeholder and also toasts the server message.
                    if (code == 0) {
                        dataList = parser.getDataList();
                        if (dataList != null && dataList.size() > 0) {
                            loadedHistoryData(dataList);
                        } else {
                            noRecord();
                        }
                    } else {
                        noRecord();
                        ToastUtils.Toast(getActivity(), parser.getMsg());
                    }
                }
            }

            @Override
            public void onFail(HKTodayEntrustParser parser) {
                if (isAlive()) {
                    dismissLoadingDialog();
                    noRecord();
                    ToastUtils.Toast(getActivity(), parser.getMsg());
                }
            }
        }, new HKTodayEntrustParser());
    }

    private void noRecord() {
        // noRecord dismisses the loading dialog itself, because it is also called directly from
        // the list's noData callback, where no response handler has closed it.
        dismissLoadingDialog();
        noDataView.noData(listView).setStyle(2);
        noDataView.setCenterDraw(R.drawable.no_record, NoLoadDataView.Orientation.Top);
        noDataView.setCenterText(R.string.query_no_record);
    }
    @Override
    public void onClick(View v) {
        // Both date fields share one dialog. Storing the tapped field in tvCurrDate first makes
        // the picked date land there, and the dialog opens at that field's current text.
        switch (v.getId()) {
            case R.id.tv_begin_date:
                    tvCurrDate=tvBeginDate;
                dateDialog.show(tvCurrDate.getText().toString());
                break;
            case R.id.tv_end_date:
                    tvCurrDate=tvEndDate;
                dateDialog.show(tvCurrDate.getText().toString());
                break;
            case R.id.tv_confirm_date:
                loadHistoryData();
                break;
        }
    }
}
