/*
 * At application start, loads all HxPropertyUtils properties and then runs the OEM account
 * transfer, which it gets from the Hilt singleton graph through an entry point. Termination does
 * nothing, and the priority is fixed at 0.
 */
package com.evtanix.component

import android.app.Application
import com.evtanix.component.wt.account.trans.LocalWtAccountTranser
import com.evtanix.component.wtauth.LocalWtAccountTransfer
import com.evtanix.component.wtauth.properties.HxPropertyUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.IAppLike
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

class AppLikeAuthServiceCompat : IAppLike {

  override fun onCreate(application: Application) {
    HxPropertyUtils.initAllProperties(application)
    // Runs after the properties are loaded. This is the first access, so it triggers the lazy
    // entry-point lookup.
    wtAccountTransferEntryPoint.oemTransfer().doTransfer()
  }

  override fun onTerminate() {
  }

  override fun getPriority(): Int {
    return 0
  }

  /**
   * Resolved once, on first use, from Utils.getApp(). The Hilt singleton component must already
   * exist when onCreate reaches this lookup.
   */
  private val wtAccountTransferEntryPoint: WtAccountTransferEntryPoint by lazy {
    val appContext = Utils.getApp()
    EntryPointAccessors.fromApplication(appContext, WtAccountTransferEntryPoint::class.java)
  }

  @EntryPoint
  @InstallIn(SingletonComponent::class)
  interface WtAccountTransferEntryPoint {

    fun rpcTransfer(): LocalWtAccountTransfer

    fun oemTransfer(): LocalWtAccountTranser
  }
}
