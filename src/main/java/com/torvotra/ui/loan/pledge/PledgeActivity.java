/*
 * Loan-application version of the pledge-selection screen. It reads the loan product from the
 * launching intent and uses the product's minimum amount and minimum share count as the validation
 * limits, then starts the stock and quota queries. A limit-instruction banner's text and button
 * depend on four stored preference flags. The confirmed selection and the product are forwarded to
 * PledgesConfirmActivity.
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
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.ui.loan.LoanServerInterface;
import com.torvotra.ui.loan.LoanTradeInterface;
import com.torvotra.ui.loan.bean.PledgeBean;
import com.torvotra.ui.loan.myloan.apply.ProductInfoBean;

import java.util.ArrayList;

public class PledgeActivity extends BasePledgeActivity {
    private ProductInfoBean loanProduct;
    /**
     * The same key is used to read the product here and to pass it on in confirm.
     */
    public static final String EXTRA_LOAN_PRODUCT = "loan_product";

    private LinearLayout limitLayout;
    private TextView limitText, limitBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that loanProduct and the limits are set first;
        // setLoanData, reached from initView, dereferences loanProduct.
        getIntentData();
        super.onCreate(savedInstanceState);
        queryAvailableStock(loanProduct.producttype);
        getavlamt();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            loanProduct = intent.getParcelableExtra(EXTRA_LOAN_PRODUCT);
            // Replaces the base defaults, so checkMaxamt, checkStockLessThanLimit, their dialog
            // texts and getLimitLoan all use this product's values.
            LOAN_LOW_LIMIT = loanProduct.productmin;
            PRODUCE_MIN_SHARE = loanProduct.productmin_share;
        }
    }

    @Override
    public void initTitle() {
        BaseTitle titleView = (BaseTitle) findViewById(cn.leancloud.R.id.title);
        titleView.setTitleContent(getString(R.string.pledge_select));
        registerTitleBack();
    }

    @Override
    public void initView() {
        // The layout must be set before super.initView, whose findViewById calls need these views
        // to exist.
        setContentView(com.obdatro.imaster.R.layout.activity_pledge_select);
        super.initView();
        limitLayout = (LinearLayout) findViewById(com.obdatro.imaster.R.id.ll_limit_instruction);
        limitText = (TextView) findViewById(com.obdatro.imaster.R.id.tv_limit_content);
        limitBtn = (TextView) findViewById(com.obdatro.imaster.R.id.tv_limit_apply);
        limitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the page URL from the base URL and the loan token, then opens it in the
                // in-app web view with an empty title.
                String url = NetUtils.getBaseUrl() + "loan/loanopen";
                url = NetUtils.addLoanToken(PledgeActivity.this, url);
                //from=0  跳转到wap端申请融资
                url = url + "&from=0";
                WebViewActivity.start(PledgeActivity.this, url, "");
            }
        });
        //是否可申请深交所限额
        boolean isLoanShenzhenOpen = PreferencesUtils.getBoolean(this, "is_loan_shen_open", false);
        //是否可申请上交所限额
        boolean isLoanShanghaiOpen = PreferencesUtils.getBoolean(this, "is_loan_hu_open", false);

        // The banner is hidden only when both open flags are set. When neither is set it is shown,
        // but the branches below leave its text and button as the layout defines them.
        if (isLoanShenzhenOpen && isLoanShanghaiOpen) {
            limitLayout.setVisibility(View.GONE);
        } else {
            limitLayout.setVisibility(View.VISIBLE);
            if (isLoanShenzhenOpen) { //深圳可用
                boolean isLoanShanghaiOpening = PreferencesUtils.getBoolean(this, "is_loan_hu_opening", false);
                // When the other exchange's application is pending, the button is hidden and the
                // text is filled asynchronously by queryDate.
                if (isLoanShanghaiOpening) { // 深交所可用，上交所在审核
                    limitBtn.setVisibility(View.GONE);
                    queryDate();
                } else { //深交所可用，上交所未申请，可以申请
                    limitBtn.setVisibility(View.VISIBLE);
                    limitText.setText(getString(R.string.loan_hu_limit_unopen));
                }
            } else if (isLoanShanghaiOpen) { //深圳不可用、上海可用
                boolean isLoanShenzhenOpening = PreferencesUtils.getBoolean(this, "is_loan_shen_opening", false);
                if (isLoanShenzhenOpening) { //深交所在审核中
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
        LoanServerInterface.getLoanTradeDate(this, new LoanTradeInterface() {
            @Override
            public void onSuccess(String date) {
                // A null date becomes an empty string so the formatted banner never shows the word
                // "null"; on error the banner text is left unchanged.
                if (date == null) {
                    date = "";
                }
                limitText.setText(getString(R.string.loan_stock_hu_banner, date));
            }

            @Override
            public void onError(String errMsg) {
            }
        });
    }

    @Override
    protected void confirm(ArrayList<PledgeBean> beans) {
        Intent intent = new Intent(this, PledgesConfirmActivity.class);
        // The selection has already passed every check in the base onClick.
        intent.putParcelableArrayListExtra("pledges", beans);
        intent.putExtra(EXTRA_LOAN_PRODUCT, loanProduct);
        startActivity(intent);
    }

    @Override
    protected void noData() {
    }

    @Override
    protected void repay() {
    }

    /**
     * 设置不同的股票数据
     */
    @Override
    protected void setLoanData() {
        // Copies the product's delivery days and type into the base fields; onCreate passes the
        // product type to queryAvailableStock directly.
        ghDays = loanProduct.ghdays;
        producttype = loanProduct.producttype;
    }

    @Override
    public byte getType() {
        // Equals LOAN_APPLY, so the per-stock maximum check and the quota check in onClick both
        // apply here.
        return 0x00;
    }
}
