/*
 * Delivers data messages to HangQingFundsView on the thread that created the handler. It holds the
 * view only through a weak reference, so a queued message does not keep a dropped view alive. Each
 * message kind has its own what code and expected obj type, and messages for a view that has
 * already been collected are ignored.
 */
package com.evtanix.android.component.hangqing.hangqingfunds;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * <br>======================================================
 * <br> title : 资金流界面handle，防止内存泄漏
 * <br>======================================================
 */
public class FundsViewHandler extends Handler {

    public static final int MSG_TRADE_DATE = 1;
    public static final int MSG_HS_DATA = 2;
    public static final int MSG_HK_DATA = 3;
    public static final int MSG_FENSHI_DATA = 4;

    public WeakReference<HangQingFundsView> viewRef;

    public FundsViewHandler(HangQingFundsView view) {
        super();
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void handleMessage(Message msg) {
        HangQingFundsView view = viewRef.get();
        if (view == null) {
            return;
        }

        // An obj of the wrong type is dropped silently, and unknown codes do nothing.
        switch (msg.what) {
            case MSG_TRADE_DATE:
                if (msg.obj instanceof Boolean) {
                    view.showNotHSGTTradeDateTips((Boolean) msg.obj);
                }
                break;
            case MSG_HS_DATA:
                // A null obj is passed on as well, since the Hong Kong manager reports a failed
                // parse with null, so the view's update methods must accept null.
                if (msg.obj instanceof FundsDataManager.FundsDataModel || null == msg.obj) {
                    view.updateHSData((FundsDataManager.FundsDataModel) msg.obj);
                }
                break;
            case MSG_HK_DATA:
                if (msg.obj instanceof FundsDataManager.FundsDataModel || null == msg.obj) {
                    view.updateHKData((FundsDataManager.FundsDataModel) msg.obj);
                }
                break;
            case MSG_FENSHI_DATA:
                if (msg.obj instanceof FenshiClient.FenshiModule || null == msg.obj) {
                    view.updateFenshiData((FenshiClient.FenshiModule) msg.obj);
                }
                break;
            default:
                break;
        }
    }
}
