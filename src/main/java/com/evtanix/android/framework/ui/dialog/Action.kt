package com.evtanix.android.framework.ui.dialog

/**
 * 行为触发（分发）的数据模型
 */
data class Action(
    val code: Int = 0,
    val message: String = "",
    val param: ActionParam? = null
)
