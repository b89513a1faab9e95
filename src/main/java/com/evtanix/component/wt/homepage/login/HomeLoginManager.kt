/*
 * Process-wide home-page login state: flags, the selected business, single login and logout
 * callbacks, and two listener lists. notifyLoginStatus and notifyReset call every registered
 * listener on the caller's thread, in the order they were added. To remove a listener, pass the
 * same lambda instance that was added.
 */
package com.evtanix.component.wt.homepage.login

import java.util.concurrent.CopyOnWriteArrayList

class HomeLoginManager {

    companion object {
        private val mInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HomeLoginManager()
        }
        fun getInstance() = mInstance

        /** Same shared instance as getInstance(), created on first use. */
        fun getInstanceLazy() = mInstance
    }

    var loginFlag: Boolean = false

    var loginCallback: ((Boolean) -> Unit)? = null
    var pendingFlag = false
    var logoutCallback: ((Boolean) -> Unit)? = null
    var resetFlag: Boolean = false
    /**
     * Copy-on-write lists let a listener add or remove listeners while a notify is running,
     * without ConcurrentModificationException. The running loop still iterates over the earlier
     * snapshot.
     */
    private val loginStatusListeners: CopyOnWriteArrayList<(HomeLoginStatus, HomeLoginResponse) -> Unit> =
        CopyOnWriteArrayList()

    private val resetListeners: CopyOnWriteArrayList<(Boolean) -> Unit> = CopyOnWriteArrayList()

    var business = HomeBusiness.STOCK

    fun addLoginStatusListener(callback: (HomeLoginStatus, HomeLoginResponse) -> Unit) {
        loginStatusListeners.add(callback)
    }

    fun removeLoginStatusListener(callback: (HomeLoginStatus, HomeLoginResponse) -> Unit) {
        loginStatusListeners.remove(callback)
    }

    /**
     * When no response is passed, listeners receive one whose fields are all empty strings.
     */
    fun notifyLoginStatus(loginStatus: HomeLoginStatus, response: HomeLoginResponse = HomeLoginResponse()) {
        loginStatusListeners.forEach {
            it.invoke(loginStatus, response)
        }
    }

    fun addResetListener(callback: (Boolean) -> Unit) {
        resetListeners.add(callback)
    }

    fun removeResetListener(callback: (Boolean) -> Unit) {
        resetListeners.remove(callback)
    }

    fun notifyReset(isReset: Boolean) {
        resetListeners.forEach {
            it.invoke(isReset)
        }
    }
}
