package com.evtanix.vangogh.listener

/**
 * 页面发生改变回调
 */
interface OnPageChangedListener {

    /**
     * 页面发生了变化
     *
     * @param currentPageIndex 当前页面索引
     * @param totalPageCount   所以总共页面数量
     */
    fun onPageChanged(currentPageIndex: Int, totalPageCount: Int)

}
