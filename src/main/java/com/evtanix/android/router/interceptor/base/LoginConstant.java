/*
 * Sorts router target pages into login categories. Two page-name lists are loaded from app
 * string-array resources when the class initialises, getLoginCategory maps a page name to the
 * jiaoyi or hangqing category, and the isX helpers test a category string.
 */
package com.evtanix.android.router.interceptor.base;

import com.evtanix.plat.android.R;

/**
 * 存放拦截配置，如拦截页面列表，拦截参数key
 */
public class LoginConstant {
    /**
     * Both arrays are loaded once during static initialisation through the global application
     * object, which must already exist when this class is first used.
     */
    public static String[] hangqingPages = com.evtanix.lib.utils.Utils.getApp().getResources().getStringArray(R.array.router_interceptor_login);
    public static String[] jiaoyiPages = com.evtanix.lib.utils.Utils.getApp().getResources().getStringArray(R.array.router_interceptor_login_trade);

    public static final String HANGQING = "hangqing";
    public static final String JIAOYI = "jiaoyi";
    public static final String OPENFUND = "openfund";
    public static final String RZRQ = "rzrq";
    public static final String LOGIN_TYPE_KEY = "loginType";

    public static String getLoginCategory(String pageName) {
        // The jiaoyi list is searched first, so a page in both lists is classed as jiaoyi; an
        // unlisted or null name yields an empty string.
        for (String name : jiaoyiPages) {
            if (name.equals(pageName)) {
                return JIAOYI;
            }
        }

        for (String name : hangqingPages) {
            if (name.equals(pageName)) {
                return HANGQING;
            }
        }

        return "";
    }

    public static boolean isHangqing(String category) {
        return HANGQING.equals(category);
    }

    public static boolean isTrade(String category) {
        return JIAOYI.equals(category) || OPENFUND.equals(category);
    }

    public static boolean isRzrq(String category) {
        return RZRQ.equals(category);
    }
}
