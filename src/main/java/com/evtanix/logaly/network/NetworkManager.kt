/*
 * Tracks in-flight network requests so each response or timeout can be matched back to its request
 * and reported. addRequest routes the request for display at once and posts it to one background
 * handler thread. On that thread, communication and component requests also get a delayed timeout
 * message and a repeat count. requestReceive cancels the timeout and posts a matching step that
 * fills in the result, consults the interceptors, reports to APM and drops the request.
 * requestList is only changed on that thread, while repeatRequestMap is locked in addRepeatCount.
 */
package com.evtanix.logaly.network

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.evtanix.logaly.Logaly
import com.evtanix.logaly.apm.ApmRouterManager
import com.evtanix.logaly.core.network.BaseRequest
import com.evtanix.logaly.core.network.BaseResponse
import com.evtanix.logaly.http.OkHttpPerformData
import com.evtanix.logaly.level2.SzyRequest
import com.evtanix.logaly.level2.SzyRequestComponent
import com.evtanix.logaly.level2.SzyResponse
import com.evtanix.logaly.network.parse.HttpRequestParse
import com.evtanix.logaly.network.parse.RpcRequestParse
import com.evtanix.logaly.network.request.CommunicationRequest
import com.evtanix.logaly.router.RouterService
import com.evtanix.logaly.socket.HxCommunicationInterceptor
import com.evtanix.logaly.socket.HxCommunicationManager

object NetworkManager {

    private const val WHAT_REQUEST_TIME_OUT = 1

    val httpRequestParse = HttpRequestParse()
    val rpcRequestParse = RpcRequestParse()

    private val requestList = mutableListOf<BaseRequest>()

    private lateinit var requestHandler: Handler

