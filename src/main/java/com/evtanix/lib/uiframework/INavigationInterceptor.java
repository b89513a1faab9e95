package com.evtanix.lib.uiframework;

import com.evtanix.lib.uiframework.event.HXIntent;

/**
 *
 * Navigation拦截器
 *
 */
public interface INavigationInterceptor {
    /**
     * 判断是否需要拦截HXIntent事件
     *
     * @param manager
     * @param intent
     * @return true: 拦截
     */
    boolean shouldInterceptNavigation(HXUIManager manager, HXIntent intent);

    /**
     * 判断是否需要拦截“back”按钮
     *
     * @param manager
     * @return true: 拦截
     */
    boolean shouldInterceptBack(HXUIManager manager);

}
