/*
 * Shows a loan agreement received through the intent, its pledged stocks and a repayment button.
 * initTitle sets the title, initView sets the layout, and initData fetches the pledged stocks with
 * loadPawnedStockList and fills the agreement's text views with initAgreementInfo. The button
 * opens a confirm dialog with the amount and interest. Its right button calls doRefund, which
 * posts the repayment and closes the screen when the server answers with errorNo 0. Every request
 * goes through QuotationApplication.doVolleyRequest, with a body built from mLoanAgreement plus
 * NetUtil.addLoanAgreementParam.
 */
package com.torvotra.ui.loan.repayment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.ui.loan.bean.LoanAgreementBean;
import com.torvotra.ui.loan.bean.LoanContractPledgeDetailBean;
import com.torvotra.utils.DateUtil;
import com.torvotra.utils.DialogUtil;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.bean.CodeTableBean;
import com.jalvirex.aqf.db.manager.CodeTableDBManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 还款界面
 */

public class RepaymentActivity extends BaseActivity {

    private static final String TAG = "RepaymentActivity";
    private static final boolean DEBUG = true;

    public static final int BUSIKIND_LOAN = 1;
    public static final int BUSIKIND_PAWNEDSTOCK = 0;

    /**
     * Extra key whose value must be a LoanAgreementBean, cast in initData.
     */
    public static final String INTENT_KEY_REPAYMENT = "intent_repayment_key";

    LoanAgreementBean mLoanAgreement;

    PawnedStockList pawnedStockList;
    Button btnRepayment;

    /**
     * Used inside the pledged-stock response handler to turn each stkcode into a display name.
     */
    private CodeTableDBManager codeTableDBManager;

    @Override
    public void initTitle() {
        super.initTitle();
        setScreenTitle("还款");
        registerTitleBack();
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.act_repayment);

