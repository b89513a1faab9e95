package com.drateto.core.response;

import com.drateto.core.bean.log.ErrorInfo;

/**
 * Response callback that receives the full error report; plain code/message errors are wrapped
 * into an ErrorInfo.
 */
public abstract class IResponseInfoCallback<T extends Response> implements IResponseCallback<T> {

    public abstract void exception(ErrorInfo errorInfo);

    @Override
    public void exception(int errorCode, String message) {
        exception(new ErrorInfo(errorCode, message));
    }
}
