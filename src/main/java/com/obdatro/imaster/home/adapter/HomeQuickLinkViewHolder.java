/*
 * Shows one quick-link grid cell, an icon loaded with Glide above a name, sized so that spanCount
 * cells fill the list's width. The constructor fixes the cell width once and initView looks up the
 * two views. Each bind sets the text, starts the image load and installs a fresh click listener.
 * That listener records a tracking event and then opens the link's URL through CommonUtil.
 */
package com.obdatro.imaster.home.adapter;

import android.graphics.Color;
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

public class HomeQuickLinkViewHolder extends BaseViewHolder<QuickLinkBean> {
    private AutofitTextView tvName;
    private ImageView imgIcon;

    public HomeQuickLinkViewHolder(ViewGroup parent, RecyclerView recycle, int spanCount) {
        super(R.layout.item_home_quick_link,parent,false);
        RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Integer division runs before the +1, so a 1080 px wide list with spanCount 5 gives
        // 1080/5+1 = 217 px. The list must already be measured: an unmeasured one reports 0, and
        // every cell then becomes 1 px wide.
        layoutParams.width=recycle.getMeasuredWidth()/spanCount+1;
    }

    @Override
    protected void initView() {
        tvName = (AutofitTextView) itemView.findViewById(R.id.name);
        imgIcon =itemView. findViewById(R.id.icon);
    }

    @Override
    public void bindViewHolder(int position, final QuickLinkBean bean) {
        tvName.setText(bean.getName());
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        tvName.setTextColor(Color.parseColor("#2C2C2C"));
        // The default drawable shows while the icon loads and again if the load fails. Glide binds
        // the request to this ImageView, so a recycled cell's earlier request is replaced.
        Glide.with(imgIcon).load(bean.getIcon())
                .placeholder(R.drawable.icon_quick_link_default)
                .error(R.drawable.icon_quick_link_default)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imgIcon);
        // The listener is replaced on every bind so it captures this bean. The tracking params are
        // set before CommonUtil.openSchema navigates.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataReporter.Companion.setDataReporter((data) -> {
                    data.setParam("eventname","首页九宫格点击")
                            .setParam("page","HomeQuickLinkViewHolder")
                            .setParam("functionposition", bean.getSortNum())
                            .setParam("functionname",bean.getName())
                            .setParam("functionlink",bean.getUrl());
                    return null;
                });
                CommonUtil.openSchema(itemView.getContext(),bean.getUrl());
            }
        });
    }
}
