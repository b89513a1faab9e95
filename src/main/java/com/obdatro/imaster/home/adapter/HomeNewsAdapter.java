/*
 * Feeds a paged news list. addList either replaces or appends rows and records a type string that
 * every bound holder carries into its click. Each row shows title, source and a month-day time.
 * When the item's self_stock_quo list has more than four entries, the row also shows a linked
 * stock: an image from the last entry, the name at index 0 and the change at index 3. Tapping a
 * row opens the news page, and tapping the stock strip opens the stock page with the whole list.
 */
package com.obdatro.imaster.home.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.home.bean.HomeNewsBean;
import com.obdatro.imaster.utils.CheckUtils;
import com.obdatro.imaster.utils.DateUtils;
import com.obdatro.imaster.utils.GlideUtil;
import com.obdatro.imaster.utils.JumpUtils;
import com.jalvirex.aqf.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeNewsAdapter extends RecyclerView.Adapter<HomeNewsAdapter.HomeNewsViewHolder>{

    private Context context;
    /**
     * Set by addList and copied into each holder on bind; every row shares the value from the
     * latest addList call.
     */
    private String type;
    private List<HomeNewsBean> list;


    public HomeNewsAdapter(Context context){

        this.context = context;
        list = new ArrayList<>();
    }

    @Override
    public HomeNewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the XML layout_ attributes, and
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_fragment_news_layout_item, parent, false);
        return new HomeNewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeNewsViewHolder holder, int position) {

        HomeNewsBean homeNewsBean = list.get(position);
        // The bean and type go to the holder first, so its click listeners use this row's data.
        holder.setBean(homeNewsBean, this.type);

        holder.home_fragment_news_title_tv.setText(homeNewsBean.getTitle());

        holder.home_fragment_news_type_tv.setText(homeNewsBean.getSource());

        holder.home_fragment_news_time_tv.setText(DateUtils.formatDate(homeNewsBean.getPublish_time(), "MM-dd  HH:mm"));

        /*关联股票*/
        try {
            // Index 3 is read below, so at least five entries are required; with five entries the
            // image comes from index 4. With four or fewer, the stock views are left unchanged
            // here, and any exception in this block is swallowed.
            if (CheckUtils.isNoEmptyList(homeNewsBean.getSelf_stock_quo()) && homeNewsBean.getSelf_stock_quo().size() > 4){
                GlideUtil.loadImage(homeNewsBean.getSelf_stock_quo().get(homeNewsBean.getSelf_stock_quo().size() - 1), R.color.bg_color_middle_blue, holder.home_fragment_stock_type_iv);
                holder.home_fragment_stock_name_tv.setText(homeNewsBean.getSelf_stock_quo().get(0));

                String format = homeNewsBean.getSelf_stock_quo().get(3);
                // Stays 0 when index 3 is not a number, so such a row shows the zero style.
                double rate = 0;
                try {
                    // The value is a fraction turned into a percent, e.g. "0.0312" becomes 3.12.
                    rate = Double.parseDouble(format) * 100;


                }catch (Exception e){
                    e.printStackTrace();
                }

                format = NumberUtils.format(rate, 2, true);

                // Above zero gets an explicit "+" and red text, and below zero gets green text.
                // Only the zero case sets the view's text color directly, to the neutral color.
                if (rate > 0) {
                    holder.home_fragment_stock_rate_tv.setText(Html.fromHtml( "<FONT COLOR=\"#ff443c\"> +" + format + "%</FONT>"));
                } else if (rate < 0) {
                    holder.home_fragment_stock_rate_tv.setText(Html.fromHtml("<FONT COLOR=\"#1dbf60\"> " + format + "%</FONT>"));
                } else if (rate == 0) {
                    holder.home_fragment_stock_rate_tv.setText(format + "%");
                    holder.home_fragment_stock_rate_tv.setTextColor(ContextCompat.getColor(context, R.color.text_color_1e262f));
                }
            }


        }catch (Exception e){

        }
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, though the constructor and addList both keep it non-null.
        return list != null ? list.size() : 0;
    }

    //数据
    public void addList(List<HomeNewsBean> l, int page, String type){
        // Page 1 clears the rows before adding, and any other page appends. For example, 20 rows
        // plus a page-2 call with 20 items gives 40. The list passed in must not be null, since
        // addAll would throw.
        this.type = type;
        if (page == 1){
            if (list == null){
                list = new ArrayList<>();
            }
            list.clear();
        }
        list.addAll(l);
        notifyDataSetChanged();
    }

    //获取列表最后一个字段的id
    public String getLastId(){
        // Returns an empty string when there are no rows; otherwise it returns the id of the last
        // row in the current order.
        String id = "";
        if (list != null && list.size() > 0 )
            id = list.get(list.size() - 1).getId();
        return id;
    }

    /**
     * Returns the adapter's own list, so changes made by the caller show up at the next notify.
     */
    public List<HomeNewsBean> getList(){
        return list;
    }




    /**
     * Static nested class, so it keeps no reference to the adapter; the type it needs is passed in
     * through setBean.
     */
    static class HomeNewsViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout home_fragment_news_info_ll;
        private ImageView home_fragment_stock_type_iv;
        private TextView home_fragment_stock_name_tv;
        private TextView home_fragment_stock_rate_tv;

        private LinearLayout home_fragment_news_source_ll;
        private TextView home_fragment_news_type_tv;
        private TextView home_fragment_news_time_tv;
        private TextView home_fragment_news_title_tv;

        private HomeNewsBean bean;

        private String type;

        public HomeNewsViewHolder(View itemView) {
            super(itemView);
            home_fragment_news_info_ll = itemView.findViewById(R.id.home_fragment_news_info_ll);
            home_fragment_stock_type_iv = itemView.findViewById(R.id.home_fragment_stock_type_iv);
            home_fragment_stock_name_tv = itemView.findViewById(R.id.home_fragment_stock_name_tv);
            home_fragment_stock_rate_tv = itemView.findViewById(R.id.home_fragment_stock_rate_tv);

            home_fragment_news_source_ll = itemView.findViewById(R.id.home_fragment_news_source_ll);
            home_fragment_news_type_tv = itemView.findViewById(R.id.home_fragment_news_type_tv);
            home_fragment_news_time_tv = itemView.findViewById(R.id.home_fragment_news_time_tv);
            home_fragment_news_title_tv = itemView.findViewById(R.id.home_fragment_news_title_tv);

            // Opens the news page with the row's id, the adapter's type, title and brief; taps
            // before the first bind do nothing.
            itemView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到资讯详情
                    if (bean != null){
                        JumpUtils.startNewsActivityFromNewsFragment(v.getContext(), bean.getId(), type, bean.getTitle(), bean.getBrief());
                    }
                }
            });

            // The whole self_stock_quo list is passed on, not only the name or code.
            home_fragment_news_info_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到个股详情
                    if (bean != null)
                        JumpUtils.startStocksDetail(v.getContext(), bean.getSelf_stock_quo());
                }
            });
        }

        /**
         * Called on every bind, so both listeners read the current row and type.
         */
        public void setBean(HomeNewsBean bean, String type) {
            this.bean = bean;
            this.type = type;
        }
    }

}
