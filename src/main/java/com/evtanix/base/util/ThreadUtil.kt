/*
 * Lets callers assert they are on the main thread: checkMainThread compares the current thread
 * with the main looper's thread and throws otherwise.
 */
package com.evtanix.base.util

import android.os.Looper

object ThreadUtil {
    class MethodCalledOnWrongThreadException(s: String) : Exception(s)

    // 检查当前是否在主线程，否则抛出异常
    fun checkMainThread() {
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw MethodCalledOnWrongThreadException("you should call this method on main thread!")
        }
    }
}
