package com.evtanix.logaly.visualization

/**
 * desc:功能关闭按钮监听器
 */
interface OnFloatActionListener {
    /**
     * 关闭弹窗时回调
     */
    fun onFunctionDialogClose()
}
