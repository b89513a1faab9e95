/*
 * Returns a new map of three fixed string parameters on each call, so callers never share one.
 */
package com.obdatro.business.opening.ui

internal object CardUploadParameters : Function0<HashMap<String, Any>> {
    override fun invoke(): java.util.HashMap<String, Any> = HashMap<String,Any>().apply {
        put("infocolectChannel", "5")
        put("idtype", "00")
        put("nationality", "156")
    }
}
