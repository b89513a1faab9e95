/*
 * Answers yes/no questions about page and frame ids with static, stateless checks. Two ask the UI
 * manager service whether a page is in menu 3994 or 3996 and return false when that service is
 * absent. The others compare the id against fixed sets.
 */
package com.evtanix.net;

import com.evtanix.middleware.MiddlewareProxy;

public class RequestAdapter {

    /**
     * 判断某个页面是否在菜单3994中
     */
    public static boolean isInEQMenuList3994(int pageId) {
        if (MiddlewareProxy.getUiManagerService() != null) {
            return MiddlewareProxy.getUiManagerService().isInEQMenuNodeList(pageId, 3994);
        }
        return false;
    }

    /**
     * 判断某个页面是否在菜单3996中
     */
    public static boolean isInEQMenuList3996(int pageId) {
        if (MiddlewareProxy.getUiManagerService() != null) {
            return MiddlewareProxy.getUiManagerService().isInEQMenuNodeList(pageId, 3996);
        }
        return false;
    }

    /**
     * 是否为2647或2649
     */
    public static boolean isFrameIn2647Or2649(int id) {
        return id == 2647 || id == 2649;
    }

    public static boolean isFrameIn2602Or2648Or2650(int id) {
        return id == 2602 || id == 2648 || id == 2650;
    }

    /**
     * 是否在2601-2699、2012-2019或4601中（2016除外）
     */
    public static boolean isFrameInRanges(int id) {
        // Example: 2650 and 4601 give true. 2016 gives false even though it lies in 2012-2019, and
        // 2700 gives false.
        return ((id >= 2601 && id <= 2699) || (id >= 2012 && id <= 2019) || id == 4601) && id != 2016;
    }
}
