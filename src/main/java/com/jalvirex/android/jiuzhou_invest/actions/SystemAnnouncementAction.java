/*
 * On a successful announcement response, opens a popup through the WindowLauncher singleton
 * showing the title and content read from the Bundle. Server, network and internal errors are
 * ignored, so a failure shows nothing to the user.
 */
package com.jalvirex.android.jiuzhou_invest.actions;

import static com.jalvirex.android.jiuzhou_invest.constants.Constant.SYSTEM_ANNOUNCEMENT_CONTENT;
import static com.jalvirex.android.jiuzhou_invest.constants.Constant.SYSTEM_ANNOUNCEMENT_TITLE;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.jalvirex.adf.invocation.http.ResponseAction;
import com.jalvirex.android.app_engine.engine.TKActivity;
import com.jalvirex.android.jiuzhou_invest.others.WindowLauncher;

public class SystemAnnouncementAction extends ResponseAction {
    /**
     * Stored as a plain Activity, although the constructor accepts only a TKActivity. This is the
     * activity handed to the popup.
     */
    private Activity mActivity;

    public SystemAnnouncementAction(TKActivity activity) {
        this.mActivity = activity;
    }

    @Override
    protected void onOK(Context context, Bundle data) {
        // Either string may be null if its key is absent from the Bundle.
        WindowLauncher.getInstance().showPopupWindow(mActivity,
                data.getString(SYSTEM_ANNOUNCEMENT_TITLE),
                data.getString(SYSTEM_ANNOUNCEMENT_CONTENT));
    }

    @Override
    protected void onServerError(Context context, Bundle errorInfo) {

    }

    @Override
    protected void onNetError(Context context, Bundle errorInfo) {

    }

    @Override
    protected void onInternalError(Context context, Bundle errorInfo) {

    }
}
