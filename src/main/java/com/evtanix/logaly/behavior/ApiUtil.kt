/*
 * Builds a new header map on each call: appId and deviceId are always put in, while userId and the
 * stored infoCode are added only when they are not blank.
 */
package com.evtanix.logaly.behavior

import com.evtanix.logaly.core.LogalyContext
import com.evtanix.logaly.core.util.SpUtil

object ApiUtil {

    fun getProtocolHead(context: LogalyContext): MutableMap<String, String> {
        val headers = mutableMapOf<String, String>()
        headers["appId"] = context.appId
        headers["deviceId"] = context.deviceId
        context.userId.let {
            if (it.isNotBlank()) {
                headers["userId"] = it
            }
        }
        // Reads the value from BehaviorClient's SP_NAME_LOGALY store under its app-info-code key.
        // A null or blank result leaves infoCode out of the map.
        val appInfoId = SpUtil.getStringSPValue(context.application, BehaviorClient.SP_NAME_LOGALY, BehaviorClient.SP_KEY_LOGALY_APP_INFO_CODE)
        appInfoId.let {
            if (!it.isNullOrBlank()) {
                headers["infoCode"] = it
            }
        }
        return headers
    }

}
