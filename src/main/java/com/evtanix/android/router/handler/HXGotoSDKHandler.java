package com.evtanix.android.router.handler;

import android.net.Uri;
import android.text.TextUtils;

import com.evtanix.android.component.SdkManager;
import com.evtanix.android.framework.ui.util.HXLog;
import com.evtanix.router.core.UriCallBack;
import com.evtanix.router.core.UriHandler;
import com.evtanix.router.core.UriRequest;

/**
 * 将 sdk://goto/页面 的请求交给SdkManager跳转
 */
public class HXGotoSDKHandler extends UriHandler {
    public static final String TAG = "HXGotoFrameHandler";

    @Override
    public void handleInternal(UriRequest request, UriCallBack callBack) {
        Uri uri = request.getUri();
        HXLog.logTaggedInfo(TAG, "uri = " + uri);
        String path = uri.getPath();
        HXLog.logTaggedInfo(TAG, "uri path = " + path);
        // A path of "/quote" yields page id "quote" and completes the request with 200. A null,
        // empty or bare "/" path has no id, so the request goes on to the next handler.
        if (path != null && path.length() > 1) {
            String pageId = path.substring(1);
            SdkManager.getInstance().dispatchAction(pageId, request.getExtra());
            callBack.onComplete(200);
        } else {
            callBack.onNext();
        }
    }

    @Override
    public boolean shouldHandle(UriRequest request) {
        return TextUtils.equals("sdk://goto", request.schemeHost());
    }
}
