package com.drateto.core.network;

import com.drateto.core.bean.log.ErrorInfo;

/**
 * Request callback that receives the full error report instead of only code and message.
 */
public abstract class IRequestInfoCallback extends IRequestCallback {

    public abstract void exception(ErrorInfo errorInfo);

    @Override
    public void exception(int errorCode, String message) {
        exception(new ErrorInfo(errorCode, message));
    }
}
