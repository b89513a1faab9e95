/*
 * Extends the shared multi-type adapter with one optional footer row after the data items. The
 * constructor registers the footer's view-holder factory under FooterViewHolder.State.
 * getItemCount adds the footer slot while it is visible. getItemViewType and onBindViewHolder send
 * the last position to that factory and bind it with the stored footerState instead of a list
 * item.
 */
package com.obdatro.imaster.home.adapter;

import com.obdatro.basics.uikit.adapter.BaseViewHolder;
import com.obdatro.basics.uikit.adapter.MultiTypeAdapter;
import com.obdatro.basics.uikit.adapter.ViewHolderBinderPool;
import com.obdatro.basics.uikit.adapter.ViewHolderCreateHelper;

import java.util.List;

/**
 * 增加尾布局条目
 */
public class MasterMultiTypeAdapter extends MultiTypeAdapter {

    /**
     * Whether the footer slot is counted; setFootVisible changes it and refreshes the list in the
     * same call.
     */
    protected boolean isFootVisible = false;

    protected FooterViewHolder.State footerState = FooterViewHolder.State.INIT;

    /**
     * Number of extra rows added while the footer is visible; the constructor sets it to 1.
     */
    protected int otherItemCount = 0;

    public MasterMultiTypeAdapter(ViewHolderBinderPool binder,
            List<?> items, ViewHolderCreateHelper<FooterViewHolder.State, ? extends FooterViewHolder> footerViewHolderViewHolderCreateHelper) {
        super(binder, items);
        // Registering the footer factory under FooterViewHolder.State lets getItemViewType look up
        // the footer's view type by that class.
        binder.addViewHolderCreateHelper(FooterViewHolder.State.class, footerViewHolderViewHolderCreateHelper);
        otherItemCount = 1;
    }

    public void setFootVisible(boolean isFootVisible) {
        this.isFootVisible = isFootVisible;
        notifyDataSetChanged();
    }

    public void updateFooterState(FooterViewHolder.State state) {
        this.footerState = state;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<?> holder, int position) {
        if (items == null || items.size() == 0) {
            return;
        }
        // With the footer visible the last position is the footer: for 10 items getItemCount is
        // 11, and position 10 is bound with footerState here.
        if (isFootVisible && position == getItemCount() - 1) {
            ((FooterViewHolder) holder).bindViewHolder(position, footerState);
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        if (items == null || items.size() == 0) {
            return 0;
        }
        if (isFootVisible && position == getItemCount() - 1) {
            return binder.getViewType(FooterViewHolder.State.class);
        }
        return super.getItemViewType(position);
    }

    @Override
    public final int getItemCount() {
        if (!isFootVisible) {
            return super.getItemCount();
        } else {
            return super.getItemCount() + otherItemCount;
        }
    }

    /**
     * Forwards attach and detach to the holder itself so each view holder can react to entering or
     * leaving the window.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder<?> holder) {
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder<?> holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }
}
