package com.evtanix.android.framework.ui.dialog

import android.view.View

/**
 * 对话框逻辑页面协议
 *
 * 用于定义对话框的逻辑处理和关闭行为
 *
 * @param Config 关联的 UI Holder 的配置类型
 */
interface IDialogPage<Config : HXUIDialogUIHolderConfig> {

    /**
     * 获取页面的 UI 视图
     * 默认返回 null。
     */
    fun getPageView(): View? = null

    /**
     * 获取 UI Holder
     */
    fun getHolder(): HXUIDialogUIHolder<Config>

    /**
     * 关闭对话框
     * @param action 可选的关闭行为
     */
    fun close(action: Action? = null)

    /**
     * 通知外部回调
     * @param action 回调行为
     */
    fun notifyAction(action: Action? = null)

}
