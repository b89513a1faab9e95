package com.evtanix.component.wt.transaction.base.datasource

/**
 * 一次性生命周期管理对象接口，用于控制对象的释放与状态检查。
 *
 */
interface Disposable {

    /**
     * 是否已经被释放
     *
     * @return true 代表已经释放
     */
    fun isDisposed(): Boolean

    /**
     * 释放方法
     */
    fun dispose()
}

/**
 * 仅在当前对象尚未被释放时调用 [Disposable.dispose]。
 * 避免重复释放或在已释放状态下执行多余操作。
 */
fun Disposable.disposeIfActive() {
    // Relies on isDisposed() turning true after dispose(), so a second call does nothing.
    if (!isDisposed()) {
        dispose()
    }
}
