/*
 * Runs an action chosen by an integer type, taking its parameters from a Bundle.
 */
package com.evtanix.sdksupport.sdkinterface

import android.os.Bundle

/**
 * 对外独立模块交互接口
 */
interface ISdkCommonInteraction {
    fun doAction(actionType: Int, param: Bundle, callBack: ISdkCommonInteractionResponse)
}