    /**
     * Kotlin runs object initializers in text order, so this block runs before repeatRequestMap is
     * set and must not use it.
     */
    init {
        val requestHandlerThread = HandlerThread("request handler thread")
        requestHandlerThread.start()
        requestHandler = object : Handler(requestHandlerThread.looper) {

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    WHAT_REQUEST_TIME_OUT -> if (msg.obj != null && msg.obj is String) {
                        requestTimeOut(msg.obj as String)
                    }
                }
            }
        }
    }

    fun addRequest(request: BaseRequest) {
        // A blank id could never be matched to a response or timeout, so such requests are neither
        // tracked nor routed.
        if (request.uniqueId.isBlank()) return
        // Posted rather than run here so requestList is only changed on the handler thread; the
        // routing below can therefore happen before the request is in the list.
        requestHandler.post { addRequestToList(request) }
        RouterService.Builder()
            .param("request", request)
            .build(RequestUtil.getPathByType(request.netType))
            .invoke()
        request.printRequestSendLog()
    }

    fun onHttpPerform(performData: OkHttpPerformData) {
        // Only forwards the timing data as JSON to the visualizer and does not touch requestList.
        RouterService.Builder(performData.toJson())
            .build("visualization/network/httpPerform")
            .invoke()
    }

    fun requestReceive(response: BaseResponse) {
        if (response.uniqueId.isBlank()) return
        // Handler.removeMessages matches obj by reference, so the id is interned to get the same
        // String instance the timeout message was given.
        requestHandler.removeMessages(WHAT_REQUEST_TIME_OUT, response.uniqueId.intern())
        // Responses with this prefix are only routed for display and never matched against
        // requestList.
        if (!response.uniqueId.startsWith("tcp-real-data")) {
            // When addRequest ran first for this id, its post is ahead of this one, so the
            // handler's first-in, first-out order puts the request in the list before matching.
            requestHandler.post { handleRequestReceive(response) }
        }
        RouterService.Builder()
            .param("response", response)
            .build(RequestUtil.getResponseVisualizationPath(response))
            .invoke()

    }

    /**
     * The first request with a summary creates an entry with count 1, and later ones call
     * addCount. Its callback reports repeats for communication requests and removes the entry when
     * the window expires or the threshold is hit, so the next such request opens a new window. run
     * yields addCount's non-null Unit, so the elvis branch runs only when no entry exists.
     */
    private fun addRepeatCount(request: BaseRequest): Any? {
        synchronized(repeatRequestMap) {
            val summary = request.getSummary()
            val result = repeatRequestMap[summary]?.run {
                addCount { isRepeat, repeatRequest ->
                    if (isRepeat && request is CommunicationRequest) {
                        ApmRouterManager.postRepeatRequest(request, repeatRequest)
                    }
                    repeatRequestMap.remove(summary)
                }
            } ?: RepeatRequest().apply {
                // Only communication requests carry a connection type; others keep 0, for which
                // isLevel2 is false, so addCount uses the socket settings.
                if (request is CommunicationRequest) {
                    pageId = request.pageId
                    frameId = request.frameId
                    connectionType = request.connectionType
                }
                this.summary = summary
                repeatRequestMap[summary] = this
            }
            return result
        }
    }

    private fun addRequestToList(request: BaseRequest) {
        if (request.uniqueId.isBlank()) return
        if (request is SzyRequest) {
            // A SzyRequest is not tracked on its own: it is attached to the newest entry whose id
            // equals its componentUniqueId, and is dropped if none matches or that entry is not a
            // SzyRequestComponent.
            for (i in requestList.size - 1 downTo 0) {
                if (requestList[i].uniqueId == request.componentUniqueId) {
                    (requestList[i] as? SzyRequestComponent)?.addApiRequest(request)
                    break
                }
            }
        } else {
            requestList.add(request)
        }

        if (request is CommunicationRequest || request is SzyRequestComponent) {
            // The delay is socketTimeOut in milliseconds; a response arriving first removes this
            // message in requestReceive.
            val message = requestHandler.obtainMessage(WHAT_REQUEST_TIME_OUT)
            message.obj = request.uniqueId.intern()
            requestHandler.sendMessageDelayed(
                message,
                Logaly.config.hxCommunicationConfig.socketTimeOut
            )
            addRepeatCount(request)
        }
    }

    private fun handleRequestReceive(response: BaseResponse) {
        if (response is SzyResponse) {
            handleSzyRequestReceive(response)
            return
        }
        // The size is read once, which holds because the list only shrinks by a removeAt that is
        // followed by break.
        val requestSize = requestList.size
        if (requestSize > 0) {
            var i = 0
            while (true) {
                if (requestList[i].uniqueId == response.uniqueId) {
                    val request = requestList[i].apply {
                        code = response.code
                        endTime = response.recordTime
                        // For example, a start time of 1000 and a record time of 1250 give a cost
                        // of 250.
                        response.costTime = endTime - startTime
                        this.response = response
                    }
                    response.printResponseLog()
                    if (request is CommunicationRequest) {
                        val interceptorsSize = HxCommunicationManager.interceptors.size
                        if (interceptorsSize > 0) {
                            var j = 0
                            // Interceptors are asked in order until one returns true or the last
                            // has been asked; a true result skips later interceptors but not the
                            // APM report.
                            while (true) {
                                if ((HxCommunicationManager.interceptors[j] as HxCommunicationInterceptor).onDataReceive(
                                        request
                                    ) || j >= interceptorsSize - 1
                                ) {
                                    break
                                }
                                j++
                            }
                        }
                        ApmRouterManager.postCommunicationRequest(request)
                    } else if (request is SzyRequestComponent) {
                        ApmRouterManager.postSzyRequest(request)
                    }
                    // Once removed, a timeout message that still fires finds no match and does
                    // nothing.
                    requestList.removeAt(i)
                    break
                } else if (i == requestSize - 1) {
                    break
                }
                i++
            }
        }
    }

    /**
     * Attaches the API response to its component but leaves the component in the list, so only a
     * later match on the component's own id or its timeout removes it.
     */
    private fun handleSzyRequestReceive(response: SzyResponse) {
        val requestSize = requestList.size
        if (requestSize > 0) {
            var i = 0
            while (true) {
                if (requestList[i].uniqueId == response.componentUniqueId) {
                    (requestList[i] as? SzyRequestComponent)?.addApiResponse(response)
                    break
                } else if (i == requestSize - 1) {
                    break
                }
                i++
            }
        }
    }

    /**
     * Runs on the handler thread when a timeout message fires; the first entry with this id is
     * reported, then removed.
     */
    private fun requestTimeOut(uniqueId: String) {
        val requestSize = requestList.size
        if (requestSize > 0) {
            var i = 0
            while (true) {
                if (requestList[i].uniqueId == uniqueId) {
                    val request = requestList[i]
                    RouterService.Builder()
                        .paramString("uniqueId", uniqueId)
                        .build("visualization/network/timeOut")
                        .invoke()
                    if (request is CommunicationRequest) {
                        val interceptorsSize = HxCommunicationManager.interceptors.size
                        if (interceptorsSize > 0) {
                            var j = 0
                            while (true) {
                                // Same stop rule as for received data: the first interceptor
                                // returning true ends the loop.
                                if ((HxCommunicationManager.interceptors[j] as HxCommunicationInterceptor).onTimeOut(
                                        request
                                    ) || j >= interceptorsSize - 1
                                ) {
                                    break
                                }
                                j++
                            }
                        }
                        ApmRouterManager.postCommunicationRequestTimeOut(request)
                    } else if (request is SzyRequestComponent) {
                        ApmRouterManager.postSzyRequestTimeOut(request)
                    }
                    requestList.removeAt(i)
                    break
                } else if (i == requestSize - 1) {
                    break
                }
                i++
            }
        }
    }

    /**
     * Keyed by request summary; addRepeatCount locks on this map while reading and changing it.
     */
    internal val repeatRequestMap = mutableMapOf<String, RepeatRequest>()
}
