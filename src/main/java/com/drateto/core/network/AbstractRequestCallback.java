package com.drateto.core.network;

import com.drateto.core.bean.log.ErrorInfo;

/**
 * 请求回调接口类
 */
abstract class AbstractRequestCallback extends IRequestCallback {

    /** 异常发生时，执行该方法 */
    public abstract void exception(ErrorInfo ErrorInfo);
}
