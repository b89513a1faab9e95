/*
 * Shows a summary of the pledges chosen to replenish a loan and submits them. The pledge list, the
 * contract and the replenish money come from the intent; initView fills the contract details and
 * one row per pledge, summing their maxamt into totalLoan. After the user accepts a confirmation
 * dialog, replenishLoan sends every pledge in one batch request and writes each outcome back into
 * its PledgeBean. It then opens PledgesSubmitActivity when an order is still being processed, or
 * else PledgesResultActivity with the list, the contract and any failure details.
 */
package com.torvotra.ui.loan.pledge;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.capp.util.XLog;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.ui.base.ProgressDlg;
import com.torvotra.ui.common.CustomConfirmDialog;
import com.torvotra.ui.loan.LoanUtil;
import com.torvotra.ui.loan.bean.LoanAgreementBean;
import com.torvotra.ui.loan.bean.PledgeBean;
import com.torvotra.ui.loan.bean.PledgeResultBean;
import com.torvotra.utils.BigDecimalUtil;
import com.torvotra.utils.DialogUtil;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PledgeReplenishConfirmActivity extends BaseActivity {

    public static final String EXTRA_PLEDGES = "pledges";

    public static final String EXTRA_REPLENISH_MONEY = "pledges_money";

    private LoanAgreementBean loan;

    private List<PledgeBean> pledges;

    private LinearLayout pledgesContainer;

    private TextView contractNumberTv;
    private TextView replenishMoneyTv;
    private TextView totalLoanTv;
    private TextView lastStatusTv;
    private TextView confirmBtn;

    private ProgressDlg progress;

    /**
     * Reset at the start of each submission, filled by the request callbacks and handed to the
     * result screen by toResultAct.
     */
    private boolean requestFail;
    private String failMsg;
    private double totalLoan;
    private double replenish_money;
    private String lastStatus;
    /**
     * Set when a pledge's dealstatus is 0; it sends the user to the submit-wait screen instead of
     * the result screen.
     */
    private boolean submitWait;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView reads pledges and loan, so the extras are read before super.onCreate.
        initIntentData();
        super.onCreate(savedInstanceState);
    }

    private void initIntentData() {
        pledges = getIntent().getParcelableArrayListExtra(EXTRA_PLEDGES);
        // Uses the same literal key as PledgeReplenishActivity.EXTRA_LOAN_CONTRACT.
        loan = (LoanAgreementBean) getIntent().getSerializableExtra("lona_contract");
        // Defaults to 0 when the extra is absent.
        replenish_money = getIntent().getDoubleExtra(EXTRA_REPLENISH_MONEY, 0);
        XLog.e("-------" + loan.gpzysno);
        XLog.e("+++++++" + loan.ghdays);
        XLog.e("=======" + LoanUtil.getProductName(loan.producttype,loan.ghdays));

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_pledge_replenish_confirm);
        replenishMoneyTv = (TextView) findViewById(R.id.replenish_money);
        lastStatusTv = (TextView) findViewById(R.id.loan_last_status);
        totalLoanTv = (TextView) findViewById(R.id.act_pledge_total_tv);
        contractNumberTv = (TextView) findViewById(R.id.loan_contract_number);
        pledgesContainer = (LinearLayout) findViewById(R.id.pledges_container);
        confirmBtn = (TextView) findViewById(R.id.act_pledge_submit);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission runs only after the user accepts this dialog.
                DialogUtil.createConfirmDialogNoTitle(PledgeReplenishConfirmActivity.this, "提交后将不可撤销，请您确认申请信息，是否继续提交", new CustomConfirmDialog.CustomAlertDialogCallback() {
                    @Override
                    public void onButtonClick() {
                        replenishLoan();
                    }
                }).show();
            }
        });
        confirmBtn.setText(getString(com.obdatro.common.R.string.loan_replenish));
        setupViews();
        initStockViews();
    }

    @Override
    public void initTitle() {
        BaseTitle title = (BaseTitle) findViewById(cn.leancloud.R.id.title);
        title.setTitleContent(getString(com.obdatro.common.R.string.pledge_replenish));
        registerTitleBack();
    }

    private void setupViews() {
        replenishMoneyTv.setText("\uffe5" + Arith.valueOfMoney(Double.valueOf(loan.fundpay)) );

        lastStatusTv.setText(loan.getMyLoanStatus());
        lastStatusTv.setTextColor(getResources().getColor(loan.getStatusDesTextColor()));
        contractNumberTv.setText(loan.gpzysno);
    }

    private void initStockViews() {
        // A missing pledge list is treated as empty, giving no rows and a total of 0.
        int count = pledges == null ? 0 : pledges.size();
        pledgesContainer.removeAllViews();
        for (int index = 0; index < count; index++) {
            PledgeBean stock = pledges.get(index);
            // totalLoan starts at 0 and adds each pledge's maxamt after
            // BigDecimalUtil.getDoubleDecimal2; values that come out as 1000.0 and 500.0 give
            // 1500.0.
            totalLoan += BigDecimalUtil.getDoubleDecimal2(stock.getMaxamt());

            View v = View.inflate(PledgeReplenishConfirmActivity.this, R.layout.item_pledge_simple, null);
            TextView name = (TextView) v.findViewById(R.id.pledge_name);
            TextView counts = (TextView) v.findViewById(R.id.pledge_count);
            // The selected count is passed as the format argument of the stock_string resource.
            Object[] objects = {stock.getSelectedCount()};
            counts.setText(getString(com.obdatro.common.R.string.stock_string, objects));
            name.setText(stock.getStkname());
            pledgesContainer.addView(v);
        }
        totalLoanTv.setText(getString(com.obdatro.common.R.string.loan_total_replenish, Arith.valueOfMoney(Double.valueOf(totalLoan))));
    }


    private void replenishLoan() {
        if (progress == null)
            progress = new ProgressDlg(this, "申请中...");
        progress.show();
        // Cleared on every submit so a retry carries nothing over from the previous outcome.
        requestFail = false;
        failMsg = null;
        submitWait = false;

        String url = NetUtils.getBaseUrl() + "loan/multif410630";
        JSONObject object = new JSONObject();
        NetUtil.addLoanAgreementParam(object);

        // One entry per pledge, each with the fund id from preferences, the pledge's market, code,
        // secuid and selected count, and the contract's gpzysno.
        JSONArray loanAry = new JSONArray();
        try {
            for (int i = 0; i < pledges.size(); i++) {
                JSONObject loanObj = new JSONObject();
                loanObj.put("fundid", PreferencesUtils.getString(QuotationApplication.getApp(), "capital_fund_id"));
                loanObj.put("market", pledges.get(i).getMarket());
                loanObj.put("stkcode", pledges.get(i).getStkcode());
                loanObj.put("secuid", pledges.get(i).getSecuid());
                loanObj.put("orderqty", pledges.get(i).getSelectedCount());
                loanObj.put("gpzysno", loan.gpzysno);
                loanAry.put(loanObj);
            }
            object.put("loans", loanAry);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(url, object, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int responseCode, String responseContent, JSONObject responseObj) {
                if (responseCode == 0) {
                    if (responseObj.has("data")) {
                        try {
                            JSONArray data = responseObj.getJSONArray("data");
                            // Results are matched to pledges by index: data[i].ret[0].CODE is the
                            // status of pledge i and ret[1][0] is its result record.
                            if (data.length() > 0) {
                                for (int i = 0; i < pledges.size(); i++) {
                                    JSONObject obj = data.optJSONObject(i);
                                    JSONArray ret = obj.getJSONArray("ret");
                                    int code = ret.optJSONObject(0).optInt("CODE");
                                    if (code == 0) {//返回正常
                                        if (ret.length() > 1) {
                                            JSONObject result = ret.optJSONArray(1).optJSONObject(0);
                                            PledgeResultBean bean = new Gson().fromJson(result.toString(),
                                                    new TypeToken<PledgeResultBean>() {
                                                    }.getType());
                                            // For example, dealstatus 2 for pledge 0 and 0 for
                                            // pledge 1 marks pledge 0 as applied with orderstatus
                                            // as its message, then sets submitWait and stops, so
                                            // later pledges keep their earlier applyStatus and the
                                            // user goes to PledgesSubmitActivity.
                                            if (bean.getDealstatus() == 2) {//处理成功
                                                pledges.get(i).setApplyStatus(1);
                                                pledges.get(i).setDealmsg(bean.getOrderstatus());
                                            } else if (bean.getDealstatus() == 0) {//处理中
                                                submitWait = true;
                                                break;
                                            } else {//处理失败
                                                pledges.get(i).setApplyStatus(0);
                                                if (!TextUtils.isEmpty(bean.getDealmsg()))
                                                    pledges.get(i).setDealmsg(bean.getDealmsg());
                                            }
                                        } else {//无处理结果,委托失败
                                            pledges.get(i).setApplyStatus(0);
                                        }
                                    } else {//代码错误
                                        pledges.get(i).setApplyStatus(0);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {//返回码错误
                    // A nonzero response code skips per-pledge parsing and uses the raw response
                    // text as the failure message.
                    requestFail = true;
                    failMsg = responseContent;
                }
                // The progress dialog closes before either screen opens; submitWait stays false
                // unless a pending result was seen.
                progress.cancel();
                if (!submitWait)
                    toResultAct();
                else
                    toSubmitAct();
            }

            @Override
            public void onRequestFail(String errorMsg) {
                // Transport failures go straight to the result screen with the error message.
                requestFail = true;
                progress.cancel();
                failMsg = errorMsg;
                toResultAct();
            }
        });
    }

    private void toSubmitAct() {
        // Only the number of submitted pledges is passed on.
        PledgesSubmitActivity.start(PledgeReplenishConfirmActivity.this, pledges.size());
    }

    private void toResultAct() {
        Intent intent = new Intent(this, PledgesResultActivity.class);
        // The list carries the applyStatus and dealmsg written during parsing, alongside result
        // type 2 and the failure flag and message.
        intent.putParcelableArrayListExtra("pledges", (ArrayList<? extends Parcelable>) pledges);
        intent.putExtra("loan_product", loan);
        intent.putExtra("result_type", 2);
        intent.putExtra("request_fail", requestFail);
        intent.putExtra("fail_msg", failMsg);
        startActivity(intent);
    }
}
