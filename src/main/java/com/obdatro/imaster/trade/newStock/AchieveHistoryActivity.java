/*
 * Shows the user's winning new-share records between two chosen dates. The two date fields share
 * one wheel dialog, and tvCurrDate remembers which field was tapped so the dialog's callback
 * writes into that field. The confirm button, or the list's own load callback, runs
 * loadHistoryData. That method checks the range, posts a request and passes the parsed array to
 * the list, or falls back to the empty-state view. Every path that shows the loading dialog ends
 * in loadedHistoryData or noRecord, and both of them dismiss it.
 */
package com.obdatro.imaster.trade.newStock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefreshmain.library.PullToRefreshBase;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.ui.WheelDateDialog;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.widget.MyPullToRefreshListView;
import com.torvotra.capp.util.NetUtil;
import com.torvotra.ui.common.NoLoadDataView;
import com.torvotra.utils.DateUtil;
import com.torvotra.utils.StringUtils;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AchieveHistoryActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView tvBeginDate;
    private TextView tvConfirmDate;
    private TextView tvEndDate;
    private NoLoadDataView noDataView;
    private MyPullToRefreshListView listView;
    private RecycleBaseAdapter<JSONObject> mAdapter;
    private WheelDateDialog dateDialog;
    /**
     * The field that the date dialog writes into. onClick sets it just before the dialog opens,
     * and it stays null until a date field is first tapped.
     */
    private TextView tvCurrDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_achieve_history);
        initViews();
    }

    protected void initViews() {
        BaseTitle baseTitle = (BaseTitle) findViewById(R.id.title);
        baseTitle.setTitleContent(getString(R.string.achieve_history));
        registerTitleBack();
        tvBeginDate = (TextView) findViewById(R.id.tv_begin_date);
        tvEndDate = (TextView) findViewById(R.id.tv_end_date);
        tvConfirmDate = (TextView) findViewById(R.id.tv_confirm_date);
        listView = (MyPullToRefreshListView) findViewById(R.id.history_data_list);
        noDataView = (NoLoadDataView) findViewById(R.id.view_no_data);
        // loadHistoryData restores this same style and three-month notice whenever a range fails
        // its checks.
        noDataView.setStyle(1).setTopText(R.string.query_only_3_month);
        dateDialog = new WheelDateDialog(this);
        dateDialog.setOnTimeListener(new WheelDateDialog.OnTimeListener() {
            @Override
            public void onRequestTime(String time) {
                // Guards the case where the dialog reports a time before any date field has been
                // tapped.
                if (tvCurrDate != null){
                    tvCurrDate.setText(time);
                }
            }
        });
        // The default range is the seven days ending yesterday, counting both ends. For example,
        // if today is the 10th, the range is the 3rd to the 9th.
        Date currDate = DateUtil.addDay(new Date(), -1);
        Date beginDate = DateUtil.addDay(currDate, -6);
        tvBeginDate.setText(DateUtil.DateToString(beginDate, DateUtil.DateStyle.YYYY_MM_DD));
        tvEndDate.setText(DateUtil.DateToString(currDate, DateUtil.DateStyle.YYYY_MM_DD));
        tvBeginDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvConfirmDate.setOnClickListener(this);


        mAdapter = new RecycleBaseAdapter<JSONObject>() {

            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(AchieveHistoryActivity.this).inflate(R.layout.achieve_history_item, parent, false);
                return new ViewHolder(view);
            }
        };
        // Pulling is switched off, so loads come from the confirm button or from the list's
        // LoadData calls. The index passed to loadData is not forwarded, so each load asks for the
        // whole date range.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setLoadData(new MyPullToRefreshListView.LoadData() {
            @Override
            public void noData() {
                noRecord();
            }

            @Override
            public void loadData(int currentIndex) {
                loadHistoryData();
            }
        });
        listView.setAdapter(mAdapter);
    }

    /**
     * Called only when the response has code 0 and a non-empty array. It shows the list and hides
     * the empty-state view, then dismisses the loader that loadHistoryData started.
     */
    private void loadedHistoryData(JSONArray array) {
        noDataView.hasData(listView);
        listView.setDataList(array);
        dismissLoadingDialog();
    }

    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<JSONObject> {

        private TextView tvRecordName = (TextView) findView(R.id.tv_record_name);
        private TextView tvRecordNo = (TextView) findView(R.id.tv_record_id);
        private TextView tvRecordCount = (TextView) findView(R.id.tv_record_count);
        private TextView tvgiveCount = (TextView) findView(R.id.tv_give_count);
        private TextView tvRecordDate = (TextView) findView(R.id.tv_record_date);

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void update(JSONObject data) {
            tvRecordName.setText(data.optString("stkname"));
            tvRecordNo.setText(data.optString("stkcode"));
            tvRecordDate.setText(data.optString("matchdate"));
            // Quantity and amount share one view, joined by a slash, so "500" and "4500" show as
            // "500/4500". A missing key leaves that side empty, because optString returns "" for
            // absent keys.
            tvRecordCount.setText(data.optString("hitqty") + "/" + data.optString("hitamt"));
            tvgiveCount.setText(data.optString("giveupqty"));
        }
    }

    /**
     * Accepts the range only when all three day counts are non-negative: end against begin, begin
     * against the date three months before now, and yesterday against end. Each call puts first
     * the date that should be later. This matches loadHistoryData, which treats a negative
     * end-against-begin count as a reversed range. The three-month bound is taken from the current
     * time, while the upper bound is yesterday.
     */
    private boolean isLatest3Month(String beginDate, String endDate) {
        Date currDate = DateUtil.addDay(new Date(), -1);
        Date beginDateVar = DateUtil.addMonth(new Date(), -3);
        int endToBegin = DateUtil.getIntervalDays2(endDate, beginDate);
        int before3Month = DateUtil.getIntervalDays2(DateUtil.StringToDate(beginDate), beginDateVar);
        int beginToCurr = DateUtil.getIntervalDays2(currDate, DateUtil.StringToDate(endDate));
        if (endToBegin >= 0 && before3Month >= 0 && beginToCurr >= 0) {
            return true;
        }
        return false;
    }

    /**
     * Failures of the checks return before showLoadingDialog, so none of them needs a dismiss. The
     * two range failures also reset the empty-state view to the three-month notice; the two format
     * failures only show a toast.
     */
    private void loadHistoryData() {
        String beginDate = tvBeginDate.getText().toString();
        if (StringUtils.isTrimEmpty(beginDate) || !DateUtil.isDate(beginDate)) {
            Toast.makeText(this, "请正确选择开始日期", Toast.LENGTH_SHORT).show();
            return;
        }
        String endDate = tvEndDate.getText().toString();
        if (StringUtils.isTrimEmpty(endDate) || !DateUtil.isDate(endDate)) {
            Toast.makeText(this, "请正确选择结束日期", Toast.LENGTH_SHORT).show();
            return;
        }
        // A negative count means the end date comes before the start date.
        int intervalDays = DateUtil.getIntervalDays2(endDate, beginDate);
        if (intervalDays < 0) {
            Toast.makeText(this, "查询起始日期应小于结束日期", Toast.LENGTH_SHORT).show();
            noDataView.noData(listView).setStyle(1).setTopText(R.string.query_only_3_month);
            return;
        }
        if (!isLatest3Month(beginDate, endDate)) {
            Toast.makeText(this, "暂时只能查询最近3个月内的记录", Toast.LENGTH_SHORT).show();
            noDataView.noData(listView).setStyle(1).setTopText(R.string.query_only_3_month);
            return;
        }
        showLoadingDialog();
        JSONObject reqParams = new JSONObject();
        // The shared account and new-share fields go in first, then the two dates, converted to
        // the server's date style. If a put throws, the exception is only printed and the request
        // is still sent.
        NetUtil.addLoanAgreementParam(reqParams);
        NetUtils.addNewStockParmas(reqParams, this);
        try {
            reqParams.put("enddate", DateUtil.StringToString(endDate, DateUtil.DateStyle.YYYY_MM_DD_MY1));
            reqParams.put("begindate", DateUtil.StringToString(beginDate, DateUtil.DateStyle.YYYY_MM_DD_MY1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetUtils.doVolleyRequest(NetUtils.getBaseUrl() + "newshare/f411560", reqParams, new INetCallback<Parser>() {
            @Override
            public void onOk(Parser data) {
                // A non-zero code, a null array or an empty array all lead to noRecord. A body
                // that failed to parse, which leaves the code at -1, therefore shows the empty
                // state.
                if (data.getCode() == 0 && data.allData != null && data.allData.length() > 0) {
                    loadedHistoryData(data.allData);
                } else {
                    noRecord();
                }
            }

            @Override
            public void onFail(Parser data) {
                noRecord();
            }
        }, new Parser());
    }

    /**
     * Used for both failed and empty responses. It dismisses the loader, switches the empty-state
     * view to style 2, hides its drawable and shows the no-records text in the centre.
     */
    private void noRecord() {
        dismissLoadingDialog();
        noDataView.noData(listView).setStyle(2);
        noDataView.setDrawGone();
        noDataView.setCenterText("暂无中签记录");
    }

    /**
     * Reads the body of the request made in loadHistoryData. errorCode stays -1 when the body is
     * blank or is not valid JSON.
     */
    private class Parser implements IParser {

        private int errorCode = -1;
        public JSONArray allData;

        @Override
        public void parse(String text) {
            if (!StringUtils.isTrimEmpty(text)) {
                try {
                    JSONObject object = new JSONObject(text);
                    // optInt returns 0 when "code" is missing, so a body without a code counts as
                    // success and only the data array decides the outcome.
                    errorCode = object.optInt("code");
                    if (errorCode == 0) {
                        if (object.has("data")) {
                            // getJSONArray throws if "data" is not an array. The catch then leaves
                            // allData null while errorCode is already 0, and onOk still sends this
                            // case to noRecord through its null check.
                            allData = object.getJSONArray("data");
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
            // No message is parsed; a failure shows up only through the code.
            return "";
        }
    }

    @Override
    public void onClick(View v) {
        // Each date case points tvCurrDate at its own field before showing the dialog, so the
        // picked time lands in the field that was tapped. The dialog receives that field's current
        // text.
        switch (v.getId()) {
            case R.id.tv_begin_date:
                tvCurrDate = tvBeginDate;
                dateDialog.show(tvBeginDate.getText().toString());
                break;
            case R.id.tv_end_date:
                tvCurrDate = tvEndDate;
                dateDialog.show(tvEndDate.getText().toString());
                break;
            case R.id.tv_confirm_date:
                loadHistoryData();
                break;
        }
    }
}
