/*
 * Multi-type adapter that adds one footer row after the items while the footer is visible. The
 * footer sits at position items.size() and takes its view type from the binder entry for
 * FootMultiTypeBean registered in the constructor. It is bound with the bean set through
 * setFootStateBean. For example, with 5 items and the footer visible, the count is 6 and position
 * 5 is the footer.
 */
package com.obdatro.basics.uikit.adapter;

import androidx.annotation.NonNull;

import com.obdatro.basics.uikit.bean.FootMultiTypeBean;

import java.util.List;

public class FootMultiTypeAdapter extends MultiTypeAdapter {
    protected FootMultiTypeBean bean;
    private boolean isFootVisible = true;
    public FootMultiTypeAdapter(ViewHolderBinderPool binder, List<?> items, ViewHolderCreateHelper<FootMultiTypeBean, ? extends FootBaseViewHolder> helper) {
        super(binder, items);
        // Registers the footer holder factory on the shared binder, so the binder creates the
        // footer like any other item type.
        binder.addViewHolderCreateHelper(FootMultiTypeBean.class, helper);
    }

    public void setFootVisible(boolean isFootVisible) {
        // Only a real change of visibility triggers a full refresh.
        if (isFootVisible != this.isFootVisible){
            this.isFootVisible = isFootVisible;
            notifyDataSetChanged();
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder<?> holder, int position) {
        if (isFootVisible && position == items.size()){
            holder.bindViewHolder(bean, position);
        }else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        if (isFootVisible && position == items.size()){
            return binder.getViewType(FootMultiTypeBean.class);
        }else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public final int getItemCount() {
        return isFootVisible ? super.getItemCount() + 1 : super.getItemCount();
    }

    public void setFootStateBean(FootMultiTypeBean bean){
        setFootStateBean(bean , true);
    }

    public void setFootStateBean(FootMultiTypeBean bean,boolean isNotify){
        // Until a bean is set, the footer binds with null; the base holder skips null beans, so
        // the footer keeps its initial text.
        this.bean = bean;
        if (isNotify)
            notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(BaseViewHolder<?> holder) {
        super.onViewRecycled(holder);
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
