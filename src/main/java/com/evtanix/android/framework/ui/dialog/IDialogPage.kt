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
    val pageView: View?
        get() = null

    /**
     * 获取 UI Holder
     */
    val holder: HXUIDialogUIHolder<Config>?

    /**
     * 分发行为，不关闭对话框
     */
    fun dispatchAction(action: Action?)

    /**
     * 提交行为并关闭对话框
     */
    fun submitAction(action: Action?)

    /**
     * 关闭对话框
     * @param action 可选的关闭行为
     */
    fun close(action: Action? = null) = submitAction(action)

    /**
     * 通知外部回调
     * @param action 回调行为
     */
    fun notifyAction(action: Action? = null) = dispatchAction(action)

}
