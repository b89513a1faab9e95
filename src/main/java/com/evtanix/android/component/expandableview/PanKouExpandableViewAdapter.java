/*
 * Binds each item to a row showing the stock name, the change text with its colour, and up to two
 * tags, and reports row clicks to an optional listener. The list reference is held directly:
 * setData swaps it and rebinds everything, and getItemCount reads whichever list is current. Row
 * views are looked up once in the ViewHolder and reused on each bind.
 */
package com.evtanix.android.component.expandableview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

import java.util.List;

public class PanKouExpandableViewAdapter extends RecyclerView.Adapter<PanKouExpandableViewAdapter.BankuaiViewHolder> {
    /**
     * This may be a subList view supplied by the expandable view, so its size can be smaller than
     * the full model list.
     */
    public List<PanKouExpandableViewModel> dataList;
    public OnItemClickListener itemClickListener;
    public Context context;

    public interface OnItemClickListener {
        void onItemClick(PanKouExpandableViewModel model, int position, View view);
    }

    public PanKouExpandableViewAdapter(List<PanKouExpandableViewModel> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public BankuaiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.hx_hangqing_pankou_bankuai_expandable_item, parent, false);
        return new BankuaiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BankuaiViewHolder holder, int position) {
        PanKouExpandableViewModel model = dataList.get(position);
        holder.nameView.setText(model.getStockName());
        // A null or empty change value shows "--" in the theme's plain text colour instead of an
        // empty, colour-coded cell.
        if (TextUtils.isEmpty(model.getZhangFu())) {
            holder.zhangFuView.setText("--");
            holder.zhangFuView.setTextColor(ThemeManager.getColor(context, R.color.hx_hangqing_common_text_black));
        } else {
            holder.zhangFuView.setText(model.getZhangFu());
            // The stored colour value is resolved against the current theme, so a theme switch
            // followed by a rebind recolours the cells.
            holder.zhangFuView.setTextColor(HexinUtils.getThemeColor(model.getZhangFuColor(), context));
        }

        // At most one tag text shows, and "newly incorporated" wins over "most relevant". With
        // isNewlyIncorporated always false, only the most-relevant tag (flag bit 0x100) can show
        // here.
        if (model.isNewlyIncorporated()) {
            holder.tagIconView.setText(context.getString(R.string.hx_hangqing_newly_incorporated));
            holder.tagIconView.setVisibility(View.VISIBLE);
        } else if (model.isMostRelevant()) {
            holder.tagIconView.setText(context.getString(R.string.hx_hangqing_most_relevant));
            holder.tagIconView.setVisibility(View.VISIBLE);
        } else {
            holder.tagIconView.setVisibility(View.GONE);
        }

        // Shown only when flag bit 8 is set, independently of the first tag.
        if (model.hasFlagEight()) {
            holder.thirdTagView.setVisibility(View.VISIBLE);
        } else {
            holder.thirdTagView.setVisibility(View.GONE);
        }

        // The listener is read at click time, so a listener set after binding still gets clicks.
        // The position is the one captured when the row was bound.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(model, position, holder.itemView);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Replaces the list reference and does a full rebind with no item diffing.
     */
    public void setData(List<PanKouExpandableViewModel> newDataList) {
        this.dataList = newDataList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public static class BankuaiViewHolder extends RecyclerView.ViewHolder {
        public HXUITextView nameView;
        public HXUITextView zhangFuView;
        public HXUITextView tagIconView;
        public HXUITextView thirdTagView;
        public View itemView;

        public BankuaiViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameView = itemView.findViewById(R.id.bankuai_stock_name);
            zhangFuView = itemView.findViewById(R.id.bankuai_zhangfu);
            tagIconView = itemView.findViewById(R.id.bankuai_tag_icon);
            thirdTagView = itemView.findViewById(R.id.bankuai_third_tag);
        }
    }
}
