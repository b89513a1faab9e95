package com.evtanix.vangogh.listener

/**
 * PDF渲染出现错误回调
 */
interface OnPDFRenderErrorListener {

    /**
     * PDF渲染出现错误
     *
     * @param errorType PDF错误类型
     */
    fun onRenderError(errorType: Int)

}
