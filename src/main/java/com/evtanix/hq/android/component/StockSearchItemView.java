/*
 * Renders one row of a stock search result list. After inflation it looks up its child views and
 * applies theme colours. Each setStockInfo call fills the name and code with the keyword
 * highlighted, shows or hides a market label, and picks the add or minus icon according to
 * StockSearchHelper's isSelfStock. initViews must have run before setStockInfo, or the view fields
 * are still null.
 */
package com.evtanix.hq.android.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.stocksearch.FundSearchUtil;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.view.ShapeTextView;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.hq.plat.android.database.struct.PositionStockInfo;
import com.evtanix.hq.util.StockSearchHelper;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.plat.android.R;

public class StockSearchItemView extends RelativeLayout implements StockListModel {
    public ShapeTextView labelTv;
    public TextView stockNameTv;
    public TextView stockCodeTv;
    public ImageView selfCodeIv;

    public StockSearchItemView(Context context) {
        this(context, null);
    }

    public StockSearchItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Expects the inflated layout to provide label_tv, stock_name_tv, stock_code_tv, self_code_iv
     * and divider. divider is used without a null check, so a layout lacking it fails here.
     */
    public final void initViews() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_bg));
        labelTv = findViewById(R.id.label_tv);
        stockNameTv = findViewById(R.id.stock_name_tv);
        stockCodeTv = findViewById(R.id.stock_code_tv);
        selfCodeIv = findViewById(R.id.self_code_iv);
        View divider = findViewById(R.id.divider);

        stockNameTv.setTextColor(HXUIResHelper.getAttrColor(getContext(), R.attr.hxui_color_text2));
        stockCodeTv.setTextColor(HXUIResHelper.getAttrColor(getContext(), R.attr.hxui_color_text3));
        divider.setBackgroundColor(HXUIResHelper.getAttrColor(getContext(), R.attr.hxui_color_divider));
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The children exist only after inflation, so a view built in code without inflated
        // children keeps null fields and setStockInfo would fail.
        initViews();
    }

    @Override
    public void setStockInfo(PositionStockInfo info, String keyWord, int bgColor, int position) {
        // Name and code both pass through highlightKeyword with the same keyword and colour, so a
        // match in either field is marked.
        stockNameTv.setText(highlightKeyword(info.stockName, keyWord, bgColor));
        stockCodeTv.setText(highlightKeyword(info.code, keyWord, bgColor));

        // PositionStockInfo holds marketId as an int but EQBasicStockInfo takes the market as a
        // string; for example 17 becomes "17".
        EQBasicStockInfo stockInfo =
                new EQBasicStockInfo(info.stockName, info.code, String.valueOf(info.marketId));

        setLabelTv(stockInfo);
        setSelfCodeIv(stockInfo);
    }

    @Override
    public ImageView getSelfStockButton() {
        return selfCodeIv;
    }

    private void setLabelTv(EQBasicStockInfo info) {
        String label = FundSearchUtil.getStockLabel(info);
        if (TextUtils.isEmpty(label)) {
            // INVISIBLE, unlike GONE, keeps the label's layout space, so siblings placed relative
            // to it in this RelativeLayout do not move.
            labelTv.setVisibility(View.INVISIBLE);
        } else {
            // Text and stroke use one colour looked up from the market, so the label's outline
            // matches its text.
            int color = FundSearchUtil.getLabelColor(info.mMarket, "");
            labelTv.setText(label);
            labelTv.setTextColor(color);
            labelTv.setStrokeColor(color);
            labelTv.setVisibility(View.VISIBLE);
        }
    }

    private void setSelfCodeIv(EQBasicStockInfo info) {
        if (selfCodeIv != null) {
            // The tag carries the row's stock, so a click handler attached through
            // getSelfStockButton can tell which stock was tapped.
            selfCodeIv.setTag(info);
            if (StockSearchHelper.getInstance().isSelfStock(info.mStockCode, info.mMarket)) {
                selfCodeIv.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.search_minus_icon));
            } else {
                selfCodeIv.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.search_add_icon));
            }
        }
    }
}
