/*
 * Shows one theme news row built on BaseViewHolder, using the same item layout as
 * HomeThemeAdapter's rows. initView finds the views and installs two click listeners that read the
 * bean field, and bindViewHolder stores the bean and fills the views. A tap on the headline opens
 * the article. A tap on the info block, when the article has plate info with a plate id, first
 * records a tracking event carrying the plate name, title and id, then opens the topic page. The
 * time shown is the creation time.
 */
package com.obdatro.imaster.home.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obdatro.basics.uikit.adapter.BaseViewHolder;
import com.obdatro.imaster.R;
import com.obdatro.imaster.home.bean.HomeThemeNewsBean;
import com.obdatro.imaster.utils.DateUtils;
import com.obdatro.imaster.utils.JumpUtils;
import com.netease.cloudmusic.datareport.eventtracing.DataReporter;

public class HomeThemeNewsViewHolder extends BaseViewHolder<HomeThemeNewsBean> {

    private LinearLayout home_fragment_theme_info_ll;
    private LinearLayout home_fragment_theme_source_ll;
    private TextView home_fragment_theme_time_tv;
    private TextView home_fragment_theme_type_tv;
    private TextView home_fragment_theme_content_tv;
    private TextView home_fragment_theme_name_tv;
    private TextView home_fragment_theme_notice_tv;
    private TextView home_fragment_theme_rate_tv;
    /**
     * Null until the first bind, and set again on every bind, including to null.
     */
    private HomeThemeNewsBean bean;

    public HomeThemeNewsViewHolder(ViewGroup parent) {
        super(R.layout.home_fragment_theme_layout_item, parent, false);

    }

    @Override
    protected void initView() {
        home_fragment_theme_info_ll = (LinearLayout) itemView.findViewById(R.id.home_fragment_theme_info_ll);
        home_fragment_theme_source_ll = (LinearLayout) itemView.findViewById(R.id.home_fragment_theme_source_ll);
        home_fragment_theme_time_tv = itemView.findViewById(R.id.home_fragment_theme_time_tv);
        home_fragment_theme_type_tv = itemView.findViewById(R.id.home_fragment_theme_type_tv);
        home_fragment_theme_content_tv = itemView.findViewById(R.id.home_fragment_theme_content_tv);
        home_fragment_theme_name_tv = itemView.findViewById(R.id.home_fragment_theme_name_tv);
        home_fragment_theme_notice_tv = itemView.findViewById(R.id.home_fragment_theme_notice_tv);
        home_fragment_theme_rate_tv = itemView.findViewById(R.id.home_fragment_theme_rate_tv);
        // A headline tap navigates without recording a tracking event.
        home_fragment_theme_content_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null) {
                    JumpUtils.startNewsActivityByNormal(v.getContext(), bean.getId(), bean.getTitle(), bean.getBrief());
                }
            }
        });
        home_fragment_theme_info_ll.setOnClickListener((v) -> {
            if (bean != null) {
                // Both checks are needed. Without a plate id, the tap neither reports nor
                // navigates.
                if (bean.getPlate_info() != null && !TextUtils.isEmpty(bean.getPlate_info().getPlate_id())) {
                    // The report is set up before startTopicActivity runs, and reads the plate
                    // name from the same bean.
                    DataReporter.Companion.setDataReporter((data) -> {
                        data.setParam("eventname","首页主题资讯点击")
                                .setParam("page","HomeThemeNewsViewHolder")
                                .setParam("articletypename", bean.getPlate_info().getName())
                                .setParam("articlesubjectname", "主题")
                                .setParam("articletitle", bean.getTitle())
                                .setParam("articleid", bean.getId());
                        return  null;
                    });
                    JumpUtils.startTopicActivity(v.getContext(), bean.getPlate_info().getPlate_id(), bean.getTitle(),
                            bean.getBrief());
                }
            }
        });
    }

    @Override
    protected void bindViewHolder(int position, HomeThemeNewsBean bean) {
        // Stored before the null check, so a null bean disables both tap targets while the views
        // keep their old text.
        this.bean = bean;
        if (bean == null) return;
        // Any exception while rendering is printed and swallowed. Views set before the failing
        // line show the new values, and later ones keep the recycled row's content.
        try {
            home_fragment_theme_content_tv.setText(bean.getTitle());
            home_fragment_theme_type_tv.setText(bean.getSource());
            // Creation time, formatted as month-day, two spaces, then the 24-hour time.
            home_fragment_theme_time_tv.setText(DateUtils.formatDate(bean.getCtime(), "MM-dd  HH:mm"));
            // Collapsed headlines stop at 4 lines. Integer.MAX_VALUE lifts the limit for expanded
            // ones.
            home_fragment_theme_content_tv.setMaxLines(bean.isExpand() ? Integer.MAX_VALUE : 4);
            if (bean.getPlate_info() != null) {
                home_fragment_theme_name_tv.setText(bean.getPlate_info().getName());

                String rate = bean.getPlate_info().getUod();
                if (!TextUtils.isEmpty(rate)) {
                    // Only riseFlag values 1 and 0 color the rate. Other values show it as plain
                    // text.
                    int type = bean.getPlate_info().getRiseFlag();
                    if (type == 1) {
                        // For example, uod "-1.20%" with riseFlag 1 shows " -1.20%" in the first
                        // color. The span sets the color, so the view's text color does not apply.
                        home_fragment_theme_rate_tv.setText(Html.fromHtml("<FONT COLOR=\"#ff443c\"> " + rate + "</FONT>"));
                    } else if (type == 0) {
                        home_fragment_theme_rate_tv.setText(Html.fromHtml("<FONT COLOR=\"#1dbf60\"> " + rate + "</FONT>"));
                    } else {
                        // Plain text uses the view's current text color, which is whatever was
                        // last set on this recycled view.
                        home_fragment_theme_rate_tv.setText(rate);
                    }
                } else {
                    home_fragment_theme_rate_tv.setText("");
                    // This color stays on the view and applies to later binds that reach the
                    // plain-text branch.
                    home_fragment_theme_rate_tv.setTextColor(ContextCompat.getColor(home_fragment_theme_rate_tv.getContext(), R.color.text_color_1e262f));
                }
            } else {
                // Without plate info, both name and rate are blanked and the text color is left
                // unchanged.
                home_fragment_theme_name_tv.setText("");
                home_fragment_theme_rate_tv.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
