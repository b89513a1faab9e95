package com.evtanix.component.wt.transaction.base.datasource

/**
 * 数据变化观察者
 *
 * @param Data 观察数据类型
 */
abstract class Observer<KEY, Data> {

    /**
     * @param key 观察的key
     * @param data 数据
     */
    abstract fun onChanged(key: KEY?, data: Data?)

    /**
     * 当观察者添加进[Observable]列表之后event
     */
    open fun onAttached() {

    }

    /**
     * 当观察者从[Observable]移除之后event
     */
    open fun onDetached() {

    }
}
