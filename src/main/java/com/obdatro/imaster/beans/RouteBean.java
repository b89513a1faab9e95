/*
 * Describes one navigation target: route type, login type, action, URL, string extras, and an SDK
 * page, title and tab. Instances come only from Builder, whose fields build copies through the
 * private constructor. Page, tab and title can still be changed afterwards through setters.
 * LoginType converts to and from ints through value and valueOf.
 */
package com.obdatro.imaster.beans;

import java.io.Serializable;
import java.util.HashMap;

/**
 *
 * 记录路由相关信息对象
 */

public class RouteBean implements Serializable {
    public static String KEY = "ROUTE_BEAN";
    // 路由类型：HTML/NATIVE
    public enum RouteType {
        NATIVE, HTML
    }

    // 登录类型：NONE/MASTER/TRADE/MARGIN
    public enum LoginType {
        /**
         * The ints are what value returns and valueOf accepts; -1 marks NONE.
         */
        NONE(-1), MASTER(1), TRADE(2), MARGIN(3);

        private int intValue;

        LoginType(int value) {
            intValue = value;
        }

        /**
         * 转成int类型的值
         */
        public int value() {
            return intValue;
        }

        /**
         * 将int类型转回枚举值
         */
        public static LoginType valueOf(int value) {
            // Any other int, such as 0 or 7, falls back to NONE, so valueOf(x.value()) gives back
            // x for all four constants.
            switch (value) {
                case 1:
                    return MASTER;
                case 2:
                    return TRADE;
                case 3:
                    return MARGIN;
                default:
                    return NONE;
            }
        }

    }

    private RouteType routeType;
    private LoginType loginType;
    private String action;
    private String url;
    private HashMap<String, String> extras;


    //SDK跳转路由
    private String page;
    private String title;//该参数目前仅仅针对SDK路由使用
    private int tab;

    /**
     * title has no Builder counterpart, so it stays null until setTitle. The extras map is the
     * same object the builder holds.
     */
    private RouteBean(Builder builder) {
        this.routeType = builder.routeType;
        this.loginType = builder.loginType;
        this.action = builder.action;
        this.url = builder.url;
        this.extras = builder.extras;
        this.page = builder.page;
        this.tab = builder.tab;
    }

    public RouteType getRouteType() {
        return routeType;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    public HashMap<String, String> getExtras() {
        return extras;
    }

    public String getUrl() {
        return url;
    }

    public String getAction() {
        return action;
    }

    public int getTab() {
        return tab;
    }

    public String getPage() {
        return page;
    }


    public void setTab(int tab) {
        this.tab = tab;
    }


    public void setPage(String page) {
        this.page = page;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public static class Builder {
        private RouteType routeType;
        private LoginType loginType;
        private String action;
        private String url;
        private HashMap<String, String> extras;
        /**
         * A route built without setTab has tab 0.
         */
        private int tab = 0;
        private String page;

        public Builder setRouteType(RouteType val) {
            routeType = val;
            return this;
        }

        public Builder setLoginType(LoginType val) {
            loginType = val;
            return this;
        }

        public Builder setAction(String val) {
            action = val;
            return this;
        }

        public Builder setUrl(String val) {
            url = val;
            return this;
        }

        public Builder setTab(int val) {
            tab = val;
            return this;
        }

        public Builder setExtras(HashMap<String, String> val) {
            extras = val;
            return this;
        }

        /**
         * The argument becomes page; url is set only through setUrl.
         */
        public Builder setPage(String url) {
            this.page = url;
            return this;
        }

        public String getPage() {
            return page;
        }

        /**
         * Can be called more than once; every result gets the builder's current values and shares
         * its extras map.
         */
        public RouteBean build() {
            return new RouteBean(this);
        }

    }

}
