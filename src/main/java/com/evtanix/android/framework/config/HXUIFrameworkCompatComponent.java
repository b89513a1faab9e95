/*
 * Reads a boolean resource on each call from the resources of what Utils.e() returns. Nothing is
 * cached, so the resource configuration in effect decides the answer.
 */
package com.evtanix.android.framework.config;

import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

/**
 * 为新ui体系兼容老ui体系而维护的配置
 */
public class HXUIFrameworkCompatComponent {
    /**
     * true:横屏页面的pop操作会直接切换竖屏
     * false:横屏保持横屏
     */
    public static boolean isLandInterceptGoPortrait() {
        return Utils.e().getResources().getBoolean(R.bool.hx_uiframework_compat_is_land_intercept_go_portrait);
    }
}
