/*
 * Distinguishes single-finger, multi-finger and no-touch states.
 */
package com.evtanix.vangogh.constant

enum class TouchState {
    /**
     * 单指触控
     */
    SINGLE_POINTER,

    /**
     * 多指触控
     */
    MULTI_POINTER,

    /**
     * 空闲状态
     */
    IDLE
}
