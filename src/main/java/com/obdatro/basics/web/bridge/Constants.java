/*
 * String constants for the web bridge: names of page lifecycle events, javascript: URL templates
 * whose %s takes a payload for window.__jsBridge.callback, window.operationCallback or
 * window.lifecycleCallback, a prefix for calling other window functions, and a bundled error page.
 */
package com.obdatro.basics.web.bridge;

public class Constants {
    //页面生命周期事件
    public static final String PAGE_CREATE_ACTION = "onPageCreate";
    public static final String PAGE_RESUME_ACTION = "onPageResume";
    public static final String PAGE_PAUSE_ACTION = "onPagePause";
    public static final String PAGE_DESTROY_ACTION = "onPageDestroy";


    // js普通回调消息
    public static final String EVENT_CALLBACK_JS = "javascript:window.__jsBridge.callback(%s)";

    //操作回调消息
    public static final String OPERATION_CALLBACK_JS = "javascript:window.operationCallback(%s)";

    //页面状态回调消息
    public static final String LIFECYCLE_CALLBACK_JS = "javascript:window.lifecycleCallback(%s)";

    //调用js方法前缀
    public static final String JS_CALL_PREFIX = "javascript:window.";

    //出错时跳转的页面
    public static final String ERROR_PAGE = "file:///android_asset/www/common/common_error.html";
}
