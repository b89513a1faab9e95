/*
 * Declares a top-level constant marked deprecated, so callers see a deprecation warning.
 */
package com.evtanix.component.wtauth

@Deprecated("don't use this const val,it will be removed in subsequent version")
const val mobileAuthRpcName = "RPC_WT_MOBILE_AUTH"
