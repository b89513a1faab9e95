/*
 * Puts a spacer row between the data and the trailing row, so with the tail shown the list reads:
 * items, an 8dp spacer, then the footer or privacy row. otherItemCount becomes 2 after the parent
 * constructor has set it to 1, and the spacer is registered as its own view type on the same
 * binder. The bind and view-type overrides repeat the parent's last-position checks. They add a
 * test for position == items.size(), which is the spacer.
 */
package com.obdatro.business.fund.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.thinkive.framework.util.ScreenUtil;
import com.obdatro.basics.uikit.adapter.BaseViewHolder;
import com.obdatro.basics.uikit.adapter.FootBaseViewHolder;
import com.obdatro.basics.uikit.adapter.LoadMoreViewHolder;
import com.obdatro.basics.uikit.adapter.ViewHolderBinderPool;
import com.obdatro.basics.uikit.adapter.ViewHolderCreateHelper;
import com.obdatro.basics.uikit.bean.FootMultiLoadState;
import com.obdatro.basics.uikit.bean.FootMultiTypeBean;
import com.obdatro.business.fund.R;

import java.util.List;

public class FundPreferredBroadAdapter extends FundMultiTypeAdapter {
    public FundPreferredBroadAdapter(ViewHolderBinderPool binder,
                                     List<?> items, ViewHolderCreateHelper<FootMultiTypeBean, ? extends FootBaseViewHolder> footCreateHelper,
                                     ViewHolderCreateHelper<PrivacyViewHolder, ? extends PrivacyViewHolder> privacyHolderCreateHelper) {
        super(binder, items, footCreateHelper, privacyHolderCreateHelper);
        // The spacer has no model class, so the holder class itself is the key in the binder.
        binder.addViewHolderCreateHelper(BottomViewHolder.class, new ViewHolderCreateHelper<BottomViewHolder, BaseViewHolder<BottomViewHolder>>() {
            @Override
            public BaseViewHolder<BottomViewHolder> createViewHolder(ViewGroup parentView) {
                return new BottomViewHolder(parentView);
            }
        });
        // Example: four items with isShowFoot true give six rows: 0 to 3 are data, 4 is the
        // spacer, and 5 is the footer or privacy row.
        otherItemCount = 2;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<?> holder, int position) {
        if (items == null || items.size() == 0) {
            //没有数据时不绑定
            return;
        }
        if (isFootVisible || position != getItemCount() - 1) {
            if (isFootVisible && position == getItemCount() - 1) {
                FootMultiTypeBean footInfo;
                if (isAllData) {
                    footInfo = new FootMultiTypeBean(FootMultiLoadState.LOAD_ALL_OVER);
                } else {
                    footInfo = new FootMultiTypeBean(FootMultiLoadState.LOAD_ING);
                }
                ((LoadMoreViewHolder) holder).bindViewHolder(position, footInfo);
                holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.color_f5f5f7));
            } else if (position != items.size()) {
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
        } else if (position == items.size()) {
            return binder.getViewType(BottomViewHolder.class);
        }
        return super.getItemViewType(position);
    }

    /**
     * Spacer row: an 8dp strip in the list background color that holds a full-width 8dp child with
     * the bottom-corner drawable.
     */
    private static class BottomViewHolder extends BaseViewHolder<BottomViewHolder> {

        public BottomViewHolder(View itemView) {
            // As with the other holders, the given view only supplies the Context.
            super(new LinearLayout(itemView.getContext()));
        }

        @Override
        protected void initView() {
            Context ctx = itemView.getContext();
            LinearLayout rootView = (LinearLayout) itemView;
            rootView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ScreenUtil.dpToPx(ctx, 8)));
            rootView.setBackgroundColor(ctx.getResources().getColor(R.color.color_f5f5f7));
            View underView = new View(ctx);
            underView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ScreenUtil.dpToPx(ctx, 8)));
            underView.setBackgroundResource(R.drawable.fund_bg_corner_fee2d6a_bottom);
            rootView.addView(underView);
        }

        @Override
        public void bindViewHolder(int pos, BottomViewHolder model) {

        }
    }
}
