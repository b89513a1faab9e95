/*
 * Wraps another RecyclerView adapter and places fixed header views before its items and footer
 * views after them. Positions run headers first, then inner items, then footers. Header view types
 * count downward from HEADER_TYPE_BASE by header index, and footer types count upward from
 * FOOTER_TYPE_BASE by footer index. onCreateViewHolder decodes these types back to the stored
 * View. Every other position and type goes to the inner adapter, with the header count subtracted
 * from positions.
 */
package com.evtanix.android.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

public class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final static int HEADER_TYPE_BASE = -10000;
    public final static int FOOTER_TYPE_BASE = 20000;
    
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> innerAdapter;
    /**
     * Keys are insertion indexes 0, 1, 2 and so on, because each add uses the current size as its
     * key and nothing removes entries. Position and type lookups rely on this contiguity.
     */
    public final SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    public final SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();

    public WrapAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        this.innerAdapter = adapter;
    }

    public void addFooterView(View view) {
        footerViews.put(footerViews.size(), view);
    }

    public void addHeaderView(View view) {
        headerViews.put(headerViews.size(), view);
    }

    public boolean isFooterViewType(int itemViewType) {
        // The footer index is the type minus 20000; for example, 20001 refers to the second footer
        // added.
        return itemViewType >= FOOTER_TYPE_BASE &&
                footerViews.size() > 0 && footerViews.containsKey(itemViewType - FOOTER_TYPE_BASE);
    }

    public boolean isHeaderPosition(int position) {
        // This works because header keys equal their adapter positions, 0 to count minus 1.
        return headerViews.size() > 0 && headerViews.containsKey(position);
    }

    public boolean isHeaderViewType(int itemViewType) {
        return itemViewType <= HEADER_TYPE_BASE &&
                headerViews.size() > 0 && headerViews.containsKey(HEADER_TYPE_BASE - itemViewType);
    }
    
    @Override
    public int getItemCount() {
        return headerViews.size() + innerAdapter.getItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 headers, 5 inner items and 1 footer: position 1 gives -10001, position 7 gives 7
        // + 20000 - 2 - 5 = 20000, and position 4 asks the inner adapter about its position 2.
        if (isHeaderPosition(position)) {
            return HEADER_TYPE_BASE - position;
        }
        if (isFooterPosition(position)) {
            return position + FOOTER_TYPE_BASE - getHeaderViewCount() - innerAdapter.getItemCount();
        }
        // Inner view types must stay outside the ranges decoded as header or footer types;
        // otherwise onCreateViewHolder would return a fixed view instead of calling the inner
        // adapter.
        return innerAdapter.getItemViewType(position - getHeaderViewCount());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views carry their own content, so only inner positions are shifted and
        // forwarded for binding.
        if (isHeaderPosition(position)) {
            return;
        }
        if (isFooterPosition(position)) {
            return;
        }
        int adjPosition = position - getHeaderViewCount();
        innerAdapter.onBindViewHolder(holder, adjPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isHeaderViewType(viewType)) {
            View headerView = getHeaderView(viewType);
            // If the key lookup finds no view, an empty placeholder View still provides a holder.
            if (headerView != null) {
                return new FixedViewHolder(headerView);
            } else {
                return new FixedViewHolder(new View(parent.getContext()));
            }
        }
        if (isFooterViewType(viewType)) {
            View footerView = getFooterView(viewType);
            if (footerView != null) {
                return new FixedViewHolder(footerView);
            } else {
                return new FixedViewHolder(new View(parent.getContext()));
            }
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }
    
    public View getFooterView(int itemViewType) {
        View footerView = null;
        if (itemViewType >= FOOTER_TYPE_BASE) {
            int index = itemViewType - FOOTER_TYPE_BASE;
            footerView = footerViews.get(index);
        }
        return footerView;
    }

    public View getHeaderView(int itemViewType) {
        View headerView = null;
        if (itemViewType <= HEADER_TYPE_BASE) {
            int index = HEADER_TYPE_BASE - itemViewType;
            headerView = headerViews.get(index);
        }
        return headerView;
    }
    
    public boolean isFooterPosition(int position) {
        // Maps the position into footer index space; for example, position 7 with 2 headers and 5
        // items gives index 0. Header and item positions give negative indexes, which are never
        // keys.
        int adjPosition = position - getHeaderViewCount() - innerAdapter.getItemCount();
        return footerViews.size() > 0 && footerViews.containsKey(adjPosition);
    }

    public int getFooterViewCount() {
        return footerViews.size();
    }

    public int getHeaderViewCount() {
        return headerViews.size();
    }

    public RecyclerView.Adapter<RecyclerView.ViewHolder> getInnerAdapter(){
        return innerAdapter;
    }
    
    public static class FixedViewHolder extends RecyclerView.ViewHolder {
        public FixedViewHolder(View itemView) {
            super(itemView);
        }
    }

}
