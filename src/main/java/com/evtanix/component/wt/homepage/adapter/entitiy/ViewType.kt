/*
 * Defines the integer row types that ViewEntity subclasses pass as type and the adapter returns
 * from getItemType. The annotation has SOURCE retention, so it only marks Int parameters and
 * getters and has no effect at run time.
 */
package com.evtanix.component.wt.homepage.adapter.entitiy

/**
 * desc : 首页多布局格式
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY_GETTER)
annotation class ViewType {
    /**
     * The values must stay distinct unless two entities are meant to share a row type, as CAPITAL
     * and LOGGED_OUT already are.
     */
    companion object {
        const val EXIT = -10000 //退出事件

        const val LOGGED_IN = -10001 //已登录

        const val LOGGED_IN_2 = -10002 //已登录

        const val LOGGED_IN_WH = -10003 //已登录

        const val LOGGED_OUT = -10004 //未登录

        const val CAPITAL = -10005 //资金（第一版）

        const val CAPITAL_2 = -10006 //资金（第二版）

        const val MARGIN_CHICANG = -10007 //普通融资

        const val ANNOUNCEMENT = -10008 //公告

        const val CUSTOMER_HOT_LINE = -10009 //客服热线

        const val OPTION_GO_TRADE = -10010 //期权去交易


        const val FINGER_LOGIN = -10011 //指纹登录


        /**
         * From here the codes are positive six-digit numbers, so they cannot clash with the
         * negative codes above.
         */
        const val ORDINARY_TRANSACTION_101003 = 101003//交易导航-交易通用

        const val ORDINARY_COMMON = 101004//交易导航-通用

        const val ORDINARY_HORIZONTAL = 101006//交易导航-横向

        const val AD_OPERATING_CAROUSEL = 104006 //投资资讯-广告运营-轮播广告

        const val BUSINESS_LIST_103001 = 103001//业务列表

        const val QUICK_ENTRY_103002 = 103002//快捷入口

        const val BUSINESS_LIST_117001 = 117001//业务列表

        const val ACCOUNT_ANALYSIS = 118003//账号解析

    }
}
