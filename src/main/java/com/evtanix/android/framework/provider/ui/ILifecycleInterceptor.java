package com.evtanix.android.framework.provider.ui;

/**
 * 生命周期拦截器
 */
public interface ILifecycleInterceptor {
    /**
     * 显示拦截
     *
     * @return true 终止本次显示动作
     */
    boolean interceptShow();

    /**
     * 隐藏拦截
     *
     * @return true 终止本次隐藏动作
     */
    boolean interceptHide();

    /**
     * 摧毁拦截
     *
     * @return true 不执行销毁操作
     */
    boolean interceptDestroy();

}
