/*
 * Records timing and network details for each OkHttp call and hands the finished record to an
 * HttpMonitor. callStart creates an OkHttpPerformData keyed by the id from the request's
 * NetworkUniqueId tag. Each later event looks that record up and stamps a millisecond timestamp
 * and details onto it. callEnd or callFailed then sets a result status, passes the record to the
 * monitor and removes it from the map. Requests without the tag are only logged, since each event
 * writes its debug line through Logaly before checking the tag.
 */
package com.evtanix.logaly.http

import android.text.TextUtils

import com.evtanix.logaly.Logaly
import com.evtanix.logaly.network.NetworkUniqueId

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap

import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * One instance can serve many calls at once because records are kept per unique id, not per
 * listener. Later events depend on getUniqueId returning the same key that callStart stored under.
 */
class OkHttpEventListener : EventListener() {
    /**
     * Stays null until setOKHttpListener is called. The safe calls in callEnd and callFailed then
     * skip reporting, but the record is still removed.
     */
    private var httpMonitor: HttpMonitor? = null
    /**
     * Shared by every call this listener sees, and OkHttp may deliver those events on different
     * threads. An entry lives from callStart until callEnd or callFailed removes it.
     */
    private val performDataMaps: ConcurrentHashMap<String, OkHttpPerformData> = ConcurrentHashMap<String, OkHttpPerformData>()
    /**
     * Used only for log output. A null call is reported as -1.
     */
    private fun getCallHashCode(call: Call?): Int {
        val callHashCode: Int
        if (call != null) {
            callHashCode = call.hashCode()
        } else {
            callHashCode = -1
        }
        return callHashCode
    }

    // Yields "null" when there is no call or request URL.
    private fun getCallUrl(call: Call?): String {
        var url: HttpUrl? = null
        if (call != null) {
            url = call.request().url()
        }
        return url.toString()
    }

    /**
     * Turns a null exception into an empty string, so errorInfo and log parts never read "null".
     */
    private fun getExceptionString(e: Exception?): String {
        var ex = ""
        if (e != null) {
            ex += e.toString()
        }
        return ex
    }

    /**
     * Same null-to-empty rule as getExceptionString, for any object. Stored fields such as
     * inetSocketAddress and inetAddressList get "" rather than "null".
     */
    private fun getObjectString(obj: Any?): String {
        var object_str = ""
        if (obj != null) {
            object_str += obj.toString()
        }
        return object_str
    }

    /**
     * Arrays.toString joins the parts in brackets. For example, log("dnsStart", "Url:x", "time:5")
     * writes "[dnsStart, Url:x, time:5]" under the Logaly.OkHttp.Event tag.
     */
    fun log(vararg objects: Any?) {
        Logaly.d("Logaly.OkHttp.Event", Arrays.toString(objects))
    }

    /**
     * Fills host details from the live socket only while data.hostAddress is still empty. If
     * connectStart already stored a host address, the whole method does nothing, and
     * connectStart's inetSocketAddress string is kept.
     */
    private fun initHostAddress(connection: Connection?, data: OkHttpPerformData) {
        if (connection != null && connection.socket() != null && TextUtils.isEmpty(data.hostAddress)) {
            val inetAddress = connection.socket().inetAddress
            if (inetAddress != null) {
                if (!TextUtils.isEmpty(inetAddress.hostAddress)) {
                    data.hostAddress = inetAddress.hostAddress
                }
                // domainName is filled only when dnsStart has not set it, so a name taken from DNS
                // wins over the socket's host name.
                if (!TextUtils.isEmpty(inetAddress.hostName) && TextUtils.isEmpty(data.domainName)) {
                    data.domainName = inetAddress.hostName
                }
                // This overwrites connectStart's socket-address string with the InetAddress's own
                // string form, but only on the path where hostAddress was empty.
                data.inetSocketAddress = getObjectString(inetAddress)
            }
        }
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
        // The time is taken before logging, so the time spent writing the log line is not part of
        // the timestamp.
        val time = System.currentTimeMillis()
        log("callEnd", "Url:" + getCallUrl(call), "time:" + time)
        val networkUniqueId = call.request().tag<NetworkUniqueId>(NetworkUniqueId::class.java)
        if (networkUniqueId != null) {
            val data = performDataMaps[networkUniqueId.getUniqueId()]
            if (data != null) {
                data.callEnd = time
                // Status 2 here, against 3 in callFailed, tells the monitor which way the call
                // ended.
                data.resultStatus = 2
                httpMonitor?.callEnd(data)
                // Removal comes after the monitor call, so the monitor gets the complete record.
                // Any later event for this id finds nothing and records nothing.
                performDataMaps.remove(networkUniqueId.getUniqueId())
            }
        }
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        val callHashCode = getCallHashCode(call)
        val time = System.currentTimeMillis()
        log("callFailed", "Url:" + getCallUrl(call), "hashcode:" + callHashCode, "time:" + time, "ioe:" + getExceptionString(ioe))
        val networkUniqueId = call.request().tag<NetworkUniqueId>(NetworkUniqueId::class.java)
        if (networkUniqueId != null) {
            val data = performDataMaps[networkUniqueId.getUniqueId()]
            if (data != null) {
                data.callFailed = time
                // Only an exception message equal to "Canceled" counts as a cancel. Any other
                // message, including a null one, gives false.
                data.isCanceled = "Canceled" == ioe.message
                data.errorInfo = getExceptionString(ioe)
                data.resultStatus = 3
                httpMonitor?.callFailed(data)
                performDataMaps.remove(networkUniqueId.getUniqueId())
            }
        }
    }

