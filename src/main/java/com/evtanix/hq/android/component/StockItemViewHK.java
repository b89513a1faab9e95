/*
 * Simpler row for one stock, showing code, name and a market flag but no self-stock button, so
 * getSelfStockButton returns null and callers must handle that. Views are bound in onFinishInflate
 * and filled in setStockInfo.
 */
package com.evtanix.hq.android.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.hq.plat.android.database.struct.PositionStockInfo;
import com.evtanix.plat.android.R;

public class StockItemViewHK extends LinearLayout implements StockListModel {
    
    public ImageView marketFlagView;
    public TextView nameText;
    public TextView codeText;
    public TextView tipText;
    
    public StockItemViewHK(Context context) {
        super(context);
    }
    public StockItemViewHK(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    private void initViews() {
        int normalColor = ThemeManager.getColor(getContext(),R.color.textblack);
        nameText = (TextView) findViewById(R.id.search_log_list_item0);
        nameText.setTextColor(normalColor);
        codeText = (TextView) findViewById(R.id.search_log_list_item1);
        codeText.setTextColor(normalColor);
        marketFlagView = (ImageView) findViewById(R.id.tv_ggt_market);
        tipText = (TextView) findViewById(R.id.search_log_list_item_tip);
        tipText.setTextColor(normalColor);
    }

    @Override
    public ImageView getSelfStockButton() {
        return null;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    public void setStockInfo(PositionStockInfo stock, String key, int markedColor, int size) {
        // As in StockItemView, nameText receives the code and codeText the name, both highlighted
        // with key and markedColor.
        nameText.setText(highlightKeyword(stock.code, key, markedColor));
        codeText.setText(highlightKeyword(stock.name, key, markedColor));
        Bitmap bitmap = null;
        // StockMarketUtils checks the market as text: 73 or 76 give the hhk flag, and 153-or-T0 or
        // 156 give the shk flag; any other market sets a null bitmap, which clears the flag.
        if (StockMarketUtils.isMarket73(String.valueOf(stock.market))
                || StockMarketUtils.isMarket76(String.valueOf(stock.market))) {
            bitmap = ThemeManager.getTransformedBitmap(getContext(),-2,R.drawable.ic_ggt_hhk);
        } else if (StockMarketUtils.isMarket153OrT0(String.valueOf(stock.market))
                || StockMarketUtils.isMarket156(String.valueOf(stock.market))) {
            bitmap = ThemeManager.getTransformedBitmap(getContext(),-2,R.drawable.ic_ggt_shk);
        }
        marketFlagView.setImageBitmap(bitmap);
    }

}
