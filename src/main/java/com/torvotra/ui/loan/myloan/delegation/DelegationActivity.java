/*
 * Shows one of three loan record lists, chosen by the intent extra entranceType: today's orders,
 * orders in a chosen date range, or ended agreements. onCreate picks the title, whether the date
 * bar is visible and which adapter backs the single ListView. It then calls initData, which fills
 * the date fields with the seven days ending yesterday, and getData, which sends the request.
 * getData posts to one of two endpoints, maps each JSON element to a bean with Gson, and either
 * fills the adapter or switches to the empty layout with a message. A click on a date field
 * records it in tvCurDate so the shared wheel dialog knows which field to update. For types 1 and
 * 2, the confirm button checks the range before calling getData again.
 */
package com.torvotra.ui.loan.myloan.delegation;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.WheelDateDialog;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.ProgressDlg;
import com.torvotra.ui.loan.LoanUtil;
import com.torvotra.ui.loan.bean.LoanAgreementBean;
import com.torvotra.ui.loan.myloan.apply.ApplyLoanBean;
import com.torvotra.utils.DateUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DelegationActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * One dialog serves both date fields; its listener writes into whichever field tvCurDate
     * points to.
     */
    private WheelDateDialog dateDialog;
    private RelativeLayout dateLayout;
    /**
     * delegationAdapter is created only for types 0 and 1, and endLoanAdapter only for type 2.
     * getData uses the one that matches the same type.
     */
    private DelegationAdapter delegationAdapter;
    private List<ApplyLoanBean> delegationList;
    private LinearLayout mainLayout;
    private LinearLayout emptyLayout;
    private TextView emptyText;
    private EndLoanAdapter endLoanAdapter;
    private LinearLayout limitLayout;
    private TextView limitText;
    private ProgressDlg progressDlg;
    private TextView tvConfirm;
    /**
     * Target of the next date chosen in dateDialog. onClick sets it just before the dialog is
     * shown. It is null until a date field is first clicked, and the callback then does nothing.
     */
    private TextView tvCurDate;
    private TextView tvEndDate;
    private ListView todayListView;
    private TextView tvStartDate;
    /**
     * Read once from the intent extras in onCreate. It stays 0 when there are no extras.
     */
    private int delegationEntranceType;//0:今日委托，1：历史委托，2：已结束

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_today_delegation);
        registerTitleBack();
        todayListView = (ListView) findViewById(R.id.lv_today_delegation);
        tvStartDate = (TextView) findViewById(R.id.tv_delegation_stime);
        tvStartDate.setOnClickListener(this);
        tvEndDate = (TextView) findViewById(R.id.tv_delegation_etime);
        tvEndDate.setOnClickListener(this);
        tvConfirm = (TextView) findViewById(R.id.tv_time_confirm);
        tvConfirm.setOnClickListener(this);
        dateLayout = (RelativeLayout) findViewById(R.id.pop_top_layout);
        limitLayout = (LinearLayout) findViewById(R.id.ll_query_limit);
        limitText = (TextView) findViewById(R.id.tv_query_limit_title);
        mainLayout = (LinearLayout) findViewById(R.id.ll_main_layout);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty_layout);
        emptyText = (TextView) findViewById(com.obdatro.common.R.id.tv_empty_title);

        if(getIntent() != null){
            Bundle bundle = getIntent().getExtras();
            if(bundle != null){
                // Bundle.getInt returns 0 for a missing key, which selects the today view.
                delegationEntranceType = bundle.getInt("entranceType");
            }
        }

        if(delegationEntranceType == 0){
            setScreenTitle(getString(com.obdatro.common.R.string.today_delegation_title));
            dateLayout.setVisibility(View.GONE);
            delegationAdapter = new DelegationAdapter(this);
            todayListView.setAdapter(delegationAdapter);
        } else if(delegationEntranceType == 1){
            setScreenTitle(getString(com.obdatro.common.R.string.history_delegation_title));
            dateLayout.setVisibility(View.VISIBLE);
            delegationAdapter = new DelegationAdapter(this);
            todayListView.setAdapter(delegationAdapter);
        } else if(delegationEntranceType == 2){
            setScreenTitle(getString(com.obdatro.common.R.string.end_delegation_title));
            dateLayout.setVisibility(View.GONE);
            endLoanAdapter = new EndLoanAdapter(this);
            todayListView.setAdapter(endLoanAdapter);
        }
        // initData must run before getData, because the type 1 and type 2 requests read the dates
        // that initData writes into the text fields.
        initData();
        getData();
    }

    private void initData() {
        tvStartDate = (TextView) findViewById(R.id.tv_delegation_stime);
        tvEndDate = (TextView) findViewById(R.id.tv_delegation_etime);
        Date currentDate = new Date();
        // For today D, the end date is D-1 and the start date is D-7, so the default range covers
        // seven days inclusive and leaves out today.
        Date beforeDate = DateUtil.addDay(currentDate, -1);
        Date sevenDate = DateUtil.addDay(beforeDate, -6);
        // 最近一周
        tvStartDate.setText(DateUtil.DateToString(sevenDate, DateUtil.DateStyle.YYYY_MM_DD));
        tvEndDate.setText(DateUtil.DateToString(beforeDate, DateUtil.DateStyle.YYYY_MM_DD));
        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        dateDialog = new WheelDateDialog(this);
        // The chosen time string is copied verbatim into the current field. The confirm button's
        // isDate check is what rejects a bad value later.
        dateDialog.setOnTimeListener(new WheelDateDialog.OnTimeListener() {
            @Override
            public void onRequestTime(String time) {
                if (tvCurDate != null) {
                    tvCurDate.setText(time);
                }
            }
        });
    }

    private void getData() {
        // Type 2 queries ended agreements with endflag 1 and the on-screen date range. Types 0 and
        // 1 query orders for the stored fund id on a different endpoint.
        if(delegationEntranceType == 2){
            showLoadingDialog();
            JSONObject requestParam = new JSONObject();
            NetUtil.addLoanAgreementParam(requestParam);
            try {
                requestParam.put("endflag", "1");
                String startDate = tvStartDate.getText().toString();
                String endDate = tvEndDate.getText().toString();
                // Converts the shown text to a compact form by stripping the dashes, so yyyy-MM-dd
                // becomes yyyyMMdd. Text with no dash is sent as an empty string.
                if (startDate != null && startDate.contains("-")) {
                    startDate = startDate.replace("-", "");
                } else {
                    startDate = "";
                }
                if (endDate != null && endDate.contains("-")) {
                    endDate = endDate.replace("-", "");
                } else {
                    endDate = "";
                }
                requestParam.put("orderbegindate", startDate);
                requestParam.put("orderenddate", endDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String url = NetUtil.getLoanAgreementUrl("410625");
            QuotationApplication.doVolleyRequest(url, requestParam, new BaseRequestListener() {
                @Override
                public void onRequestSuc(int stateCode, String msg, JSONObject resultData) {
                    dismissLoadingDialog();
                    // Rows are shown only when the transport state code and the result code inside
                    // the body are both 0 and the result array is non-empty. Every other case
                    // shows the empty layout with the no-contract text.
                    if (stateCode == 0 && LoanUtil.getResultCode(resultData) == 0) {
                        JSONArray finalResultObj = LoanUtil.getResultData(resultData);
                        if (finalResultObj != null && finalResultObj.length() > 0) {
                            emptyLayout.setVisibility(View.GONE);
                            mainLayout.setVisibility(View.VISIBLE);
                            List<LoanAgreementBean> dataList = new ArrayList<>();
                            for (int i = 0; i < finalResultObj.length(); i++) {
                                JSONObject json = finalResultObj.optJSONObject(i);
                                // Each element is turned back into a string and mapped onto
                                // LoanAgreementBean by Gson field names. A new Gson instance is
                                // created per row.
                                LoanAgreementBean loanAgreementBean = new Gson().fromJson(json.toString(), LoanAgreementBean.class);
                                dataList.add(loanAgreementBean);
                            }
                            endLoanAdapter.setData(dataList);
                            endLoanAdapter.notifyDataSetChanged();
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            mainLayout.setVisibility(View.GONE);
                            emptyText.setText(getString(com.obdatro.common.R.string.no_contract));
                            // The server message is toasted only when it is non-empty, so an empty
                            // list with no message just shows the empty layout.
                            if(StringUtils.isNotEmpty(msg)){
                                UIUtil.showToastDialog(DelegationActivity.this, msg);
                            }
                        }
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        mainLayout.setVisibility(View.GONE);
                        emptyText.setText(getString(com.obdatro.common.R.string.no_contract));
                        if(StringUtils.isNotEmpty(msg)){
                            UIUtil.showToastDialog(DelegationActivity.this, msg);
                        }
                    }
                }

                @Override
                public void onRequestFail(String msg) {
                    // A failure always toasts the message, whether or not it is empty, and hides
                    // the loading dialog after the views are switched.
                    emptyLayout.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.GONE);
                    emptyText.setText(getString(com.obdatro.common.R.string.no_contract));
                    UIUtil.showToastDialog(DelegationActivity.this, msg);
                    dismissLoadingDialog();
                }
            });
        } else {
            showLoadingDialog();
            JSONObject requestParam = new JSONObject();
            NetUtil.addLoanAgreementParam(requestParam);
            try {
                // The fund id is the value stored under capital_fund_id in the app preferences,
                // and both order views send it.
                String fundid = PreferencesUtils.getString(QuotationApplication.getApp(), "capital_fund_id");
                requestParam.put("fundid", fundid);
                if (delegationEntranceType == 0) {
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    String monthStr, dayStr;
                    // Pads month and day to two digits so the date reads yyyyMMdd; for example,
                    // month 3 and day 9 give "0309". Calendar.MONTH is zero-based, hence the +1
                    // above.
                    if (String.valueOf(month).length() == 1) {
                        monthStr = "0" + month;
                    } else {
                        monthStr = String.valueOf(month);
                    }
                    if (String.valueOf(day).length() == 1) {
                        dayStr = "0" + day;
                    } else {
                        dayStr = String.valueOf(day);
                    }
                    // Today's view uses the same date for begin and end, so the query covers one
                    // day.
                    requestParam.put("begindate", year + monthStr + dayStr);
                    requestParam.put("enddate", year + monthStr + dayStr);
                } else if (delegationEntranceType == 1) {
                    String startDate = tvStartDate.getText().toString();
                    String endDate = tvEndDate.getText().toString();
                    if (startDate != null && startDate.contains("-")) {
                        startDate = startDate.replace("-", "");
                    } else {
                        startDate = "";
                    }
                    if (endDate != null && endDate.contains("-")) {
                        endDate = endDate.replace("-", "");
                    } else {
                        endDate = "";
                    }
                    requestParam.put("begindate", startDate);
                    requestParam.put("enddate", endDate);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String url = NetUtil.getLoanAgreementUrl("410637");
            QuotationApplication.doVolleyRequest(url, requestParam, new BaseRequestListener() {
                @Override
                public void onRequestSuc(int stateCode, String msg, JSONObject resultData) {
                    dismissLoadingDialog();
                    if (stateCode == 0 && LoanUtil.getResultCode(resultData) == 0) {
                        JSONArray finalResultObj = LoanUtil.getResultData(resultData);
                        if (finalResultObj != null && finalResultObj.length() > 0) {
                            emptyLayout.setVisibility(View.GONE);
                            mainLayout.setVisibility(View.VISIBLE);
                            // The list is replaced, not appended to, so each request shows only
                            // its own results.
                            delegationList = new ArrayList<>();
                            for (int i = 0; i < finalResultObj.length(); i++) {
                                JSONObject json = finalResultObj.optJSONObject(i);
                                ApplyLoanBean applyLoanBean = new Gson().fromJson(json.toString(), ApplyLoanBean.class);
                                delegationList.add(applyLoanBean);
                            }
                            delegationAdapter.setData(delegationList);
                            delegationAdapter.notifyDataSetChanged();
                        } else {
                            // Unlike the type 2 branch, an empty result here shows no toast, even
                            // when the server sent a message.
                            emptyLayout.setVisibility(View.VISIBLE);
                            mainLayout.setVisibility(View.GONE);
                            emptyText.setText(getString(com.obdatro.common.R.string.no_delegation));
                        }
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        mainLayout.setVisibility(View.GONE);
                        emptyText.setText(getString(com.obdatro.common.R.string.no_delegation));
                        if(StringUtils.isNotEmpty(msg)){
                            UIUtil.showToastDialog(DelegationActivity.this, msg);
                        }
                    }
                }

                @Override
                public void onRequestFail(String msg) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.GONE);
                    emptyText.setText(getString(com.obdatro.common.R.string.no_delegation));
                    UIUtil.showToastDialog(DelegationActivity.this, msg);
                    dismissLoadingDialog();
                }
            });
        }
    }

    @Override
    protected void showLoadingDialog() {
        if (progressDlg == null) {
            progressDlg = new ProgressDlg(this);
            progressDlg.setMessage("加载中...");
        }
        if (!progressDlg.isShowing()) {
            progressDlg.show();
        }
    }

    @Override
    protected void dismissLoadingDialog() {
        // Does nothing if the dialog was never created or is already hidden, so every callback
        // path can call it unconditionally.
        if (progressDlg != null && progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delegation_stime:
                // tvCurDate must be set before show so the dialog's callback writes into the field
                // that opened it. The current text is passed as the dialog's starting value.
                tvCurDate = tvStartDate;
                dateDialog.show(tvStartDate.getText().toString());
                break;
            case R.id.tv_delegation_etime:
                tvCurDate = tvEndDate;
                dateDialog.show(tvEndDate.getText().toString());
                break;
            case R.id.tv_time_confirm:
                // Type 0 has no date range, so confirm does nothing there.
                if (delegationEntranceType == 1 || delegationEntranceType == 2){
                    String startDate = tvStartDate.getText().toString();
                    // Each failed check shows a toast and breaks out of the switch. getData
                    // therefore runs only when both texts pass DateUtil.isDate and the interval
                    // check below does not reject the pair.
                    if (StringUtils.isTrimEmpty(startDate) || !DateUtil.isDate(startDate)) {
                        UIUtil.showToastDialog(this, "请正确选择开始日期");
                        break;
                    }

                    String endDate = tvEndDate.getText().toString();
                    if (StringUtils.isTrimEmpty(endDate) || !DateUtil.isDate(endDate)) {
                        UIUtil.showToastDialog(this, "请正确选择结束日期");
                        break;
                    }

                    // The interval is computed with the end date first; a negative result means
                    // the start date lies after the end date.
                    if (DateUtil.getIntervalDays2(endDate, startDate) < 0) {
                        UIUtil.showToastDialog(this, "查询起始日不能超过截止日");
                        break;
                    }

                    getData();
                }
                break;
        }
    }
}
