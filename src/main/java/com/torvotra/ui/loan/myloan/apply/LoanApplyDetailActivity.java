/*
 * Shows one loan product that arrives as JSON and, when the user taps apply, runs a chain of
 * checks before opening the pledge screen. Tapping apply first requires both account logins, and a
 * login prompt appears if either is missing. A server query on transaction status runs next, and
 * only its success triggers a second query on the opening status. The shared progress dialog is
 * shown before the first query and cancelled in whichever callback ends the chain. On success the
 * product is passed to PledgeActivity; other outcomes show a message, open a web page, or offer
 * account opening.
 */
package com.torvotra.ui.loan.myloan.apply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obdatro.common.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.torvotra.ui.base.ProgressDlg;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.ui.loan.LimitInterface;
import com.torvotra.ui.loan.LoanServerInterface;
import com.torvotra.ui.loan.TransactionInterface;
import com.torvotra.ui.loan.myloan.LoanInstructionActivity;
import com.torvotra.ui.loan.pledge.PledgeActivity;
import com.torvotra.utils.AccountUtils;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StringUtils;

public class LoanApplyDetailActivity extends BaseFragmentActivity implements View.OnClickListener{

    private TextView loanRate, applyUnit, loanName, loanTypeName, loanApplyType, loanExpireDate, loanProductDelayType, loanMinDaysType, loanYearRate, loanRateTitle, specialTxt;
    private TextView applyBtn;
    private ImageView loanIcon;
    private ProgressDlg progress;
    /**
     * Parsed from the intent in initData and later handed to PledgeActivity as a parcelable. It
     * stays null when the extra is absent, and then every view keeps its layout text.
     */
    private ProductInfoBean applyLoanBean;

    /** The open screen, so others can close it; null when none is open. */
    public static LoanApplyDetailActivity instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        registerTitleBack();
        setScreenTitle(getString(R.string.loan_product_detail));
        setContentView(com.obdatro.imaster.R.layout.act_loan_apply_detail);

        loanRate = findViewById(com.obdatro.imaster.R.id.tv_apply_detail_rate);
        loanRateTitle = findViewById(R.id.tv_rate_title);
        applyUnit = findViewById(com.obdatro.imaster.R.id.tv_apply_detail_unit);
        loanIcon = findViewById(com.obdatro.imaster.R.id.iv_loan);
        loanName = findViewById(com.obdatro.imaster.R.id.tv_loan_name);
        loanTypeName = findViewById(com.obdatro.imaster.R.id.tv_product_name_type);
        loanApplyType = findViewById(com.obdatro.imaster.R.id.tv_loan_apply_type_title);
        loanExpireDate = findViewById(com.obdatro.imaster.R.id.tv_loan_expiredate);
        loanProductDelayType = findViewById(com.obdatro.imaster.R.id.tv_product_date_type);
        loanYearRate = findViewById(com.obdatro.imaster.R.id.tv_year_rate_type);
        loanMinDaysType = findViewById(com.obdatro.imaster.R.id.tv_min_days_type);

        specialTxt = findViewById(com.obdatro.imaster.R.id.tv_special_txt);
        applyBtn = findViewById(com.obdatro.imaster.R.id.reg_apply);
        applyBtn.setOnClickListener(this);
        // initData writes into the views, so it must run after they are looked up above.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    private void initData() {
        // Created once here and reused by both server queries. It is only shown in
        // queryHuTransactionStatus.
        progress = new ProgressDlg(this, "加载中...");

