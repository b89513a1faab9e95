/*
 * Turns a list of BankFlowBean records into item_bank_flow rows for a ListView. The screen passes
 * each query result to setData and then calls notifyDataSetChanged. getView recycles row views
 * through a ViewHolder kept in the view tag. It fills in the direction, a signed amount, the time
 * and the entrust name, picks a colour from the status code, and shows a failure-reason line only
 * for status "3".
 */
package com.obdatro.imaster.trade.flowing;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;
import java.util.List;

public class BankFlowingAdapter extends BaseAdapter {
	
    private Context context;
    /**
     * Starts as an empty list, so getCount returns 0 before any data arrives.
     */
    private List<BankFlowBean> flowList;

    public BankFlowingAdapter(Context context) {
        this.context = context;
        flowList = new ArrayList<>();
    }

    /**
     * Replaces the list only for a non-empty input; null or empty input leaves the previous rows
     * in place, so callers must hide the list view themselves in that case.
     */
    public void setData(List<BankFlowBean> flowList) {
        if (flowList != null && flowList.size() > 0) {
            this.flowList = flowList;
        }
    }

    @Override
    public int getCount() {
        return flowList == null ? 0 : flowList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a position at or past the end instead of throwing.
        return flowList != null && flowList.size() > position ? flowList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its five text views are looked up once; recycled rows reuse
        // the holder from the tag, which avoids repeated findViewById calls while scrolling.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_bank_flow, null);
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
        BankFlowBean flowBean = flowList.get(position);
        if (flowBean != null) {
        	String transferDirection = flowBean.getTransferDirection();
        	// Direction "0" gives a "+" prefix and "1" gives a "-" prefix; any other value,
        	// including null, shows the bank_un_transfer text and an unsigned amount. A null
        	// amount is formatted from "0", so for direction "1" the row shows "-" followed by the
        	// formatted zero.
        	if (transferDirection != null && "0".equals(transferDirection)) {
        		holder.delegationTransfer.setText("转入");
        		if (flowBean.getTranamt() != null) {
        			holder.delegationPrice.setText("+" + Arith.valueOfMoney(flowBean.getTranamt()));
        		} else {
        			holder.delegationPrice.setText("+" + Arith.valueOfMoney("0"));
        		}
        		
        	} else if (transferDirection != null && "1".equals(transferDirection)) {
        		holder.delegationTransfer.setText("转出");
        		if (flowBean.getTranamt() != null) {
        			holder.delegationPrice.setText("-" + Arith.valueOfMoney(flowBean.getTranamt()));
        		} else {
        			holder.delegationPrice.setText("-" + Arith.valueOfMoney("0"));
        		}
        		
        	} else {
        		holder.delegationTransfer.setText(context.getString(R.string.bank_un_transfer));
        		if (flowBean.getTranamt() != null) {
        			holder.delegationPrice.setText(Arith.valueOfMoney(flowBean.getTranamt()));
        		} else {
        			holder.delegationPrice.setText(Arith.valueOfMoney("0"));
        		}
        	}

        	if (flowBean.getBusiness_date() != null) {
        		if (flowBean.getBusiness_time() != null) {
            		holder.delegationTime.setText(flowBean.getBusiness_date() + " " + flowBean.getBusiness_time());
                } else {
                	holder.delegationTime.setText(flowBean.getBusiness_date());
                }
        	} else {
        		holder.delegationTime.setText("");
        	}
        	String business_status = flowBean.getEntrust_name();
        	if (business_status != null) {
        		holder.delegationStatus.setText(business_status);
        	} else {
        		holder.delegationStatus.setText("");
        	}
        	
        	// Status "2" paints the entrust name green, "3" paints it red, and anything else gray;
        	// the colour is set on every bind because a recycled row would otherwise keep its
        	// previous record's colour.
        	String status = flowBean.getStatus();
            if (status != null && "2".equals(status)) {
            	holder.delegationStatus.setTextColor(context.getResources().getColor(R.color.text_color_green));
            } else if (status != null && "3".equals(status)) {
            	holder.delegationStatus.setTextColor(context.getResources().getColor(R.color.text_color_red));
            } else {
            	holder.delegationStatus.setTextColor(context.getResources().getColor(R.color.text_color_gray_important));
            }
        	//处理失败原因
        	if (status != null && "3".equals(status)
        			&& StringUtils.isNotEmpty(flowBean.getBank_error_info())) {
        		holder.delegationReason.setVisibility(View.VISIBLE);
        		holder.delegationReason.setText(flowBean.getBank_error_info());
        		
            } else {
            	// The reason line is hidden in every other case, including status "3" with an
            	// empty error text, so a recycled row never shows a reason left over from an
            	// earlier record.
            	holder.delegationReason.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    class ViewHolder {
    	public TextView delegationTransfer;
    	public TextView delegationPrice;
    	public TextView delegationTime;
    	public TextView delegationStatus;
    	public TextView delegationReason;
    }
}
