/*
 * Custom layout that lists a contract's financing applications, one row each with date, type and
 * status text. setData stores the contract and then appends rows. addApplyList alone appends to
 * any rows already there. Tapping a row opens LoanHistoryDetailActivity with that row's
 * application and the stored contract.
 */
package com.torvotra.ui.loan.myloan;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.torvotra.ui.loan.LoanDictionary;
import com.torvotra.ui.loan.bean.LoanAgreementBean;
import com.torvotra.ui.loan.myloan.apply.ApplyLoanBean;

import java.io.Serializable;
import java.util.List;

/**
 * 融资申请历史记录
 */
public class LoanHistoryView extends RelativeLayout {
    private LinearLayout itemContainer;
    /**
     * Shared by every row and read when a row is tapped, so a later setData changes what earlier
     * rows send.
     */
    private LoanAgreementBean loanAgreementBean;

    public LoanHistoryView(Context context) {
        super(context);
        initView();
    }

    public LoanHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoanHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout to this view, so the container is looked
        // up beneath it.
        View mainContainer = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_loan_his, this);
        itemContainer = (LinearLayout) mainContainer.findViewById(R.id.view_loan_his_container);
    }

    public void setData(LoanAgreementBean loanAgreementBean, List<ApplyLoanBean> data) {
        this.loanAgreementBean = loanAgreementBean;
        addApplyList(data);
    }

    public void addApplyList(List<ApplyLoanBean> data) {
        // Null or empty input adds nothing and keeps existing rows.
        if (data == null || data.size() <= 0) {
            return;
        }

        for (final ApplyLoanBean bean : data) {
            // Inflated with a null root, so the item root's layout params are dropped and addView
            // applies the container's defaults.
            View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_loan_his_item, null);
            TextView tvTime = (TextView) view.findViewById(R.id.view_loan_his_item_time);
            TextView tvType = (TextView) view.findViewById(R.id.view_loan_his_item_type);
            TextView tvStatu  = (TextView) view.findViewById(R.id.view_loan_his_item_status);

            tvTime.setText(bean.reqdate+"");
            tvType.setText(LoanDictionary.getApplyType(bean.reqbiz));

            // Same dealstatus mapping as the detail screen: codes "0" to "4", with "2" showing
            // orderstatus. Null or unknown codes leave the text as inflated.
            String statu = bean.dealstatus;
            if (statu != null) {
                if ("0".equals(statu)) {
                    tvStatu.setText(getContext().getString(com.obdatro.common.R.string.auditing));
                } else if ("1".equals(statu)){
                    tvStatu.setText(getContext().getString(com.obdatro.common.R.string.audit_fail));
                }  else if ("2".equals(statu)){
                    if (bean.orderstatus != null) {
                        tvStatu.setText(bean.orderstatus);
                    }
                } else if ("3".equals(statu)){
                    tvStatu.setText(getContext().getString(com.obdatro.common.R.string.apply_fail));
                }else if ("4".equals(statu)){
                    tvStatu.setText(getContext().getString(com.obdatro.common.R.string.audit_cancel));
                }
            }

            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), LoanHistoryDetailActivity.class);
                    intent.putExtra(LoanHistoryDetailActivity.KEY_LOAN_AGREEMENT, loanAgreementBean);
                    // The cast selects the Serializable putExtra overload, matching the
                    // getSerializableExtra read in the detail screen.
                    intent.putExtra(LoanHistoryDetailActivity.KEY_APPLY_LOAN, (Serializable) bean);
                    getContext().startActivity(intent);
                }
            });
            // Rows are appended in list order after any existing rows.
            itemContainer.addView(view);
        }
    }
}
