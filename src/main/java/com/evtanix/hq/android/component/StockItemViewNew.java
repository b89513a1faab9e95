/*
 * Renders one stock search result row from an inflated layout. Once inflation finishes,
 * onFinishInflate looks up the child views, applies theme colors and loads the two self-stock
 * icons. After that, setStockInfo fills the row for one stock: it highlights the search text in
 * the code, name and pinyin through the shared highlightKeyword default, chooses the self-stock
 * icon by asking StockSearchHelper, and picks a market badge from the market id. setStockInfo uses
 * the views found during inflation, so it can only run after onFinishInflate.
 */
package com.evtanix.hq.android.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.hq.plat.android.database.struct.PositionStockInfo;
import com.evtanix.hq.util.StockSearchHelper;
import com.evtanix.plat.android.R;

public class StockItemViewNew extends LinearLayout implements StockListModel {

    /**
     * Stays null if the layout has no is_self_code view, which is why setStockInfo checks it
     * before use.
     */
    public ImageView selfStockImage;

    public TextView stockCodeView;
    public TextView stockNameView;
    public TextView stockJpView;
    public ImageView marketImageView;

    public Drawable addSelfIcon;
    public Drawable deleteSelfIcon;

    public StockItemViewNew(Context context) {
        super(context);
    }

    public StockItemViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This must run after the layout children exist, because before that findViewById returns null
     * and the setTextColor calls would throw.
     */
    private void initViews() {
        final int searchStockNameTextColor = ThemeManager.getColor(getContext(), R.color.search_stockname_textcolor);
        marketImageView = (ImageView) findViewById(R.id.stockcode_market_iv);
        stockCodeView = (TextView) findViewById(R.id.stockcode_tv);
        stockCodeView.setTextColor(searchStockNameTextColor);
        stockNameView = (TextView) findViewById(R.id.stockname_tv);
        stockNameView.setTextColor(searchStockNameTextColor);
        stockJpView = (TextView) findViewById(R.id.stock_jp_tv);
        stockJpView.setTextColor(searchStockNameTextColor);
        selfStockImage = (ImageView)findViewById(R.id.is_self_code);
        View bottomDivider = findViewById(R.id.bottom_divider);
        bottomDivider.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_divider));
        // Both icons are loaded once here and reused on every bind rather than being reloaded for
        // each stock.
        addSelfIcon = getContext().getResources().getDrawable(R.drawable.search_no_self);
        deleteSelfIcon = getContext().getResources().getDrawable(R.drawable.search_detele_self);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    public ImageView getSelfStockButton() {
        return selfStockImage;
    }

    @Override
    public void setStockInfo(PositionStockInfo stockInfo, String constraint, int bgColor, int position) {
        stockCodeView.setText(highlightKeyword(stockInfo.code, constraint, bgColor));
        stockNameView.setText(highlightKeyword(stockInfo.stockName, constraint, bgColor));
        stockJpView.setText(highlightKeyword(stockInfo.pinyin, constraint, bgColor));
        if (selfStockImage != null) {
            // The icon's tag is replaced with the bound stock on every call, so after the view is
            // rebound it matches the text shown.
            selfStockImage.setTag(stockInfo);
            // Show the delete icon for stocks already in the self-selected list
            if (StockSearchHelper.getInstance().isSelfStock(stockInfo.code, "" + stockInfo.marketId)) {
                selfStockImage.setImageDrawable(deleteSelfIcon);
            } else {
                selfStockImage.setImageDrawable(addSelfIcon);
            }
        }
        // The market id is compared as a string, and the checks run in order with the first match
        // winning. For example, marketId 17 becomes "17" and shows R.drawable.ha, while anything
        // that matches no check gets qt.
        String market = "" + stockInfo.marketId;
        if (market.equals("17")) {
            marketImageView.setImageResource(R.drawable.ha);
        } else if (market.equals("33")) {
            marketImageView.setImageResource(R.drawable.sa);
        } else if (market.equals("73")) {
            marketImageView.setImageResource(R.drawable.ggt_hk);
        } else if (market.equals("153")) {
            marketImageView.setImageResource(R.drawable.ggt_sk);
        } else if (StockMarketUtils.isMarket36Or20(market)){
            marketImageView.setImageResource(R.drawable.jj_search);
        } else if (StockMarketUtils.isBoard204Or1318(market, stockInfo.code)) {
            marketImageView.setImageResource(R.drawable.gz);
        } else {
            marketImageView.setImageResource(R.drawable.qt);
        }
    }
}
