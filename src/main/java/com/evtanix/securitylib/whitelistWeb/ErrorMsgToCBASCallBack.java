package com.evtanix.securitylib.whitelistWeb;

/**
 * <p>
 * 外部获取错误信息监听接口
 */

public interface ErrorMsgToCBASCallBack {

    /**
     * @param tag        调用类的类名
     * @param msg        信息
     * @param stackTrace 堆栈
     */
    void report(String tag, String msg, String stackTrace);
}
