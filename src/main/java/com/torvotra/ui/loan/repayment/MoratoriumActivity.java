/*
 * Lets the user ask for a later end date on the loan agreement passed in through the intent.
 * Tapping the date text uses a TimeDialog whose listener writes the picked value into
 * tvExpirationDate. The confirm button then runs confirmMoratorium, which checks that text against
 * the agreement's end date, turns it into an int and hands it to doMoratorium. doMoratorium posts
 * gpzysno and the new enddate through QuotationApplication.doVolleyRequest and reports the
 * server's answer with a toast. confirmMoratorium dereferences mLoanAgreement, so it relies on
 * initData having filled it from the extra.
 */
package com.torvotra.ui.loan.repayment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.ui.common.TimeDialog;
import com.torvotra.ui.loan.bean.LoanAgreementBean;
import com.torvotra.utils.DateUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 延期
 */

public class MoratoriumActivity extends BaseActivity {

    private static final String TAG = "MoratoriumActivity";
    /**
     * Gates every call to log(); false silences the debug output without touching the call sites.
     */
    private static final boolean DEBUG = true;

    /**
     * Extra key whose value must be a LoanAgreementBean, since initData casts it without a type
     * check.
     */
    public static final String INTENT_KEY_MORATORIUM = "intent_moratorium_key";

    private LoanAgreementBean mLoanAgreement;

    /**
     * 继续延期申请日期
     */
    private EditText etExpirationDate;
    private TextView tvExpirationDate;

    private TimeDialog timeDialog;
    private long currentTime;

    private EditText etRate;

    private Button btnConfirm;

    /**
     * 时间日期选择
     */
    private String time = null;
    /**
     * The chained assignment stores the picked string in time and shows it in tvExpirationDate;
     * confirmMoratorium reads the TextView, not this field.
     */
    private TimeDialog.OnTimeListener onTimeListener = new TimeDialog.OnTimeListener() {
        @Override
        public void onRequestTime(String dateTime) {
            tvExpirationDate.setText(time = dateTime);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_moratorium);
        setScreenTitle("延期");
        registerTitleBack();

        etExpirationDate = (EditText)findViewById(R.id.et_moratorium_expiration_date);
        tvExpirationDate = (TextView)findViewById(R.id.tv_moratorium_expiration_date);
        // The activity itself is the click listener, so each view registered here is routed
        // through the id switch in onClick.
        tvExpirationDate.setOnClickListener(this);
        etRate = (EditText)findViewById(R.id.et_moratorium_rate);

        btnConfirm = (Button)findViewById(R.id.btn_moratorium_confirm);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Without the extra, mLoanAgreement stays null; an extra of another type would throw
        // ClassCastException at the cast.
        if (getIntent().hasExtra(INTENT_KEY_MORATORIUM)) {
            mLoanAgreement = (LoanAgreementBean) getIntent().getExtras().get(INTENT_KEY_MORATORIUM);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_moratorium_confirm:
                confirmMoratorium();
                break;
            case R.id.tv_moratorium_expiration_date:
                // The dialog is built once and kept in timeDialog, so later taps reuse the same
                // instance with the listener already attached.
                if (timeDialog == null) {
                    timeDialog = new TimeDialog(this);
                    timeDialog.setOnTimeListener(onTimeListener);
                } else {
                    timeDialog.showDialog();
                }
                break;
            default:
                // Ids not handled here, such as the title back button registered in onCreate, go
                // to BaseActivity.
                super.onClick(v);
                break;
        }
    }

