package com.evtanix.android.hangqing.service.app;

import android.app.Activity;

/**
 * 获取一些安卓系统相关方面的接口
 */
public interface AndroidSystemService {

    /**
     * 折叠屏设备是否展开状态
     */
    boolean isScreenFoldExpand();

    /**
     * 系统当前Activity
     */
    Activity getCurrentActivity();
}
