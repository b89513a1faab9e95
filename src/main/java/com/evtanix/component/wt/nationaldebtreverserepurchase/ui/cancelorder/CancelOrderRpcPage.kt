package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.cancelorder

import com.evtanix.blade.android.HXPageEntryPoint

/**
 * - Description : 国债逆回购撤单
 */
@HXPageEntryPoint
open class CancelOrderRpcPage : Hilt_CancelOrderRpcPage()
