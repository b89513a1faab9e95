/*
 * Forwards each non-null response struct to HxCommunicationManager as an HTTP 200 response, keyed
 * by its package and instance ids. Response heads are ignored.
 */
package com.evtanix.logaly.socket

import com.evtanix.lib.communication.IResponseHandler
import com.evtanix.lib.communication.protocol.MiniDataHead
import com.evtanix.logaly.log.Log
import com.evtanix.middleware.data.StuffBaseStruct
import java.net.HttpURLConnection

class HxResponseHandler : IResponseHandler {
    override fun handleResponseHead(head: MiniDataHead?) {

    }

    override fun handleResponseStruct(result: StuffBaseStruct?, head: MiniDataHead?) {
        try {
            result?.let {
                HxCommunicationManager.generateResponse(it.packageId,
                    it.instanceId,HttpURLConnection.HTTP_OK,result,it.isRealData)
            }
        } catch (e:Exception) {
            // Any exception from building the response is logged here and not rethrown.
            Log.printErrorStackTrace("Error.HxCommunication",e,"")
        }

    }
}
