/*
 * When the login dialog closes, clears the interceptor's shared listener callback and unregisters
 * its login-status callbacks, so a later login no longer resumes the abandoned route.
 */
package com.evtanix.android.router.interceptor.login;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnDismissListener {

    private final HXLoginTradeUriInterceptor interceptor;

    public DialogDismissListener(HXLoginTradeUriInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        //对话框或Window关闭,停止接收数据处理回调
        HXLoginTradeUriInterceptor.TradeLoginListener loginListener = interceptor.loginListener;
        loginListener.callback = null;
        loginListener.unregisterCallbacks();
    }
}
