/*
 * Shows allotment-number records for a chosen date range, fetched from the server. initViews fills
 * in a default range, wires both date fields to one shared WheelDateDialog and sets up the list;
 * tvCurrDate records which field the dialog's result goes into. Tapping the confirm field runs
 * loadHistoryData, which checks the range, sends it as strdate and enddate along with the shared
 * new-stock parameters, and hands the reply to Parser. A zero-code reply with a non-empty data
 * array fills the list through ViewHolder; any other outcome ends in noRecord.
 */
package com.obdatro.imaster.trade.newStock;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.torvotra.capp.util.NetUtil;
import com.torvotra.ui.common.MyPullToRefreshListView;
import com.torvotra.ui.common.NoLoadDataView;
import com.torvotra.ui.common.RecycleBaseAdapter;
import com.torvotra.ui.common.WheelDateDialog;
import com.torvotra.utils.DateUtil;
import com.torvotra.utils.StringUtils;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 配号查询
 */

public class DistributionFragment extends BaseTradeFragment implements View.OnClickListener {

    /**
     * tvConfirmDate holds no date; tapping it starts the query.
     */
    private TextView tvBeginDate, tvEndDate,tvConfirmDate;
    private MyPullToRefreshListView listView;
    private NoLoadDataView noDataView;
    private WheelDateDialog dateDialog;
    /**
     * Points at whichever date field last opened the dialog; while it is null, a picked time is
     * dropped.
     */
    private TextView tvCurrDate;
    private RecycleBaseAdapter<JSONObject> mAdapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_history_query, null);
        // A clickable root consumes taps on empty space, so they do not reach views underneath
        // this fragment.
        v.setClickable(true);
        return v;
    }

    @Override
    protected void initTitle(@Deprecated View root, Bundle savedInstanceState) {
        // 使用activity自己的title
        final BaseTitle baseTitle = findView(R.id.title);
        baseTitle.setVisibility(View.GONE);
    }

    @Override
    protected void initViews(@Deprecated View root, Bundle savedInstanceState) {
        tvBeginDate = findView(R.id.tv_begin_date);
        tvEndDate = findView(R.id.tv_end_date);
        tvConfirmDate=findView(R.id.tv_confirm_date);
        listView = findView(R.id.history_data_list);
        noDataView = this.findView(R.id.view_no_data);
        // Style 1 with the three-month hint is what the empty view shows before any query; the
        // failed-validation paths restore this same state.
        noDataView.setStyle(1).setTopText(R.string.query_only_3_month);

        dateDialog = new WheelDateDialog(getActivity());
        // The one dialog serves both date fields, so the picked text goes to whichever field
        // onClick last stored in tvCurrDate.
        dateDialog.setOnTimeListener(new WheelDateDialog.OnTimeListener() {
            @Override
            public void onRequestTime(String timeStr) {
                if (tvCurrDate != null) {
                    tvCurrDate.setText(timeStr);
                }
            }
        });

        // The default range is seven days counted inclusively and ends yesterday: if today is the
        // 10th, the begin date is the 3rd and the end date is the 9th.
        Date today = DateUtil.addDay(new Date(), -1);
        Date lastWeekDate = DateUtil.addDay(today, -6);
        tvBeginDate.setText(DateUtil.DateToString(lastWeekDate, DateUtil.DateStyle.YYYY_MM_DD));
        tvEndDate.setText(DateUtil.DateToString(today, DateUtil.DateStyle.YYYY_MM_DD));

        tvBeginDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvConfirmDate.setOnClickListener(this);

        // The adapter only builds row holders; the rows themselves arrive through
        // listView.setDataList.
        mAdapter = new RecycleBaseAdapter<JSONObject>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(getActivity()).inflate(
                        R.layout.distribution_item, parent, false);
                return new ViewHolder(view);
            }
        };
        //禁止下拉刷新
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        // loadData ignores pageIndex and reruns the whole range query, and an empty list is routed
        // to the same noRecord state as a failed request.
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

    private void loadedHistoryData(JSONArray factDataList) {
        // Switch from the empty view to the list before handing it the rows; this also closes the
        // loading dialog opened in loadHistoryData.
        noDataView.hasData(listView);
        listView.setDataList(factDataList);
        dismissLoadingDialog();
    }

    /**
     * 判断两个日期是否是最近3个月
     */
    private boolean isLatest3Month(String beginDate, String endDate) {

        Date yesterday = DateUtil.addDay(new Date(), - 1);  //昨天
        Date latest3month = DateUtil.addMonth(new Date(), - 3);
        // All three interval checks must be zero or more: one between the two chosen dates, one
        // between the begin date and the date three months back from now, and one between
        // yesterday and the end date. Ranges that start too far back or end today or later are
        // rejected.
        return DateUtil.getIntervalDays2(endDate, beginDate) >= 0
                && DateUtil.getIntervalDays2(DateUtil.StringToDate(beginDate), latest3month) >= 0
                && DateUtil.getIntervalDays2(yesterday, DateUtil.StringToDate(endDate)) >= 0;
    }

    private void loadHistoryData() {
        String begin = tvBeginDate.getText().toString();
        // Each validation failure shows a toast and returns before showLoadingDialog, so there is
        // no loading dialog left to close on these paths.
        if (StringUtils.isTrimEmpty(begin) || !DateUtil.isDate(begin)) {
            Toast.makeText(getActivity(), "请正确选择开始日期", Toast.LENGTH_SHORT).show();
            return;
        }

        String end = tvEndDate.getText().toString();
        if (StringUtils.isTrimEmpty(end) || !DateUtil.isDate(end)) {
            Toast.makeText(getActivity(), "请正确选择线束日期", Toast.LENGTH_SHORT).show();
            return;
        }

        // This repeats the first check inside isLatest3Month so that a reversed range gets its own
        // message before the three-month message.
        if (DateUtil.getIntervalDays2(end, begin) < 0) {
            Toast.makeText(getActivity(), "查询起始日期应小于结束日期", Toast.LENGTH_SHORT).show();
            // 无数据
            noDataView.noData(listView).setStyle(1).setTopText(R.string.query_only_3_month);
            return;
        }

        if (!isLatest3Month(begin, end)) {
            Toast.makeText(getActivity(), "暂时只能查询最近3个月内的记录", Toast.LENGTH_SHORT).show();
            // 无数据
            noDataView.noData(listView).setStyle(1).setTopText(R.string.query_only_3_month);
            return;
        }

        showLoadingDialog();

        JSONObject param = new JSONObject();
        NetUtil.addLoanAgreementParam(param);
	    NetUtils.addNewStockParmas(param, getActivity());
        try {
            // The fields show dates in YYYY_MM_DD style and the request sends them reformatted to
            // YYYY_MM_DD_MY1. A JSONException is only logged, and the request still goes out
            // without that date.
            param.put("strdate", DateUtil.StringToString(begin, DateUtil.DateStyle.YYYY_MM_DD_MY1));
            param.put("enddate", DateUtil.StringToString(end, DateUtil.DateStyle.YYYY_MM_DD_MY1));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetUtils.doVolleyRequest(NetUtils.getBaseUrl() + "newshare/f411518", param, new INetCallback<Parser>() {
            @Override
            public void onOk(Parser parser) {
                // A zero code alone is not enough: an absent or empty data array is also shown as
                // no records.
                if (parser.getCode() == 0 && parser.allData != null && parser.allData.length() > 0) {
                    loadedHistoryData(parser.allData);
                } else {
                    noRecord();
                }
            }

            @Override
            public void onFail(Parser parser) {
                noRecord();
            }
        }, new Parser());
    }

    /**
     * Shared end state for an empty list, an unusable reply and a failed request: it closes the
     * loading dialog and shows the centred no-records text in style 2.
     */
    private void noRecord() {
        dismissLoadingDialog();
        noDataView.noData(listView).setStyle(2);
        noDataView.setDrawGone();
        noDataView.setCenterText("暂无配号记录");
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_begin_date:
                // tvCurrDate must be set before show so the dialog listener writes into this
                // field; the dialog opens at the field's current text.
                tvCurrDate = tvBeginDate;
                dateDialog.show(tvCurrDate.getText().toString());
                break;

            case R.id.tv_end_date:
                tvCurrDate = tvEndDate;
                dateDialog.show(tvCurrDate.getText().toString());
                break;
            case R.id.tv_confirm_date:
                loadHistoryData();
                break;
        }
    }

    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<JSONObject> {

        private TextView tvRecordName, tvRecordNo, tvRecordDate, tvEntrustStatus, tvEntrustNo;

        public ViewHolder(View itemView) {
            super(itemView);
            tvRecordName = (TextView) findView(R.id.tv_record_name);
            tvRecordNo = (TextView) findView(R.id.tv_record_id);
            tvRecordDate = (TextView) findView(R.id.tv_record_date);
            tvEntrustStatus = (TextView) findView(R.id.tv_entrust_status_value);
            tvEntrustNo = (TextView) findView(R.id.tv_entrust_no_value);
        }

        @Override
        protected void update(JSONObject obj) {
            // optString gives an empty string for a missing key, so a row with missing fields
            // shows blanks and does not throw.
            tvRecordName.setText(obj.optString("stkname"));
            tvRecordNo.setText(obj.optString("stkcode")); // 证券代码
            tvRecordDate.setText(obj.optString("bizdate"));
            tvEntrustStatus.setText(obj.optString("mateno"));
            tvEntrustNo.setText(obj.optString("matchqty"));
        }
    }

    private class Parser implements IParser {

        public JSONArray allData;
        /**
         * Starting at -1 means a blank or unparsable reply reports a non-zero code, which onOk
         * treats as no records.
         */
        private int errorCode = -1;

        @Override
        public void parse(String netResult) {
            if (!StringUtils.isTrimEmpty(netResult)) {
                JSONObject jo;
                try {
                    jo = new JSONObject(netResult);
                    if (jo != null) {
                        errorCode = jo.optInt("code");
                        // allData is set only for code 0 with a data key. If data is not an array,
                        // getJSONArray throws and the catch leaves allData null.
                        if (errorCode == 0 && jo.has("data")) {
                            allData = jo.getJSONArray("data");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getCode() {
            return errorCode;
        }

        @Override
        public String getMsg() {
            // No message is extracted from the reply; callers rely on getCode alone.
            return "";
        }
    }
}
