/*
 * Shows one recommended article row with its title, its source and an optional picture, and opens
 * the article as a web page on tap. bindViewHolder fills the views and stores the bean in a field.
 * The click listener, installed once in initView, reads that field, so a tap acts on the most
 * recently bound article and does nothing before the first bind. On tap it records a tracking
 * event, builds the page URL from the configured web root and the article id, and hands it to the
 * IBrowserPage service.
 */
package com.obdatro.imaster.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdatro.basics.uikit.adapter.BaseViewHolder;
import com.obdatro.imageloader.ImageLoader;
import com.obdatro.imageloader.option.ImageLoadType;
import com.obdatro.imaster.R;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
import com.obdatro.imaster.home.bean.HomeRecommendBean;
import com.netease.cloudmusic.datareport.eventtracing.DataReporter;

public class HomeRecommedViewHolder extends BaseViewHolder<HomeRecommendBean> {
    private TextView tv_home_fragment_recommend_title;
    private TextView tv_home_fragment_recommend_source;
    private ImageView iv_home_fragment_recommend_pic;
    /**
     * Last bound article. It is null until the first bind, which the click listener checks.
     */
    private HomeRecommendBean bean;

    public HomeRecommedViewHolder(ViewGroup parent) {
        super(R.layout.home_fragment_recommed_layout_item, parent, false);

    }

    @Override
    protected void initView() {
        tv_home_fragment_recommend_title = (TextView) itemView.findViewById(R.id.tv_home_fragment_recommend_title);
        tv_home_fragment_recommend_source = (TextView) itemView.findViewById(R.id.tv_home_fragment_recommend_source);
        iv_home_fragment_recommend_pic = (ImageView) itemView.findViewById(R.id.iv_home_fragment_recommend_pic);
        itemView.setOnClickListener(v -> {
            if (bean != null) {
                // The id is appended as given, with no encoding: web root W and id 42 give W
                // followed by "information/index.html?id=42".
                String url = EnvironmentConfig.getWebUrl() + "information/index.html?id=" + bean.getId();

                DataReporter.Companion.setDataReporter((data) -> {
                    data.setParam("eventname","首页推荐资讯点击")
                            .setParam("page","HomeRecommedViewHolder")
                            .setParam("articletypename", "推荐")
                            .setParam("articletitle", bean.getTitle())
                            .setParam("articleid", bean.getId());
                    return  null;
                });

                // The browser service is looked up on each tap. If none is registered, the event
                // is still reported but no page opens.
                IBrowserPage iBrowserPage = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
                if (!TextUtils.isEmpty(url) && iBrowserPage != null) {
                    iBrowserPage.openHideBarWeb(v.getContext(), url);
                }

            }
        });
    }

    @Override
    protected void bindViewHolder(int position, HomeRecommendBean data) {
        tv_home_fragment_recommend_title.setText(data.getTitle());
        tv_home_fragment_recommend_source.setText(data.getSource());
        // Any value starting with "http", including "https" addresses, shows the picture. A null
        // value or a relative path such as "/img/a.png" hides the view with GONE, so the text
        // takes its space.
        if (data.getTypePic() == null || !data.getTypePic().startsWith("http")) {
            iv_home_fragment_recommend_pic.setVisibility(View.GONE);
        } else {
            iv_home_fragment_recommend_pic.setVisibility(View.VISIBLE);
            ImageLoader.with(iv_home_fragment_recommend_pic.getContext(), data.getTypePic()).
                    as(ImageLoadType.BITMAP_TYPE).load(iv_home_fragment_recommend_pic);
        }
        // Stored after the views are filled, for the click listener set up in initView.
        this.bean = data;
    }
}
