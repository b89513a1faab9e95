/*
 * Describes one connection event or tracked connection for a connection type, with addresses,
 * session, timing and handshake state. HxConnectionManager stores one instance per type and copies
 * later events onto it. It turns that data into ConnectPerformData for reporting, and printLog
 * writes it to the file log as JSON.
 */
package com.evtanix.logaly.socket

import com.evtanix.logaly.log.Log
import com.evtanix.logaly.network.RequestUtil
import java.text.SimpleDateFormat
import java.util.Locale
import org.json.JSONObject

/**
 * Only connectionType, status and recordTime are constructor properties, so only they take part in
 * the data-class equals, hashCode and copy. init overwrites recordTime with the creation time, so
 * each instance is stamped with when its event was built.
 */
data class HxConnectedServer(var connectionType: Int, var status: ConnectionStatus, var recordTime: Long = 0) {
    var sessionId: String = ""
    var ip: String = ""
    var ipV4: String = ""
    var ipV6: String = ""
    var connectedIp: String = ""
    var port: Int = 0
    var name: String = ""
    var startTime: Long = 0 //连接开始时间
    var connectTime: Long = 0 //连接结束时间
    var authTime: Long = 0 //认证时间
    /**
     * The pattern puts the zone offset between the date and the time, and it formats recordTime
     * for printLog.
     */
    private val df = SimpleDateFormat("yyyy-MM-dd Z HH:mm:ss.SSS", Locale.getDefault())
    var handShakeStatus: String = "" //握手状态


    init {
        recordTime = System.currentTimeMillis()
    }

    /**
     * The reported ip is connectedIp, not ip. errCode and errMsg come from the status's code and
     * its enum name.
     */
    fun getConnectPerformData(): ConnectPerformData {
        val data = ConnectPerformData()
        data.sessionId = this.sessionId
        data.ip =  this.connectedIp
        data.port = this.port
        data.connectionType = this.connectionType
        data.connectionTypeName = RequestUtil.getConnectionSeqName(this.connectionType)
        data.errCode = this.status.code
        data.errMsg = this.status.name
        data.handShakeStatus = this.handShakeStatus
        data.startTime = this.startTime
        data.connectTime = this.connectTime
        data.authTime = this.authTime
        return data
    }

    /**
     * The server and s_name keys are added only when ip or name is non-blank. Any exception while
     * building or writing the log is caught and logged, so callers never see it.
     */
    fun printLog() {
        try {
            val log = JSONObject()
            log.put("time",df.format(recordTime))
            log.put("tag","Connect.HxCommunication")
            log.put("type",this.connectionType)
            log.put("t_name",RequestUtil.getConnectionSeqName(this.connectionType))
            if(ip.isNotBlank()){
                log.put("server",ip+":"+port)
            }
            if(name.isNotBlank()){
                log.put("s_name",name)
            }
            log.put("code",this.status.code)
            log.put("status",this.status.name)

            Log.file("Connect.HxCommunication",log.toString())
        }catch (e:java.lang.Exception){
            Log.printErrorStackTrace("Error.HxCommunication",e,"")
        }

    }
}
