/*
 * Adapter for the home theme news list. Each row shows an article headline, capped at four lines
 * unless the article is marked expanded, along with its source and modified time. When the article
 * carries plate info, the row also shows that plate's name and a change figure colored by its rise
 * flag. Rows have two tap targets: the headline opens the article, and the info block opens the
 * plate's topic page. onBindViewHolder only passes the bean to the holder's setBean, which stores
 * it for both listeners and fills the views. addList only appends.
 */
package com.obdatro.imaster.home.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.home.bean.HomeThemeNewsBean;
import com.obdatro.imaster.utils.DateUtils;
import com.obdatro.imaster.utils.JumpUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeThemeAdapter extends RecyclerView.Adapter<HomeThemeAdapter.HomeThemeViewHolder> {
    private Context context;
    /**
     * Created in the constructor and only ever grown by addList.
     */
    private List<HomeThemeNewsBean> list;

    public HomeThemeAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    @Override
    public HomeThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null root means the row root's layout_ attributes are ignored and RecyclerView's
        // defaults are used.
        HomeThemeViewHolder holder = new HomeThemeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.
                home_fragment_theme_layout_item, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(HomeThemeViewHolder holder, int position) {
        // No null check here; setBean handles a null bean itself.
        HomeThemeNewsBean bean = list.get(position);
        holder.setBean(bean);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * category is not read. Every call appends infos to the end, so adding the same page twice
     * shows its rows twice, and infos must not be null.
     */
    public void addList(List<HomeThemeNewsBean> infos, String category) {
        list.addAll(infos);
        notifyDataSetChanged();
    }

    /**
     * Returns "" when the list is empty, otherwise the id of the last row.
     */
    public String getLastId() {
        String id = "";
        if (list != null && list.size() > 0) {
            id = list.get(list.size() - 1).getId();
        }
        return id;
    }

    /**
     * Keeps the bound bean for two click listeners, which read it only at tap time.
     */
    public static class HomeThemeViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout home_fragment_theme_info_ll;
        private LinearLayout home_fragment_theme_source_ll;
        private TextView home_fragment_theme_time_tv;
        private TextView home_fragment_theme_type_tv;
        private TextView home_fragment_theme_content_tv;
        private TextView home_fragment_theme_name_tv;
        private TextView home_fragment_theme_notice_tv;
        private TextView home_fragment_theme_rate_tv;
        /**
         * Set by setBean on every bind, including to null.
         */
        private HomeThemeNewsBean bean;

        public HomeThemeViewHolder(View itemView) {
            super(itemView);
            home_fragment_theme_info_ll = (LinearLayout) itemView.findViewById(R.id.home_fragment_theme_info_ll);
            home_fragment_theme_source_ll = (LinearLayout) itemView.findViewById(R.id.home_fragment_theme_source_ll);
            home_fragment_theme_time_tv = (TextView) itemView.findViewById(R.id.home_fragment_theme_time_tv);
            home_fragment_theme_type_tv = (TextView) itemView.findViewById(R.id.home_fragment_theme_type_tv);
            home_fragment_theme_content_tv = (TextView) itemView.findViewById(R.id.home_fragment_theme_content_tv);
            home_fragment_theme_name_tv = (TextView) itemView.findViewById(R.id.home_fragment_theme_name_tv);
            home_fragment_theme_notice_tv = (TextView) itemView.findViewById(R.id.home_fragment_theme_notice_tv);
            home_fragment_theme_rate_tv = (TextView) itemView.findViewById(R.id.home_fragment_theme_rate_tv);
            home_fragment_theme_content_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean != null) {
                        JumpUtils.startNewsActivityByNormal(v.getContext(), bean.getId(), bean.getTitle(), bean.getBrief());
                    }
                }
            });
            // The topic page opens only when plate info exists and has a non-empty plate id;
            // otherwise the tap does nothing.
            home_fragment_theme_info_ll.setOnClickListener((v) -> {
                if (bean != null) {
                    if (bean.getPlate_info() != null && !TextUtils.isEmpty(bean.getPlate_info().getPlate_id())) {
                        JumpUtils.startTopicActivity(v.getContext(), bean.getPlate_info().getPlate_id(), bean.getTitle(),
                                bean.getBrief());
                    }
                }
            });
        }

        public void setBean(HomeThemeNewsBean bean) {
            // Stored before the null check, so a null bean disables both tap targets while the
            // views keep their old text.
            this.bean = bean;
            if (bean == null) return;
            // Any exception while rendering is printed and swallowed. Views set before the failing
            // line show the new values, and later ones keep what the recycled row showed.
            try {
                home_fragment_theme_content_tv.setText(bean.getTitle());
                home_fragment_theme_type_tv.setText(bean.getSource());
                // Modified time, formatted as month-day, two spaces, then the 24-hour time.
                home_fragment_theme_time_tv.setText(DateUtils.formatDate(bean.getModified_time(), "MM-dd  HH:mm"));
                // Collapsed headlines stop at 4 lines. Integer.MAX_VALUE lifts the limit for
                // expanded ones.
                home_fragment_theme_content_tv.setMaxLines(bean.isExpand() ? Integer.MAX_VALUE : 4);
                if (bean.getPlate_info() != null) {
                    home_fragment_theme_name_tv.setText(bean.getPlate_info().getName());

                    String rate = bean.getPlate_info().getUod();
                    if (!TextUtils.isEmpty(rate)) {
                        // Only riseFlag 1 and 0 color the rate text. Any other value shows it as
                        // plain text.
                        int type = bean.getPlate_info().getRiseFlag();
                        if (type == 1) {
                            // For example, uod "+2.35%" with riseFlag 1 shows " +2.35%" in the
                            // first color, with the leading space part of the displayed text. The
                            // color comes from the HTML span, not from the view's text color.
                            home_fragment_theme_rate_tv.setText(Html.fromHtml("<FONT COLOR=\"#ff443c\"> " + rate + "</FONT>"));
                        } else if (type == 0) {
                            home_fragment_theme_rate_tv.setText(Html.fromHtml("<FONT COLOR=\"#1dbf60\"> " + rate + "</FONT>"));
                        } else {
                            // The plain branch draws with the view's current text color, which is
                            // whatever was last set on this recycled view.
                            home_fragment_theme_rate_tv.setText(rate);
                        }
                    } else {
                        home_fragment_theme_rate_tv.setText("");
                        // The color set here stays on the view and applies to later binds that
                        // take the plain-text branch.
                        home_fragment_theme_rate_tv.setTextColor(ContextCompat.getColor(home_fragment_theme_rate_tv.getContext(), R.color.text_color_1e262f));
                    }
                } else {
                    // Without plate info, both name and rate are blanked and the text color is
                    // left as it was.
                    home_fragment_theme_name_tv.setText("");
                    home_fragment_theme_rate_tv.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
