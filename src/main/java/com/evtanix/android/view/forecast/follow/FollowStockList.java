/*
 * Shows a list of followed stocks in a themed layout that switches between the list, a no-data
 * panel and a load-failed panel with a retry button, and lets each row expand to show a kline
 * chart page. Server replies arrive through setDataModel, which rebuilds the rows with all of them
 * collapsed; the adapter renders the rows and tracks the chart pages of expanded rows. Expanding a
 * row makes a separate FollowStockPage, not placed in this layout, fetch the stock's curve and its
 * most similar stock's curve. It stores both on the row's StockItem and redraws, so the row's own
 * page is filled from the stored data. The host calls onForeground, onBackground and onRemove to
 * refresh, pause and release these pages.
 */
package com.evtanix.android.view.forecast.follow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.curve.data.CurveDataBean;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.view.forecast.ForecastUtil;
import com.evtanix.android.view.forecast.select.ForecastKlineUnit;
import com.evtanix.hquiwidget.bubblelayout.BubbleLayout;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Views are bound in onFinishInflate, so every method that touches them assumes inflation has
 * finished, and so do the lifecycle methods that use stockPage.
 */
public class FollowStockList extends RelativeLayout {

    /**
     * Passed through setSelectCount and setNextCount to both the fetching stockPage and each
     * expanded row page, so the loader and the rows showing its data use the same values.
     */
    public final static int SELECT_COUNT = 30;
    public final static int NEXT_COUNT = 20;

    public ListView stockListView;
    public LinearLayout titleLayout;
    public TextView titleFirst;
    public TextView titleZhangfu;
    public TextView titleSimilarity;
    public TextView followDetail;

    public PopupWindow guidePopup;
    public RelativeLayout noDataLayout;
    public ImageView noDataImage;
    public TextView noDataText;
    public RelativeLayout failedLayout;
    public ImageView failedImage;
    public TextView failedText;
    public TextView retryButton;

    public StockListAdapter adapter;

    public View stockListDivider;
    public FollowStockPage stockPage;

    /**
     * Each constructor creates the adapter at once, so it exists before onFinishInflate attaches
     * it to the list and before any lifecycle call reaches it.
     */
    public FollowStockList(Context context) {
        super(context);
        adapter = new StockListAdapter();
    }

    public FollowStockList(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new StockListAdapter();
    }

