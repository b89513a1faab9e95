/*
 * Binds one news row inside a BaseViewHolder list and reports taps. The news category lives in a
 * static field set through setType and shared by every instance. Clicks turn that category into a
 * display label for the report, but pass the raw value to the news page. Binding hides an empty
 * source, drops the year from this year's dates and, when the item carries enough stock fields,
 * shows a stock badge, name and colored change.
 */
package com.obdatro.imaster.home.adapter;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obdatro.basics.uikit.adapter.BaseViewHolder;
import com.obdatro.imaster.R;
import com.obdatro.imaster.home.bean.HomeNewsBean;
import com.obdatro.imaster.utils.CheckUtils;
import com.obdatro.imaster.utils.DateUtils;
import com.obdatro.imaster.utils.GlideUtil;
import com.obdatro.imaster.utils.JumpUtils;
import com.obdatro.imaster.utils.PxDpUtils;
import com.obdatro.imaster.utils.StringUtils;
import com.netease.cloudmusic.datareport.eventtracing.DataReporter;
import com.jalvirex.aqf.utils.NumberUtils;

import java.util.List;

public class HomeNewsViewHolder extends BaseViewHolder<HomeNewsBean> {

    private ImageView home_fragment_stock_type_iv;
    private TextView home_fragment_stock_name_tv;
    private TextView home_fragment_stock_rate_tv;

    private TextView home_fragment_news_type_tv;
    private TextView home_fragment_news_time_tv;
    private TextView home_fragment_news_title_tv;

    private HomeNewsBean bean;
    /**
     * Static, so one value covers every holder; setType changes it even for rows already on
     * screen, because it is read at click time.
     */
    private static String mType = "";

    public HomeNewsViewHolder(ViewGroup parent) {
        super(R.layout.home_fragment_news_layout_item, parent, false);
    }

    @Override
    protected void initView() {
        home_fragment_stock_type_iv = itemView.findViewById(R.id.home_fragment_stock_type_iv);
        home_fragment_stock_name_tv = itemView.findViewById(R.id.home_fragment_stock_name_tv);
        home_fragment_stock_rate_tv = itemView.findViewById(R.id.home_fragment_stock_rate_tv);

        home_fragment_news_type_tv = itemView.findViewById(R.id.home_fragment_news_type_tv);
        home_fragment_news_time_tv = itemView.findViewById(R.id.home_fragment_news_time_tv);
        home_fragment_news_title_tv = itemView.findViewById(R.id.home_fragment_news_title_tv);

        // Held only as a local, since nothing after setup needs the view except its listener.
        View home_fragment_news_info_ll = itemView.findViewById(R.id.home_fragment_news_info_ll);
        itemView.setOnClickListener(v -> {
            //跳转到资讯详情
            if (bean != null){
                // The null check comes first because a switch on a null String throws.
                if (mType != null){
                    String type = "";
                    // Only "news", "research" and "annc" get a label; any other value leaves the
                    // label empty, and the raw value still goes to the news page.
                    switch (mType){
                        case "news":
                            type = "新闻";
                            break;
                        case "research":
                            type = "研报";
                            break;
                        case "annc":
                            type = "公告";
                            break;
                    }
                    // type is reassigned in the switch, so the lambda needs this final copy.
                    final String typeName=type;

                    DataReporter.Companion.setDataReporter((reporter)-> {
                        reporter.setParam("eventname", "首页自选资讯点击")
                                .setParam("articletypename", "自选")
                                .setParam("page", "HomeNewsViewHolder")
                                .setParam("zxarticletypename", typeName)
                                .setParam("articletitle", bean.getTitle())
                                .setParam("articleid", bean.getId());
                    });
                    // Gets the raw mType, not the label, plus the article source the adapter
                    // version does not pass.
                    JumpUtils.startNewsActivityFromNewsFragment(v.getContext(), bean.getId(), mType, bean.getArticleSource(), bean.getTitle(), bean.getBrief());
                }else {
                    DataReporter.Companion.setDataReporter((reporter)-> {
                        reporter.setParam("eventname", "首页自选资讯点击")
                                .setParam("articletypename", "自选")
                                .setParam("page", "HomeNewsViewHolder")
                                .setParam("zxarticletypename", "")
                                .setParam("articletitle", bean.getTitle())
                                .setParam("articleid", bean.getId());
                    });
                    // With no type set, both the report label and the type passed on are empty
                    // strings.
                    JumpUtils.startNewsActivityFromNewsFragment(v.getContext(), bean.getId(), "", bean.getArticleSource(), bean.getTitle(), bean.getBrief());
                }
            }
        });

        home_fragment_news_info_ll.setOnClickListener(v -> {
            //跳转到个股详情
            if (bean != null)
                JumpUtils.startStocksDetail(v.getContext(), bean.getSelf_stock_quo());
        });
    }

