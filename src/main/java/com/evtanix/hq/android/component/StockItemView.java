/*
 * Row view for one stock in search lists. onFinishInflate binds its text and image views and loads
 * the two self-stock icons once, and setStockInfo fills them for each stock shown.
 * getSelfStockButton hands the add button to the StockListModel caller.
 */
package com.evtanix.hq.android.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.hq.plat.android.database.struct.PositionStockInfo;
import com.evtanix.plat.android.R;

/**
 * 通用搜索子项.
 */
public class StockItemView extends LinearLayout implements StockListModel {
    
    public ImageView marketFlagView;
    public ImageView selfStockButton;
    public TextView nameText;
    public TextView codeText;
    public TextView priceText;

    public Drawable addIcon;
    public Drawable addedIcon;

    public StockItemView(Context context) {
        super(context);
    }

    public StockItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void initViews() {
        int normalColor = ThemeManager.getColor(getContext(),R.color.textblack);
        nameText = (TextView) findViewById(R.id.search_log_list_item0);
        nameText.setTextColor(normalColor);
        codeText = (TextView) findViewById(R.id.search_log_list_item1);
        codeText.setTextColor(normalColor);
        priceText = (TextView) findViewById(R.id.search_log_list_item2);
        priceText.setTextColor(normalColor);
        selfStockButton = (ImageView) findViewById(R.id.is_self_code);
        marketFlagView = (ImageView) findViewById(R.id.img_market_flag);
        // Both icons are loaded once per row and reused on every bind rather than per call.
        addIcon = getContext().getResources().getDrawable(R.drawable.add_to_selfcode);
        addedIcon = getContext().getResources().getDrawable(R.drawable.added_to_selfcode);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    public void setStockInfo(PositionStockInfo stockInfo, String key, int markedColor, int size) {
        // Going by the calls, nameText shows the code, codeText the name and priceText the pinyin,
        // each run through highlightKeyword with key and markedColor.
        nameText.setText(highlightKeyword(stockInfo.code, key, markedColor));
        codeText.setText(highlightKeyword(stockInfo.name, key, markedColor));
        priceText.setText(highlightKeyword(stockInfo.pinyin, key, markedColor));
        Bitmap bitmap = null;
        // The market is compared as text: "73" picks the hhk flag, "153" the shk flag, and any
        // other market leaves bitmap null, which clears a flag set by an earlier bind.
        if (String.valueOf(stockInfo.market).equals("73")) {
            bitmap = ThemeManager.getTransformedBitmap(getContext(),-2,R.drawable.ic_ggt_hhk);
        } else if (String.valueOf(stockInfo.market).equals("153")) {
            bitmap = ThemeManager.getTransformedBitmap(getContext(),-2,R.drawable.ic_ggt_shk);
        }

        if (marketFlagView != null) {
            marketFlagView.setImageBitmap(bitmap);
        }

        if (selfStockButton != null) {
            // The stock is stored as the button's tag so code given this button through
            // getSelfStockButton can tell which stock it belongs to.
            selfStockButton.setTag(stockInfo);
            if (stockInfo.isSelfStock5()) {
                selfStockButton.setImageDrawable(addedIcon);
            } else {
                selfStockButton.setImageDrawable(addIcon);
            }
        }
    }

    @Override
    public ImageView getSelfStockButton() {
        return selfStockButton;
    }
}
