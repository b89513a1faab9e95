/*
 * Keeps one shared registry of login-status listeners and forwards each login, failure, logout or
 * cancel event to every listener registered when the event fires.
 */
package com.evtanix.android.component.account.hangqing

import com.evtanix.android.component.account.hangqing.login.OnLoginStatusListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 登录状态改变监听器
 */
class HQAccountManagerImpl private constructor() : OnLoginStatusListener {
    /**
     * CopyOnWriteArrayList lets listeners be added or removed during a forEach without a
     * ConcurrentModificationException, since each loop walks the list as it was when it began; a
     * listener added twice is notified twice.
     */
    private val listeners: MutableList<OnLoginStatusListener> = CopyOnWriteArrayList()

    companion object {
        @JvmStatic
        fun getInstance() = resolveInstance()

        private val mInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HQAccountManagerImpl() }

        fun resolveInstance(): HQAccountManagerImpl {
            return mInstance
        }
    }

    fun addLoginStatusListener(listener: OnLoginStatusListener) {
        listeners.add(listener)
    }

    fun removeLoginStatusListener(listener: OnLoginStatusListener) {
        listeners.remove(listener)
    }

    override fun onCancel() {
        listeners.forEach {
            it.onCancel()
        }
    }

    override fun onLoginFailed(msg: String) {
        listeners.forEach {
            it.onLoginFailed(msg)
        }
    }

    override fun onLogout() {
        listeners.forEach {
            it.onLogout()
        }
    }

    override fun onLogin() {
        listeners.forEach {
            it.onLogin()
        }
    }

}
