/*
 * RecyclerView adapter whose rows are chosen by the class of each item. The binder turns an item's
 * runtime class into a view type, and later turns that type back into the factory that creates the
 * holder. Binding passes the raw item to the holder's untyped entry point.
 */
package com.obdatro.basics.uikit.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class MultiTypeAdapter extends RecyclerView.Adapter<BaseViewHolder<?>> {
    /**
     * This is the same list the caller passed in, so the caller's later changes show up here after
     * a notify call.
     */
    protected final List<?> items;
    protected final ViewHolderBinderPool binder;

    public MultiTypeAdapter(ViewHolderBinderPool binder, List<?> items) {
        this.items = items;
        this.binder = binder;
    }

    @Override
    public final BaseViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        return binder.getViewHolderCreateHelper(viewType).createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<?> holder, int position) {
        holder.bindViewHolder(items.get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        return binder.getViewType(items.get(position).getClass());
    }

    @Override
    public int getItemCount() {
        return null != items ? items.size() : 0;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder<?> holder) {
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder<?> holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }
}
