/*
 * Mutable holder for one bridge event or callback, filled field by field before it is routed.
 */
package com.evtanix.logaly.jsbridge

class JsBridgeAction {
    var actionName = ""
    var originalCallBackId: String? = null
    var callBackId: String? = null
    var webViewName: String? = null
    var obj:Any? = null
    var message: String? = null
    var handlerName: String? = null
}
