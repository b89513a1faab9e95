/*
 * Shows a single financing application in read-only form. onCreate reads the ApplyLoanBean and
 * LoanAgreementBean extras and writes their fields into fixed text views. Both extras are used
 * without null checks, so callers must supply both. Most values come from the application record;
 * only the product line comes from the contract.
 */
package com.torvotra.ui.loan.myloan;

import android.os.Bundle;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.torvotra.ui.loan.LoanDictionary;
import com.torvotra.ui.loan.LoanUtil;
import com.torvotra.ui.loan.bean.LoanAgreementBean;
import com.torvotra.ui.loan.myloan.apply.ApplyLoanBean;

/**
 * 融资历史申请单的详细
 */
public class LoanHistoryDetailActivity extends BaseFragmentActivity {
    /**
     * Extra keys, read here with getSerializableExtra and written by LoanHistoryView.
     */
    public static final String KEY_LOAN_AGREEMENT = "loan_agreement";
    public static final String KEY_APPLY_LOAN = "apply_loan";
    private LoanAgreementBean loanAgreementBean;
    private ApplyLoanBean applyLoanBean;

    private TextView tvApplyNum;
    private TextView tvApplyTime;
    private TextView tvType;
    private TextView tvStatus;
    private TextView tvProduct;
    private TextView tvLilv;
    private TextView tvStockCode;
    private TextView tvStockAccount;
    private TextView tvStockMoney;
    private TextView tvEndTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_loan_his_detail);
        applyLoanBean = (ApplyLoanBean) getIntent().getSerializableExtra(KEY_APPLY_LOAN);
        loanAgreementBean = (LoanAgreementBean) getIntent().getSerializableExtra(KEY_LOAN_AGREEMENT);

        setScreenTitle("申请履历详情");
        registerTitleBack();

        tvApplyNum = (TextView) findViewById(R.id.act_loan_his_detail_tv_apply_num);
        tvApplyTime = (TextView) findViewById(R.id.act_loan_his_detail_tv_apply_time);
        tvType = (TextView) findViewById(R.id.act_loan_his_detail_tv_apply_type);
        tvStatus  = (TextView) findViewById(R.id.act_loan_his_detail_tv_apply_status);
        tvProduct = (TextView) findViewById(R.id.act_loan_his_detail_tv_apply_name);
        tvLilv = (TextView) findViewById(R.id.act_loan_his_detail_tv_apply_lilv);
        tvStockCode = (TextView) findViewById(R.id.act_loan_his_detail_tv_apply_stock_code);
        tvStockAccount = (TextView) findViewById(R.id.act_loan_his_detail_tv_apply_stock_num);
        tvStockMoney= (TextView) findViewById(R.id.act_loan_his_detail_tv_apply_money);
        tvEndTime = (TextView) findViewById(R.id.act_loan_his_detail_tv_apply_end_time);

        tvApplyNum.setText(applyLoanBean.reqsno);
        tvApplyTime.setText(applyLoanBean.reqdate + "");
        tvType.setText(LoanDictionary.getApplyType(applyLoanBean.reqbiz));

        // Maps dealstatus: "0" auditing, "1" audit_fail, "2" the record's own orderstatus if not
        // null, "3" apply_fail, "4" audit_cancel. A null status or any other code leaves the
        // layout's text.
        String statu = applyLoanBean.dealstatus;
        if (statu != null) {
            if ("0".equals(statu)) {
                tvStatus.setText(getString(com.obdatro.common.R.string.auditing));
            } else if ("1".equals(statu)){
                tvStatus.setText(getString(com.obdatro.common.R.string.audit_fail));
            } else if ("2".equals(statu)){
                if (applyLoanBean.orderstatus != null) {
                    tvStatus.setText(applyLoanBean.orderstatus);
                }
            } else if ("3".equals(statu)){
                tvStatus.setText(getString(com.obdatro.common.R.string.apply_fail));
            } else if ("4".equals(statu)) {
                tvStatus.setText(getString(com.obdatro.common.R.string.audit_cancel));
            }
        }
        // Built from the contract, not the application: ghdays 30 gives "产品：30天" followed by the
        // return-type name for termtype.
        tvProduct.setText("产品：" + loanAgreementBean.ghdays + "天" + LoanDictionary.getReturnType(loanAgreementBean.termtype));
        tvLilv.setText(LoanUtil.parseRateToString(applyLoanBean.duerate));
        tvStockCode.setText(applyLoanBean.stkcode);
        // Appending "" turns the value into text before it reaches setText.
        tvStockAccount.setText(applyLoanBean.orderqty + "");
        tvStockMoney.setText("￥" + applyLoanBean.orderamt);
        // The due date is shown exactly as stored on the record, after a fixed label.
        tvEndTime.setText("到期日：" + applyLoanBean.targetdate );
    }
}
