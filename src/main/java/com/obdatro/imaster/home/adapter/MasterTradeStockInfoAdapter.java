/*
 * A plain RecyclerView adapter that shows each OptionalStockBean in its list with a
 * MasterTradeStockInfoViewHolder. It uses one view type and reads the constructor's list on every
 * count and bind.
 */
package com.obdatro.imaster.home.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.imaster.optional.bean.OptionalStockBean;

import java.util.List;

/**
 * 股票信息列表
 */
public class MasterTradeStockInfoAdapter extends RecyclerView.Adapter<MasterTradeStockInfoViewHolder> {
    List<OptionalStockBean> items;

    public MasterTradeStockInfoAdapter(List<OptionalStockBean> items) {
        this.items = items;
    }

    @Override
    public MasterTradeStockInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MasterTradeStockInfoViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(MasterTradeStockInfoViewHolder holder, int position) {
        // Positions map one-to-one onto the list, with no header or footer offset.
        OptionalStockBean bean = items.get(position);
        holder.bindViewHolder(position, bean);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
