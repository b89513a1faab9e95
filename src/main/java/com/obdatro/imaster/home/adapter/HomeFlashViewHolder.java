/*
 * Binds one news entry into a row for the BaseViewHolder-based list: text with an invisible
 * leading prefix that expands on tap, a time, optional rounded images and a two-column stock grid.
 * bindViewHolder reads fields that only initView sets, so initView must run first. Each bind
 * rebuilds the image and stock containers from scratch because the same holder is reused for
 * different entries. Tapping the text reports a click event before toggling its length, and
 * tapping a stock opens its detail screen through JumpUtils.
 */
package com.obdatro.imaster.home.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obdatro.basics.uikit.adapter.BaseViewHolder;
import com.obdatro.imageloader.ImageLoader;
import com.obdatro.imageloader.option.ImageCacheType;
import com.obdatro.imageloader.option.ImageLoadType;
import com.obdatro.imaster.R;
import com.obdatro.imaster.home.bean.HomeFlashBean;
import com.obdatro.imaster.utils.CheckUtils;
import com.obdatro.imaster.utils.DateUtils;
import com.obdatro.imaster.utils.JumpUtils;
import com.obdatro.imaster.utils.MeasuredUtils;
import com.netease.cloudmusic.datareport.eventtracing.DataReporter;
import com.jalvirex.aqf.utils.NumberUtils;

import java.util.List;

public class HomeFlashViewHolder extends BaseViewHolder<HomeFlashBean> {

    private TextView home_fragment_flash_time_tv;
    private TextView  home_new_content_tv;
    private LinearLayout home_fragment_flash_image_ll;
    private LinearLayout home_fragment_flash_stock_ll;

    /**
     * Supplies the row layout and parent to BaseViewHolder; the child views are found in initView,
     * not here.
     */
    public HomeFlashViewHolder(ViewGroup parent) {
        super(R.layout.home_fragment_flash_layout_item,parent,false);

    }

    @Override
    protected void initView() {
        home_fragment_flash_time_tv = itemView.findViewById(R.id.home_fragment_flash_time_tv);
        home_new_content_tv = itemView.findViewById(R.id.home_fragment_flash_content_tv);
        home_fragment_flash_image_ll = itemView.findViewById(R.id.home_fragment_flash_image_ll);
        home_fragment_flash_stock_ll = itemView.findViewById(R.id.home_fragment_flash_stock_ll);
    }