    /**
     * Creates the only record a call gets. No other event adds to the map, so a call that skips
     * callStart is only logged.
     */
    override fun callStart(call: Call) {
        super.callStart(call)
        val url = getCallUrl(call)
        val currentTime = System.currentTimeMillis()
        // When the URL string is empty, callStart returns early, so no record is created and every
        // later event for this call is only logged.
        if (url.length == 0) {
            return
        }
        log("callStart", "Url:" + getCallUrl(call), "time:" + currentTime)
        val networkUniqueId = call.request().tag<NetworkUniqueId>(NetworkUniqueId::class.java)
        if (networkUniqueId != null) {
            // The id is generated from the URL and method before it is read back. Every later
            // lookup uses this id. A second call that yields the same id while the first is still
            // open replaces the first record in the map.
            networkUniqueId.generateUniqueId(call.request().url(), call.request().method())
            val id = networkUniqueId.getUniqueId()
            val data = OkHttpPerformData(id)
            data.url = url
            data.callStart = currentTime
            performDataMaps[networkUniqueId.getUniqueId()] = data
        }
    }

    /**
     * Only the timestamp is stored. The address, proxy and protocol appear only in the log line.
     */
    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        val time = System.currentTimeMillis()
        log("connectEnd", "Url:" + getCallUrl(call), "time:" + time, "inetSocketAddress:" + getObjectString(inetSocketAddress), "proxy:" + getObjectString(proxy), "protocol:" + getObjectString(protocol))
        val networkUniqueId = call.request().tag<NetworkUniqueId>(NetworkUniqueId::class.java)
        if (networkUniqueId != null) {
            val data = performDataMaps[networkUniqueId.getUniqueId()]
            if (data != null) {
                data.connectEnd = time
            }
        }
    }

    /**
     * The record stays in the map. A following connectStart for another route overwrites
     * connectStart and inetSocketAddress, and only callEnd or callFailed finishes the record.
     */
    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        val time = System.currentTimeMillis()
        log("connectFailed", "Url:" + getCallUrl(call), "time:" + time, "inetSocketAddress:" + getObjectString(inetSocketAddress), "proxy:" + getObjectString(proxy), "protocol:" + getObjectString(protocol), "ioe:" + getExceptionString(ioe))
        val networkUniqueId = call.request().tag<NetworkUniqueId>(NetworkUniqueId::class.java)
        if (networkUniqueId != null) {
            val data = performDataMaps[networkUniqueId.getUniqueId()]
            if (data != null) {
                data.connectFailed = time
            }
        }
    }

    /**
     * Each connect attempt overwrites inetSocketAddress, so after retries the last route tried is
     * the one kept.
     */
    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        val time = System.currentTimeMillis()
        val inetSocketAddress_str = getObjectString(inetSocketAddress)
        // An unresolved InetSocketAddress has a null address. It then gives "", which leaves any
        // earlier hostAddress unchanged.
        val hostAddress = if (inetSocketAddress.address != null) inetSocketAddress.address.hostAddress else ""
        log("connectStart", "Url:" + getCallUrl(call), "time:" + time, "inetSocketAddressStr:" + inetSocketAddress_str, "hostAddress:$hostAddress", "proxy:" + getObjectString(proxy))
        val networkUniqueId = call.request().tag<NetworkUniqueId>(NetworkUniqueId::class.java)
        if (networkUniqueId != null) {
            val data = performDataMaps[networkUniqueId.getUniqueId()]
            if (data != null) {
                data.connectStart = time
                data.inetSocketAddress = inetSocketAddress_str
                if (!TextUtils.isEmpty(hostAddress)) {
                    data.hostAddress = hostAddress
                }
            }
        }
    }

    /**
     * When a pooled connection is reused, the connect events may not fire. Reading the socket here
     * fills host details that connectStart would otherwise have set.
     */
    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        val time = System.currentTimeMillis()
        log("connectionAcquired", "Url:" + getCallUrl(call), "time:" + time)
        val networkUniqueId = call.request().tag<NetworkUniqueId>(NetworkUniqueId::class.java)
        if (networkUniqueId != null) {
            val data = performDataMaps[networkUniqueId.getUniqueId()]
            if (data != null) {
                data.connectionAcquired = time
                initHostAddress(connection, data)
            }
        }
    }

    /**
     * This is a second chance to fill host details if connectionAcquired could not read them from
     * the socket.
     */
    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
        val time = System.currentTimeMillis()
        log("connectionReleased", "Url:" + getCallUrl(call), "time:" + time)
        val networkUniqueId = call.request().tag<NetworkUniqueId>(NetworkUniqueId::class.java)
        if (networkUniqueId != null) {
            val data = performDataMaps[networkUniqueId.getUniqueId()]
            if (data != null) {
                data.connectionReleased = time
                initHostAddress(connection, data)
            }
        }
    }

    /**
     * The list is stored in its toString form, for example "[a, b]" for two addresses.
     */
    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        val time = System.currentTimeMillis()
        val inetAddressList_str = getObjectString(inetAddressList)
        log("dnsEnd", "Url:" + getCallUrl(call), "time:" + time, "domainName:$domainName", "inetAddressList:$inetAddressList_str")
        val networkUniqueId = call.request().tag<NetworkUniqueId>(NetworkUniqueId::class.java)
        if (networkUniqueId != null) {
            val data = performDataMaps[networkUniqueId.getUniqueId()]
            if (data != null) {
                data.dnsEnd = time
                data.inetAddressList = inetAddressList_str
            }
        }
    }

    /**
     * This overwrites domainName on every call. initHostAddress fills it only when it is empty, so
     * this value takes priority.
     */
    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        val time = System.currentTimeMillis()
        log("dnsStart", "Url:" + getCallUrl(call), "time:" + time, "domainName:$domainName")
        val networkUniqueId = call.request().tag<NetworkUniqueId>(NetworkUniqueId::class.java)
        if (networkUniqueId != null) {
            val data = performDataMaps[networkUniqueId.getUniqueId()]
            if (data != null) {
                data.dnsStart = time
                data.domainName = domainName
            }
        }
    }

    /**
     * byteCount is the number of request body bytes OkHttp reports as sent.
     */
    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
        val time = System.currentTimeMillis()
        log("requestBodyEnd", "Url:" + getCallUrl(call), "time:" + time, "byteCount:$byteCount")
        val networkUniqueId = call.request().tag<NetworkUniqueId>(NetworkUniqueId::class.java)
        if (networkUniqueId != null) {
            val data = performDataMaps[networkUniqueId.getUniqueId()]
            if (data != null) {
                data.requestBodyEnd = time
                data.requestBodySize = byteCount
            }
        }
    }

    /**
     * Stores only the start timestamp. The body size arrives later in requestBodyEnd.
     */
    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)
        val time = System.currentTimeMillis()
        log("requestBodyStart", "Url:" + getCallUrl(call), "time:" + time)
        val networkUniqueId = call.request().tag<NetworkUniqueId>(NetworkUniqueId::class.java)
        if (networkUniqueId != null) {
            val data = performDataMaps[networkUniqueId.getUniqueId()]
            if (data != null) {
                data.requestBodyStart = time
            }
        }
    }

    /**
     * The final request passed in is not stored. Only the time is recorded.
     */
    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        val time = System.currentTimeMillis()
        log("requestHeadersEnd", "Url:" + getCallUrl(call), "time:" + time)
        val networkUniqueId = call.request().tag<NetworkUniqueId>(NetworkUniqueId::class.java)
        if (networkUniqueId != null) {
            val data = performDataMaps[networkUniqueId.getUniqueId()]
            if (data != null) {
                data.requestHeadersEnd = time
            }
        }
    }

    /**
     * This is the only event besides callFailed that also logs the call's hash code.
     */
    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        val callHashCode = getCallHashCode(call)
        val time = System.currentTimeMillis()
        log("requestHeadersStart", "Url:" + getCallUrl(call), "hashcode:" + callHashCode, "time:" + time)
        val networkUniqueId = call.request().tag<NetworkUniqueId>(NetworkUniqueId::class.java)
        if (networkUniqueId != null) {
            val data = performDataMaps[networkUniqueId.getUniqueId()]
            if (data != null) {
                data.requestHeadersStart = time
            }
        }
    }

    /**
     * The response body size is stored together with its end time.
     */
    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        val time = System.currentTimeMillis()
        log("responseBodyEnd", "Url:" + getCallUrl(call), "time:" + time, "byteCount:$byteCount")
        val networkUniqueId = call.request().tag<NetworkUniqueId>(NetworkUniqueId::class.java)
        if (networkUniqueId != null) {
            val data = performDataMaps[networkUniqueId.getUniqueId()]
            if (data != null) {
                data.responseBodyEnd = time
                data.responseBodySize = byteCount
            }
        }
    }

    /**
     * Stores only the start timestamp. The body size arrives later in responseBodyEnd.
     */
    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
        val time = System.currentTimeMillis()
        log("responseBodyStart", "Url:" + getCallUrl(call), "time:" + time)
        val networkUniqueId = call.request().tag<NetworkUniqueId>(NetworkUniqueId::class.java)
        if (networkUniqueId != null) {
            val data = performDataMaps[networkUniqueId.getUniqueId()]
            if (data != null) {
                data.responseBodyStart = time
            }
        }
    }

    /**
     * The status code is saved now, before the body is read. A call that later fails while reading
     * the body still keeps this code in its failed record.
     */
    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        val time = System.currentTimeMillis()
        val httpStateCode = response.code()
        log("responseHeadersEnd", "Url:" + getCallUrl(call), "time:" + time, "httpStateCode:$httpStateCode")
        val networkUniqueId = call.request().tag<NetworkUniqueId>(NetworkUniqueId::class.java)
        if (networkUniqueId != null) {
            val data = performDataMaps[networkUniqueId.getUniqueId()]
            if (data != null) {
                data.responseHeadersEnd = time
                data.httpStateCode = httpStateCode
            }
        }
    }

    /**
     * Stores only the start timestamp. The status code is saved later in responseHeadersEnd.
     */
    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
        val time = System.currentTimeMillis()
        log("responseHeadersStart", "Url:" + getCallUrl(call), "time:" + time)
        val networkUniqueId = call.request().tag<NetworkUniqueId>(NetworkUniqueId::class.java)
        if (networkUniqueId != null) {
            val data = performDataMaps[networkUniqueId.getUniqueId()]
            if (data != null) {
                data.responseHeadersStart = time
            }
        }
    }

    /**
     * The TLS version only goes into the log line. The record keeps just the secureConnectEnd
     * timestamp.
     */
    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        val time = System.currentTimeMillis()
        // A missing handshake or version gives null here, which getObjectString turns into "".
        val handshakeVer = if (handshake != null && handshake.tlsVersion() != null) handshake.tlsVersion() else null
        val handshakeVerString = getObjectString(handshakeVer)
        log("secureConnectEnd", "Url:" + getCallUrl(call), "time:" + time, "handshakeVer:$handshakeVerString")
        val networkUniqueId = call.request().tag<NetworkUniqueId>(NetworkUniqueId::class.java)
        if (networkUniqueId != null) {
            val data = performDataMaps[networkUniqueId.getUniqueId()]
            if (data != null) {
                data.secureConnectEnd = time
            }
        }
    }

    /**
     * Stores only the start timestamp. The TLS version is logged later in secureConnectEnd.
     */
    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        val time = System.currentTimeMillis()
        log("secureConnectStart", "Url:" + getCallUrl(call), "time:" + time)
        val networkUniqueId = call.request().tag<NetworkUniqueId>(NetworkUniqueId::class.java)
        if (networkUniqueId != null) {
            val data = performDataMaps[networkUniqueId.getUniqueId()]
            if (data != null) {
                data.secureConnectStart = time
            }
        }
    }

    /**
     * Replaces any earlier monitor. Only calls that end after this point are reported to the new
     * one, and calls that ended before any monitor was set are never reported.
     */
    fun setOKHttpListener(monitor: HttpMonitor) {
        httpMonitor = monitor
    }
}
