/*
 * Displays one valuation row with name, price, change and change percent, and keeps the stock's
 * name, code and market id so a click can become a stock info object. The child views are looked
 * up in onFinishInflate, so updateView and initTheme work only after inflation.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public class HangQingGuZhiItemView extends HXUILinearLayout {
    
    public TextView nameView;
    public HXUIDigitalTextView priceView;
    public HXUIDigitalTextView riseView;
    public HXUIDigitalTextView risePercentView;
    public String stockCode;
    public String stockName;
    public String marketId;

    public HangQingGuZhiItemView(Context context) {
        super(context);
    }

    public HangQingGuZhiItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        nameView = (TextView) findViewById(R.id.guzhi_name);
        priceView = (HXUIDigitalTextView) findViewById(R.id.guzhi_price);
        riseView = (HXUIDigitalTextView) findViewById(R.id.riseprice);
        risePercentView = (HXUIDigitalTextView) findViewById(R.id.risepercent);
        setBackgroundResource(HXUIResHelper.getDrawableRes(getContext(), R.attr.hxui_drawable_selectable_bg));
    }
    
    /**
     * Colors the price with priceColor and both change fields with riseColor. marketId is not
     * touched, so it keeps whatever was set before.
     */
    public void updateView(String name, int nameColor, String code, String price, int priceColor, String riseprice, String risepercent, int riseColor){
		 nameView.setText(name);
         nameView.setTextColor(nameColor);
         priceView.setText(price);
         priceView.setTextColor(priceColor);
         riseView.setText(riseprice);
         riseView.setTextColor(riseColor);
         risePercentView.setText(risepercent);
         risePercentView.setTextColor(riseColor);
         stockCode = code;
         stockName = name;
	}
    

    
    /**
     * Like the overload above, but both change fields take priceColor as well.
     */
    public void updateView(String name, int nameColor, String code, String price, int priceColor, String riseprice, String risepercent){
		 nameView.setText(name);
         nameView.setTextColor(nameColor);
         priceView.setText(price);
         priceView.setTextColor(priceColor);
         riseView.setText(riseprice);
         riseView.setTextColor(priceColor);
         risePercentView.setText(risepercent);
         risePercentView.setTextColor(priceColor);
         stockCode = code;
         stockName = name;
	}
    
    /**
     * Colors all three numeric fields with priceColor, and is the only overload that also stores
     * marketId.
     */
    public void updateView(String name, int nameColor, String code, String price, int priceColor, int changeResourceId, String riseprice, String risepercent, String marketId){
		 nameView.setText(name);
         nameView.setTextColor(nameColor);
         priceView.setText(price);
         priceView.setTextColor(priceColor);
         riseView.setText(riseprice);
         riseView.setTextColor(priceColor);
         risePercentView.setText(risepercent);
         risePercentView.setTextColor(priceColor);
         stockCode = code;
         stockName = name;
        this.marketId = marketId;
	}
    
    /**
     * Built from the values stored by the last updateView or setMarketId call, not read back from
     * the text views.
     */
    public EQBasicStockInfo getStockInfo() {
        EQBasicStockInfo info = new EQBasicStockInfo(stockName, stockCode, marketId);
        return info;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }
    
    /**
     * Reapplies the selectable background and the themed name color; price and change colors stay
     * as the last update set them.
     */
    public void initTheme() {
        setBackgroundResource(HXUIResHelper.getDrawableRes(getContext(), R.attr.hxui_drawable_selectable_bg));
        nameView.setTextColor(HXUIResHelper.getColor(getContext(), R.attr.hxui_color_text2));
    }
}
