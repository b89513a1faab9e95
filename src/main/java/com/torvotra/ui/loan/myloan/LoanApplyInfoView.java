/*
 * Header view for a loan detail page: it inflates view_loan_apply into itself and fills its labels
 * from a loan agreement bean and an optional application bean. setData stores both beans and
 * redraws at once. The agreement bean is dereferenced without a check, so it must not be null.
 * Application fields are written only when an application bean is given.
 */
package com.torvotra.ui.loan.myloan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.torvotra.ui.loan.LoanDictionary;
import com.torvotra.ui.loan.LoanUtil;
import com.torvotra.ui.loan.bean.LoanAgreementBean;
import com.torvotra.ui.loan.myloan.apply.ApplyLoanBean;

/**
 * 贷款详情页，抬头信息展示
 */
public class LoanApplyInfoView extends RelativeLayout {
    private LoanAgreementBean loanAgreeementBean;
    private ApplyLoanBean applyLoanBean;

    private TextView tvLilv;
    private TextView tvLoanType;
    private TextView tvBeginTime;
    private TextView tvEndTime;
    private TextView tvNum;
    private TextView tvStatus1;
    private TextView tvType;
    private TextView tvUpdateTime;
    private TextView tvApplyTime;

    public LoanApplyInfoView(Context context) {
        super(context);
        initView();
    }

    public LoanApplyInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoanApplyInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated layout to this view, so the returned view
        // is this RelativeLayout and the lookups below search inside it.
        View view = inflater.inflate(R.layout.view_loan_apply, this);
        tvLilv = (TextView) view.findViewById(R.id.view_loan_apply_tv_lilv);
        tvLoanType = (TextView) view.findViewById(R.id.view_loan_apply_tv_loan_type);
        tvBeginTime = (TextView) view.findViewById(R.id.view_loan_apply_tv_begin_time);
        tvEndTime = (TextView) view.findViewById(R.id.view_loan_apply_tv_end_time);
        tvNum = (TextView) view.findViewById(R.id.view_loan_apply_tv_num);
        tvStatus1 = (TextView) view.findViewById(R.id.view_loan_apply_tv_status1);
        tvType = (TextView) view.findViewById(R.id.view_loan_apply_tv_type);
        tvUpdateTime = (TextView) view.findViewById(R.id.view_loan_apply_tv_update_time);
        tvApplyTime = (TextView) view.findViewById(R.id.view_loan_apply_tv_apply_time);
    }

    /**
     * May be called again with new beans; labels tied to the application keep their old text when
     * applyBean is null.
     */
    public void setData(LoanAgreementBean agreeBean, ApplyLoanBean applyBean) {
        this.loanAgreeementBean = agreeBean;
        this.applyLoanBean = applyBean;
        initData();
    }

    private void initData() {
        // The rate is formatted by LoanUtil, and the product type is turned into a string key for
        // the LoanDictionary lookup.
        tvLilv.setText(LoanUtil.parseRateToString(loanAgreeementBean.duerate));
        tvLoanType.setText(LoanDictionary.getEjydpz(loanAgreeementBean.producttype + ""));
        // Shows the day count with a 天 suffix, so a value of 30 reads as 30天.
        tvBeginTime.setText(loanAgreeementBean.ghdays + "天");
        tvEndTime.setText(loanAgreeementBean.enddate + "");
        if (applyLoanBean != null) {
            tvNum.setText(applyLoanBean.reqsno);
            // Status codes 0 to 4 map to auditing, audit failed, order status, apply failed and
            // cancelled. Any other code, or a null status, leaves the label unchanged.
            if (applyLoanBean.dealstatus != null) {
                if ("0".equals(applyLoanBean.dealstatus)) {
                    tvStatus1.setText(getContext().getString(com.obdatro.common.R.string.auditing));
                } else if ("1".equals(applyLoanBean.dealstatus)) {
                    tvStatus1.setText(getContext().getString(com.obdatro.common.R.string.audit_fail));
                } else if ("2".equals(applyLoanBean.dealstatus)) {
                    // For code 2 the server's order status text is shown as it is, and nothing is
                    // written when it is null.
                    if (applyLoanBean.orderstatus != null) {
                        tvStatus1.setText(applyLoanBean.orderstatus);
                    }
                } else if ("3".equals(applyLoanBean.dealstatus)) {
                    tvStatus1.setText(getContext().getString(com.obdatro.common.R.string.apply_fail));
                } else if ("4".equals(applyLoanBean.dealstatus)) {
                    tvStatus1.setText(getContext().getString(com.obdatro.common.R.string.audit_cancel));
                }
            }
            tvType.setText(LoanDictionary.getApplyType(applyLoanBean.reqbiz));
            tvUpdateTime.setText(applyLoanBean.reqdate + "");
        }
        // The apply time comes from the agreement bean, so it is set even when there is no
        // application bean.
        tvApplyTime.setText(loanAgreeementBean.sysdate + "");
    }
}
