/*
 * Renders a scrolling feed of timestamped news entries in a RecyclerView, each with text that
 * expands on tap, optional images and a grid of quoted stocks. Callers load pages through addList,
 * which replaces the backing list on page 1, appends otherwise, and redraws everything; getLastId
 * exposes the id of the last loaded entry. onBindViewHolder fills one reused row holder and hands
 * off to addImageView and upDateStocksView. Both of those rebuild their containers from scratch
 * because a holder still carries views from the row it showed before. Stock taps are forwarded to
 * a listener set through setHomeFlashStockClickListener.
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.home.bean.HomeFlashBean;
import com.obdatro.imaster.home.listener.HomeFlashStockClickListener;
import com.obdatro.imaster.utils.CheckUtils;
import com.obdatro.imaster.utils.DateUtils;
import com.obdatro.imaster.utils.GlideUtil;
import com.obdatro.imaster.utils.MeasuredUtils;
import com.jalvirex.aqf.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFlashAdapter extends RecyclerView.Adapter<HomeFlashAdapter.HomeFlashViewHolder> {
    /**
     * Backing data shared by binding, paging, getLastId and getList; it starts empty, so
     * getItemCount is 0 before the first addList.
     */
    private List<HomeFlashBean> list = new ArrayList<>();
    private float lineHeight;
    /**
     * Receives taps on stock cells; while it is null, those taps do nothing.
     */
    private HomeFlashStockClickListener homeFlashStockClickListener;


   public HomeFlashAdapter(Context context) {

    }



    @NonNull
    @Override
    public HomeFlashViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HomeFlashViewHolder holder = new HomeFlashViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_fragment_flash_layout_item, parent, false));
        return holder;
    }

    /**
     * Returns null for a position at or past the end instead of throwing, so callers must check
     * the result.
     */
    public HomeFlashBean getDataByPosition(int position) {
        if (position < list.size()) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull HomeFlashViewHolder holder, int position) {

        HomeFlashBean bean = list.get(position);
        holder.home_new_content_tv.setText(bean.getContent());
        // Collapsed rows show at most 4 lines; the toggle below compares against this same 4, so
        // both numbers must change together.
        holder.home_new_content_tv.setMaxLines(bean.isMaxLine() ? Integer.MAX_VALUE : 4);
        // The toggle reads the view's current line limit, not the bean, so the expanded state is
        // never written back; the next bind resets it from isMaxLine().
        holder.home_new_content_tv.setOnClickListener(v -> {

            if (holder.home_new_content_tv.getMaxLines() == 4) {
                holder.home_new_content_tv.setMaxLines(Integer.MAX_VALUE);
            } else {
                holder.home_new_content_tv.setMaxLines(4);
            }
        });
        holder.home_fragment_flash_time_tv.setText(DateUtils.formatDate(bean.getCtime(), "HH:mm"));
        // Only a recommend value of "0" (any case) gets the first color; null or any other value
        // falls to the second.
        if ("0".equalsIgnoreCase(bean.getRecommend())) {
            holder.home_new_content_tv.setTextColor(ContextCompat.getColor(holder.home_new_content_tv.getContext(), R.color.text_color_1e262f));
        } else {
            holder.home_new_content_tv.setTextColor(ContextCompat.getColor(holder.home_new_content_tv.getContext(), R.color.color_007dff));
        }

        // Images are shown only for a non-empty list; otherwise the container is hidden and also
        // emptied, so a reused holder keeps no images from a previous row.
        if (CheckUtils.isNoEmptyList(bean.getImgsArr())) {
            holder.home_fragment_flash_image_ll.setVisibility(View.VISIBLE);
            addImageView(bean.getImgsArr(), holder.home_fragment_flash_image_ll);
        } else {
            holder.home_fragment_flash_image_ll.setVisibility(View.GONE);

            if (holder.home_fragment_flash_image_ll.getChildCount() > 0) {
                holder.home_fragment_flash_image_ll.removeAllViews();
            }
        }
        // Runs on every bind, even when the entry has no stocks, so stale stock cells are always
        // removed.
        upDateStocksView(bean.getStkList(),holder);

    }


    /**
     * Lays out stocks two per horizontal row inside the stock container. Each inner list needs at
     * least 4 entries: index 0 is the shown name and index 3 a fractional change. Shorter or empty
     * entries are skipped and do not advance index, so they leave no gaps. Example with 3 valid
     * stocks: index 0 opens row one, 1 joins it, 2 opens row two, and index ends at 3, so a spacer
     * fills the rest of row two.
     */
    private void upDateStocksView(List<List<String>> list, HomeFlashViewHolder holder) {
        LinearLayout home_fragment_flash_stock_ll = holder.home_fragment_flash_stock_ll;
        // Cleared first because the holder may still hold cells from the row it showed before.
        if (home_fragment_flash_stock_ll.getChildCount() >0 ){
            home_fragment_flash_stock_ll.removeAllViews();
        }
        if (CheckUtils.isNoEmptyList(list)){

            // Stays null until the first valid stock; index 0 always creates a row, so later uses
            // never see null.
            LinearLayout linearLayout  = null;
            int index = 0 ;
            for (List<String> stockInfo: list) {
                if (!CheckUtils.isNoEmptyList(stockInfo)){
                    continue;
                }

                int size = stockInfo.size();

                if (size <4){
                    continue;
                }

                // two stocks per row
                if (index % 2 == 0){
                    linearLayout = new LinearLayout(home_fragment_flash_stock_ll.getContext());
                    // A weight sum of 2 with each child weighted 1 gives every cell exactly half
                    // of the row's width.
                    linearLayout .setWeightSum(2);
                    linearLayout .setOrientation(LinearLayout.HORIZONTAL);
                    home_fragment_flash_stock_ll.addView(linearLayout );
                }

                // Inflated without a parent, so the cell has no layout params until it is added.
                View stockItem = LayoutInflater.from(linearLayout.getContext()).inflate(R.layout.home_fragment_stocks_layout_item, null);
                TextView home_fragment_stock_name_tv = stockItem.findViewById(R.id.home_fragment_stock_name_tv);
                TextView home_fragment_stock_rate_tv = stockItem.findViewById(R.id.home_fragment_stock_rate_tv);

                // Must come before getLayoutParams: addView assigns default LinearLayout params,
                // which makes the cast below possible.
                linearLayout .addView(stockItem);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)stockItem.getLayoutParams();
                layoutParams.weight = 1;
                // Zero width lets the weight alone decide the cell's share of the row.
                layoutParams.width = 0;
                layoutParams.leftMargin = MeasuredUtils.dip2px(home_fragment_stock_name_tv.getContext(),5);
                layoutParams.topMargin = MeasuredUtils.dip2px(home_fragment_stock_name_tv.getContext(),5);
                layoutParams.bottomMargin = MeasuredUtils.dip2px(home_fragment_stock_name_tv.getContext(),5);
                layoutParams.rightMargin = MeasuredUtils.dip2px(home_fragment_stock_name_tv.getContext(),5);
                stockItem.setLayoutParams(layoutParams);

                String stkNm = stockInfo.get(0);
                String percent = stockInfo.get(3);
                home_fragment_stock_name_tv.setText(stkNm);
                // A value that fails to parse leaves chg at 0, so it is shown through the zero
                // branch in the plain text color.
                double chg = 0;
                try {
                    // Turns a fraction into a percent: "0.0123" becomes about 1.23.
                    chg = Double.parseDouble(percent) * 100;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String per = NumberUtils.format(chg, 2, true);
                // Rises get a leading "+" and one HTML font color, falls get another; exactly zero
                // uses the plain color resource instead of markup.
                if (chg>0){
                    home_fragment_stock_rate_tv.setText(Html. fromHtml("<FONT COLOR=\"#ff443c\"> +"+per+"%</FONT>"));
                }else if (chg <0){
                    home_fragment_stock_rate_tv.setText(Html. fromHtml("<FONT COLOR=\"#1dbf60\"> "+per+"%</FONT>"));
                }else if (chg == 0){
                    home_fragment_stock_rate_tv.setText(per + "%");
                    home_fragment_stock_rate_tv.setTextColor(ContextCompat.getColor(home_fragment_stock_rate_tv.getContext(), R.color.text_color_1e262f));
                }
                // Captures this cell's stockInfo and reads the listener at tap time, so a listener
                // set after binding still receives taps.
                stockItem.setOnClickListener(v -> {

                    if (homeFlashStockClickListener!=null){
                        homeFlashStockClickListener.onClickStocks(stockInfo);
                    }
                });
                // Counts only displayed stocks, which drives the row breaks and the trailing
                // spacer.
                index ++ ;
            }
            // fill the free half of an odd last row with an empty cell
            if (index % 2 == 1){
                    // index is odd only after at least one valid stock, so linearLayout is set
                    // here; the spacer takes the same weight and margins as a stock cell so the
                    // last real cell stays half width.
                    View view  = new View(linearLayout.getContext());
                    linearLayout.addView(view);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)view.getLayoutParams();
                layoutParams.weight = 1;
                layoutParams.width = 0;
                layoutParams.leftMargin = MeasuredUtils.dip2px(view.getContext(),5);
                layoutParams.topMargin = MeasuredUtils.dip2px(view.getContext(),5);
                layoutParams.bottomMargin = MeasuredUtils.dip2px(view.getContext(),5);
                layoutParams.rightMargin = MeasuredUtils.dip2px(view.getContext(),5);
                view.setLayoutParams(layoutParams);
            }


        }

    }

    @Override
    public void onViewRecycled(@NonNull HomeFlashViewHolder holder) {
        super.onViewRecycled(holder);

    }


    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }


    /**
     * Rebuilds the image column: one full-width ImageView per URL, each 10dp below the previous
     * one, loaded through GlideUtil with a color placeholder.
     */
    private void addImageView(List<String> list, LinearLayout ll) {
        if (ll.getChildCount() > 0) {
            ll.removeAllViews();
        }
        for (String url : list) {
            ImageView imageView = new ImageView(ll.getContext());
            ll.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.topMargin = MeasuredUtils.dip2px(ll.getContext(), 10);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // With adjusted bounds and a wrap-content height, the view's height follows the loaded
            // image's aspect ratio.
            imageView.setAdjustViewBounds(true);
            GlideUtil.loadImage(url, R.color.btn_color_alpha_blue, imageView);
        }
    }

    @Override
    public int getItemCount() {
        // Reports 0 when the list is null.
        return  list!=null?list.size():0;
    }

    /**
     * Page 1 replaces the content and later pages append; the incoming list must not be null
     * because it goes to addAll. Every call redraws the whole list through notifyDataSetChanged.
     */
    public void addList(List<HomeFlashBean> list, int pageIndex,String lastId) {
        if (pageIndex == 1 ) {
            if (this.list == null) {
                this.list = new ArrayList<>();
            }
            this.list.clear();
        }
        this.list.addAll(list);
        notifyDataSetChanged();

    }
    /**
     * Caches the four views a row binds, looked up once per inflated row layout.
     */
    static class HomeFlashViewHolder extends RecyclerView.ViewHolder {
        private  TextView home_fragment_flash_time_tv;
        private  TextView  home_new_content_tv;
        private  LinearLayout home_fragment_flash_image_ll;
        private  LinearLayout home_fragment_flash_stock_ll;

        public HomeFlashViewHolder(@NonNull View itemView ) {
            super(itemView);
            home_fragment_flash_time_tv =   itemView.findViewById(R.id.home_fragment_flash_time_tv);
            home_new_content_tv =   itemView.findViewById(R.id.home_fragment_flash_content_tv);
            home_fragment_flash_image_ll = itemView.findViewById(R.id.home_fragment_flash_image_ll);
            home_fragment_flash_stock_ll = itemView.findViewById(R.id.home_fragment_flash_stock_ll);

        }


    }

    /**
     * Returns the id of the last entry in load order, or an empty string when nothing is loaded.
     */
    public String getLastId() {
        String maxId ="";
        if (list!=null && list.size()>0){
            maxId = list.get(list.size()-1).getId();
            return maxId;
        }
        return maxId;
    }

    /**
     * Returns the live backing list, not a copy; changes made through it are not shown until the
     * adapter is notified.
     */
    public List<HomeFlashBean> getList() {
        return list;
    }
    /**
     * May be called before or after binding, since stock cells read this field only when tapped.
     */
    public void setHomeFlashStockClickListener(HomeFlashStockClickListener homeFlashStockClickListener) {
        this.homeFlashStockClickListener = homeFlashStockClickListener;
    }

}
