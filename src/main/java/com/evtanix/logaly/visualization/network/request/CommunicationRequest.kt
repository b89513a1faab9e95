/*
 * Holds one TCP-typed request on top of BaseRequest: page, frame and package ids, connection and
 * server details, an optional handshake, a text body and captured stack traces. Its only logic is
 * getSummary, which hashes the page id, frame id and inherited param into an MD5 hex string.
 */
package com.evtanix.logaly.visualization.network.request

import com.evtanix.logaly.core.network.BaseRequest
import com.evtanix.logaly.core.network.RequestType
import com.evtanix.logaly.visualization.network.model.HxHandshake
import java.math.BigInteger
import java.security.MessageDigest

class CommunicationRequest: BaseRequest() {

    var connectionType = 0
    var pageId = -1
    var frameId = -1
    var packageId = -1
    var isBase64Encode = false
    var showColor = 0

    var requestName = ""

    var handshake: HxHandshake? = null

    var specialRequest = -1

    var instanceId = -1
    var protocolId = ""

    var connectionTypeName = ""
    var serverName = ""
    var connectSessionId = ""
    var isEncrypt = false
    var dataBody = ""
    var stackTraces: List<StackTraceElement> = ArrayList()

    var requestAction = 0

    override fun generateUniqueId() {

    }

    override fun getSummary(): String {
        try {
            val digest = MessageDigest.getInstance("MD5")
            val param = "$pageId|$frameId|${this.param}"
            digest.update(param.toByteArray())
            // Signum 1 reads the digest as positive, and %032x left-pads with zeros, so a
            // successful digest always gives 32 lowercase hex digits. For example, pageId 3,
            // frameId 7 and param "x" hash the text "3|7|x". Any exception returns "".
            val value = BigInteger(1, digest.digest())
            return String.format("%032x", value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    override fun printRequestSendLog() {

    }

    /**
     * Stored as the enum's ordinal, so reordering RequestType changes this number.
     */
    override var netType = RequestType.TCP.ordinal

}
