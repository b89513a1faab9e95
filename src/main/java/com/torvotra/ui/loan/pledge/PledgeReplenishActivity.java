/*
 * Lets the user pick a stock to pledge as extra collateral for an existing loan contract. The
 * LoanAgreementBean arrives as a serializable extra and drives the replenish amount, the loan
 * fields handed to the base class and the stock query. initView also shows a limit banner whose
 * text and apply button depend on preference flags for the shen and hu markets. Once a pledge is
 * chosen, confirm forwards it with the loan total and contract to PledgeReplenishConfirmActivity,
 * while repay goes to the loan detail screen instead.
 */
package com.torvotra.ui.loan.pledge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.common.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.ui.loan.LoanServerInterface;
import com.torvotra.ui.loan.LoanTradeInterface;
import com.torvotra.ui.loan.bean.LoanAgreementBean;
import com.torvotra.ui.loan.bean.PledgeBean;
import com.torvotra.ui.loan.myloan.LoanDetailActivity2;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PledgeReplenishActivity extends BasePledgeActivity {

    /**
     * PledgeReplenishConfirmActivity reads this extra under the same literal string, so the two
     * must stay identical.
     */
    public static final String EXTRA_LOAN_CONTRACT = "lona_contract";

    private LoanAgreementBean loan;

    private TextView replenishMoneyTv;

    private TextView limitText;
    private TextView limitBtn;

    private LinearLayout ll_add_money;
    private LinearLayout limitLayout;

    @Override
    protected void noData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView, setLoanData and the stock query all read loan, so the extras are read before
        // super.onCreate.
        getIntentData();
        super.onCreate(savedInstanceState);
        queryAvailableStock(loan.producttype);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            loan = (LoanAgreementBean) intent.getSerializableExtra(EXTRA_LOAN_CONTRACT);
            PRODUCE_MIN_SHARE = loan.productmin_share;
        }
    }

    @Override
    public void initTitle() {
        BaseTitle title = (BaseTitle) findViewById(cn.leancloud.R.id.title);
        title.setTitleContent(getString(R.string.pledge_replenish));
        registerTitleBack();
    }

    @Override
    public void initView() {
        setContentView(com.obdatro.imaster.R.layout.activity_pledge_replenish_select);
        super.initView();
        ll_add_money = (LinearLayout) findViewById(com.obdatro.imaster.R.id.ll_add_money);
        replenishMoneyTv = (TextView) findViewById(com.obdatro.imaster.R.id.replenish_money);
        // The replenish amount is the contract's fundpay parsed as a double and formatted by
        // Arith.valueOfMoney.
        replenishMoneyTv.setText(getString(R.string.loan_replenish_money, Arith.valueOfMoney(Double.valueOf(loan.fundpay))));

        limitLayout = (LinearLayout) findViewById(com.obdatro.imaster.R.id.ll_limit_instruction);

        limitText = (TextView) findViewById(com.obdatro.imaster.R.id.tv_limit_content);
        limitBtn = (TextView) findViewById(com.obdatro.imaster.R.id.tv_limit_apply);
        limitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the loan-opening web page with the loan token and from=0 appended.
                String url = NetUtils.getBaseUrl() + "loan/loanopen";
                url = NetUtils.addLoanToken(PledgeReplenishActivity.this, url) + "&from=0";
                WebViewActivity.start(PledgeReplenishActivity.this, url, "");
            }
        });

        // Four cases follow: both markets open hides the banner; only shen open shows either the
        // hu trade-date banner (hu opening) or the apply button; only hu open shows the shen
        // banner (shen opening) or the apply button; neither open leaves the banner visible with
        // its text and button as laid out.
        boolean isOpenedShen = PreferencesUtils.getBoolean(this, "is_loan_shen_open", false);
        boolean isOpenedHu = PreferencesUtils.getBoolean(this, "is_loan_hu_open", false);
        if (isOpenedShen && isOpenedHu) {
            limitLayout.setVisibility(View.GONE);
        } else {
            limitLayout.setVisibility(View.VISIBLE);
            if (isOpenedShen) {
                if (PreferencesUtils.getBoolean(this, "is_loan_hu_opening", false)) {
                    limitBtn.setVisibility(View.GONE);
                    queryDate();
                } else {
                    limitBtn.setVisibility(View.VISIBLE);
                    limitText.setText(getString(R.string.loan_hu_limit_unopen));
                }
            } else if (isOpenedHu) {
                if (PreferencesUtils.getBoolean(this, "is_loan_shen_opening", false)) { //深市开通处理中
                    limitBtn.setVisibility(View.GONE);
                    limitText.setText(getString(R.string.loan_stock_shen_banner));
                } else {
                    limitBtn.setVisibility(View.VISIBLE);
                    limitText.setText(getString(R.string.loan_shen_limit_unopen));
                }
            }
        }
    }

    private void queryDate() {
        // The fetched date string fills the hu banner; a null answer becomes empty text, and an
        // error leaves the banner unchanged.
        LoanServerInterface.getLoanTradeDate(this, new LoanTradeInterface() {
            @Override
            public void onSuccess(String responseBean) {
                if (responseBean == null)
                    responseBean = "";
                String tip = getString(R.string.loan_stock_hu_banner, responseBean);
                limitText.setText(tip);
            }
            @Override
            public void onError(String msg) {
            }
        });
    }


    @Override
    protected void confirm(ArrayList<PledgeBean> ret) {
        turnToConfirmActivity(ret);
    }

    @Override
    protected void repay() {
        // Leaves for the loan detail of this contract and closes the selection screen.
        LoanDetailActivity2.startMe(this, loan);
        finish();
    }

    /**
     * Passes the chosen pledges, the base class's totalLoanMoney as the replenish money, and the
     * contract; the confirm screen reads each back by these same keys.
     */
    private void turnToConfirmActivity(ArrayList<PledgeBean> ret) {
        Intent intent = new Intent(this, PledgeReplenishConfirmActivity.class);
        intent.putParcelableArrayListExtra(PledgeReplenishConfirmActivity.EXTRA_PLEDGES, ret);
        intent.putExtra(PledgeReplenishConfirmActivity.EXTRA_REPLENISH_MONEY, totalLoanMoney);
        Bundle bundle = new Bundle();
        bundle.putSerializable(PledgeReplenishActivity.EXTRA_LOAN_CONTRACT, loan);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void setLoanData() {
        // Copies the contract's ghdays and product type into base class fields.
        ghDays = loan.ghdays;
        producttype = loan.producttype;
    }

    @Override
    public byte getType() {
        return 1;
    }

    private void getPledgeCountNeeded() {
        String url = NetUtil.getLoanAgreementUrl("410643");
        JSONObject object = new JSONObject();
        NetUtil.addLoanAgreementParam(object);
        try {
            object.put("fundid", PreferencesUtils.getString(QuotationApplication.getApp(), "capital_fund_id"));
            object.put("gpzysno", loan.gpzysno);
            object.put("market", loan.market);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(url, object, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int responseCode, String responseContent, JSONObject responseObj) {
            }

            @Override
            public void onRequestFail(String errorMsg) {

            }
        });
    }
}