    private void confirmMoratorium() {
        // Blank or whitespace-only text is rejected first and malformed text second, so the
        // DateUtil interval helpers below only receive text that isDate accepted.
        String dateStr = tvExpirationDate.getText().toString();
        if (StringUtils.isTrimEmpty(dateStr)) {
            toast("请输入日期");
            return;
        }
        if (!DateUtil.isDate(dateStr)) {
            toast("日期不合法");
            return;
        }
        String enddateStr = mLoanAgreement.getEnddate();
        // The ceiling for the new date is whatever addMonth returns for six months after the
        // agreement's end date.
        String maxDate = DateUtil.addMonth(enddateStr, 6);
        int intervalDays = DateUtil.getIntervalDays2(maxDate, dateStr);
        // The code reads a negative interval from maxDate to the chosen date as the date lying
        // beyond the ceiling, and shows maxDate in the Chinese date style.
        if (intervalDays < 0) {
            toast("输入日期超过规定的最大期限:\n" +
                    DateUtil.StringToString(maxDate, DateUtil.DateStyle.YYYY_MM_DD_HH_MM_CN));
            return;
        }
        // Measured the other way, a negative interval from the chosen date to enddate rejects the
        // request and shows the current end date instead.
        int repaymentIntervalDays = DateUtil.getIntervalDays2(dateStr, enddateStr);
        if (repaymentIntervalDays < 0) {
            toast("请立即还款, 你的还款时间为:\n" +
                    DateUtil.StringToString(enddateStr, DateUtil.DateStyle.YYYY_MM_DD_HH_MM_CN));
            return;
        }

        int dateYYYYMMDD;
        // The date is reformatted to the YYYY_MM_DD_MY1 style and parsed as an int; a
        // NumberFormatException lands in the catch. Because doMoratorium is called inside the same
        // try, any exception thrown while it builds and sends the request gives the same toast.
        try {
            dateStr = DateUtil.StringToString(dateStr, DateUtil.DateStyle.YYYY_MM_DD_MY1);
            dateYYYYMMDD = Integer.valueOf(dateStr);
            doMoratorium(dateYYYYMMDD);
        } catch (Exception e) {
            toast("无法完成你的延期申请!");
        }

    }

    /**
     * Takes the new end date as the int built by confirmMoratorium and sends it under "enddate"
     * alongside the agreement's gpzysno.
     */
    private void doMoratorium(int yyyyMMdd) {
        String requestUrl = NetUtil.getLoanAgreementUrl("410646");
        // 构造请求对象
        final JSONObject jObj = new JSONObject();
        // A JSONException is only printed; the request still goes out with whatever fields were
        // put before it.
        try {
            jObj.put("gpzysno", mLoanAgreement.gpzysno);
            jObj.put("enddate", yyyyMMdd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The shared loan-agreement parameters are added to the same object after the two specific
        // fields.
        NetUtil.addLoanAgreementParam(jObj);

        QuotationApplication.doVolleyRequest(requestUrl, jObj, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int errorNo, String errorInfo, JSONObject resultJobj) {
                log("onRequestSuc requestUrl=" + requestUrl + ", resultJObj=" + resultJobj);
                // With errorNo 0, data[0] carries LEVEL, CODE and MSG. When CODE is 0, data[1]
                // holds reqsno, read with optInt, which yields 0 if the key is absent.
                if (errorNo == 0) {
                    log("onRequestSuc >>> " + resultJobj.optString("msg"));
                    JSONArray jArray = resultJobj.optJSONArray("data");
                    if (jArray != null && jArray.length() >= 1) {
                        JSONObject data1 = jArray.optJSONObject(0);
                        if (data1 != null) {
                            int level = data1.optInt("LEVEL");
                            int code = data1.optInt("CODE");
                            String msg = data1.optString("MSG");
                            log("onRequestSuc >>> LEVEL=" + level + "Code=" + code);
                            if (code == 0) {
                                JSONObject data2 = jArray.optJSONObject(1);
                                if (data2 != null) {
                                    toast("您已提交延期申请:" + data2.optInt("reqsno"));
                                }
                            } else {
                                toast(msg);
                            }
                        }
                    }
                    // finish runs for every errorNo of 0, even when CODE is nonzero or data is
                    // missing, so the toast appears as the screen closes.
                    finish();
                } else {
                    // A nonzero errorNo keeps the screen open so the user can change the date and
                    // confirm again.
                    toast(errorInfo);
                }
            }

            @Override
            public void onRequestFail(String error) {
                toast("还款失败.");
            }
        });
    }

    private void log(String s) {
        if (DEBUG) {
            Log.d(TAG, s);
        }
    }

}
