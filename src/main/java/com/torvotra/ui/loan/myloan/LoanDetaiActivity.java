/*
 * Shows the details of one loan agreement that arrives through the launching Intent. onCreate
 * writes the agreement's own fields into the views and starts two network requests: one for the
 * pledged-stock rows and one for the apply history. Each request callback parses its JSON rows
 * into beans and posts them to the Handler as a Message. handleMessage then fills the stock text,
 * the apply fields and the history view. A progress dialog opened by the history request stays up
 * until that request replies, fails, or onDestroy runs, and a button toggles the history view.
 */
package com.torvotra.ui.loan.myloan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.ProgressDlg;
import com.torvotra.ui.loan.LoanDictionary;
import com.torvotra.ui.loan.LoanUtil;
import com.torvotra.ui.loan.bean.LoanAgreementBean;
import com.torvotra.ui.loan.bean.LoanContractPledgeDetailBean;
import com.torvotra.ui.loan.myloan.apply.ApplyLoanBean;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.bean.CodeTableBean;
import com.jalvirex.aqf.db.manager.CodeTableDBManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoanDetaiActivity extends BaseFragmentActivity {

    /**
     * Extra key that startMe uses to store the agreement and that onCreate uses to read it back.
     */
    public static final String KEY_LOAN_DATA = "loan_data";
    /**
     * Message codes the request callbacks post to handler; MSG_CLOSE_LOADING only dismisses the
     * dialog and leaves every view untouched.
     */
    private static final int MSG_CONTRACT_DATA = 1;
    private static final int MSG_APPLY_HIS_DATA = 2;
    private static final int MSG_CLOSE_LOADING = 3;

    private TextView tvLilv;
    private TextView tvTime;

    private TextView tvApplyTime;
    private TextView tvApplyNum;
    private TextView tvApplyName;
    private TextView tvApplyType;
    private TextView tvApplyDay;
    private TextView tvApplyMoney;

    private TextView tvContractNum;
    private TextView tvContractStatus;
    private TextView tvContractLixi;
    private TextView tvContractAddMoney;
    private TextView tvContractBuyMoney;
    private TextView tvContractStock;

    private View btnHis;
    private ImageView imgHis;
    private LoanHistoryView loanHistoryView;

    /**
     * Read from the Intent in onCreate; both requests take their parameters from it and most text
     * fields are built from it.
     */
    private LoanAgreementBean loanAgreementBean;
    /**
     * Local code table that supplies a display name for each pledged stock code in the contract
     * reply.
     */
    private CodeTableDBManager codeTableDBManager;

    /**
     * Created and shown only by getHisData; dismissed by handleMessage or by onDestroy.
     */
    private ProgressDlg progressDlg;

    /**
     * The bean travels as a serializable extra, matching the getSerializableExtra call in
     * onCreate.
     */
    public static void startMe(Context context, LoanAgreementBean loanAgreementBean) {
        Intent intent = new Intent(context, LoanDetaiActivity.class);
        intent.putExtra(KEY_LOAN_DATA, loanAgreementBean);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_loan_detail);
        setScreenTitle("我的融资详情");
        registerTitleBack();

        codeTableDBManager = CodeTableDBManager.getInstance(LoanDetaiActivity.this);

        // This must happen before the two requests below, since both read fields such as gpzysno
        // from this object.
        loanAgreementBean = (LoanAgreementBean) getIntent().getSerializableExtra(KEY_LOAN_DATA);

        // The requests start before the views are looked up. Their results reach the views only
        // through queued handler messages, so they are handled after onCreate returns when the
        // handler shares this thread's looper.
        getContractData();
        getHisData();

        tvLilv = (TextView) findViewById(R.id.act_loan_detail_tv_lilv);
        tvTime = (TextView) findViewById(R.id.act_loan_detail_tv_time);
        // The rate is wrapped in a red font tag and parsed by Html.fromHtml, so the value and its
        // percent sign appear colored after the label.
        String lilv = "<html>年化利率：<font color=\"red\">" + loanAgreementBean.duerate + "%";
        tvLilv.setText(Html.fromHtml(lilv));
        tvTime.setText(LoanUtil.parseDateToString(loanAgreementBean.enddate) + "到期");

        tvApplyTime = (TextView) findViewById(R.id.act_loan_detail_tv_apply_time);
        tvApplyNum = (TextView) findViewById(R.id.act_loan_detail_tv_apply_num);
        tvApplyName = (TextView) findViewById(R.id.act_loan_detail_tv_apply_name);
        tvApplyType = (TextView) findViewById(R.id.act_loan_detail_tv_apply_type);
        tvApplyDay = (TextView) findViewById(R.id.act_loan_detail_tv_apply_day);
        tvApplyMoney = (TextView) findViewById(R.id.act_loan_detail_tv_apply_money);

        tvContractNum = (TextView) findViewById(R.id.act_loan_detail_tv_contract_num);
        tvContractStatus = (TextView) findViewById(R.id.act_loan_detail_tv_contract_status);
        tvContractLixi = (TextView) findViewById(R.id.act_loan_detail_tv_contract_lixi);
        tvContractAddMoney = (TextView) findViewById(R.id.act_loan_detail_tv_contract_add_money);
        tvContractBuyMoney = (TextView) findViewById(R.id.act_loan_detail_tv_contract_buy_money);
        tvContractStock = (TextView) findViewById(R.id.act_loan_detail_tv_contract_stock);

        tvContractNum.setText(loanAgreementBean.gpzysno);
        String riskStatus;
        // Only the Y and P risk statuses get the status text in a yellow font; any other value,
        // including null, takes the plain branch.
        if (LoanAgreementBean.RISK_STATUS_Y.equals(loanAgreementBean.riskstatus) || LoanAgreementBean.RISK_STATUS_P.equals(loanAgreementBean.riskstatus)) {
            riskStatus = "合约状态：<html><font color=\"#fffc01\">" + loanAgreementBean.getMyLoanStatus() + "</font></html>";
        } else {
            riskStatus = "合约状态：" + loanAgreementBean.getMyLoanStatus();
        }
        tvContractStatus.setText(Html.fromHtml(riskStatus));
        tvContractLixi.setText("当前利息：￥" + loanAgreementBean.dueintr);
        tvContractAddMoney.setText("应补金额：￥" + loanAgreementBean.fundpay);
        tvContractBuyMoney.setText("预计回购金额（元）" + loanAgreementBean.calbackamt);

        btnHis = findViewById(R.id.act_loan_detail_btn_his);
        imgHis = (ImageView) findViewById(R.id.act_loan_detail_img_his);
        loanHistoryView = (LoanHistoryView) findViewById(R.id.act_loan_detail_view_his_info);
        btnHis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any state other than GONE counts as shown, so INVISIBLE also leads to hiding;
                // the arrow icon is switched to match each state.
                if (loanHistoryView.getVisibility() == View.GONE) {
                    loanHistoryView.setVisibility(View.VISIBLE);
                    imgHis.setImageResource(com.obdatro.common.R.drawable.down);
                } else {
                    loanHistoryView.setVisibility(View.GONE);
                    imgHis.setImageResource(com.obdatro.common.R.drawable.up);
                }
            }
        });
    }

    /**
     * Sends gpzysno, producttype and ghdays with the shared parameters from
     * NetUtil.addLoanAgreementParam. On a zero result code, each row becomes a
     * LoanContractPledgeDetailBean for MSG_CONTRACT_DATA. Other codes and failures post nothing,
     * so the stock text keeps its layout value.
     */
    private void getContractData() {
        JSONObject object = new JSONObject();
        NetUtil.addLoanAgreementParam(object);
        // A failed put is only printed, and the request is still sent with the fields added so
        // far.
        try {
            object.put("gpzysno", loanAgreementBean.gpzysno);
            object.put("producttype", loanAgreementBean.producttype);
            object.put("ghdays", loanAgreementBean.ghdays);
        } catch (Exception e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(NetUtil.getLoanAgreementUrl("410626"), object, new BaseRequestListener() {

            @Override
            public void onRequestSuc(int requestCode, String msg, JSONObject content) {
                int code = LoanUtil.getResultCode(content);
                if (code == 0) {
                    JSONArray array = LoanUtil.getResultData(content);
                    List<LoanContractPledgeDetailBean> loanContractPledgeDetailBeanList = new ArrayList<LoanContractPledgeDetailBean>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.optJSONObject(i);
                        // Each row is turned back into a string so that Gson can map it onto the
                        // bean by field name.
                        LoanContractPledgeDetailBean bean = new Gson().fromJson(jsonObject.toString(), LoanContractPledgeDetailBean.class);
                        // Empty codes skip the lookup. When the fuzzy query returns several
                        // matches, only the first name is used; with no match, stkname keeps
                        // whatever the reply held.
                        if (!TextUtils.isEmpty(bean.stkcode)) {
                            List<CodeTableBean> codeTableBeanList = codeTableDBManager.fuzzyQuery(bean.stkcode);
                            if (codeTableBeanList != null && codeTableBeanList.size() > 0) {
                                bean.stkname = codeTableBeanList.get(0).getName();
                            }
                        }
                        loanContractPledgeDetailBeanList.add(bean);
                    }
                    // The list goes out as msg.obj so that all view changes happen inside
                    // handleMessage.
                    Message msg1 = new Message();
                    msg1.what = MSG_CONTRACT_DATA;
                    msg1.obj = loanContractPledgeDetailBeanList;
                    handler.sendMessage(msg1);
                }
            }

            @Override
            public void onRequestFail(String fail) {

            }
        });
    }

    /**
     * Shows the loading dialog, then asks for apply records for the stored capital fund id,
     * starting from the agreement's sysdate. A non-empty array is posted as MSG_APPLY_HIS_DATA. An
     * empty array, a non-zero code or a failure posts MSG_CLOSE_LOADING, so every reply ends with
     * the dialog closed.
     */
    private void getHisData() {
        progressDlg = new ProgressDlg(LoanDetaiActivity.this);
        progressDlg.setMessage("加载中...");
        progressDlg.show();

        JSONObject object = new JSONObject();
        NetUtil.addLoanAgreementParam(object);
        try {
            // The fund id comes from preferences under "capital_fund_id", not from the agreement.
            object.put("fundid", PreferencesUtils.getString(QuotationApplication.getApp(), "capital_fund_id"));
            object.put("begindate", loanAgreementBean.sysdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(NetUtil.getLoanAgreementUrl("410637"),
                object, new BaseRequestListener() {

            @Override
            public void onRequestSuc(int requestCode, String msg, JSONObject content) {
                int code = LoanUtil.getResultCode(content);
                if (code == 0) {
                    JSONArray array = LoanUtil.getResultData(content);
                    if (array != null && array.length() > 0) {
                        List<ApplyLoanBean> teamList = new ArrayList<ApplyLoanBean>();
                        Log.d("loan", "----------loan no =" + loanAgreementBean.gpzysno);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.optJSONObject(i);
                            ApplyLoanBean vo = new Gson().fromJson(jsonObject.toString(), ApplyLoanBean.class);
                            Log.d("loan", "----------apply no =" + vo.gpzysno);
                            // Rows that belong to other agreements are dropped, so teamList can be
                            // empty even when the array was not.
                            if (loanAgreementBean.gpzysno.equals(vo.gpzysno)) {
                                teamList.add(vo);
                            }
                        }
                        Message msg1 = new Message();
                        msg1.what = MSG_APPLY_HIS_DATA;
                        msg1.obj = teamList;
                        handler.sendMessage(msg1);
                    } else {
                        handler.sendEmptyMessage(MSG_CLOSE_LOADING);
                    }
                }else{
                    handler.sendEmptyMessage(MSG_CLOSE_LOADING);
                }
            }

            @Override
            public void onRequestFail(String fail) {
                // The failure text is shown first, then the dialog is released through the same
                // handler path as the other outcomes.
                Toast.makeText(QuotationApplication.getApp(), fail, Toast.LENGTH_SHORT).show();
                handler.sendEmptyMessage(MSG_CLOSE_LOADING);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Removing all queued messages stops handleMessage from touching views or the dialog after
        // destruction. The dialog is dismissed here in case no reply ever came.
        handler.removeCallbacksAndMessages(null);
        if (progressDlg != null && progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The handler binds to the looper of the thread that builds the activity and is the only place
     * where request results change views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CONTRACT_DATA:
                    // One line is built per pledged stock. For example, beans (A, 100) and (B,
                    // 200) give "A，100股\nB，200股\n", and the trailing line break is kept.
                    StringBuilder stringBuilder = new StringBuilder();
                    List<LoanContractPledgeDetailBean> loanContractPledgeDetailBeanList = (List<LoanContractPledgeDetailBean>) msg.obj;
                    if (loanContractPledgeDetailBeanList != null) {
                        for (LoanContractPledgeDetailBean bean : loanContractPledgeDetailBeanList) {
                            stringBuilder.append(bean.stkname);
                            stringBuilder.append("，");
                            stringBuilder.append(bean.matchqty);
                            stringBuilder.append("股\n");
                        }
                        // Any literal backslash-n pair left inside names or quantities becomes a
                        // real line break.
                        String string = stringBuilder.toString().replace("\\n","\n");
                        tvContractStock.setText(string);
                    }
                    break;
                case MSG_APPLY_HIS_DATA:
                    List<ApplyLoanBean> data = (List<ApplyLoanBean>) msg.obj;
                    // Only reqsno and reqbiz come from the first matched record; time, product,
                    // days and amount come from the agreement itself. An empty list leaves these
                    // fields as they were.
                    if (data != null && data.size() > 0) {
                        ApplyLoanBean bean = data.get(0);
                        tvApplyTime.setText("申请时间：" + LoanUtil.parseDateToString(loanAgreementBean.sysdate));
                        tvApplyNum.setText("申请单号：" + bean.reqsno);
                        tvApplyName.setText("产品名称：" + loanAgreementBean.productname);
                        tvApplyType.setText("业务类型：" + LoanDictionary.getApplyType(bean.reqbiz));
                        tvApplyDay.setText("期限：" + loanAgreementBean.ghdays + "天");
                        tvApplyMoney.setText("融资金额（元）：" + loanAgreementBean.matchamt);
                        // The history view receives the agreement and the full filtered list, not
                        // just the first record.
                        loanHistoryView.setData(loanAgreementBean, data);
                    }
                    // The dialog closes whether or not any record matched.
                    if (progressDlg != null && progressDlg.isShowing()) {
                        progressDlg.dismiss();
                    }
                    break;
                case MSG_CLOSE_LOADING:
                    if (progressDlg != null && progressDlg.isShowing()) {
                        progressDlg.dismiss();
                    }
                    break;
            }
        }
    };
}
