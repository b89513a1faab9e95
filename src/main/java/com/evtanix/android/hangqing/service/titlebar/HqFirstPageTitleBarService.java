package com.evtanix.android.hangqing.service.titlebar;

import com.evtanix.android.ui.TitleBarStruct;

/**
 * 行情首页title 栏构造器，用于提供行情首页TitleBar
 */
public interface HqFirstPageTitleBarService {

    /**
     * 构建首页titleBar
     */
    TitleBarStruct getTitleStruct();

    /**
     * 行情应用到前台的事件通知
     */
    void onForeground();

    /**
     * 行情应用到后台的事件通知
     */
    void onBackground();
}
