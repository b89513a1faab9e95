/*
 * Gives an SDK fragment access to its hosting activity's controller and independent fragment
 * through this one interface.
 */
package com.evtanix.sdksupport.independent.interfaces

import com.evtanix.sdksupport.independent.controller.HXHostActivityController
import com.evtanix.sdksupport.independent.fragment.HXIndependentFragment

/**
 * 方便SDK Fragment调用自己的容器
 */
interface IHXSDKHostActivity {
    fun getHXActivityController(): HXHostActivityController

    fun getHXIndependentFragment(): HXIndependentFragment
}
