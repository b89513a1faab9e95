/*
 * Reports the result of a web request; isWebFail true marks a failure.
 */
package com.obdatro.imaster.event;

/**
 * 用于Web请求异常的消息传递
 */
public class WebUrlErrorEvent {
    /**
    * isWebFail == true  Web请求错误；
     **/
    private boolean isWebFail;

    public WebUrlErrorEvent(boolean isWebFail) {
        this.isWebFail = isWebFail;
    }

    public boolean isWebFail() {
        return isWebFail;
    }
}
