/*
 * Feeds bank transfer records into a ListView, drawing one row per BankFlowBean. Each row shows
 * the direction, the signed amount, the date and time, the status name and, for some statuses, a
 * failure reason. The list starts empty, so the view has no rows until setData is called with a
 * non-empty list. Rows reuse inflated views through a ViewHolder stored in the view tag.
 */
package com.obdatro.imaster.ctrade.fragment.banking;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.flowing.BankFlowBean;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;
import java.util.List;

public class CreditBankFlowingAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts as an empty list so getCount returns 0 before any data arrives.
     */
    private List<BankFlowBean> flowList;

    public CreditBankFlowingAdapter(Context mContext) {
        context = mContext;
        flowList = new ArrayList<BankFlowBean>();
    }

    public void setData(List<BankFlowBean> list) {
        // A null or empty list is ignored, so the rows from the last non-empty list stay in place;
        // callers hide the list themselves when a query returns nothing.
        if (list != null && list.size() > 0) {
            // The caller's list is kept by reference, not copied.
            flowList = list;
        }
    }

    @Override
    public int getCount() {
        return flowList == null ? 0 : flowList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a position past the end instead of throwing.
        return (flowList != null && flowList.size() > position)?flowList.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated only when there is no recycled view; otherwise the holder saved in
        // its tag is reused, so every field below must be set on each call to clear the recycled
        // row's old values.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_credit_bank_flow,
                    null);
            holder = new ViewHolder();
            holder.delegationTransfer = (TextView) convertView.findViewById(R.id.tv_flow_transfer);
            holder.delegationPrice = (TextView) convertView.findViewById(R.id.tv_flow_price);
            holder.delegationTime = (TextView) convertView.findViewById(R.id.tv_flow_time);
            holder.delegationStatus = (TextView) convertView.findViewById(R.id.tv_flow_status);
            holder.delegationReason = (TextView) convertView.findViewById(R.id.tv_fail_reason);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Null entries in the list leave the recycled row's previous contents showing.
        BankFlowBean bean = flowList.get(position);
        if (bean != null) {
            String direction = bean.getTransferDirection();
            // Direction "0" is shown as money in with a "+" sign, and "1" as money out with a "-"
            // sign. Any other value, including null, is labelled as a bank balance query with no
            // sign. For example, direction "1" with amount "100" displays "-" followed by
            // Arith.valueOfMoney("100").
            if (direction != null && "0".equals(direction)) {
                holder.delegationTransfer.setText("转入");
                if (bean.getTranamt() != null) {
                    holder.delegationPrice.setText("+"+ Arith.valueOfMoney(bean.getTranamt()));
                } else {
                    // A missing amount is formatted as "0" so the column is never empty.
                    holder.delegationPrice.setText("+"+ Arith.valueOfMoney("0"));
                }
            } else if(direction != null && "1".equals(direction)) {
                holder.delegationTransfer.setText("转出");
                if (bean.getTranamt() != null) {
                    holder.delegationPrice.setText("-"+ Arith.valueOfMoney(bean.getTranamt()));
                } else {
                    holder.delegationPrice.setText("-"+ Arith.valueOfMoney("0"));
                }
            }else {
                holder.delegationTransfer.setText("查询银行余额");
                if (bean.getTranamt() != null) {
                    holder.delegationPrice.setText(Arith.valueOfMoney(bean.getTranamt()));
                } else {
                    holder.delegationPrice.setText(Arith.valueOfMoney("0"));
                }
            }
            // The date and time are joined with a space when both exist; with no date the cell is
            // cleared even if a time is present.
            if (bean.getBusiness_date() != null) {
                if (bean.getBusiness_time() != null) {
                    holder.delegationTime.setText(bean.getBusiness_date()+" "+bean.getBusiness_time());
                }else {
                    holder.delegationTime.setText(bean.getBusiness_date());
                }
            } else {
                holder.delegationTime.setText("");
            }
            String result = bean.getEntrust_name();
            if (result != null) {
                holder.delegationStatus.setText(result);
            }else {
                holder.delegationStatus.setText("");
            }
            String status = bean.getStatus();
            // Status "2" colours the status text green and "3" colours it red; any other value,
            // including null, uses the gray colour.
            if (status != null && "2".equals(status)) {
                holder.delegationStatus.setTextColor(context.getResources()
                        .getColor(R.color.text_color_green));
            } else if(status != null && "3".equals(status)){
                holder.delegationStatus.setTextColor(context.getResources()
                        .getColor(R.color.text_color_red));
            } else {
                holder.delegationStatus.setTextColor(context.getResources()
                        .getColor(R.color.text_color_gray_important));
            }
            // The failure reason row appears only for status "3" with a non-empty bank error
            // message; otherwise it is set to GONE so recycled rows don't keep an old reason.
            if (status != null && "3".equals(status) && StringUtils.isNotEmpty(bean.getBank_error_info())) {
                holder.delegationReason.setVisibility(View.VISIBLE);
                holder.delegationReason.setText(bean.getBank_error_info());
            } else {
                holder.delegationReason.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
    class ViewHolder {
        public TextView delegationTransfer ;
        public TextView delegationPrice ;
        public TextView delegationTime ;
        public TextView delegationStatus ;
        public TextView delegationReason ;
    }
}
