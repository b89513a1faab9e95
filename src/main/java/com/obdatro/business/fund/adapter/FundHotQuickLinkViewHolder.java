/*
 * Displays one quick-link shortcut, an icon plus an auto-fitting name, as a cell in a
 * RecyclerView. The constructor sizes the cell from the RecyclerView's measured width and span
 * count. Binding loads the icon with Glide and sets a tap that opens the link's URL through
 * CommonUtil.openSchema.
 */
package com.obdatro.business.fund.adapter;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obdatro.basics.uikit.adapter.BaseViewHolder;
import com.obdatro.business.fund.R;
import com.obdatro.imaster.quotation.quicklink.bean.QuickLinkBean;
import com.obdatro.imaster.utils.CommonUtil;

import me.grantland.widget.AutofitTextView;

public class FundHotQuickLinkViewHolder extends BaseViewHolder<QuickLinkBean> {
    private AutofitTextView tvName;
    private ImageView imgIcon;

    public FundHotQuickLinkViewHolder(ViewGroup parent, RecyclerView rcv, int spanCount) {
        super(R.layout.fund_hot_home_quick_link, parent, false);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();

        // Each cell gets an equal share of the width plus 1 px; for example, 1080 px across 5
        // spans gives 216 + 1 = 217 px. The RecyclerView must already be measured, or the width
        // comes out as 1 px.
        int width = rcv.getMeasuredWidth()/spanCount + 1 ;
        layoutParams.width = width;
    }

    @Override
    protected void initView() {
        tvName = itemView.findViewById(R.id.name);
        imgIcon = itemView.findViewById(R.id.icon);
    }

    @Override
    public void bindViewHolder(int position, QuickLinkBean bean) {
        tvName.setText(bean.getName());
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP,12f);
        // The default quick-link icon shows both while the image loads and when the load fails.
        Glide.with(imgIcon)
                .load(bean.getIcon())
                .placeholder(com.jalvirex.android.quotation.R.drawable.icon_quick_link_default)
                .error(com.jalvirex.android.quotation.R.drawable.icon_quick_link_default)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imgIcon);
        itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                CommonUtil.openSchema(itemView.getContext(), bean.getUrl());
            }
        });

    }
}
