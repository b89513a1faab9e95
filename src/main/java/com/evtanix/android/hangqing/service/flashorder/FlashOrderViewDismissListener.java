/*
 * Callbacks for the two dismissal events of the flash-order screen.
 */
package com.evtanix.android.hangqing.service.flashorder;

/**
 * 闪电下单界面消失监听
 */
public interface FlashOrderViewDismissListener {

    void onFirstViewDismiss();

    void onTradeViewDismiss();
}
