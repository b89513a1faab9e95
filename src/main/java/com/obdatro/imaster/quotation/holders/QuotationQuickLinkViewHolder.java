/*
 * Shows one quick link cell in a RecyclerView. The constructor sets the cell width to a share of
 * the list's measured width. initView finds the name and icon views. bindViewHolder sets the name
 * at 12sp and loads the icon with Glide, falling back to a default drawable while loading or on
 * error. A tap opens the bean's URL through CommonUtil.openSchema.
 */
package com.obdatro.imaster.quotation.holders;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obdatro.basics.uikit.adapter.BaseViewHolder;
import com.obdatro.imaster.quotation.quicklink.bean.QuickLinkBean;
import com.obdatro.imaster.utils.CommonUtil;
import com.jalvirex.android.quotation.R;

import me.grantland.widget.AutofitTextView;

public class QuotationQuickLinkViewHolder extends BaseViewHolder<QuickLinkBean> {

    private AutofitTextView tvName;
    private ImageView imgIcon;

    public QuotationQuickLinkViewHolder(ViewGroup parent, RecyclerView recyclerView, int spanCount) {
        super(R.layout.item_quotation_quick_link, parent, false);
        //each item takes an equal share of the list width
        ((RecyclerView.LayoutParams) itemView.getLayoutParams()).width = recyclerView.getMeasuredWidth() / spanCount + 1;
    }

    @Override
    protected void initView() {
        tvName = itemView.findViewById(R.id.name);
        imgIcon = itemView.findViewById(R.id.icon);
    }

    @Override
    public void bindViewHolder(int position, QuickLinkBean quickLinkBean) {
        tvName.setText(quickLinkBean.getName());
        // The size is set in sp so it follows the user's font scale.
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        Glide.with(imgIcon)
                .load(quickLinkBean.getIcon())
                .placeholder(R.drawable.icon_quick_link_default)
                .error(R.drawable.icon_quick_link_default)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imgIcon);
        // The listener is set on every bind, so it captures the URL of the bean bound now and not
        // that of an earlier, recycled one.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.openSchema(itemView.getContext(), quickLinkBean.getUrl());
            }
        });
    }
}