    @Override
    protected void bindViewHolder(int position, HomeNewsBean bean) {
        // Stored for the click listeners, which were set once in initView.
        this.bean = bean;

        home_fragment_news_title_tv.setText(bean.getTitle());

        // An empty source hides the view, and a present one shows it again, so a recycled row does
        // not keep an earlier row's state.
        if (StringUtils.isEmpty(bean.getSource())){
            home_fragment_news_type_tv.setVisibility(View.GONE);
        }else {
            home_fragment_news_type_tv.setVisibility(View.VISIBLE);
            home_fragment_news_type_tv.setText(bean.getSource());
        }

        String formatStr = "yyyy-MM-dd  HH:mm";
        // Dates in the current year drop the year. Older items keep the full "yyyy-MM-dd" form.
        if (DateUtils.isThisYear(bean.getPublish_time())) {
            formatStr = "MM-dd  HH:mm";
        }
        home_fragment_news_time_tv.setText(DateUtils.formatDate(bean.getPublish_time(), formatStr));

        /*关联股票*/
        try {
            // Five entries are needed for index 3. The badge below also needs more than eight, and
            // any exception in this block is swallowed with the row left as it is.
            if (CheckUtils.isNoEmptyList(bean.getSelf_stock_quo()) && bean.getSelf_stock_quo().size() > 4){
                List<String> list = bean.getSelf_stock_quo();
                if (list.size() > 8) {
                    String url = list.get(8);
                    ViewGroup.LayoutParams layoutParams = home_fragment_stock_type_iv.getLayoutParams();
                    // Index 7 picks the width and index 8 is the image URL; the width is set
                    // before loading so the image lands in the right-sized view.
                    if (list.get(7).equals("BJS")) {
                        // 北京股的标识图太宽，处理下
                        layoutParams.width = PxDpUtils.dip2px(home_fragment_stock_type_iv.getContext(), 36);
                    } else  {
                        layoutParams.width = PxDpUtils.dip2px(home_fragment_stock_type_iv.getContext(), 15);
                    }
                    home_fragment_stock_type_iv.setLayoutParams(layoutParams);
                    GlideUtil.loadImage(url, R.color.bg_color_middle_blue, home_fragment_stock_type_iv);
                }
                home_fragment_stock_name_tv.setText(bean.getSelf_stock_quo().get(0));

                String format = bean.getSelf_stock_quo().get(3);
                double rate = 0;
                try {
                    // For example "-0.015" becomes -1.5; unparseable text leaves 0 and the zero
                    // style.
                    rate = Double.parseDouble(format) * 100;


                }catch (Exception e){
                    e.printStackTrace();
                }

                format = NumberUtils.format(rate, 2, true);

                // Red with a "+" prefix above zero, green below; only zero sets the text color
                // directly.
                if (rate > 0) {
                    home_fragment_stock_rate_tv.setText(Html.fromHtml( "<FONT COLOR=\"#ff443c\"> +" + format + "%</FONT>"));
                } else if (rate < 0) {
                    home_fragment_stock_rate_tv.setText(Html.fromHtml("<FONT COLOR=\"#1dbf60\"> " + format + "%</FONT>"));
                } else if (rate == 0) {
                    home_fragment_stock_rate_tv.setText(format + "%");
                    home_fragment_stock_rate_tv.setTextColor(ContextCompat.getColor(home_fragment_stock_rate_tv.getContext(), R.color.text_color_1e262f));
                }
            }
        }catch (Exception e){}
    }

    /**
     * Static setter for the shared category; it affects every instance, not only new ones.
     */
    public static void setType(String type) {
        HomeNewsViewHolder.mType = type;
    }
}
