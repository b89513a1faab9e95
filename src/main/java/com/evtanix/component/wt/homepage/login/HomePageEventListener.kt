package com.evtanix.component.wt.homepage.login

/**
 *
 * 介绍：首页相关事件监听器
 */
interface HomePageEventListener {

    /**
     * 设置是否是后台数据
     * @param isBackground
     */
    fun onBackgroundChanged(isBackground: Boolean)

    /**
     * 是否处理此业务
     * @param business HomeBusiness
     */
    fun shouldHandleBusiness(business: HomeBusiness): Boolean

    /**
     * 去登录点击事件
     * @param business HomeBusiness
     * @param isSupportMultiAccount Boolean
     */
    fun onGoLoginClickEvent(business: HomeBusiness, isSupportMultiAccount: Boolean)

    /**
     * 登出/取消登录点击事件
     * @param business HomeBusiness
     */
    fun onLogoutClickEvent(business: HomeBusiness)

    /**
     * 创建账户点击事件
     * @param business HomeBusiness
     */
    fun onCreateAccount(business: HomeBusiness)

    /**
     * The only click callback that returns a value, for the caller to act on.
     */
    fun onMoreAccountClickEvent(business: HomeBusiness): Boolean

    /**
     * Unlike the other events, this one takes no business.
     */
    fun onAccountAnalyse()

}
