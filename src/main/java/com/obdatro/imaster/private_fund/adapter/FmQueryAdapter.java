/*
 * Adapts private-fund trade records into query-list rows with fund name, code, time, a coloured
 * type tag, an amount and an order status. trade_cls chooses the tag's text, colour, background
 * and which amount field is shown. The constructor's Context is used only to resolve tag text
 * colours, and a null Context simply leaves the colour unchanged. Row taps are passed to an
 * optional ItemClickCallBack that is looked up at click time.
 */
package com.obdatro.imaster.private_fund.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.private_fund.bean.PrivateFundTradeRecordBean;
import com.jalvirex.aqf.utils.Arith;

import java.util.List;

public class FmQueryAdapter extends RecyclerView.Adapter<FmQueryAdapter.ViewHolder> {

    private ItemClickCallBack clickCallBack;
    /**
     * May be null; every colour lookup checks it first, so a null context leaves whatever text
     * colour the tag view already had.
     */
    private Context context;
    /**
     * Read on every bind and by getItemCount, so it must be non-null; replacing it requires
     * reassigning this public field directly.
     */
    public List<PrivateFundTradeRecordBean> datas;

    public FmQueryAdapter(Context context, List<PrivateFundTradeRecordBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fm_fund_query_list_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // When the entry is null, no text is set at all and the click listener below still passes
        // that null to onItemClick.
        final PrivateFundTradeRecordBean item = datas.get(position);
        if (item != null) {
            holder.mNameTv.setText(item.getInst_sname());
            holder.mCodeTv.setText(item.getInst_code());
            holder.mTimeTv.setText(item.getApp_timestamp());
            // "1" gives tag "购买" in red on the red background with ord_amt in "元"; "2" gives "赎回"
            // in blue with trd_qty in "份", e.g. trd_qty 50 shows keep2Decimal(50) followed by "份".
            if ("1".equals(item.getTrade_cls())) {
                /**
                 *申请金额
                 ord_amt
                 */
                holder.mIconTv.setText("购买");
                // Resources.getColor(int) resolves the colour without a theme; it is called only
                // when a context was supplied.
                if (context != null) {
                    holder.mIconTv.setTextColor(context.getResources().getColor(R.color.text_color_red));
                }
                holder.mIconTv.setBackgroundResource(R.drawable.fund_trade_type_red_bg);
                holder.mTotalTv.setText(Arith.keep2Decimal(item.getOrd_amt()) + "元");
            } else if ("2".equals(item.getTrade_cls())) {
                /**
                 确认份额
                 trd_qty
                 */
                holder.mIconTv.setText("赎回");
                if (context != null) {
                    holder.mIconTv.setTextColor(context.getResources().getColor(R.color.text_color_blue));
                }
                holder.mIconTv.setBackgroundResource(R.drawable.fund_trade_type_blue_bg);
                holder.mTotalTv.setText(Arith.keep2Decimal(item.getTrd_qty()) + "份");
            } else {
                /**
                 cfm_amt
                 确认金额
                 */
                holder.mIconTv.setText("其他");
                // Every other trade_cls, null included, falls here: tag "其他" in gray text on the
                // blue background, showing cfm_amt in "元". The amount is therefore never left
                // blank.
                if (context != null) {
                    holder.mIconTv.setTextColor(context.getResources().getColor(R.color.text_color_gray_9));
                }
                holder.mIconTv.setBackgroundResource(R.drawable.fund_trade_type_blue_bg);
                holder.mTotalTv.setText(Arith.keep2Decimal(item.getCfm_amt()) + "元");
            }
        }
        // Status is set outside the trade_cls branches, so it is written for every non-null item
        // whatever its type.
        if (item != null) {
            holder.mStatusTv.setText(item.getOrd_stat_name());
        }

        // A fresh listener on each bind replaces the previous one and captures this position's
        // item, so a recycled row never reports an old record.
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
        // Delegates to the default, which ignores payloads and calls the two-argument bind, so any
        // payload update rebinds the full row.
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
        public TextView mNameTv;
        public TextView mCodeTv;
        public TextView mTimeTv;
        public TextView mIconTv;
        public TextView mTotalTv;
        public TextView mStatusTv;

        /**
         * Views are looked up once per inflated row; the casts throw ClassCastException if the
         * layout's ids are not TextViews.
         */
        public ViewHolder(View view) {
            super(view);
            mRootView = view.findViewById(R.id.item_root);
            mNameTv = (TextView) view.findViewById(R.id.tv_name);
            mCodeTv = (TextView) view.findViewById(R.id.tv_code);
            mTimeTv = (TextView) view.findViewById(R.id.tv_date_time);
            mIconTv = (TextView) view.findViewById(R.id.tv_icon);
            mTotalTv = (TextView) view.findViewById(R.id.tv_total);
            mStatusTv = (TextView) view.findViewById(R.id.tv_status);
        }

    }
}
