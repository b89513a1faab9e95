/*
 * Holds the latest key and data for a subscription and pushes each published value to a set of
 * observers. Subclasses call publish on updates, addObserver can replay the last value to a new
 * observer, and dispose tears down once by running onDispose, detaching every observer, then
 * clearing key, data and version.
 */
package com.evtanix.component.wt.transaction.base.datasource

import androidx.annotation.MainThread
import androidx.collection.ArraySet
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 可观察对象
 * 可订阅和发布数据
 *
 * @param KEY 观察的key
 * @param Data 观察数据的类型
 */
abstract class Observable<KEY, Data> : Disposable {

    protected var key: KEY? = null

    protected var data: Data? = null

    /**
     * 版本号
     * 每当数据更新,版本号加一,释放时重置为0
     * 也就是说,当版本号大于0,则表示此对象已经接收过数据更新
     */
    protected var version: Int = 0

    private val observers = ArraySet<Observer<KEY, Data>>()

    private val disposed = AtomicBoolean(false)

    final override fun dispose() {
        // compareAndSet lets the teardown run only once, even if dispose is called twice or from
        // two threads; later calls do nothing.
        if (disposed.compareAndSet(false, true)) {
            /*
             * 释放订阅资源
             */
            onDispose()

            /*
             * 释放Observer列表
             */
            clearObservers()

            key = null
            version = 0
            data = null
        }
    }

    final override fun isDisposed(): Boolean {
        return disposed.get()
    }

    /**
     * 释放订阅资源的回调,在[dispose]中调用
     */
    protected abstract fun onDispose()

    protected abstract fun onRelease()

    /**
     * 刷新数据
     *
     * @param data 更新后的数据
     */
    @MainThread
    protected fun publish(key: KEY?, data: Data) {
        if (isDisposed()) {
            return
        }
        this.data = data
        // version counts publishes since creation; while it is 0, addObserver does no sticky
        // replay.
        version++
        observers.forEach {
            it.onChanged(key, data)
        }
    }

    /**
     * 更新[key]
     */
    @MainThread
    open fun updateKey(key: KEY) {
        if (key == this.key) {
            return
        }
        this.key = key
    }

    /**
     * 添加一个观察者
     *
     * @param sticky 是否接受粘性分发
     */
    fun addObserver(observer: Observer<KEY, Data>, sticky: Boolean = false) {
        if (isDisposed()) {
            return
        }
        if (observers.contains(observer)) {
            return
        }
        /*
         * 传递粘性消息
         */
        if (sticky && version > 0) {
            // The replay comes before add and onAttached, so the observer gets the stored key and
            // data before its onAttached runs.
            observer.onChanged(key, data)
        }
        observers.add(observer)
        observer.onAttached()
    }

    /**
     * 移除观察者
     */
    fun removeObserver(observer: Observer<KEY, Data>) {
        if (isDisposed()) {
            return
        }
        if (observers.remove(observer)) {
            observer.onDetached()
        }
    }

    /**
     * 清除观察者列表
     */
    fun clearObservers() {
        // This is not checked against disposed, so dispose can still use it after setting the
        // flag; each observer gets onDetached before the set is emptied.
        observers.forEach { it.onDetached() }
        observers.clear()
    }

}
