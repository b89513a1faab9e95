/*
 * Adapts a list of private-fund trade records into RecyclerView rows showing date, action name,
 * order status and one amount whose field and unit depend on the record's trade_cls. The list is
 * held by reference and read on every bind and count. Row taps go to an optional
 * ItemClickCallBack, which is read at click time, so it can be set before or after rows are bound.
 */
package com.obdatro.imaster.private_fund.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.private_fund.bean.PrivateFundTradeRecordBean;
import com.jalvirex.aqf.utils.Arith;

import java.util.List;

public class FmDetailAdapter extends RecyclerView.Adapter<FmDetailAdapter.ViewHolder> {

    /**
     * Public and swappable through setData; getItemCount calls size() on it, so it must not be
     * null once the adapter is attached.
     */
    public List<PrivateFundTradeRecordBean> datas;
    private ItemClickCallBack clickCallBack;

    public FmDetailAdapter(List<PrivateFundTradeRecordBean> datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fund_trade_record, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PrivateFundTradeRecordBean item = datas.get(position);
        // A null entry skips all text updates but still gets a click listener below, so
        // onItemClick can receive null.
        if (item != null) {
            holder.mDateTv.setText(item.getApp_timestamp());
            holder.mActionTv.setText(item.getTrd_id_name());

            holder.mStatusTv.setText(item.getOrd_stat_name());

            // trade_cls picks the amount: "1" shows ord_amt with "元", "2" shows trd_qty with "份",
            // "3" shows cfm_amt with "元" run through Arith.formatNumber, e.g. trade_cls "2" and
            // trd_qty 100 give keep2Decimal(100) followed by "份".
            if ("1".equals(item.getTrade_cls())) {
                /**
                 申请金额
                 ord_amt
                 */
                holder.mNumTv.setText(Arith.keep2Decimal(item.getOrd_amt()) + "元");
            } else if ("2".equals(item.getTrade_cls())) {
                /**
                 确认份额
                 trd_qty
                 */
                holder.mNumTv.setText(Arith.keep2Decimal(item.getTrd_qty()) + "份");
            } else if ("3".equals(item.getTrade_cls())) {
                /**
                 cfm_amt
                 确认金额
                 */
                holder.mNumTv.setText(Arith.formatNumber(Arith.keep2Decimal(item.getCfm_amt()) + "元"));
            } else {
                // Any other trade_cls, including null, blanks the amount so a recycled row does
                // not keep the previous record's number.
                holder.mNumTv.setText("");
            }
        }

        // A new listener replaces the old one on each bind; it captures this position's item and
        // looks up clickCallBack only when tapped.
        holder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallBack != null) {
                    clickCallBack.onItemClick(item);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // RecyclerView's default payload overload forwards to the two-argument onBindViewHolder,
        // so partial updates rebind the whole row.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setClickCallBack(ItemClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public interface ItemClickCallBack {
        void onItemClick(PrivateFundTradeRecordBean item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View mRootView;
        public TextView mActionTv;
        public TextView mDateTv;
        public TextView mNumTv;
        public TextView mStatusTv;

        public ViewHolder(View view) {
            super(view);
            mRootView = view.findViewById(R.id.root);
            mActionTv = (TextView) view.findViewById(R.id.tv_fund_action);
            mDateTv = (TextView) view.findViewById(R.id.tv_fund_action_date);
            mNumTv = (TextView) view.findViewById(R.id.tv_fund_action_nums);
            mStatusTv = (TextView) view.findViewById(R.id.tv_fund_action_status);
        }

    }

    /**
     * Only swaps the list reference that binding and counting read; nothing here tells the
     * RecyclerView to redraw.
     */
    public void setData(List<PrivateFundTradeRecordBean> datas) {
        this.datas = datas;
    }
}