    public FollowStockList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        adapter = new StockListAdapter();
    }

    /**
     * Redraws the rows; expanded rows are rebuilt from the curve data already stored on their
     * items.
     */
    public void onForeground(){
        adapter.notifyDataSetChanged();
    }

    /**
     * Closes the guide bubble if it is shown, then pauses every tracked row page and the fetching
     * page.
     */
    public void onBackground(){
        if(guidePopup != null && guidePopup.isShowing()){
            guidePopup.dismiss();
        }
        adapter.pauseAllPages();
        stockPage.onBackground();
    }

    /**
     * Releases the fetching page first and then the row pages, after which the adapter tracks no
     * pages.
     */
    public void onRemove(){
        stockPage.onRemove();
        adapter.releasePages();
    }

    /*
     * 页面初始化
     *
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.prediction_gray_background));
        titleLayout = (LinearLayout) findViewById(R.id.list_title);
        titleFirst = (TextView)findViewById(R.id.title_first);
        titleZhangfu = (TextView)findViewById(R.id.title_zhangfu);
        titleSimilarity = (TextView)findViewById(R.id.title_similarity);
        followDetail = (TextView) findViewById(R.id.follow_detail);


        stockListView = (ListView)findViewById(R.id.follow_stock_list_view);
        // Hides the divider above the footer message that addFooterMessage appends.
        stockListView.setFooterDividersEnabled(false);
        stockListDivider = findViewById(R.id.stock_list_divider);


        noDataLayout = (RelativeLayout) findViewById(R.id.no_data_contain);
        noDataText = (TextView)findViewById(R.id.no_data_tv);
        noDataImage = (ImageView)findViewById(R.id.no_data_img);
        failedLayout = (RelativeLayout)findViewById(R.id.hfk_failed_contain);

        noDataImage.setImageResource(ThemeManager.getDrawableRes(getContext(),R.drawable.hfk_nodata));
        noDataLayout.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.prediction_background));
        failedLayout.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.prediction_background));

        retryButton = (TextView)findViewById(R.id.hfk_retry);
        // Retry does not reload here: it finds the nearest PageMyFollowStock ancestor and leaves
        // the reload to its onForeground, and nothing happens if there is no such ancestor.
        retryButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 重新进入页面
               PageMyFollowStock page = findPageMyFollowStock(FollowStockList.this);
                if(page != null){
                    page.onForeground();
                }
            }
        });

        failedImage = (ImageView)findViewById(R.id.hfk_loadingfailed);
        failedText = (TextView)findViewById(R.id.hfk_failed);

        // Must follow the lookups above, since it colours the failed, no-data, title and divider
        // views found by them.
        applyFailedStyle();

        stockListView.setAdapter(adapter);

        titleZhangfu.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                toggleGuidePopup();
            }
        });

        // Puts the themed help icon at the right of the gain header; toggleGuidePopup uses that
        // position to aim the bubble arrow.
        titleZhangfu.setCompoundDrawablesWithIntrinsicBounds(null,
                null , getResources().getDrawable(ThemeManager.getDrawableRes(
                        getContext(), R.drawable.hfk_help)), null);

        applyHeaderColors();

        // The footer is selectable (third argument true) but carries no data object.
        addFooterMessage();

        // Inflated with no parent and not added to this layout; it serves as the curve loader
        // driven by bindStockItem, and onBackground and onRemove pause and release it.
        stockPage = (FollowStockPage)LayoutInflater.from(getContext()).inflate(R.layout.follow_stock_page, null);
    }
    /**
     * Walks up the parent chain from v and returns the first PageMyFollowStock, or null when the
     * chain ends without one.
     */
    public final PageMyFollowStock findPageMyFollowStock(View v){
        if(v == null){
            return null;
        }
        if(v instanceof PageMyFollowStock){
            return (PageMyFollowStock) v;
        }
        return findPageMyFollowStock((View)v.getParent());
    }

    /**
     * Builds a centred 12dp grey message with 16dp of vertical padding and adds it as the list
     * footer, so it shows below the last row even when the list has no rows.
     */
    public final void addFooterMessage(){
        TextView textView = new TextView(getContext());
        int padding = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_16);
        textView.setPadding(0,padding,0,padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.hxui_dp_12));
        textView.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));
        textView.setText(R.string.follow_bottom_message);
        textView.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.prediction_gray_background));
        stockListView.addFooterView(textView,null,true);
    }

    /**
     * Chooses the panel from the reply. A null reply or a non-zero errorCode shows the failed
     * panel, null data shows the no-data panel, and a null stockList changes nothing. Otherwise
     * every stock becomes a new collapsed StockItem, which replaces the earlier items and their
     * loaded curves, and the list is shown. An empty stockList gives a list that shows only the
     * footer.
     */
    public void setDataModel(FollowDataParse.FollowReplyModel dataModel){
        if(dataModel == null || dataModel.errorCode != 0){
           showFailedState();
        }else{
            if(dataModel.data != null){
                List<FollowDataParse.StockModel> list = dataModel.data.stockList;
                if(list != null){
                    stockItems = new ArrayList<StockItem>();
                    for(int i = 0; i<list.size();i++){
                        stockItems.add(new StockItem(false,list.get(i)));
                    }
                    stockListView.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    failedLayout.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
            }else{
                stockListView.setVisibility(View.GONE);
                failedLayout.setVisibility(View.GONE);
                noDataImage.setImageResource(ThemeManager.getDrawableRes(getContext(),R.drawable.hfk_nodata));
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Leaves only the failed panel visible, which carries the retry button.
     */
    public final void showFailedState() {
        noDataLayout.setVisibility(View.GONE);
        stockListView.setVisibility(View.GONE);
        failedLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Applies theme colours to the failed and no-data panels, and also to the title bar, the list
     * background and the divider.
     */
    public final void applyFailedStyle() {
        failedImage.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hfk_loadingfailed));

        retryButton.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_red_E93030));
        failedText.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));
        noDataText.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));
        titleLayout.setBackgroundColor(ThemeManager.getColor(getContext(),R.color.prediction_background));
        stockListView.setBackgroundColor(ThemeManager.getColor(getContext(),R.color.prediction_background));
        stockListDivider.setBackgroundColor(ThemeManager.getColor(getContext(),R.color.hx_hangqing_divider_color));
    }

    /**
     * Gives all four header labels the same grey and recolours the divider, which applyFailedStyle
     * also sets.
     */
    public final void applyHeaderColors() {
        int headerTextColor = ThemeManager.getColor(getContext(), R.color.gray_999999);
        titleFirst.setTextColor(headerTextColor);
        titleZhangfu.setTextColor(headerTextColor);
        titleSimilarity.setTextColor(headerTextColor);
        followDetail.setTextColor(headerTextColor);
        stockListDivider.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_divider_color));
    }


    /**
     * Builds the popup on the first call and reuses it afterwards, so the arrow and the top offset
     * come from the header's window position at that first call; every call then switches between
     * shown and dismissed.
     */
    public final void toggleGuidePopup() {
        if (guidePopup == null) {
            View layout = LayoutInflater.from(getContext()).inflate(R.layout.follow_page_guide_layout, null);
            layout.setBackgroundColor(Color.TRANSPARENT);

            int colorBg = ThemeManager.getColor(getContext(), R.color.prediction_background);
            BubbleLayout bubbleLayout = (BubbleLayout) layout.findViewById(R.id.bubble_guide_layout);
            bubbleLayout.setBubbleColor(colorBg);
            TextView contentText = (TextView) layout.findViewById(R.id.bubble_guide_content);
            contentText.setText(R.string.follow_rise_posibility);
            contentText.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_button_bar_text_dark_color));
            int location[] = new int[2];
            titleZhangfu.getLocationInWindow(location);
            int margin = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_16);
            int rightMargin = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_8);
            int helpWidth = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_12);
            // The arrow x is the gain header's right edge, moved back by half the help icon and by
            // the 8dp and 16dp margins; with the header at 600px, 120px wide, and 12dp, 8dp, 16dp
            // equal to 36, 24 and 48px, it is 600 + 120 - 18 - 24 - 48 = 630.
            int width = location[0] + titleZhangfu.getWidth() - helpWidth / 2 - rightMargin - margin;
            bubbleLayout.setArrowPosition(width);

            // Puts the bubble's top 6dp above the header's bottom edge, so the arrow slightly
            // overlaps the header; the cast requires the bubble's parent in the guide layout to be
            // a LinearLayout.
            int top = location[1] + titleZhangfu.getHeight() - getResources().getDimensionPixelOffset(R.dimen.hxui_dp_6);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bubbleLayout.getLayoutParams();
            params.topMargin = top;
            bubbleLayout.setLayoutParams(params);

            // Full-screen and focusable, so the popup covers the page and takes touches, while the
            // maskColor background dims everything behind the bubble.
            guidePopup = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
            guidePopup.setContentView(layout);
            guidePopup.setOutsideTouchable(true);
            guidePopup.setAnimationStyle(R.style.popwin_anim_fade);
            guidePopup.setBackgroundDrawable(new ColorDrawable(maskColor));
            // A tap on the popup's content view closes it.
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (guidePopup != null && guidePopup.isShowing()) {
                        guidePopup.dismiss();
                    }
                }
            });
        }
        // Runs on every call, including the first, which builds the popup and then shows it.
        if (guidePopup.isShowing()) {
            guidePopup.dismiss();
        } else {
            guidePopup.showAtLocation(this, Gravity.LEFT | Gravity.TOP, 0, 0);
        }
    }

    //<editor-fold desc="关注页面带k线">

    public List<StockItem> stockItems;
    /**
     * Overwritten with the current theme colours each time a row is bound.
     */
    public int stockCodeColor;
    public int stockNameColor;
    /**
     * Semi-transparent black behind the guide popup, set at construction so it is ready before
     * toggleGuidePopup runs.
     */
    public int maskColor = Color.parseColor("#99000000");

    /**
     * Holds one row's views in the row's tag, so a recycled row skips the findViewById lookups.
     */
    public class FollowStockViewHolder{
        public LinearLayout itemLayout;
        public TextView stockNameText;
        public TextView stockCodeText;
        public TextView riseDataText;
        public TextView gainText;
        public TextView detailText;
        public ImageView arrowImage;
        public FollowStockPage klinePage;
        public View dividerView;
    }

    /**
     * Serves stockItems to the ListView and handles expanding and collapsing rows; its getWidth,
     * getContext and getResources calls reach the enclosing FollowStockList.
     */
    public class StockListAdapter extends BaseAdapter{

        /**
         * Chart pages of rows bound as expanded: getView adds a page when it binds an open item
         * and removes it when the same recycled view is bound to a collapsed one.
         */
        public Set<FollowStockPage> pages = new HashSet<>();

        /**
         * Item whose curves the shared stockPage was last asked to load; collapsing that row stops
         * the load.
         */
        private StockItem fetchingItem;

        /**
         * Only pages still in the foreground get onRemove, then all pages are dropped from the
         * set.
         */
        public void releasePages(){
            for(FollowStockPage page:pages){
                if(page.isOnForeground()){
                    page.onRemove();
                }
            }
            pages.clear();
        }

        public void pauseAllPages(){
            for(FollowStockPage page:pages){
                page.onBackground();
            }
        }

        /**
         * Zero until setDataModel has supplied a list.
         */
        @Override
        public int getCount() {
            if(stockItems != null){
                return stockItems.size();
            }
            return 0;
        }

        @Override
        public StockItem getItem(int i) {
            if(stockItems != null){
                return stockItems.get(i);
            }
            return null;
        }

        /**
         * Every row reports id 0.
         */
        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int pos, View convertView, ViewGroup viewGroup) {

            final FollowStockViewHolder holder;
            // A new row view is inflated and its holder stored in the tag; a recycled one reuses
            // the stored holder.
            if(convertView == null){
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.follow_stock_item,null);

                holder = new FollowStockViewHolder();
                holder.itemLayout = (LinearLayout)convertView.findViewById(R.id.stock_list_item_uplayout);
                holder.stockNameText = (TextView)convertView.findViewById(R.id.stockname);
                holder.stockCodeText = (TextView)convertView.findViewById(R.id.stockcode);
                holder.riseDataText = (TextView)convertView.findViewById(R.id.rise_data);
                holder.gainText = (TextView)convertView.findViewById(R.id.zhangfu);
                holder.detailText = (TextView)convertView.findViewById(R.id.detail);
                holder.arrowImage = (ImageView) convertView.findViewById(R.id.detail_arrow);
                holder.klinePage = (FollowStockPage) convertView.findViewById(R.id.follow_stock_page);
                holder.dividerView = convertView.findViewById(R.id.divider);

                convertView.setTag(holder);
            }else{
                holder = (FollowStockViewHolder)convertView.getTag();
            }

            holder.dividerView.setBackgroundColor(ThemeManager.getColor(getContext(),R.color.hx_hangqing_divider_color));
            // The last row hides its divider; visibility is set in both branches because a
            // recycled view may have been the last row before.
            if(pos == getCount() - 1){
                holder.dividerView.setVisibility(View.GONE);
            }else{
                holder.dividerView.setVisibility(View.VISIBLE);
            }

            final StockItem item = getItem(pos);
            if(item != null && item.stockModel != null){

                stockCodeColor = ThemeManager.getColor(getContext(),R.color.hangqing_table_stockcode_color);
                stockNameColor = ThemeManager.getColor(getContext(),R.color.hxui_button_bar_text_dark_color);

                holder.stockNameText.setText(item.stockModel.stockName);
                holder.stockNameText.setTextColor(stockNameColor);

                holder.stockCodeText.setText(item.stockModel.stockCode);
                holder.stockCodeText.setTextColor(stockCodeColor);

                //涨幅
                String gainText = ForecastUtil.formatGainWithSign(item.stockModel.intervalGain);
                holder.gainText.setText(gainText);
                // The colour is picked from the formatted text rather than from the raw value.
                holder.gainText.setTextColor(ForecastUtil.getGainColor(getContext(),gainText));
                //涨跌概率
                String riseData = ForecastUtil.formatGainPercent(item.stockModel.riseProbability);
                holder.riseDataText.setText(riseData);
                holder.riseDataText.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_red_E93030));

                holder.detailText.setTextColor(ThemeManager.getColor(getContext(),R.color.hxui_button_bar_text_dark_color));

                if(item.isOpen){
                    pages.add(holder.klinePage);
                    holder.klinePage.setVisibility(View.VISIBLE);
                    // The page width is this list's width minus 16dp on each side; for example,
                    // 1080px with 16dp = 48px gives 984px.
                    int pageWidth = getWidth() - getResources().getDimensionPixelOffset(R.dimen.hxui_dp_16) * 2;
                    holder.klinePage.setPageWidth(pageWidth);
                    holder.klinePage.setSelectCount(SELECT_COUNT);
                    holder.klinePage.setNextCount(NEXT_COUNT);
                    holder.klinePage.setStockModel(item.stockModel);
                    // Until both the stock's curve and its most similar curve have arrived, the
                    // page shows its empty state; the redraw from bindStockItem's callbacks fills
                    // it later.
                    if(item.curveData == null || item.similarCurveData == null){
                        holder.klinePage.initWhenNoData();
                    }else{
                        holder.klinePage.setDataBean(item.curveData,item.similarCurveData);
                        holder.klinePage.setDatas();
                    }
                    holder.arrowImage.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hfk_arrow_up));
                }else{
                    // A collapsed row's page is paused and no longer tracked, since this recycled
                    // view may have shown an expanded item before.
                    holder.klinePage.setVisibility(View.GONE);
                    holder.arrowImage.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hfk_arrow_down));
                    holder.klinePage.onBackground();
                    pages.remove(holder.klinePage);
                }

                // The listener is replaced at every bind, so it always acts on this position's
                // item and holder.
                holder.itemLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Collapsing pauses a running row page and hides it, and also stops the
                        // shared loader when it is working for this item.
                        if(item.isOpen){
                            if(holder.klinePage.isOnForeground()){
                                holder.klinePage.onBackground();
                            }
                            holder.klinePage.setVisibility(View.GONE);
                            item.isOpen = false;
                            //如果关闭之前的就停止
                            if(fetchingItem == item){
                                stockPage.onBackground();
                            }
                        }else{
                            // Expanding starts a fresh load through the shared stockPage; the row
                            // page itself is set up by the redraw below.
                            item.isOpen = true;
                            bindStockItem(item);
                        }
                        // Rebinds all rows so the arrows, page visibility and tracked pages match
                        // the new state.
                        notifyDataSetChanged();
                    }
                });
            }
            return convertView;
        }

        /**
         * Points the shared stockPage at this item's stock with the same counts and width as a row
         * page, and registers callbacks that store results on the item. It then cycles the page; a
         * null item does nothing.
         */
        public final void bindStockItem(final StockItem item){
            if(item == null){
                return;
            }
            // Replaces any earlier item, so collapsing that earlier row will no longer stop
            // stockPage.
            fetchingItem = item;
            stockPage.setStockModel(item.stockModel);
            int pageWidth = getWidth() - getResources().getDimensionPixelOffset(R.dimen.hxui_dp_16) * 2;
            stockPage.setSelectCount(SELECT_COUNT);
            stockPage.setNextCount(NEXT_COUNT);
            stockPage.setPageWidth(pageWidth);
            stockPage.setReceiveListener(new ForecastKlineUnit.ForecastSelectDataReceive() {
                @Override
                public void onDataReceive(CurveDataBean curveDataBean) {
                    // Drops a result whose stock code differs from this item's stock, so data for
                    // another stock never lands here; accepted data triggers a redraw that pushes
                    // it into the open row.
                    if (curveDataBean == null
                            || curveDataBean.getCurveObj() == null
                            || item.stockModel == null
                            || !TextUtils.equals(item.stockModel.stockCode, curveDataBean.getCurveObj().getStockCode())) {
                        return;
                    }
                    item.curveData = curveDataBean;
                    notifyDataSetChanged();
                }
            }, new ForecastKlineUnit.ForecastSelectDataReceive() {
                @Override
                public void onDataReceive(CurveDataBean curveDataBean) {
                    // Same check against the most similar stock's code, so an item without a
                    // mostSimilar entry never gets this curve and its page stays in the empty
                    // state.
                    if (curveDataBean == null
                            || curveDataBean.getCurveObj() == null
                            || item.stockModel == null
                            || item.stockModel.mostSimilar == null
                            || !TextUtils.equals(item.stockModel.mostSimilar.stockCode, curveDataBean.getCurveObj().getStockCode())) {
                        return;
                    }
                    item.similarCurveData = curveDataBean;
                    notifyDataSetChanged();
                }
            });
            // Moves the page to the background and then to the foreground after the new stock,
            // counts, width and listeners are in place.
            stockPage.onBackground();
            stockPage.onForeground();
        }
    }

    /**
     * State of one row: the expanded flag plus the curves loaded for the stock and its most
     * similar stock, all lost when setDataModel builds new items.
     */
    public class StockItem{
        public boolean isOpen;
        public FollowDataParse.StockModel stockModel;
        public CurveDataBean curveData;
        public CurveDataBean similarCurveData;

        /**
         * setDataModel always passes false, so each item starts collapsed, without curves.
         */
        public StockItem(boolean isopen , FollowDataParse.StockModel model){
            isOpen = isopen;
            stockModel = model;
            curveData = null;
            similarCurveData = null;
        }
    }

    //</editor-fold>
}
