package com.evtanix.vangogh.listener

/**
 * 停止加载PDF文件监听
 */
interface OnStopLoadingListener {

    /**
     * 停止加载PDF文件
     *
     * @param totalPageCount PDF文件总页数
     */
    fun onStopLoading(totalPageCount: Int)

}
