/*
 * Hosts the loan screen, with two title tabs that swap fragments in one container: an
 * apply-for-loan fragment loaded at creation and a my-loans fragment created on first use. Opening
 * the my-loans tab requires both logins. Two server checks then run in sequence, transaction
 * status and then open-limit status, and only when both succeed does clickTab2 run. A progress
 * dialog is shown at the start of that chain and cancelled in each final callback. Callers can
 * also ask for the my-loans tab through the reselect-tab intent extra, which is acted on once, on
 * resume.
 */
package com.torvotra.ui.loan.myloan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.SecureUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.capp.util.XLog;
import com.torvotra.ui.base.ProgressDlg;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.ui.loan.LimitInterface;
import com.torvotra.ui.loan.LoanServerInterface;
import com.torvotra.ui.loan.TransactionInterface;
import com.torvotra.ui.loan.myloan.apply.LoanApplyFragment;
import com.torvotra.utils.AccountUtils;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StringUtils;

public class LoanActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView tabProduct;
    private TextView tabLoan;
    private RelativeLayout backLayout;
    private RelativeLayout rightLayout;
    private ProgressDlg progress;

    private LoanApplyFragment applyFragment;
    private MyLoanFragment loanFragment;
    private boolean newIntent = false;
    /**
     * Values of the EXTRA_RESELECT_TAB extra; a missing extra is read as SELECT_APPLY_LOAN.
     */
    public static final int SELECT_APPLY_LOAN = 0;
    public static final int SELECT_MY_LOAN = 1;
    public static final String EXTRA_RESELECT_TAB = "reselect_tab";

    /** The open screen, so others can close it; null when none is open. */
    public static LoanActivity instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Publishes this screen through the static instance until onDestroy clears it.
        instance = this;
        SecureUtil.rsaEncrypt("123123");
        setContentView(R.layout.act_loan);
        tabProduct = (TextView) findViewById(R.id.title_tab1);
        tabLoan = (TextView) findViewById(R.id.title_tab2);
        backLayout = (RelativeLayout) findViewById(R.id.title_back);
        rightLayout = (RelativeLayout) findViewById(R.id.title_right_layout);
        applyFragment = new LoanApplyFragment();
        // The apply fragment is the first content, so the apply tab is what the screen shows by
        // default.
        loadRootFragment(R.id.act_loan_fm_container, applyFragment);
        tabProduct.setOnClickListener(this);
        tabLoan.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        // Shared by the two chained server requests below; shown before the first and cancelled by
        // whichever callback ends the chain.
        progress = new ProgressDlg(this, "加载中...");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.title_tab1:
                tabProduct.setBackgroundResource(R.drawable.bg_border_select);
                tabProduct.setTextColor(getResources().getColor(R.color.navigation_bar_background));
                tabProduct.setPadding(10, 10, 10, 10);
                tabLoan.setBackgroundResource(R.drawable.bg_border_unselect);
                tabLoan.setTextColor(getResources().getColor(com.obdatro.common.R.color.color_white));
                tabLoan.setPadding(10, 10, 10, 10);
                // Hides whichever fragments exist before showing the apply fragment, so only one
                // is visible in the container; it is added only if it has not been created yet.
                FragmentTransaction transaction = getFragmentManagerInstance().beginTransaction();
                if (loanFragment != null) {
                    transaction.hide(loanFragment);
                }
                if (applyFragment != null) {
                    transaction.hide(applyFragment);
                }
                if (applyFragment == null) {
                    applyFragment = new LoanApplyFragment();
                    transaction.add(R.id.act_loan_fm_container, applyFragment);
                } else {
                    transaction.show(applyFragment);
                }
                transaction.commit();
                break;
            case R.id.title_tab2:
                boolean isMasterLogin = AccountInfoUtil.isMasterlLogin(this);
                boolean isCapitalLogin = AccountInfoUtil.isCapitalLogin(this);
                // Both logins are needed; otherwise the user is sent to the login flow and the
                // selected tab stays as it was.
                if (isMasterLogin && isCapitalLogin) {
                    queryHuTransactionStatus();
                } else {
                    AccountUtils.loginJumpPage(this, null, true);
                }
                break;
            case R.id.title_right_layout:
                Intent intent = new Intent(this, LoanInstructionActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Marks the my-loans tab selected and shows MyLoanFragment, creating and adding it on the
     * first call and reusing it afterwards. It runs from asynchronous server callbacks and from
     * onResumeFragments. Any exception, such as the IllegalStateException from committing after
     * the activity state is saved, is caught and printed, and the tab styling set above stays
     * applied.
     */
    public void clickTab2() {
        tabLoan.setBackgroundResource(R.drawable.bg_border_select);
        tabLoan.setTextColor(getResources().getColor(R.color.navigation_bar_background));
        tabLoan.setPadding(10, 10, 10, 10);
        tabProduct.setBackgroundResource(R.drawable.bg_border_unselect);
        tabProduct.setTextColor(getResources().getColor(com.obdatro.common.R.color.color_white));
        tabProduct.setPadding(10, 10, 10, 10);
        try {
            FragmentTransaction transaction = getFragmentManagerInstance().beginTransaction();
            if (loanFragment != null) {
                transaction.hide(loanFragment);
            }
            if (applyFragment != null) {
                transaction.hide(applyFragment);
            }
            if (loanFragment == null) {
                loanFragment = new MyLoanFragment();
                transaction.add(R.id.act_loan_fm_container, loanFragment);
            } else {
                transaction.show(loanFragment);
            }
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        Intent intent = getIntent();
        // Defaults to SELECT_APPLY_LOAN when the extra is absent. On SELECT_MY_LOAN the extra is
        // first reset to SELECT_APPLY_LOAN, so later resumes with the same intent do not switch
        // tabs again.
        int type = intent.getIntExtra(EXTRA_RESELECT_TAB, SELECT_APPLY_LOAN);
        if (type == SELECT_MY_LOAN) {
            intent.putExtra(EXTRA_RESELECT_TAB, SELECT_APPLY_LOAN);
            clickTab2();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only SELECT_MY_LOAN reaches the superclass; the other value is just logged.
        int type = intent.getIntExtra(EXTRA_RESELECT_TAB, SELECT_APPLY_LOAN);
        if (type == SELECT_APPLY_LOAN) {
            XLog.e("onNewIntent SELECT_APPLY_LOAN");
        } else if (type == SELECT_MY_LOAN) {
            XLog.e("onNewIntent SELECT_MY_LOAN");
            super.onNewIntent(intent);
        }
    }

    /**
     * First step of the my-loans check. On success the dialog shown here stays up, because
     * getOpenStatus cancels it when its own request finishes.
     */
    private void queryHuTransactionStatus() {
        progress.show();
        LoanServerInterface.getHuTransactionInterface(this, new TransactionInterface() {
            @Override
            public void onSuccess() {
                getOpenStatus();
            }

            @Override
            public void onUnOpenAccount(String errorDesc) {
                // 未开户
                progress.cancel();
                // The account-opening dialog appears either way, with an empty message when no
                // description comes back.
                if (StringUtils.isNotEmpty(errorDesc)) {
                    DialogUtil.popAccountDialog(LoanActivity.this, errorDesc);
                } else {
                    DialogUtil.popAccountDialog(LoanActivity.this, "");
                }
            }

            @Override
            public void onError(String errorDesc) {
                progress.cancel();
                // Server text is preferred; the generic server_fail string covers a null or empty
                // description.
                if (StringUtils.isNotEmpty(errorDesc)) {
                    UIUtil.showToastDialog(LoanActivity.this, errorDesc);
                } else {
                    UIUtil.showToastDialog(LoanActivity.this, getString(R.string.server_fail));
                }
            }
        });
    }

    private void getOpenStatus() {
        LoanServerInterface.getOpenLimitInterface(this, new LimitInterface() {
            @Override
            public void onSuccess(int level) {
                progress.cancel();
                clickTab2();
            }

            @Override
            public void onAuditing(int level) {
                progress.cancel();
                // Levels 0, 1 and 2 each map to their own in-review message; any other level only
                // closes the dialog and shows nothing.
                if (level == 0) {
                    UIUtil.showToastDialog(LoanActivity.this, getString(com.obdatro.common.R.string.loan_applying));
                } else if (level == 1) {
                    UIUtil.showToastDialog(LoanActivity.this, getString(com.obdatro.common.R.string.loan_shen_applying));
                } else if (level == 2) {
                    UIUtil.showToastDialog(LoanActivity.this, getString(com.obdatro.common.R.string.loan_hu_applying));
                }
            }

            @Override
            public void onUnAudit() {
                progress.cancel();
                // No review yet, so the loan-opening web page under the base URL is opened in a
                // WebViewActivity, with from=0 as its query.
                String url = NetUtils.getBaseUrl() + "loan/loanopen?from=0";
                WebViewActivity.start(LoanActivity.this, url, "");
            }

            @Override
            public void onError(String errorDesc) {
                progress.cancel();
                if (StringUtils.isNotEmpty(errorDesc)) {
                    UIUtil.showToastDialog(LoanActivity.this, errorDesc);
                } else {
                    UIUtil.showToastDialog(LoanActivity.this, getString(R.string.server_fail));
                }
            }
        });
    }
}
