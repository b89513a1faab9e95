/*
 * Adds a trailing row to a multi-type list. When the tail is enabled, the item count grows by
 * otherItemCount, and the last position becomes either a load-more footer or a privacy row,
 * depending on isFootVisible. getItemViewType and onBindViewHolder run the same last-position
 * test, so the view type given to that position matches how it is bound. The constructor registers
 * the footer and privacy create helpers on the shared binder.
 */
package com.obdatro.business.fund.adapter;

import com.obdatro.basics.uikit.adapter.BaseViewHolder;
import com.obdatro.basics.uikit.adapter.FootBaseViewHolder;
import com.obdatro.basics.uikit.adapter.LoadMoreViewHolder;
import com.obdatro.basics.uikit.adapter.MultiTypeAdapter;
import com.obdatro.basics.uikit.adapter.ViewHolderBinderPool;
import com.obdatro.basics.uikit.adapter.ViewHolderCreateHelper;
import com.obdatro.basics.uikit.bean.FootMultiLoadState;
import com.obdatro.basics.uikit.bean.FootMultiTypeBean;
import com.obdatro.business.fund.R;

import java.util.List;

public class FundMultiTypeAdapter extends MultiTypeAdapter {
    protected boolean isShowFoot = false;
    protected boolean isFootVisible = false;
    protected boolean isAllData = false;
    //其他的ItemView数量
    protected int otherItemCount = 0;

    public FundMultiTypeAdapter(ViewHolderBinderPool binder,
                                List<?> items, ViewHolderCreateHelper<FootMultiTypeBean, ? extends FootBaseViewHolder> footCreateHelper,
                                ViewHolderCreateHelper<PrivacyViewHolder, ? extends PrivacyViewHolder> mPrivacyHolderCreateHelper) {
        super(binder, items);
        binder.addViewHolderCreateHelper(PrivacyViewHolder.class, mPrivacyHolderCreateHelper);
        binder.addViewHolderCreateHelper(FootMultiTypeBean.class, footCreateHelper);
        // One extra row, used for either the footer or the privacy row.
        otherItemCount = 1;
    }

    /**
     * Only this setter refreshes the list; setIsAllData and setShowFoot just store their flag, so
     * the caller must refresh afterwards.
     */
    public void setFootVisible(boolean footVisible) {
        isFootVisible = footVisible;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<?> holder, int position) {
        // Matches getItemViewType, which returns type 0 when there are no items.
        if (items == null || items.size() == 0) {
            //没有数据时不绑定
            return;
        }
        // When the footer is hidden, the last row is the privacy row, and it is left unbound.
        if (isFootVisible || position != getItemCount() - 1) {
            // The holder at this position must be a LoadMoreViewHolder; any other class would
            // throw on the cast.
            if (isFootVisible && position == getItemCount() - 1) {
                FootMultiTypeBean footInfo;
                // isAllData picks the finished state; otherwise the footer shows the loading
                // state.
                if (isAllData) {
                    footInfo = new FootMultiTypeBean(FootMultiLoadState.LOAD_ALL_OVER);
                } else {
                    footInfo = new FootMultiTypeBean(FootMultiLoadState.LOAD_ING);
                }
                ((LoadMoreViewHolder) holder).bindViewHolder(position, footInfo);
                holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.color_f5f5f7));
            } else {
                super.onBindViewHolder(holder, position);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (items == null || items.size() == 0) {
            return 0;
        } else if (!isFootVisible && position == getItemCount() - 1) {
            return binder.getViewType(PrivacyViewHolder.class);
        } else if (isFootVisible && position == getItemCount() - 1) {
            return binder.getViewType(FootMultiTypeBean.class);
        }
        return super.getItemViewType(position);
    }

    @Override
    public final int getItemCount() {
        // Example: five items with isShowFoot true give six rows, and position 5 is the footer or
        // the privacy row. With isShowFoot false the count is just five.
        return !isShowFoot ? super.getItemCount() : super.getItemCount() + otherItemCount;
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder<?> holder) {
        super.onViewAttachedToWindow(holder);
        // Forwards attach and detach to the holder itself so it can react to being shown or
        // hidden.
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder<?> holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    public void setIsAllData(boolean isAllData) {
        this.isAllData = isAllData;
    }

    public void setShowFoot(boolean showFoot) {
        isShowFoot = showFoot;
    }
}
