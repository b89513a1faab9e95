/*
 * Shows one news row (title, source, time) for a home list whose kind is given by the type string,
 * and opens the news page on tap. The type is fixed at construction. The listener installed in
 * initView reads the bean stored by bindViewHolder. Only for the "market" and "macro" types does
 * it record a tracking event labelled with that kind before navigating. Any other type, null
 * included, navigates without a report.
 */
package com.obdatro.imaster.home.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.obdatro.basics.uikit.adapter.BaseViewHolder;
import com.obdatro.imaster.R;
import com.obdatro.imaster.home.bean.HomeFlashBean;
import com.obdatro.imaster.utils.DateUtils;
import com.obdatro.imaster.utils.JumpUtils;
import com.netease.cloudmusic.datareport.eventtracing.DataReporter;

public class HomeTagViewHolder extends BaseViewHolder<HomeFlashBean> {
    private String type; //首页列表类型，macro:宏观
    private TextView home_new_title_tv;
    private TextView home_fragment_news_type_tv;
    private TextView home_new_time_tv;
    private HomeFlashBean bean;

    public HomeTagViewHolder(ViewGroup parent, String type) {
        super(R.layout.home_fragment_tag_layout_item, parent, false);
        this.type = type;
    }

    @Override
    protected void initView() {
        home_new_title_tv =itemView. findViewById(R.id.home_new_title_tv);
        home_fragment_news_type_tv = itemView.findViewById(R.id.home_fragment_news_type_tv);
        home_new_time_tv = itemView.findViewById(R.id.home_fragment_flash_time_tv);

        // equals is called on the literal, so a null type simply matches neither branch.
        itemView.setOnClickListener((v) -> {
            if (bean != null) {
                if ("market".equals(type)) {
                    DataReporter.Companion.setDataReporter((data) -> {
                        data.setParam("eventname","首页股市资讯点击")
                                .setParam("page","HomeTagViewHolder")
                                .setParam("articletypename", "股市")
                                .setParam("articletitle", bean.getTitle())
                                .setParam("articleid", bean.getId());
                        return  null;
                    });
                } else if ("macro".equals(type)) {
                    DataReporter.Companion.setDataReporter((data) -> {
                        data.setParam("eventname","首页宏观资讯点击")
                                .setParam("page","HomeTagViewHolder")
                                .setParam("articletypename", "宏观")
                                .setParam("articletitle", bean.getTitle())
                                .setParam("articleid", bean.getId());
                        return  null;
                    });
                }
                // Navigation runs for every type once a bean has been bound.
                JumpUtils.startNewsActivityByNormal(v.getContext(), bean.getId(), bean.getTitle(), bean.getBrief());
            }
        });


    }

    @Override
    protected void bindViewHolder(int position, HomeFlashBean data) {
        // A null item returns early, so the row keeps the text and click target of what it showed
        // before.
        if (data == null) return;
        home_new_title_tv.setText(data.getTitle());
        home_fragment_news_type_tv.setText(data.getSource());
        // The pattern gives month-day, two spaces, then the 24-hour time.
        home_new_time_tv.setText(DateUtils.formatDate(data.getCtime(), "MM-dd  HH:mm"));
        this.bean = data;
    }
}
