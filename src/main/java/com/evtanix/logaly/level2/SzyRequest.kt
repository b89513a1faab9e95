/*
 * Request record for api calls that carries page, component, package and api ids. Its unique id is
 * an MD5 hex string built from the request, api and package ids.
 */
package com.evtanix.logaly.level2

import com.evtanix.logaly.core.network.BaseRequest
import com.evtanix.logaly.core.network.RequestType
import java.math.BigInteger
import java.security.MessageDigest

/**
 * 普通的api请求
 */
class SzyRequest : BaseRequest() {

    override fun printRequestSendLog() {

    }

    override fun generateUniqueId(){
        uniqueId = generateUniqueId(requestId, apiId, packageId)
    }


    /**
     * Type tag taken from the SZYAPI ordinal.
     */
    override var netType: Int = RequestType.SZYAPI.ordinal

    /**
     * 所在页面Id
     */
    var pageId: Int = -1

    /**
     * 所属组建Id
     */
    var componentId : Long = -1L

    /**
     * 唯一request id
     */
    var requestId: Int = -1

    /**
     * 关联发出请求的PageView Component的唯一标识
     */
    var componentUniqueId: String = ""

    /**
     * 功能包id
     */
    var packageId : Int = -1

    /**
     * api id
     */
    var apiId  = -1

    /**
     * api名称
     */
    var apiName: String? = ""


    companion object {
        fun generateUniqueId(
            requestId: Int,
            apiId: Int,
            packageId: Int
        ): String {
            // Any id of 0 or below yields an empty string, as does a digest failure, so callers
            // get "" instead of a hash.
            if(requestId > 0 && apiId > 0 && packageId > 0){
                try {
                    val md5 = MessageDigest.getInstance("MD5")
                    md5.update("szy|request|$requestId|$apiId|$packageId".toByteArray())
                    val bi = BigInteger(1, md5.digest())

                    // BigInteger drops leading zeros, so %032x pads the value back to 32 hex
                    // digits, the full 128-bit digest.
                    return String.format("%032x", bi)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return ""
        }
    }

}
