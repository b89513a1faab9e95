/*
 * Builds one quick-link grid cell. Its width is set from the RecyclerView's measured width and the
 * span count, and binding shows the link's name at 14sp with its icon. Tapping the cell reports a
 * click event with the link's position, name and URL, then opens that URL through
 * CommonUtil.openSchema.
 */
package com.obdatro.imaster.home.adapter;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obdatro.basics.uikit.adapter.BaseViewHolder;
import com.obdatro.imaster.R;
import com.obdatro.imaster.quotation.quicklink.bean.QuickLinkBean;
import com.obdatro.imaster.utils.CommonUtil;
import com.netease.cloudmusic.datareport.eventtracing.DataReporter;

import me.grantland.widget.AutofitTextView;

public class HomeMoreQuickLinkViewHolder extends BaseViewHolder<QuickLinkBean> {
    private AutofitTextView tvName;
    private ImageView imgIcon;

    public HomeMoreQuickLinkViewHolder(ViewGroup parent, RecyclerView rv, int span) {
        super(R.layout.item_more_quick_link, parent, false);

        // Each cell is a span-th of the list's measured width plus one pixel, e.g. 1080 / 4 + 1 =
        // 271px. The RecyclerView must already be measured, or the width comes out as 1px.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.width = rv.getMeasuredWidth() / span + 1;
    }

    @Override
    protected void initView() {
        tvName = itemView.findViewById(R.id.name);
        imgIcon = itemView.findViewById(R.id.icon);
    }

    @Override
    public void bindViewHolder(int position, QuickLinkBean bean) {
        tvName.setText(bean.getName());
        // The size is set in sp on every bind, so it holds whatever the layout or the autofit view
        // set before.
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);

        // The same default icon is shown while loading and when the load fails, so a missing or
        // bad icon URL still leaves a picture.
        Glide.with(imgIcon).load(bean.getIcon()).placeholder(R.drawable.icon_quick_link_default)
                .error(R.drawable.icon_quick_link_default)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imgIcon);

        // A new listener is attached on each bind so it captures this bind's bean, not the one
        // from an earlier position.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report is filled before the link is opened, with the bean's sort number as
                // the position and its URL as the link.
                DataReporter.Companion.setDataReporter((reporter)-> {
                    reporter.setParam("eventname", "首页九宫格点击")
                            .setParam("page", "HomeQuickLinkViewHolder")
                            .setParam("functionposition", bean.getSortNum())
                            .setParam("functionname", bean.getName())
                            .setParam("functionlink", bean.getUrl());
                });
                CommonUtil.openSchema(itemView.getContext(), bean.getUrl());
            }
        });
    }
}
