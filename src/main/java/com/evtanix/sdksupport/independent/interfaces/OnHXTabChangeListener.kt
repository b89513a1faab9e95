package com.evtanix.sdksupport.independent.interfaces

/**
 * 监听独立进入SDK首页的tab变化
 */
interface OnHXTabChangeListener {
    /**
     * Passes both the previous and the new tab index, so a listener can tell which tab was left.
     */
    fun onTabIndexChange(lastTabIndex: Int, targetTabIndex: Int)

    /**
     * 切换tabview显隐的回调
     *
     * @param isShow  true显示  false隐藏
     */
    fun onTabVisibilityChange(isShow: Boolean)

    /**
     * 触发回到app首页功能
     */
    fun onBackToHomeTab()
}
