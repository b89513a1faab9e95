/*
 * Lets the UI framework hold back page show and destroy callbacks while a permission request is
 * running, with PermissionRequestManager's singleton as the only shared state. interceptShow
 * blocks showing for the whole request. interceptHide and interceptDestroy both end the request
 * flow, but only interceptDestroy reports that callback as intercepted.
 */
package com.evtanix.app;

import com.evtanix.android.framework.provider.ui.ILifecycleInterceptor;
import com.evtanix.lib.utils.permission.PermissionRequestManager;

public class GlobalLifecycleInterceptor implements ILifecycleInterceptor {

    /**
     * Shared instance; the class keeps no state of its own, so every call reads the permission
     * manager.
     */
    public static GlobalLifecycleInterceptor INSTANCE = new GlobalLifecycleInterceptor();

    @Override
    public boolean interceptShow() {
        //在申请权限的显示中，不做其他页面的加载
        return PermissionRequestManager.getInstance().isPermissionRequesting();
    }

    @Override
    public boolean interceptHide() {
        //将申请流程置为结束
        if (PermissionRequestManager.getInstance().isPermissionRequesting()) {
            PermissionRequestManager.getInstance().resetRequesting();
        }
        return false;
    }

    @Override
    public boolean interceptDestroy() {
        //申请权限流程中，结束申请流程并拦截本次回调
        if (PermissionRequestManager.getInstance().isPermissionRequesting()) {
            PermissionRequestManager.getInstance().resetRequesting();
            // Returning true tells the caller this destroy callback was consumed by the permission
            // flow.
            return true;
        }
        return false;
    }
}
