package com.evtanix.android.router.handler;

import android.text.TextUtils;

import com.evtanix.router.core.UriCallBack;
import com.evtanix.router.core.UriHandler;
import com.evtanix.router.core.UriRequest;

/**
 * 匹配 client://hxsecurity.frame.router 的请求直接交给下一个处理器
 */
public class HXGotoFramePreCheckHandler extends UriHandler {
    @Override
    public void handleInternal(UriRequest request, UriCallBack callBack) {
        callBack.onNext();
    }

    @Override
    public boolean shouldHandle(UriRequest request) {
        // TextUtils.equals returns false rather than throwing when schemeHost is null.
        return TextUtils.equals("client://hxsecurity.frame.router", request.schemeHost());
    }
}
