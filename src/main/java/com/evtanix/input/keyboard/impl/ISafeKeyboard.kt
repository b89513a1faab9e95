package com.evtanix.input.keyboard.impl

/**
 * 安全键盘基接口
 *
 * @param isActionDownObservable Boolean 是否在Key事件中监听Action_Down事件
 */
interface ISafeKeyboard {
    /**
     * When true, key events are also observed on ACTION_DOWN.
     */
    fun isActionDownObservable(): Boolean

    fun setActionDownObservable(value: Boolean)
}
