/*
 * Fetches the client configuration over the gateway and caches it. request looks up connection
 * manager 6, builds a SrvConfGet for the client config type and current user, and sends it to the
 * service_hq method auth.getconfig. The reply callback decodes SrvConfRsp, stores its text with a
 * fetch time and app version in the sp_qs_config preferences, then hands the text to parseJson.
 */
package app.config

import com.google.protobuf.GeneratedMessageV3
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.app.config.AbsQsConfigServiceImpl
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import com.evtanix.lib.utils.AppUtils
import com.evtanix.lib.utils.SPUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.net.ConnectionServiceHelper
import com.evtanix.plat.android.R
import mobiauth.MobileAuth

class QsConfigServiceImpl : AbsQsConfigServiceImpl() {
    override fun request() {
        // With no connection manager the request is dropped silently.
        val communicationManager = ConnectionServiceHelper.connectionService
            .getConnectionManager(6)?: return
        val reqProto: GeneratedMessageV3 = MobileAuth.SrvConfGet.newBuilder()
            .setConfType(MobileAuth.SrvConfType.SrvConfType_Client)
            .setUserId(communicationManager.getUserId())
            .build()
        val request =
            GRPCRequest(
                0, 1,
                Utils.getApp().getString(R.string.service_hq),
                "auth.getconfig", reqProto.descriptorForType.fullName,
                reqProto.toByteArray(), object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        // A non-zero code or an empty payload leaves any previously cached data
                        // unchanged.
                        if (reply.codeValue != 0 || reply.serializeBytes.isEmpty()) {
                            return
                        }
                        // Only protobuf decode errors are caught and printed; nothing is stored if
                        // decoding fails.
                        try {
                            val rsp = MobileAuth.SrvConfRsp.parseFrom(reply.serializeBytes)
                            val replyData = rsp.replyData.toStringUtf8()
                            SPUtils.getInstance("sp_qs_config").put("key_data", replyData)
                            // Milliseconds since the epoch, recording when the cached data was
                            // last synced.
                            SPUtils.getInstance("sp_qs_config").put("key_last_time", System.currentTimeMillis())
                            SPUtils.getInstance("sp_qs_config").put("key_sync_app_version", AppUtils.getAppVersion())
                            parseJson(replyData!!)
                        } catch (e: InvalidProtocolBufferException) {
                            e.printStackTrace()
                        }
                    }
                })
        communicationManager.sendRequest(request)
    }

}
