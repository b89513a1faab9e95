/*
 * Holds and binds the pages of a banner carousel from a generic list. The BannerAdapter base calls
 * onCreateHolder to inflate one history row and keep its five text views in a HistoryViewHolder,
 * then calls onBindView for each item. Only FlyDragonBean.HistoryDTO items are drawn: T is left
 * open, so any list can be passed in, and items of any other type leave the views as they are.
 */
package com.obdatro.imaster.shortline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.imaster.quotation.utils.StockTextViewFormat;
import com.obdatro.imaster.shortline.bean.FlyDragonBean;
import com.jalvirex.android.quotation.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;
import java.util.Locale;

public class BannerHistoryViewAdapter<T> extends BannerAdapter<T, BannerHistoryViewAdapter.HistoryViewHolder> {

    private List<T> list;
    private Context context;

    /**
     * The list goes to the base class, which pages over it, and the same reference is also kept
     * here, so both see changes made to that list object.
     */
    public BannerHistoryViewAdapter(Context context, List<T> datas) {
        super(datas);
        this.context = context;
        this.list = datas;
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public HistoryViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the row gets layout params fitting it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stock_view_history_fly_dragon, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindView(HistoryViewHolder holder, T data, int position, int size) {
        // An item of another type returns without writing, so a reused holder keeps the text it
        // showed before.
        if (data instanceof FlyDragonBean.HistoryDTO) {
            FlyDragonBean.HistoryDTO bean = (FlyDragonBean.HistoryDTO) data;
            holder.tvName.setText(bean.getStockName());
            holder.tvCode.setText(bean.getStockCode());
            // The count goes in as text, so a raisingNum of 3 shows as "3连板".
            holder.tvConsecutiveCount.setText(String.format(Locale.getDefault(), "%s连板", bean.getRaisingNumStr()));
            // The rate is passed both as text and as a number, so the helper gets the display
            // string and the value together.
            StockTextViewFormat.stockFormatTv(holder.tvTopChangeRatio, String.valueOf(bean.getUpRate()), true, bean.getUpRate());
            holder.tvSelectedDate.setText(String.format(Locale.getDefault(), "%s入选",bean.getTradingDay()));
        }
    }

    //自定义ViewHolder
    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvCode;
        private final TextView tvConsecutiveCount;
        private final TextView tvTopChangeRatio;
        private final TextView tvSelectedDate;

        public HistoryViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_stock_name);
            tvCode = view.findViewById(R.id.tv_stock_code);
            tvConsecutiveCount = view.findViewById(R.id.tv_consecutive_count);
            tvTopChangeRatio = view.findViewById(R.id.tv_top_change_ratio);
            tvSelectedDate = view.findViewById(R.id.tv_date_selected);
        }

    }
}
