package com.obdatro.imaster.quotation.quicklink.adapter;

import com.obdatro.basics.uikit.adapter.BaseViewHolder;
import com.obdatro.basics.uikit.adapter.MultiTypeAdapter;
import com.obdatro.basics.uikit.adapter.ViewHolderBinderPool;
import com.obdatro.imaster.quotation.quicklink.bean.QuickLinkBean;

import android.view.View;

import java.util.List;

/**
 * Adapter of the quick-link grid. In page mode the rearranged list holds null placeholders for
 * the empty cells of the last page: they take the quick-link view type and stay invisible.
 */
public class QuickLinkAdapter extends MultiTypeAdapter {

    public QuickLinkAdapter(ViewHolderBinderPool binder, List<?> items) {
        super(binder, items);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        return binder.getViewType(item != null ? item.getClass() : QuickLinkBean.class);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<?> holder, int position) {
        boolean empty = items.get(position) == null;
        holder.itemView.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
        holder.itemView.setClickable(!empty);
        super.onBindViewHolder(holder, position);
    }
}
