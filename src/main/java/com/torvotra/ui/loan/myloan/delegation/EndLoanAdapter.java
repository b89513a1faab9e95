/*
 * Feeds a ListView with one row per LoanAgreementBean. setData stores the list, and getView
 * inflates or reuses a row through a tagged ViewHolder, then fills it from the bean at that
 * position. Each row's status text comes from the bean's getMyLoanStatus and is always drawn in
 * red. Tapping a row hands its bean to LoanDetailActivity2.startMe.
 */
package com.torvotra.ui.loan.myloan.delegation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.torvotra.ui.loan.bean.LoanAgreementBean;
import com.torvotra.ui.loan.myloan.LoanDetailActivity2;
import com.jalvirex.aqf.utils.Arith;

import java.util.List;

public class EndLoanAdapter extends BaseAdapter {

    /**
     * Null until setData is called; until then getCount reports no rows and getItem returns null.
     */
    private List<LoanAgreementBean> loanAgreementList;
    private Context context;
    private LayoutInflater mInflater;

    public EndLoanAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (loanAgreementList != null) {
            return loanAgreementList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (loanAgreementList != null) {
            return loanAgreementList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The bean is read before the holder is resolved and kept final so the click listener
        // below can capture it.
        final LoanAgreementBean loanAgreement = loanAgreementList.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.fragment_my_loan_listview_item,
                    null);
            holder = new ViewHolder();
            holder.root = convertView;
            holder.tvCode = (TextView) convertView
                    .findViewById(R.id.fragment_my_loan_listview_item_tv_code);
            holder.tvName = (TextView) convertView
                    .findViewById(R.id.fragment_my_loan_listview_item_tv_name);
            holder.tvDate = (TextView) convertView
                    .findViewById(R.id.fragment_my_loan_listview_item_tv_time);
            holder.tvMoney = (TextView) convertView
                    .findViewById(R.id.fragment_my_loan_listview_item_tv_money);
            holder.tvStkNum = (TextView) convertView
                    .findViewById(R.id.fragment_my_loan_listview_item_tv_stk_num);
            holder.status = (TextView) convertView
                    .findViewById(R.id.fragment_my_loan_listview_item_tv_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvName.setText(loanAgreement.stkname);
        holder.tvCode.setText(loanAgreement.stkcode);
        // Concatenating with an empty string turns sysdate into text whatever its type, and a null
        // value shows as "null".
        holder.tvDate.setText("" + loanAgreement.sysdate);
        holder.tvMoney.setText(Arith.valueOfMoney(Double.valueOf(loanAgreement.matchamt)));
        holder.tvStkNum.setText(loanAgreement.orderqty);
        String status = loanAgreement.getMyLoanStatus();
        holder.status.setText(status);
        // The colour is set on every bind rather than chosen per status, so every row's status is
        // red regardless of its value.
        holder.status.setTextColor(context.getResources().getColor(com.obdatro.common.R.color.text_color_red));

        // Set on the whole row and replaced on each bind, so a reused row opens the agreement it
        // currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoanDetailActivity2.startMe(context,loanAgreement);
            }
        });

        return convertView;
    }

    /**
     * Keeps the caller's list reference and does not call notifyDataSetChanged; the caller must do
     * so for a shown list to update.
     */
    public void setData(List<LoanAgreementBean> loanAgreements) {
        this.loanAgreementList = loanAgreements;
    }

    class ViewHolder {
        public View root;
        public TextView tvName, tvCode, tvMoney,tvStkNum, tvDate;
        private TextView status;
    }
}
