/*
 * Contract for login actions that LoginBusiness stores once a host registers it; each callback
 * reports success as a Boolean.
 */
package com.evtanix.sdksupport.bussiness

import android.content.Context

interface IHqLoginInteract {
    fun wtLogin(context: Context, type: Int = 0, callBack: ((Boolean) -> Unit)? = null)
    fun switchAccount(context: Context, type: Int = 0, callBack: ((Boolean) -> Unit)? = null)
    fun hqLogin(context: Context, callBack: ((Boolean) -> Unit)? = null)
}
