/*
 * Holds the home page's display switches and style choices as plain mutable Boolean fields, with
 * no logic that links one field to another. Every flag starts false except showTopBar through
 * showNews and isShowTitleBar, which start true, so a caller that sets nothing still gets those
 * parts shown. The two read-only members at the end only mirror whStyle and stockFingerLoginOpen.
 */
package com.evtanix.component.wt.homepage.property

/**
 * The class is open, so it can be subclassed, but its properties are not open: a subclass can only
 * reassign them, for example in an init block, and cannot override them.
 */
open class HomePageProperty {
    /*** 是否显示资产 （内容卡片） */
    var showAssetCard: Boolean = false

    /*** 是否显示持仓 （内容卡片） */
    var showPositionCard: Boolean = false

    /*** 是否显示两融  （内容卡片） */
    var showMarginCard: Boolean = false

    /*** 是否显示期权 （内容卡片） */
    var showOptionCard: Boolean = false

    /*** 是否显示新股申购 （内容卡片） */
    var showIpoCard: Boolean = false

    /*** 是否显示国密 （内容卡片） */
    var showGmCard: Boolean = false

    /*** 是否显示banner （内容卡片） */
    var showBanner: Boolean = false

    /*** 是否显示菜单 （内容卡片） */
    var showMenu: Boolean = false

    /*** 是否显示公告 （内容卡片） */
    var showNotice: Boolean = false

    /*** 是否显示资金费率 （内容卡片） */
    var showCapital: Boolean = false
    /*** 是否显示账号切换 （内容卡片） */
    var showAccountSwitch: Boolean = false

    /*** 是否显示登录 */
    var showLogin: Boolean = false

    /*** 是否显示指纹登录 */
    var showFingerLogin: Boolean = false

    var showTjd: Boolean = false
    /*** 是否显示轮播图 */
    var showCarousel: Boolean = false

    var showNdrr: Boolean = false
    /*** 是否显示底部 */
    var showFooter: Boolean = false

    /*** 是否显示费率入口 */
    var showRateTip: Boolean = false
    /*** 是否显示签名档 */
    var showSignature: Boolean = false
    var showAnalyse: Boolean = false
    var showLogout: Boolean = false
    var showMoreAccount: Boolean = false
    var showCreateAccount: Boolean = false
    var showForeground: Boolean = false
    var showBackground: Boolean = false
    /**
     * From here down to showNews every flag defaults to true, unlike all the flags above, so these
     * parts stay visible unless something turns them off.
     */
    var showTopBar: Boolean = true
    var showTabs: Boolean = true
    var showSearch: Boolean = true
    var showRefresh: Boolean = true
    var showHeader: Boolean = true
    var showMessage: Boolean = true
    var showSidebar: Boolean = true
    var showNews: Boolean = true

    // Trade home page styles and switches, read from homepage.properties by the runtime impl.
    /*** 资金卡片第二种样式 */
    var capital2Style: Boolean = false
    /*** 万和样式 */
    var whStyle: Boolean = false
    /*** 资金可配置（CD）样式 */
    var cdStyle: Boolean = false
    /*** 第三种样式 */
    var thirdStyle: Boolean = false
    /*** 适老版大字样式 */
    var elderBiggerStyle: Boolean = false
    /*** 圆角卡片样式 */
    var isRoundCardStyle: Boolean = false
    /*** 资金指标行尾右对齐 */
    var alignLastColumnEnd: Boolean = false
    var announcementUseComponent: Boolean = false
    var createAccountEnabled: Boolean = false
    var marginCreateAccountEnabled: Boolean = false
    var isEnableOptionHomeRoutingAlias: Boolean = false
    var isMarketServiceViewEnable: Boolean = false
    var isMarginFineMarketViewEnable: Boolean = false
    var isMarginWenHuaViewEnable: Boolean = false
    var isNewMarginLoggedInViewEnable: Boolean = false
    /**
     * This field is separate from multiAccountEnabled below, and nothing here keeps the two in
     * sync, so each must be set on its own.
     */
    var isMultiAccount: Boolean = false
    var multiAccountEnabled: Boolean = false
    var isRealRefresh: Boolean = false
    var isShowContainer: Boolean = false
    var isShowOptionTab: Boolean = false
    /**
     * This is the only flag in this block that defaults to true.
     */
    var isShowTitleBar: Boolean = true
    var menuSubIconEnabled: Boolean = false
    var showCapitalVisibleIcon: Boolean = false
    var showFinancialCapitalTip: Boolean = false
    var showMaintainRateTip: Boolean = false
    /**
     * showSwitchAccount, switchAccountEnabled and switchAccountSupported are three independent
     * fields, and setting one leaves the others unchanged.
     */
    var showSwitchAccount: Boolean = false
    var showTodayProfitLoss: Boolean = false
    var switchAccountEnabled: Boolean = false
    var switchAccountSupported: Boolean = false
    /*** 普通交易首页是否开启指纹登录 */
    var stockFingerLoginOpen: Boolean = false
    /*** 资金数字是否按千分位分组显示 */
    var useGroupingFormat: Boolean = false
    /*** 当日盈亏是否显示说明图标 */
    var showDayProfitLossTip: Boolean = false

    /*** 登录卡片用文字切换账号 */
    var useTextSwitch: Boolean = false
    /*** 两融业务是否显示切换账号 */
    var marginVisible: Boolean = false
    /*** 适老化未登录引导是否开启 */
    var isGuideEnabled: Boolean = false
    /*** 未登录卡片YH样式 */
    var isYHStyle: Boolean = false
    /*** 是否请求广告运营位数据 */
    var isNeedRequestAdData: Boolean = false

    /** Same flag as whStyle. */
    val isWhStyle: Boolean
        get() = whStyle

    /**
     * This is a function, not a property getter, and it returns the same value as
     * stockFingerLoginOpen. The JVM getter of that property is named getStockFingerLoginOpen, so
     * the two names do not clash.
     */
    fun isStockFingerLoginOpen(): Boolean = stockFingerLoginOpen
}
