package com.evtanix.android.framework.ui.dialog.handler

/**
 * UI 版本管理
 */
interface UIVersionHandler {
    /**
     * 是否 Elder 版本
     */
    fun isElderVersion(): Boolean
}
