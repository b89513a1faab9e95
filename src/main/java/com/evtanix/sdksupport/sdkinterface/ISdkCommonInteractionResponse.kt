/*
 * Receives the Bundle result of a doAction call.
 */
package com.evtanix.sdksupport.sdkinterface

import android.os.Bundle

interface ISdkCommonInteractionResponse {
    fun onResponse(data: Bundle)
}
