/*
 * Declares the callbacks a price list uses to report a chosen price, to ask whether price
 * selection, item clicks and a selection popup are enabled, and to hand over touch events.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public interface StockMMPriceSelectChangeListener {
    void notifySelectPrice(String shiCD, boolean shiWTFlag);

    boolean isPriceSelectEnabled();

    /**
     * 判断是否可以点击单只证券item
     */
    boolean isCanClickItemView();

    void handleTouch(MotionEvent event, Context context, String stockCode, float stockPrice, float prePrice,View stockPriceView);

    /**
     * 选中价格时是否弹出选价浮窗
     */
    boolean isShowSelectPopup();

    void showSelectPopup(MotionEvent event, Context context, String price, float fontSize, float rowHeight, View priceView);
}
