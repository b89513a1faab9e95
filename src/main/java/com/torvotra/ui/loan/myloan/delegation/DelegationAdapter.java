/*
 * Feeds a ListView with rows for loan-application requests held as ApplyLoanBean objects. A caller
 * hands over the list through setData, after which getCount, getItem and getView read it by
 * position. getView inflates a row layout once, caches its child views in a ViewHolder stored as
 * the view's tag, and on every call rewrites each field so reused rows show the current bean.
 * Tapping a row starts DelegationDetailActivity with that bean in the intent extras.
 */
package com.torvotra.ui.loan.myloan.delegation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.torvotra.ui.loan.myloan.apply.ApplyLoanBean;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.utils.Arith;

import java.text.SimpleDateFormat;
import java.util.List;

public class DelegationAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Null until setData is called; until then getCount reports zero rows and getItem returns
     * null.
     */
    private List<ApplyLoanBean> delegationList;

    public DelegationAdapter(Context context) {

        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (delegationList != null) {
            return delegationList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (delegationList != null) {
            return delegationList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids stay stable only while the list order does
        // not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is available for reuse, so the layout is inflated and
        // its views are looked up once; reused rows get the cached holder back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.base_today_delegation_item, null);
            holder = new ViewHolder();
            holder.delegationName = (TextView) convertView.findViewById(R.id.tv_delegation_name);
            holder.delegationCode = (TextView) convertView.findViewById(R.id.tv_delegation_code);
            holder.delegationDate = (TextView) convertView.findViewById(R.id.tv_delegation_date);
            holder.delegationTime = (TextView) convertView.findViewById(R.id.tv_delegation_time);
            holder.delegationMoney = (TextView) convertView.findViewById(R.id.tv_delegation_money);
            holder.delegationNum = (TextView) convertView.findViewById(R.id.tv_delegation_num);
            holder.delegationContent = (TextView) convertView.findViewById(R.id.tv_delegation_content);
            holder.delegationStatus = (TextView) convertView.findViewById(R.id.tv_delegation_status);
            holder.delegationLayout = (LinearLayout) convertView.findViewById(R.id.ll_delegation_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ApplyLoanBean applyBean = delegationList.get(position);
        if (applyBean != null) {
            // Null text fields are written as empty strings rather than skipped, so a reused row
            // never keeps the previous bean's value.
            if (applyBean.stkname != null) {
                holder.delegationName.setText(applyBean.stkname);
            } else {
                holder.delegationName.setText("");
            }
            if (applyBean.stkcode != null) {
                holder.delegationCode.setText(applyBean.stkcode);
            } else {
                holder.delegationCode.setText("");
            }
            holder.delegationDate.setText(String.valueOf(applyBean.reqdate));//申请日期
            try {
                // reqtime is expected as six digits in HHmmss form; for example "093015" is parsed
                // and reformatted to "09:30:15". If parsing throws, the exception is logged and
                // the time view is left as it was.
                if (StringUtils.isNotEmpty(applyBean.reqtime)) {
                    SimpleDateFormat inputFormat = new SimpleDateFormat("HHmmss");
                    SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm:ss");
                    String reqTimeText = outputFormat.format(inputFormat.parse(applyBean.reqtime));
                    if (StringUtils.isNotEmpty(reqTimeText)) {
                        holder.delegationTime.setText(reqTimeText);
                    }
                } else {
                    holder.delegationTime.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.delegationMoney.setText(Arith.valueOfMoney(Double.valueOf(applyBean.orderamt)));//申请金额
            holder.delegationNum.setText(String.valueOf(applyBean.orderqty));//申请数量
            if (applyBean.reqbiztype != null) {
                holder.delegationContent.setText(applyBean.reqbiztype);
            } else {
                holder.delegationContent.setText("");
            }
            String dealStatus = applyBean.dealstatus;
            // Cleared first so that a status code outside 0 to 4 shows nothing instead of text
            // left over from a reused row.
            holder.delegationStatus.setText("");
            if (dealStatus != null) {
                // Codes 0, 1, 3 and 4 map to localized strings, while code 2 shows the bean's own
                // orderstatus text.
                if ("0".equals(dealStatus)) {
                    holder.delegationStatus.setText(context.getString(com.obdatro.common.R.string.auditing));
                } else if ("1".equals(dealStatus)) {
                    holder.delegationStatus.setText(context.getString(com.obdatro.common.R.string.audit_fail));
                } else if ("2".equals(dealStatus)) {
                    if (applyBean.orderstatus != null) {
                        holder.delegationStatus.setText(applyBean.orderstatus);
                    } else {
                        holder.delegationStatus.setText("");
                    }
                } else if ("3".equals(dealStatus)) {
                    holder.delegationStatus.setText(context.getString(com.obdatro.common.R.string.apply_fail));
                } else if ("4".equals(dealStatus)) {
                    holder.delegationStatus.setText(context.getString(com.obdatro.common.R.string.audit_cancel));
                }
            } else {
                holder.delegationStatus.setText("");
            }

            // The listener is reset on every bind and captures this position's bean, so a reused
            // row opens the detail screen for the item it now shows; the bean travels as a
            // Serializable extra under the key "delegationData".
            holder.delegationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DelegationDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("delegationData", applyBean);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }

        return convertView;
    }

    /**
     * Stores the caller's list reference without calling notifyDataSetChanged, so the caller must
     * notify the adapter for a visible list to refresh.
     */
    public void setData(List<ApplyLoanBean> delegations) {
        this.delegationList = delegations;
    }

    class ViewHolder {
        public TextView delegationName;
        public TextView delegationDate;
        public TextView delegationTime;
        public TextView delegationMoney;
        public TextView delegationNum;
        public TextView delegationStatus;
        public TextView delegationContent;
        public TextView delegationCode;
        public LinearLayout delegationLayout;
    }
}