    @Override
    protected void bindViewHolder(int position, HomeFlashBean data) {
        // invisible three-character prefix that indents the first line
        String konwString = "占位符";
        // The prefix is three characters long, matching the span end of 3; changing one means
        // changing the other.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(konwString + data.getContent());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
        // INCLUSIVE_EXCLUSIVE makes text inserted at the very start take the transparent color,
        // while text after the prefix keeps the normal color.
        stringBuilder.setSpan(foregroundColorSpan, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        home_new_content_tv.setText(stringBuilder);
        // Collapsed rows show 3 lines here; the click toggle compares against the same 3, so both
        // must change together.
        home_new_content_tv.setMaxLines(data.isMaxLine()?Integer.MAX_VALUE:3);
        home_new_content_tv.setOnClickListener(v -> {
            // Every tap on the text, whether it expands or collapses, reports one event carrying
            // the entry's content and id.
            DataReporter.Companion.setDataReporter((dataReporter) -> {
                dataReporter.setParam("eventname", "首页7*24资讯点击")
                        .setParam("articletypename", "7*24")
                        .setParam("page", "HomeFlashViewHolder")
                        .setParam("articletitle",data.getContent())
                        .setParam("articleid", data.getId());
            });

            // Expanded state lives only in the view and is reset from isMaxLine() on the next
            // bind.
            if (home_new_content_tv.getMaxLines()==3){
                home_new_content_tv.setMaxLines(Integer.MAX_VALUE);
            }else{
                home_new_content_tv.setMaxLines(3);
            }
        });
        home_fragment_flash_time_tv.setText(DateUtils.formatDate(data.getCtime(), "HH:mm"));


        // Only "0" (any case) uses the first color; null or any other value selects the second.
        if ("0".equalsIgnoreCase(data.getRecommend())) {
            home_new_content_tv.setTextColor(ContextCompat.getColor(home_new_content_tv.getContext(), R.color.text_color_1e262f));
        } else {
            home_new_content_tv.setTextColor(ContextCompat.getColor(home_new_content_tv.getContext(), R.color.color_eb4a38));
        }

        // Hiding alone is not enough: the container is also emptied so images from the previously
        // bound entry do not remain.
        if (CheckUtils.isNoEmptyList(data.getImgsArr())) {
            home_fragment_flash_image_ll.setVisibility(View.VISIBLE);
            addImageView(data.getImgsArr(), home_fragment_flash_image_ll);
        } else {
            home_fragment_flash_image_ll.setVisibility(View.GONE);

            if (home_fragment_flash_image_ll.getChildCount() > 0) {
                home_fragment_flash_image_ll.removeAllViews();
            }
        }
        // Called on every bind so that an entry without stocks still clears old stock cells.
        upDateStocksView(data.getStkList());

    }



    /**
     * One full-width ImageView per URL with a 10dp top gap, loaded as a bitmap with round(20), a
     * color placeholder and the loader's AUTOMATIC disk cache mode.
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
            imageView.setAdjustViewBounds(true);
            ImageLoader.with(imageView.getContext(), url).
                    as(ImageLoadType.BITMAP_TYPE)
                    .round(20)
                    .placeholder(R.color.btn_color_alpha_blue)
                    .diskCacheStrategy(ImageCacheType.AUTOMATIC)
                    .load(imageView);
        }
    }

    /**
     * Builds a grid of two valid stocks per row. Entries with fewer than 4 items are skipped;
     * index 0 is the shown name and index 3 a fractional change. Stock cells keep their default
     * width and weight, while the spacer for an odd last row is weighted 1 with zero width.
     */
    private void upDateStocksView(List<List<String>> list) {
        LinearLayout home_fragment_flash_stock_ll = this.home_fragment_flash_stock_ll;
        if (home_fragment_flash_stock_ll.getChildCount() >0 ){
            home_fragment_flash_stock_ll.removeAllViews();
        }
        if (CheckUtils.isNoEmptyList(list)){
            // Null until the first valid stock; index 0 always creates the first row before any
            // cell is added.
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
                    linearLayout .setWeightSum(2);
                    linearLayout .setOrientation(LinearLayout.HORIZONTAL);
                    home_fragment_flash_stock_ll.addView(linearLayout );
                }
                // Inflated without a parent; addView below gives it default LinearLayout params,
                // which the cast then relies on.
                View stockItem = LayoutInflater.from(linearLayout.getContext()).inflate(R.layout.home_fragment_stocks_layout_item, null);
                TextView home_fragment_stock_name_tv = stockItem.findViewById(R.id.home_fragment_stock_name_tv);
                TextView home_fragment_stock_rate_tv = stockItem.findViewById(R.id.home_fragment_stock_rate_tv);
                linearLayout .addView(stockItem);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)stockItem.getLayoutParams();
                // Only bottom and right margins are set; width and weight stay as addView's
                // defaults.
                layoutParams.bottomMargin = MeasuredUtils.dip2px(home_fragment_stock_name_tv.getContext(),6);
                layoutParams.rightMargin = MeasuredUtils.dip2px(home_fragment_stock_name_tv.getContext(),5);
                stockItem.setLayoutParams(layoutParams);
                String stkNm = stockInfo.get(0);
                String percent = stockInfo.get(3);
                home_fragment_stock_name_tv.setText(stkNm);
                // A percent that fails to parse leaves 0, which is then shown through the zero
                // branch.
                double chg = 0;
                try {
                    // Scales a fraction to a percent: "-0.005" gives about -0.5.
                    chg = Double.parseDouble(percent) * 100;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String per = NumberUtils.format(chg, 2, true);
                // Positive values get a "+" and one HTML font color, negative values another;
                // exactly zero uses the plain text color resource.
                if (chg>0){
                    home_fragment_stock_rate_tv.setText(Html. fromHtml("<FONT COLOR=\"#ff443c\"> +"+per+"%</FONT>"));
                }else if (chg <0){
                    home_fragment_stock_rate_tv.setText(Html. fromHtml("<FONT COLOR=\"#1dbf60\"> "+per+"%</FONT>"));
                }else if (chg == 0){
                    home_fragment_stock_rate_tv.setText(per + "%");
                    home_fragment_stock_rate_tv.setTextColor(ContextCompat.getColor(home_fragment_stock_rate_tv.getContext(), R.color.text_color_1e262f));
                }
                // Opens the detail screen with this cell's whole stockInfo list, using the row's
                // context.
                stockItem.setOnClickListener(v -> {
                    JumpUtils.startStocksDetail(itemView.getContext(),stockInfo);
                });
                // Counts only displayed stocks, so skipped entries never leave a gap.
                index ++ ;
            }

            // fill the free half of an odd last row with an empty cell
            if (index % 2 == 1){
                // Reached only when the last row holds one stock, so linearLayout is non-null
                // here.
                View view  = new View(linearLayout.getContext());
                linearLayout.addView(view);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)view.getLayoutParams();
                layoutParams.weight = 1;
                layoutParams.width = 0;
                layoutParams.leftMargin = MeasuredUtils.dip2px(view.getContext(),5);
                layoutParams.topMargin = MeasuredUtils.dip2px(view.getContext(),5);
                layoutParams.rightMargin = MeasuredUtils.dip2px(view.getContext(),5);
                view.setLayoutParams(layoutParams);
            }
        }

    }


}
