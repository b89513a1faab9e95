package com.evtanix.component.gm.config

/**
 * 提供者接口
 */
interface IProvider<T> {
    /**
     * 提供值的方法
     */
    fun provide(): T
}
