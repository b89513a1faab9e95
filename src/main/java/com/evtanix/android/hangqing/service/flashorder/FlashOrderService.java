package com.evtanix.android.hangqing.service.flashorder;

import android.view.KeyEvent;
import android.view.View;

import com.evtanix.app.event.struct.EQBasicStockInfo;

/**
 * 秒速下单接口,用于与秒速下单交互
 */
public interface FlashOrderService {

    /**
     * 是否可以点击item
     * @return true，可以点击
     */
    boolean isCanClickItemView();

    /**
     * 通知秒速下单选中的价格
     */
    void notifySelectPrice(String pos, boolean negative);

    /**
     * 通知秒速下单涨跌停价格
     */
    void notifyUpperLowerPrice(String title, String des);

    /**
     * 调用闪电下单
     * @param activity 当前视图
     * @param from 对应FROM值
     * @param stockInfo 股票信息
     * @param flashType 交易类型
     * @param arbTradeIndex 套利交易类型
     * @param chooseTitle 默认选中的标题
     * @param listener 下单界面消失监听
     */
    void callFlashOrder(View activity, String from, EQBasicStockInfo stockInfo, int flashType, int arbTradeIndex, String chooseTitle, FlashOrderViewDismissListener listener);

    /**
     * 按键按下事件
     */
    boolean handleKeyDownEvent(int keyCode, KeyEvent event);

    /**
     * Takes no arguments, so it can only act on whatever order view an earlier callFlashOrder call
     * opened.
     */
    void closeFlashOrder();
}