        setScreenTitle(getString(R.string.loan_product_detail));
        registerTitleBack();
        setScreenRightText(0, com.obdatro.imaster.R.drawable.question, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoanApplyDetailActivity.this, LoanInstructionActivity.class);
                startActivity(intent);
            }
        });

        // The product arrives as a JSON string under the key applyLoanBean and is parsed with Gson
        // into a ProductInfoBean. If the intent, its extras or that key is missing, nothing is
        // parsed.
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            String bean = intent.getExtras().getString("applyLoanBean");
            if (bean != null) {
                Gson gson = new Gson();
                applyLoanBean = gson.fromJson(bean, ProductInfoBean.class);
            }
        }

        if (applyLoanBean != null) {
            loanRateTitle.setText(getString(R.string.loan_day_rate));
            // Null text fields fall back to defaults so setText never receives null: the rate
            // shows 0 and the product name is blank.
            if (applyLoanBean.dailyrate != null) {
                loanRate.setText(applyLoanBean.dailyrate);
            } else {
                loanRate.setText("0");
            }

            if (applyLoanBean.productname != null) {
                loanTypeName.setText(applyLoanBean.productname);
            } else {
                loanTypeName.setText("");
            }

            // The term label defaults to fixed and switches to flexible only when termtype is
            // exactly "1". The day count and that label then fill the loan_expire_date template,
            // so ghdays 30 with termtype "1" yields the flexible label with 30.
            String termStr = getString(R.string.loan_term_fix);
            if (applyLoanBean.termtype != null && "1".equals(applyLoanBean.termtype)) {
                termStr = getString(R.string.loan_term_flex);
            }
            loanExpireDate.setText(getString(R.string.loan_expire_date, String.valueOf(applyLoanBean.ghdays), termStr));
            // Maps producttype codes 0, 1 and 2 to their purpose labels. Any other code, or null,
            // leaves loanApplyType with its layout text.
            if (applyLoanBean.producttype != null) {
                String productType = applyLoanBean.producttype;
                if ("0".equals(productType)) {
                    loanApplyType.setText(getString(R.string.loan_buy_cash_loan));
                } else if ("1".equals(productType)) {
                    loanApplyType.setText(getString(R.string.loan_buy_stock_loan));
                } else if ("2".equals(productType)) {
                    loanApplyType.setText(getString(R.string.loan_buy_newstock_loan));
                }
            }

            loanProductDelayType.setText(applyLoanBean.ghdays + getString(R.string.day));
            // Appends a percent sign to the value, so a duerate of 5.2 shows as 5.2%, and null
            // shows as 0%.
            if (applyLoanBean.duerate != null) {
                loanYearRate.setText(applyLoanBean.duerate + "%");
            } else {
                loanYearRate.setText("0%");
            }

            loanMinDaysType.setText(applyLoanBean.minintdays + getString(R.string.day));

        }

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == com.obdatro.imaster.R.id.btn_loan_apply) {
            applyClick();
        }else if (id == com.obdatro.imaster.R.id.reg_apply) {
            applyClick();
        }
    }

    /**
     * Gate for the apply flow: both the master and the capital login must be active before any
     * server call is made. A user missing either one only sees the login prompt.
     */
    private void applyClick() {
        boolean isMasterLogin = AccountInfoUtil.isMasterlLogin(this);
        boolean isCapitalLogin = AccountInfoUtil.isCapitalLogin(this);
        if (isMasterLogin && isCapitalLogin) {
            queryHuTransactionStatus();
        } else {
            popLoginDialog();
        }
    }



    /**
     * Second step of the chain, reached only from the success of the transaction query. The
     * progress dialog is therefore still showing, and each callback here cancels it.
     */
    private void getOpenStatus() {
        LoanServerInterface.getOpenLimitInterface(this, new LimitInterface() {
            @Override
            public void onSuccess(int dayRatio) {
                progress.cancel();
                Intent intent = new Intent(LoanApplyDetailActivity.this, PledgeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("loan_product", applyLoanBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onAuditing(int openStatus) {
                progress.cancel();
                // openStatus 0, 1 and 2 each pick a different in-progress message. Any other value
                // closes the progress dialog and shows nothing.
                switch (openStatus) {
                    case 0:
                        UIUtil.showToastDialog(LoanApplyDetailActivity.this, getString(R.string.loan_applying));
                        break;
                    case 1:
                        UIUtil.showToastDialog(LoanApplyDetailActivity.this, getString(R.string.loan_shen_applying));
                        break;
                    case 2:
                        UIUtil.showToastDialog(LoanApplyDetailActivity.this, getString(R.string.loan_hu_applying));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onUnAudit() {
                progress.cancel();
                // Opens the loan opening page, built from the base URL with from=0, in an in-app
                // web view with an empty title.
                String URL = NetUtils.getBaseUrl() + "loan/loanopen?from=0";
                WebViewActivity.start(LoanApplyDetailActivity.this, URL, "");
            }

            @Override
            public void onError(String err) {
                progress.cancel();
                // Shows the server's own error text when there is any, and otherwise the generic
                // server_fail string.
                if (StringUtils.isNotEmpty(err)) {
                    UIUtil.showToastDialog(LoanApplyDetailActivity.this, err);
                } else {
                    UIUtil.showToastDialog(LoanApplyDetailActivity.this, getString(com.obdatro.imaster.R.string.server_fail));
                }
            }
        });
    }


    /**
     * First server step. It shows the progress dialog, which stays up through getOpenStatus on
     * success and is cancelled here on every other outcome.
     */
    private void queryHuTransactionStatus() {
        progress.show();
        LoanServerInterface.getHuTransactionInterface(this, new TransactionInterface() {
            @Override
            public void onSuccess() {
                getOpenStatus();
            }


            @Override
            public void onUnOpenAccount(String err) {
                progress.cancel();
                // A null or empty message is passed to the account dialog as an empty string,
                // never as null.
                if (StringUtils.isNotEmpty(err)) {
                    DialogUtil.popAccountDialog(LoanApplyDetailActivity.this, err);
                } else {
                    DialogUtil.popAccountDialog(LoanApplyDetailActivity.this, "");
                }
            }

            @Override
            public void onError(String err) {
                progress.cancel();
                if (StringUtils.isNotEmpty(err)) {
                    UIUtil.showToastDialog(LoanApplyDetailActivity.this, err);
                } else {
                    UIUtil.showToastDialog(LoanApplyDetailActivity.this, getString(com.obdatro.imaster.R.string.server_fail));
                }
            }
        });
    }

    private  void popLoginDialog() {
        // Only the right button gets a label here. Clicking it dismisses the dialog and jumps to
        // login, while the left callback just dismisses it.
        final CustomAlertDialog loginDialog = DialogUtil.createCustomDialogNoTitle(this, getString(R.string.loan_unopen_login), null);
        loginDialog.setRightButton(getString(R.string.sure));
        loginDialog.show();
        loginDialog.setDialogCallback(new CustomAlertDialog.CustomAlertDialogCallback() {
            @Override
            public void onLeftClick() {
                loginDialog.dismiss();
            }

            @Override
            public void onRightClick() {
                loginDialog.dismiss();
                AccountUtils.loginJumpPage(LoanApplyDetailActivity.this, null, true);
            }
        });

    }

}
