/*
 * Plain RecyclerView adapter for a paged list of flash news rows, each showing a title, a source
 * and a formatted time and opening the news page on tap. The adapter owns one list, created in the
 * constructor. addList either replaces that list (page 1) or appends to it, then redraws
 * everything. onBindViewHolder hands each holder its bean, and the holder's click listener reads
 * that bean later. getLastId gives the id of the final item, or "" when the list is empty.
 */
package com.obdatro.imaster.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.home.bean.HomeFlashBean;
import com.obdatro.imaster.utils.DateUtils;
import com.obdatro.imaster.utils.JumpUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeTagAdapter extends RecyclerView.Adapter<HomeTagAdapter.HomeTagViewHolder> {
    private Context context;
    private List<HomeFlashBean> list;

    public HomeTagAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    @Override
    public HomeTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout_ attributes of the item layout's root view,
        // so the row gets RecyclerView's default layout params.
        HomeTagViewHolder holder = new HomeTagViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.
                home_fragment_tag_layout_item, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(HomeTagViewHolder holder, int position) {
        HomeFlashBean bean = list.get(position);
        // A null entry returns early, so the recycled row keeps showing, and opening, whatever
        // item it held before.
        if (bean == null) return;
        holder.home_new_title_tv.setText(bean.getTitle());
        holder.home_fragment_news_type_tv.setText(bean.getSource());
        // The pattern gives month-day, two spaces, then the 24-hour time.
        holder.home_new_time_tv.setText(DateUtils.formatDate(bean.getCtime(), "MM-dd  HH:mm"));
        holder.setBean(bean);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public void addList(List<HomeFlashBean> infos, int page) {
        // Page 1 replaces the contents and any other page number appends. infos must not be null,
        // since addAll would throw.
        if (page == 1) {
            if (list == null)
                list = new ArrayList<>();
            list.clear();
        }
        list.addAll(infos);
        // Full refresh with no item-range animation, on both replace and append.
        notifyDataSetChanged();
    }

    public String getLastId() {
        String id = "";
        if (list != null && list.size() > 0) {
            id = list.get(list.size() - 1).getId();
        }
        return id;
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it are not followed by a
     * notify call.
     */
    public List<HomeFlashBean> getList() {
        return list;
    }

    /**
     * The click listener is set once in the constructor and reads whatever bean setBean stored
     * last.
     */
    static class HomeTagViewHolder extends RecyclerView.ViewHolder {
        private TextView home_new_title_tv;
        private TextView home_fragment_news_type_tv;
        private TextView home_new_time_tv;

        private HomeFlashBean bean;

        public HomeTagViewHolder(View itemView) {
            super(itemView);
            home_new_title_tv = (TextView) itemView.findViewById(R.id.home_new_title_tv);
            home_fragment_news_type_tv = (TextView) itemView.findViewById(R.id.home_fragment_news_type_tv);
            home_new_time_tv = (TextView) itemView.findViewById(R.id.home_fragment_flash_time_tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean != null) {
                        JumpUtils.startNewsActivityByNormal(v.getContext(), bean.getId(), bean.getTitle(), bean.getBrief());
                    }
                }
            });
        }

        /**
         * Must be called on every bind, otherwise a tap opens the row's previous item.
         */
        public void setBean(HomeFlashBean bean) {
            this.bean = bean;
        }
    }
}
