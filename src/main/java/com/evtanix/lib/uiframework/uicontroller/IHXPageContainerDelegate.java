/*
 * Delegate for a page container: it receives page events as int codes and decides, for each
 * controller, whether a page parameter is handled inside that controller.
 */
package com.evtanix.lib.uiframework.uicontroller;

import com.evtanix.app.event.param.EQParam;

public interface IHXPageContainerDelegate {

    void dispatchPageEvent(int event);

    /**
     * 处理页面参数并决定是否需要刷新自己
     *
     * @param uiController
     * @param response
     * @return 是否在uiController中处理
     */
    boolean handlePageParam(HXUIController uiController, EQParam response);
}