        pawnedStockList = (PawnedStockList)findViewById(R.id.id_repayment_pawned_stock_list);
        btnRepayment = (Button)findViewById(R.id.btn_repayment_repayment);
        btnRepayment.setOnClickListener(this);

    }

    @Override
    public void initData() {
        super.initData();

        // The manager is obtained before loadPawnedStockList sends its request, so the response
        // callback can use it.
        codeTableDBManager = CodeTableDBManager.getInstance(this);

        if (getIntent().hasExtra(INTENT_KEY_REPAYMENT)) {
            mLoanAgreement = (LoanAgreementBean) getIntent().getExtras().get(INTENT_KEY_REPAYMENT);
            log("initData INTENT_KEY_REPAYMENT=" + mLoanAgreement);
            // A null bean skips both the request and the text fill; the views keep their layout
            // defaults, and toRepayment later returns early.
            if (mLoanAgreement != null) {
                loadPawnedStockList();
                initAgreementInfo();
            }

        }
    }

    /**
     * initAgreementInfo looks views up by id, so it needs the layout that initView set. The end
     * date is used twice, once as raw text and once for the remaining-days prompt.
     */
    private void initAgreementInfo() {
        TextView tvGpzysno = (TextView) findViewById(R.id.tv_repayment_agreement_gpzysno);
        tvGpzysno.setText(mLoanAgreement.gpzysno);

        TextView tvStatus = (TextView) findViewById(R.id.tv_repayment_agreement_status);
        tvStatus.setText(mLoanAgreement.getStatusZH());

        TextView tvDuerate = (TextView) findViewById(R.id.tv_repayment_agreement_duerate);
        tvDuerate.setText(mLoanAgreement.getDuerate());

        TextView tvEnddate = (TextView) findViewById(R.id.tv_repayment_agreement_enddate);
        tvEnddate.setText(mLoanAgreement.getEnddate());

        TextView tvDueintr = (TextView) findViewById(R.id.tv_repayment_agreement_dueintr);
        tvDueintr.setText(mLoanAgreement.getDueintr());

        TextView tvCalbackamt = (TextView) findViewById(R.id.tv_repayment_agreement_calbackamt);
        tvCalbackamt.setText(mLoanAgreement.getCalbackamt());

        TextView tvAlertEnddate = (TextView) findViewById(R.id.tv_repayment_agreement_alert_enddate);
        tvAlertEnddate.setText(getPromptForRemanentDays(mLoanAgreement.getEnddate()));
    }

    /**
     * 今天距离到期日的天数提示
     */
    private String getPromptForRemanentDays(String enddate) {
        // intervalDays stays 0 when enddate fails isDate; otherwise it is DateUtil's count from
        // today's date string to enddate.
        int intervalDays =0;
        if (DateUtil.isDate(enddate)) {
            String today = DateUtil.getDate(new Date());
            intervalDays = DateUtil.getIntervalDays(today, enddate);
        }
        int deadline = 0;
        // The resource's placeholders are filled in order with intervalDays and deadline, and
        // deadline is 0 on every call.
        return String.format(getString(com.obdatro.common.R.string.repayment_warning), intervalDays, deadline);
    }

    private void loadPawnedStockList() {
        // Asks for the pledge rows of this agreement, sending gpzysno, producttype and ghdays.
        String requestUrl = NetUtil.getLoanAgreementUrl("410626");

        // 构造请求对象
        final JSONObject jObj = new JSONObject();
        try {
            jObj.put("gpzysno", mLoanAgreement.gpzysno);
            jObj.put("producttype", mLoanAgreement.producttype);
            jObj.put("ghdays", mLoanAgreement.ghdays);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetUtil.addLoanAgreementParam(jObj);

        QuotationApplication.doVolleyRequest(requestUrl, jObj, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int errorNo, String errorInfo, JSONObject resultJobj) {
                log("onRequestSuc requestUrl=" + requestUrl + "resultJobj=" + resultJobj.toString());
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

                            // Unlike the moratorium and repayment responses, data[1] here is an
                            // array of pledge rows, not a single object.
                            JSONArray jsonArray = jArray.optJSONArray(1);
                            // Rows reach the view only when CODE is 0 and the array has at least
                            // one element; otherwise only MSG is logged and setPawnedStockList is
                            // never called.
                            if (code == 0 && jsonArray != null && jsonArray.length() > 0) {
                                List<LoanContractPledgeDetailBean> list = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i ++){
                                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                                    LoanContractPledgeDetailBean loanContract = LoanContractPledgeDetailBean.createFrom(jsonObject);
                                    // When stkcode is non-empty, stkname is replaced by the name
                                    // of the first fuzzyQuery match. With no match, it keeps what
                                    // createFrom gave it.
                                    if (!TextUtils.isEmpty(loanContract.stkcode)){
                                        List<CodeTableBean> stkList = codeTableDBManager.fuzzyQuery(loanContract.stkcode);
                                        if (stkList !=null && stkList.size() >0){
                                            loanContract.stkname = stkList.get(0).getName();
                                        }
                                    }
                                    list.add(loanContract);
                                }
                                log("onRequestSuc >>> lsit.size()="+list.size());
                                pawnedStockList.setPawnedStockList(list);
                            } else {
                                log(msg);
                            }
                        }
                    }
                } else {
                    // Server errors and transport failures are only logged here; the user sees no
                    // toast for this request.
                    log(errorInfo);
                }
            }

            @Override
            public void onRequestFail(String error) {
                log("onRequestFail");
            }
        });
    }

    private void log(String s) {
        if (DEBUG) {
            Log.d(TAG, s);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_repayment_repayment:
                toRepayment();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    private void toRepayment() {

        // Guards against the missing-extra case left by initData.
        if (mLoanAgreement == null) {
            return;
        }

        // The message is built from getCalbackamt and getDueintr. The left button only logs, while
        // the right button goes on to doRefund.
        DialogUtil.createCustomDialogNoTitle(this, "您预计\n还款金额" +
                mLoanAgreement.getCalbackamt() + "\n利息为" +mLoanAgreement.getDueintr(),
                new CustomAlertDialog.CustomAlertDialogCallback() {

                    @Override
                    public void onLeftClick() {
                        // do you want cancel it?
                        log("onLeftClick  do you want cancel it?");
                    }

                    @Override
                    public void onRightClick() {
                        // are you ok, you will pay the payment!
                        log("onRightClick  are you ok, you will pay the payment!");
                        doRefund();
                    }
                }).show();
    }

    /**
     * Sends the repayment for this agreement and reports the result like doMoratorium does.
     */
    private void doRefund() {

        String requestUrl = NetUtil.getLoanAgreementUrl("410636");
        // 构造请求对象
        final JSONObject jObj = new JSONObject();
        try {
            jObj.put("gpzysno", mLoanAgreement.gpzysno);
            // fundid is read from preferences under "capital_fund_id" at request time, so it
            // reflects whatever value is stored when the user confirms.
            jObj.put("fundid", PreferencesUtils.getString(QuotationApplication.getApp(), "capital_fund_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetUtil.addLoanAgreementParam(jObj);

        QuotationApplication.doVolleyRequest(requestUrl, jObj, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int errorNo, String errorInfo, JSONObject resultJobj) {
                log("onRequestSuc requestUrl=" + requestUrl + ", resultJObj=" + resultJobj);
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
                            // When CODE is 0 and data[1] is an object, its reqsno is shown; a
                            // nonzero CODE shows the server's MSG instead.
                            if (code == 0) {
                                JSONObject data2 = jArray.optJSONObject(1);
                                if (data2 != null) {
                                    toast("您已提交还款申请:" + data2.optInt("reqsno"));
                                }
                            } else {
                                toast(msg);
                            }
                        }
                    }
                    // The screen closes for every errorNo of 0, whether or not CODE reported
                    // success.
                    finish();
                } else {
                    toast(errorInfo);
                }
            }

            @Override
            public void onRequestFail(String error) {
                // On transport failure the screen stays open, so the user can press the button and
                // confirm again.
                toast("还款失败.");
            }
        });
    }
}
