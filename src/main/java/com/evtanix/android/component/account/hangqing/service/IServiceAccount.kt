/*
 * Declares the account service: registering login-status listeners, starting a login from a
 * context, and checking login state.
 */
package com.evtanix.android.component.account.hangqing.service

import android.content.Context
import com.evtanix.android.component.account.hangqing.login.OnLoginStatusListener

interface IServiceAccount {

    fun addOnLoginStatusListener(listener: OnLoginStatusListener)

    fun removeOnLoginStatusListener(listener: OnLoginStatusListener)

    fun startLogin(context: Context?)

    fun isLogin(): Boolean
}
