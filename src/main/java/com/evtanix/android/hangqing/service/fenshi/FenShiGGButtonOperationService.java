/*
 * Callbacks for button actions on the page, each receiving the current stock; looked up as
 * "fen_shi_gg_button_operation".
 */
package com.evtanix.android.hangqing.service.fenshi;

import android.view.View;

import com.evtanix.app.event.struct.EQBasicStockInfo;

/**
 * 分时页面操作
 */
public interface FenShiGGButtonOperationService {

    void onAppropriateButtonClick(EQBasicStockInfo stockinfo);

    void onXiaDanButtonClick(View v, View view, EQBasicStockInfo stockinfo, XiaDanButtonEvent event);

    void onGzXiaDanButtonClick(View v, View view, EQBasicStockInfo stockinfo);

    void removeAppropriate(View mFadeOutTextView);

    /**
     * Passed to onXiaDanButtonClick to tell which kind of order action the click stands for, with
     * NONE for no specific one.
     */
    public enum XiaDanButtonEvent {
        FlashOrder,
        PublicOfferingInquiry,
        PublicOfferingSubscription,
        NONE
    }


}
