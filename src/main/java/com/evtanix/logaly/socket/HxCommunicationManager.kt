/*
 * Turns socket traffic into CommunicationRequest and CommunicationResponse records and hands them
 * to NetworkManager, tagging each request with the call stack that issued it. Callers report a
 * stack before sending, through onRequestStackTrace and, for each buffered sub-request,
 * onAddRequestBufferStackTrace. They then report the sent data through generateModelByBuffer or
 * onRequestAuth, and responses through generateResponse. Each of these posts its work to one
 * HandlerThread, so the two stack lists, the color index and record building all run on that
 * thread in posting order. A sent request claims its stack by matching frameId, pageId, instanceId
 * and request text, and the claimed entry is removed. Registered interceptors see each request and
 * response before it is recorded.
 */
package com.evtanix.logaly.socket

import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.communication.handshake.Handshake
import com.evtanix.lib.communication.request.RequestManager
import com.evtanix.lib.communication.request.RequestParams
import com.evtanix.logaly.ServerInfo
import com.evtanix.logaly.log.Log
import com.evtanix.logaly.network.NetworkManager
import com.evtanix.logaly.network.RequestUtil
import com.evtanix.logaly.network.request.CommunicationRequest
import com.evtanix.logaly.network.response.CommunicationResponse
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import kotlin.text.Charsets
import java.util.concurrent.CopyOnWriteArrayList

object HxCommunicationManager {

    /**
     * Key name and line prefix of the header-info parameter, which requestTextCheck ignores on
     * both sides of a comparison.
     */
    private const val HD_INFO = "HDInfo"
    /**
     * Compared against when a stored request text is null, and used as the body type when a
     * response body is absent.
     */
    private const val NULL_STR = "null"
    /**
     * Fixed instance ids given to auth records by getInstanceIdByConnectionSeq; 8890 is also the
     * fallback for any connection sequence other than 2, 3 or 4.
     */
    private const val HQ_AUTH_INSTANCE_ID = 8890 //行情 auth
    private const val LEVEL2_SH_AUTH_INSTANCE_ID = 8892 //上证level2 auth
    private const val LEVEL2_SZ_AUTH_INSTANCE_ID = 8893 //深证level2 auth
    private const val GM_AUTH_INSTANCE_ID = 8894 //国密 auth

    /**
     * Position in showColor of the next color to hand out; it is read and advanced only on the
     * handler thread.
     */
    private var currentColorIndex = 0
    /**
     * Copy-on-write, so interceptors can be added from any thread while the handler thread
     * iterates without locking and without ConcurrentModificationException.
     */
    private val interceptorList = CopyOnWriteArrayList<HxCommunicationInterceptor>()
    /**
     * Stacks waiting to be claimed by a sent request. A plain ArrayList works here because every
     * read and write happens inside a runnable on requestHandler. Entries leave the list only when
     * a lookup matches them.
     */
    private val requestStackTraces: MutableList<RequestStackTrace> = ArrayList()
    /**
     * Stacks of buffered sub-requests, stored with action -1 until onRequestStackTrace pairs each
     * one with its sub-request.
     */
    private val requestTmpStackTraces: MutableList<RequestStackTrace> = ArrayList()
    /**
     * Class-name filters for circleCheckTraceInfo. An entry ending in * matches by prefix; any
     * other entry must equal the class name.
     */
    private val stackTraceEliminatePath = mutableListOf(
        "com.evtanix.net.RequestUtils*",
        "com.evtanix.lib.communication*",
        "com.evtanix.logaly*"
    )

    /**
     * Resource ids handed out in rotation by getShowColor.
     */
    private val showColor: MutableList<Int> = mutableListOf(
        R.color.logaly_color_03A9F4,
        R.color.logaly_color_9EF3A1,
        R.color.logaly_color_FFEB3B,
        R.color.logaly_color_FF7FAA,
        R.color.logaly_color_32cd32,
        R.color.logaly_color_FF9800,
        R.color.logaly_color_ff0000
    )

    /**
     * Handler on a dedicated thread; posting to it serializes all stack bookkeeping and record
     * building.
     */
    private val requestHandler: Handler

    init {
        // The thread must be started before its looper is read, and getLooper waits until the loop
        // is prepared. The thread is never quit, so it lasts as long as the process.
        val thread = HandlerThread("hxCommunication handler thread").apply { start() }
        requestHandler = Handler(thread.looper)
    }

    /**
     * Read-only view of the same live list, not a snapshot.
     */
    val interceptors: List<HxCommunicationInterceptor> get() = interceptorList

    /**
     * 检查调用栈中的堆栈跟踪元素是否应被排除。
     * 通过比较堆栈跟踪元素与排除路径，可以排除特定的堆栈跟踪元素。
     *
     * @param stackTrace 堆栈跟踪元素，包括类名和方法名。
     * @param eliminatePath 用于排除堆栈跟踪元素的路径。可以是具体的类名，也可以是模式匹配（以"*"结尾）。
     * @return 如果堆栈跟踪元素应该被排除，则返回true；否则返回false。
     */
    private fun checkTraceInfo(stackTrace: StackTraceElement, eliminatePath: String): Boolean {
        // For example "com.evtanix.lib.communication*" becomes the prefix
        // "com.evtanix.lib.communication", which matches
        // "com.evtanix.lib.communication.request.RequestManager".
        if (eliminatePath.endsWith("*")) {
            val pathString = eliminatePath.substring(0, eliminatePath.length - 1)
            // Plain prefix match with no package boundary, so "com.evtanix.logaly*" also excludes a
            // class named "com.evtanix.logalyX".
            return stackTrace.className.startsWith(pathString)
        }
        // Without a trailing *, only an exact class-name match excludes the frame.
        return stackTrace.className == eliminatePath
    }

    /**
     * 根据预定义的堆栈跟踪排除路径列表，循环检查调用栈中的各个堆栈跟踪元素，
     * 并返回一个过滤后的堆栈跟踪元素列表。
     * 此函数主要用于从初始的调用栈中移除那些被根据排除路径判定为不需要的元素，
     * 从而减少分析和日志记录中不相关的信息。
     *
     * @param stackTraceEliminatePath 堆栈跟踪排除路径列表，用于判断哪些堆栈跟踪元素需要被过滤掉。
     * @param stackTrace 原始的堆栈跟踪信息列表，包含了方法调用栈的详细信息。
     * @param traceNum 指定需要保留的堆栈跟踪元素数量。
     * @return 返回一个过滤后的堆栈跟踪信息列表，移除了根据规则需要排除的元素。
     */
    private fun circleCheckTraceInfo(
        stackTraceEliminatePath: List<String>,
        stackTrace: List<StackTraceElement>,
        traceNum: Int
    ): List<StackTraceElement> {
        // 初始化空列表以存储处理后的堆栈跟踪信息
        val resultList = mutableListOf<StackTraceElement>()
        // Counts kept frames against traceNum, including flushed MiddlewareProxy frames.
        var traceCount = 0
        try {
            val size = stackTrace.size
            // The two innermost frames belong to the stack capture itself and are skipped; a stack
            // of two frames or fewer yields an empty list.
            if (2 < size) {
                // 记录最近一个 MiddlewareProxy 堆栈元素
                var tmp: StackTraceElement? = null
                // Walks from the caller outward. A run of consecutive MiddlewareProxy frames
                // collapses to its last frame, which is added when the next non-proxy frame is
                // reached, even if that frame is then filtered out. A proxy run at the very end of
                // the stack is never added.
                for (i in 2 until size) {
                    // 如果堆栈元素的类名以指定前缀开头，则更新tmp变量
                    if (stackTrace[i].className.startsWith("com.evtanix.middleware.MiddlewareProxy")) {
                        tmp = stackTrace[i]
                    } else {
                        if (tmp != null) {
                            // The proxy frame is counted but the limit is not checked here, so the
                            // result can hold traceNum + 1 frames. With 4, three kept frames plus
                            // a proxy frame make 4, and the next kept frame makes 5 before the
                            // break.
                            traceCount++
                            resultList.add(tmp)
                            tmp = null
                        }

                        // A frame is kept only when no filter in stackTraceEliminatePath matches
                        // it.
                        if (!stackTraceEliminatePath.any { checkTraceInfo(stackTrace[i], it) }) {
                            // 如果堆栈元素未被过滤，增加traceCount并添加到结果列表
                            traceCount++
                            resultList.add(stackTrace[i])

                            // 当达到指定数量的堆栈元素时，终止循环
                            if (traceCount >= traceNum) break
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // 捕获并记录异常
            Log.printErrorStackTrace("Error.HxCommunication", e, "")
        }

        // On an exception, the frames gathered so far are still returned.
        return resultList
    }

    /**
     * 添加请求缓冲区的堆栈追踪信息。
     * @param frameId 帧ID，用于标识请求所属的帧。
     * @param pageId 页面ID，用于标识请求所属的页面。
     * @param instanceId 实例ID，用于标识请求所属的实例。
     * @param requestText 请求的文本内容，用于匹配请求。
     */
    fun onAddRequestBufferStackTrace(frameId: Int, pageId: Int, instanceId: Int, requestText: String?) {
        // The stack is captured on the calling thread before posting; inside the runnable it would
        // show only handler-thread frames.
        val threadStack = Thread.currentThread().stackTrace
        requestHandler.post {
            // Keeps up to four caller frames, or five when a proxy frame is flushed.
            val stackTrace = circleCheckTraceInfo(stackTraceEliminatePath, threadStack.toMutableList(), 4)
            // Action -1 marks a buffered entry; onRequestStackTrace removes it when the matching
            // sub-request is sent inside a buffer.
            requestTmpStackTraces.add(
                RequestStackTrace(
                    frameId,
                    pageId,
                    instanceId,
                    requestText,
                    -1,
                    stackTrace
                )
            )
        }

    }

    /**
     * 记录认证请求。
     * @param connectionSeq 连接序列号，用于标识特定的连接通道。
     * @param param 包含认证请求参数的Map，键为参数名，值为参数值。
     * @param handshake 握手信息，用于建立通信连接时的初始协商。
     * 注意：该方法会异步执行。
     */
    fun onRequestAuth(connectionSeq: Int, param: MutableMap<String, Any>, handshake: Handshake?) {
        // Builds the auth record on the handler thread. generateModelByBuffer then posts again, so
        // the record is made on a later turn of the same looper.
        requestHandler.post {
            try {
                val info = HxSocketReqInfo()
                // Auth records use frameId 0, so getRequestStackTrace never searches for them (it
                // needs frameId > 0) and they get action 0 and an empty stack.
                info.frameId = 0
                info.pageId = -256
                info.packageId = 0
                if (handshake != null) {
                    handshake.model?.let {
                        info.handshake = HxHandshake().apply {
                            this.serverVersion = it.serverVersion
                            this.serverFun = it.serverFun
                        }
                    }
                    info.isBase64Encode = handshake.isEncryptionSupported
                }
                // For example, connectionSeq 3 gives instance id 8893 and its matching label; any
                // value other than 2, 3 or 4 falls back to 8890 and the default label.
                info.instanceId = getInstanceIdByConnectionSeq(connectionSeq)
                info.connectionSeq = connectionSeq
                info.requestName = getNameByConnectionSeq(connectionSeq)
                info.param = param
                // If the service is not registered or has no manager for this sequence,
                // info.serverInfo is not assigned, and the record's ip, port and server name later
                // become empty strings.
                val connectionManager = Router.getService(IConnectionService::class.java, "ConnectionService")?.getConnectionManager(connectionSeq)
                connectionManager?.serverInfo?.let {
                    info.serverInfo = ServerInfo().apply {
                        // The proxy host is recorded as the ip; null becomes an empty string.
                        this.ip = it.proxyHost ?: ""
                        this.port = it.port
                        this.name = it.name
                        this.netType = it.netType
                        this.serverType = it.type
                    }
                }
                generateModelByBuffer(info)
            } catch (e: Exception) {
                // Exceptions are logged here so none escapes the runnable onto the handler thread.
                Log.printErrorStackTrace("Error.HxCommunication", e, "")
            }
        }
    }

    /**
     * 请求栈跟踪处理。
     *
     * 此函数用于处理特定请求的栈跟踪信息，根据请求参数对象，过滤掉不必要的栈跟踪信息，并将处理后的信息存入请求栈跟踪集合中。
     * 特别地，对于请求类型为1的情况，它会进一步处理请求缓冲区中的每个子请求，收集相关的栈跟踪信息。
     *
     * @param requestParams 请求参数对象，包含请求的详细信息，如请求缓冲区、请求文本等。
     */
    fun onRequestStackTrace(requestParams: RequestParams) {
        // 获取当前线程的栈跟踪信息
        val threadStack = Thread.currentThread().stackTrace
        // 在处理器中异步执行栈跟踪的处理，以避免阻塞当前线程
        requestHandler.post {
            try {
                // 检查请求是否为0或2类型
                if (requestParams.requestAction == 0 || requestParams.requestAction == 2) {
                    // Actions 0 and 2 store one entry keyed by the request's own ids and text. An
                    // action other than 0, 1 or 2 stores nothing.
                    val stackTrace = circleCheckTraceInfo(stackTraceEliminatePath, threadStack.toMutableList(), 4)
                    requestStackTraces.add(
                        RequestStackTrace(
                            requestParams.frameId,
                            requestParams.pageId,
                            requestParams.instanceId,
                            requestParams.requestText,
                            requestParams.requestAction,
                            stackTrace
                        )
                    )
                } else if (requestParams.requestAction == 1) {
                    // Action 1 sends a buffer of sub-requests. Each sub-request gets its own entry
                    // keyed by its own ids and text, and all of them share this call's action.
                    val buffer = requestParams.requestBuffer
                    // A request buffer of any other type is ignored.
                    if (buffer is RequestManager.RequestBuffer) {
                        val requestBuffers = buffer.reqBuf
                        // 遍历请求缓冲区中的每个子请求
                        requestBuffers.forEach {
                            val stackTraceList = mutableListOf<StackTraceElement>()
                            // Built from the same captured stack for every sub-request, so every
                            // entry ends with the same frames.
                            val stackTrace = circleCheckTraceInfo(stackTraceEliminatePath, threadStack.toMutableList(), 4)
                            // 查找并收集匹配的栈跟踪信息
                            val iterator = requestTmpStackTraces.listIterator()
                            while (iterator.hasNext()) {
                                val stack = iterator.next()
                                // Only the first matching buffered entry is consumed and removed,
                                // so repeated identical sub-requests pair with buffered stacks in
                                // the order those stacks were stored.
                                if (stack.frameId == it.frameId && stack.pageId == it.pageId && stack.instanceId == it.instanceId && stack.requestText == it.requestText) {
                                    stackTraceList.addAll(stack.stackTrace)
                                    iterator.remove()
                                    break
                                }
                            }
                            // The buffered stack, taken where the sub-request was queued, comes
                            // first, followed by the stack of the buffer send. If nothing matched,
                            // only the send stack is used.
                            stackTraceList.addAll(stackTrace)
                            // 将处理后的栈跟踪信息添加到请求栈跟踪集合中
                            requestStackTraces.add(
                                RequestStackTrace(
                                    it.frameId, it.pageId, it.instanceId, it.requestText, requestParams.requestAction, stackTraceList
                                )
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                Log.printErrorStackTrace("Error.HxCommunication", e, "")
            }
        }
    }

    /**
     * 校验请求文本与请求参数是否一致。
     * @param requestText 请求的文本内容，通常为键值对形式的字符串，多个键值对用换行符分隔。
     * @param requestTextParam 请求参数的Map，每个键值对即为请求文本中的一个参数。
     * @return 返回校验结果，如果请求文本与请求参数一致则返回true，否则返回false。
     */
    private fun requestTextCheck(requestText: String?, requestTextParam: MutableMap<String, Any?>): Boolean {
        // A null stored text matches only when the map's param0 is the string "null".
        if (requestText == null) return (NULL_STR == requestTextParam["param0"])
        // 如果包含HD_INFO，则去掉，处理完所有后再检查剩余的参数数量
        if (requestTextParam.containsKey(HD_INFO)) requestTextParam.remove(HD_INFO)
        // A blank text matches only a map with no keys left.
        if (requestText.isBlank()) return requestTextParam.isEmpty()

        // 去除回车符，便于处理
        val finalRequestText = requestText.replace("\r", "")
        // 分割字符串，形成参数数组形式
        var paramsList = finalRequestText.trim('\n').split("\n")
        // 如果最后一个参数是HDInfo信息，则去掉
        if (paramsList.isNotEmpty() && paramsList[paramsList.size - 1].startsWith(HD_INFO)) {
            // Only a trailing HDInfo line is dropped; an HDInfo line anywhere else still counts as
            // a parameter line.
            paramsList = paramsList.subList(0, paramsList.size - 1)
        }
        if (paramsList.size != requestTextParam.size) {
            // 如果参数数量不一致，直接返回false
            return false
        } else {
            // Counts the keys that found a matching line, at most one per key. The texts agree
            // when this count reaches the number of lines.
            var count = 0
            requestTextParam.keys.forEach { key ->
                paramsList.lastIndex.takeIf { it >= 0 }?.let { last ->
                    fun checkIndex(index: Int) {
                        val param = paramsList[index]
                        if ((key.contains("param") && param == requestTextParam[key]) || param == "$key=${requestTextParam[key]}") {
                            count++
                        } else if (index < last) {
                            // Recurses to the next line until a match or the last line, so
                            // recursion depth grows with the number of lines.
                            checkIndex(index + 1)
                        }
                    }
                    checkIndex(0)
                }
            }
            // Two keys can match the same line, so an equal count does not require each line to be
            // matched by a different key.
            return count == paramsList.size
        }
    }

    /**
     * 在处理线程中通知拦截器，并根据 HxSocketReqInfo 生成请求记录。
     *
     * @param info 请求信息
     */
    fun generateModelByBuffer(info: HxSocketReqInfo) {
        // Interceptors are told in registration order, before the record is built.
        requestHandler.post {
            interceptors.forEach {
                // 拦截请求
                it.onDataSent(info)
            }
            handlerGenerateModelByBuffer(info)
        }

    }

    fun addInterceptors(interceptor: HxCommunicationInterceptor) {
        // Duplicates are allowed; an interceptor added twice is notified twice.
        interceptorList.add(interceptor)
    }

    /**
     * 接收响应数据
     * @param packageId Int 包id
     * @param instanceId Int 实例id
     * @param code Int? 返回码
     * @param struct StuffBaseStruct? 返回结构体
     * @param isRealData Boolean 是否是实时推送数据
     */
    fun generateResponse(
        packageId: Int,
        instanceId: Int,
        code: Int?,
        struct: StuffBaseStruct?,
        isRealData: Boolean = false
    ) {
        // Runs on the handler thread, after any request records already queued there.
        requestHandler.post {
            val interceptorSize = interceptors.size
            if (interceptorSize > 0) {
                var interceptorReceive = false
                // Interceptors are asked in order until one returns true from onStructReceive; the
                // remaining ones are then skipped for this struct.
                for (i in 0 until interceptorSize) {
                    // 拦截请求
                    interceptorReceive = interceptors[i].onStructReceive(struct)
                    if (interceptorReceive) {
                        break
                    }
                }
                // The response is recorded in both branches, whatever the interceptors returned.
                handlerGenerateResponse(packageId, instanceId, code, struct, isRealData)
            } else {
                handlerGenerateResponse(packageId, instanceId, code, struct, isRealData)
            }

        }
    }

    /**
     * 获取请求的堆栈跟踪信息。
     * @param frameId 请求所属的帧ID。
     * @param pageId 请求所属的页面ID。
     * @param instanceId 请求的实例ID，如果为0则不查找，直接返回空结果。
     * @param requestText 请求的文本表示。
     * @return 返回一对值，第一个值是请求的动作标识，第二个值是请求的堆栈跟踪列表。
     */
    private fun getRequestStackTrace(
        frameId: Int,
        pageId: Int,
        instanceId: Int,
        requestText: String?
    ): Pair<Int, MutableList<StackTraceElement>> {
        // Lookups need a positive frameId and a non-zero instanceId; otherwise (0, empty list)
        // comes back without searching.
        if (frameId > 0 && instanceId != 0) {
            val iterator = requestStackTraces.listIterator()
            while (iterator.hasNext()) {
                val stack = iterator.next()
                // A stored null text is treated as empty, so it matches a request whose text is
                // "".
                if (frameId == stack.frameId && pageId == stack.pageId && instanceId == stack.instanceId && requestText == (stack.requestText ?: "")
                ) {
                    val stackTrace = stack.stackTrace
                    val stackItem =
                        Pair<Int, MutableList<StackTraceElement>>(stack.requestAction, stackTrace.toMutableList())
                    // The matched entry is removed, so each stored stack goes to at most one
                    // record, and the first match in insertion order wins.
                    iterator.remove()
                    return stackItem
                }
            }
        }
        // Action 0 with an empty list means no stack was found.
        return Pair(0, mutableListOf())
    }

    /**
     * 获取当前颜色并更新颜色索引。
     * 此函数从颜色数组中获取当前颜色，并移动颜色索引到下一个颜色。
     * 如果没有足够的颜色，则从头开始使用颜色数组中的颜色。
     *
     * @return 返回当前颜色的值。
     */
    private fun getShowColor(): Int {
        // 获取当前颜色
        val color = showColor[currentColorIndex]
        // 更新颜色索引，确保在颜色数组中循环
        currentColorIndex = (currentColorIndex + 1) % showColor.size
        // With seven colors the index runs from 0 to 6, and the eighth call returns the first
        // color again, since (6 + 1) % 7 = 0.
        return color
    }

    /**
     * 处理请求信息并生成请求记录。
     *
     * 此函数用于处理传入的请求信息，对请求体进行解码和预处理，
     * 然后根据请求内容生成请求记录，并交给 NetworkManager。
     *
     * @param info 包含请求的详细信息，包括请求体等。
     */
    private fun handlerGenerateModelByBuffer(info: HxSocketReqInfo) {
        // The body bytes are decoded as UTF-8 and NUL characters are removed; a null body yields
        // an empty string.
        val content = (info.requestBody?.toString(Charsets.UTF_8) ?: "").replace("\u0000", "")
        // Text before the first "[frame]" is dropped, and resolveHxBody splits the rest into
        // per-page records.
        if (content.contains("[frame]")) {
            resolveHxBody(
                info,
                "[frame]" + content.substringAfter("[frame]")
            )
        } else {
            CommunicationRequest().apply {
                // The start time is when the handler thread builds the record, not when the caller
                // sent it.
                startTime = System.currentTimeMillis()
                connectSessionId = info.connectSessionId
                ip = info.serverInfo?.ip ?: ""
                port = info.serverInfo?.port?.toString() ?: ""
                serverName = info.serverInfo?.name ?: ""
                instanceId = info.instanceId
                frameId = info.frameId
                pageId = info.pageId
                packageId = info.packageId
                protocolId = info.protocolId
                requestName = info.requestName
                handshake = info.handshake
                isBase64Encode = info.isBase64Encode
                isEncrypt = info.isEncrypt
                type = info.type
                specialRequest = info.specialRequest?.ordinal ?: -1
                generateUniqueId()
                connectionType = info.connectionSeq
                connectionTypeName = RequestUtil.getConnectionSeqName(info.connectionSeq)
                traceId = info.getTraceId(frameId, pageId, instanceId)
                // Each plain request takes the next color in the rotation.
                showColor = getShowColor()
                // 堆栈跟踪
                getRequestStackTrace(info.frameId, info.pageId, info.instanceId, info.requestText).apply {
                    requestAction = first
                    stackTraces = second
                }
                // Line breaks become literal backslash sequences so the body stays on one line.
                dataBody = content.replace("\n", "\\n").replace("\r", "\\r")

                // Lines before index 5 are not parsed into params. From index 5 on, "k=v" lines
                // become key k, and other non-blank lines become "param" plus their line index, so
                // a sixth line "600000" becomes param5.
                val strAry = info.requestText.split("\n").toMutableList()
                val size = strAry.size
                if (size > 5) {
                    for (k in 5 until size) {
                        val reqItem = strAry[k].trim()
                        if(reqItem.contains("=")){
                            param[reqItem.substringBefore("=").trim()] = reqItem.substringAfter("=").trim()
                        }else if(reqItem != ""){
                            param["param$k"] = reqItem
                        }
                    }
                }
                // Params from info are merged last and replace any parsed key with the same name.
                info.param?.let {
                    if(it.isNotEmpty())
                        param.putAll(it)
                }
                // Records with a blank uniqueId are not passed on.
                if (uniqueId.isNotBlank()) {
                    NetworkManager.addRequest(this)
                }
            }
        }
    }

    /**
     * 根据指定的连接序列号获取实例ID。
     *
     * 此函数用于根据不同的连接序列号返回对应的实例ID常量值。
     * 它使用了when表达式来进行条件判断，并提供了默认值。
     *
     * @param connectionSeq 连接序列号，用于确定实例ID。
     * @return 返回与给定连接序列号对应的实例ID。如果没有匹配的序列号，则返回HQ_AUTH_INSTANCE_ID。
     */
    private fun getInstanceIdByConnectionSeq(connectionSeq: Int): Int = when (connectionSeq) {
        2 -> LEVEL2_SH_AUTH_INSTANCE_ID
        3 -> LEVEL2_SZ_AUTH_INSTANCE_ID
        4 -> GM_AUTH_INSTANCE_ID
        else -> HQ_AUTH_INSTANCE_ID
    }

    /**
     * 根据连接序列号获取名称。
     *
     * 本函数根据给定的连接序列号返回相应的中文名称。
     * 这些名称代表了不同的认证连接类型。
     *
     * @param connectionSeq 连接序列号，是一个整数，用于指定连接的类型。
     * @return 返回与指定连接序列号相对应的中文名称。
     */
    private fun getNameByConnectionSeq(connectionSeq: Int): String = when (connectionSeq) {
        // Uses the same sequence numbers as getInstanceIdByConnectionSeq, so an auth record's
        // label and instance id always correspond.
        2 -> "上证Level2认证"
        3 -> "深证Level2认证"
        4 -> "国密认证"
        else -> "行情认证"
    }

    /**
     * 解析以[frame]开头的请求体。
     * 本函数解析请求体中的帧信息和页面信息，按页面拆分生成请求记录。
     *
     * @param info 包含请求的基本信息，如packageId和protocolId。
     * @param content 请求体的内容，以[frame]开头。
     */
    private fun resolveHxBody(info: HxSocketReqInfo, content: String) {
        // One start time is shared by every record built from this body.
        val startTime = System.currentTimeMillis()
        // Each record stores the whole escaped body, not just its own page.
        val httpBody = content.replace("\n", "\\n").replace("\r", "\\r")
        val bodyAry: MutableList<String> =
            content.replace("\r", "").split("\n").toMutableList().apply {
                removeAll { it.trim() == "" }
            }

        var frameId = info.frameId
        // Only a first line that is exactly "[frame]" is parsed; otherwise nothing is recorded.
        if (bodyAry[0].trim() == "[frame]") {
            // 以[frame]为标志切割后续内容
            val colorIndex = getShowColor()
            // Three lines form a single request. The second line, if it starts with "id", gives
            // frameId (-1 when not numeric), and the third line is not read. Bodies of one, two,
            // four or five lines record nothing.
            if (bodyAry.size == 3) {
                if (bodyAry[1].trim().startsWith("id")) frameId = bodyAry[1].substringAfter("=").trim().toIntOrNull() ?: -1
                val model = CommunicationRequest().apply {
                    this.frameId = frameId
                    instanceId = info.instanceId
                    packageId = info.packageId
                    protocolId = info.protocolId
                    type = info.type
                    specialRequest = info.specialRequest?.ordinal ?: -1
                    generateUniqueId()
                    connectionType = info.connectionSeq
                    connectionTypeName = RequestUtil.getConnectionSeqName(info.connectionSeq)
                    connectSessionId = info.connectSessionId
                    ip = info.serverInfo?.ip ?: ""
                    port = info.serverInfo?.port?.toString() ?: ""
                    serverName = info.serverInfo?.name ?: ""
                    dataBody = httpBody
                    this.startTime = startTime
                    isEncrypt = info.isEncrypt
                    showColor = colorIndex
                    traceId = info.getTraceId(this.frameId, pageId, this.instanceId)
                    // This branch does not fill pageId or param, so the lookup uses their initial
                    // values.
                    getRequestStackTrace(this.frameId, pageId, this.instanceId, param).apply {
                        requestAction = first
                        stackTraces = second
                    }
                }
                NetworkManager.addRequest(model)
            } else if (bodyAry.size > 5) {
                // 多页面请求，按 reqPage 拆分
                if (bodyAry[1].trim().startsWith("id")) frameId = bodyAry[1].substringAfter("=").trim().toIntOrNull() ?: -1
                if (!bodyAry[3].trim().startsWith("reqPage")) return
                val reqPage = bodyAry[3].substringAfter("=").trim()
                if (!bodyAry[4].trim().startsWith("reqPageCount")) return
                val reqPageCount = bodyAry[4].substringAfter("=").trim()
                val pageIdArray = reqPage.split(",").takeIf { it.isNotEmpty() } ?: return
                // The count must equal the number of listed ids. "reqPage=10,11" with
                // "reqPageCount=2" gives the headers "[10]" then "[11]"; "reqPageCount=3" would
                // stop here.
                if (pageIdArray.size != reqPageCount.toIntOrNull()) return

                var pageIndex = 0
                var paramIndex = 0
                // The next expected header; pages must appear in the listed order.
                var nextPage = "[${pageIdArray[pageIndex].trim()}]"
                var requestText = ""
                var model: CommunicationRequest? = null
                if (5 < bodyAry.size) {
                    for (index in 5 until bodyAry.size) {
                        val line = bodyAry[index].trim()
                        // A line equal to the expected header closes the current page and opens
                        // the next. A header out of order is treated as an ordinary line of the
                        // current page.
                        if (line == nextPage) {
                            // 记录上一条数据
                            model?.run {
                                this.requestText = requestText
                                traceId = info.getTraceId(this.frameId, this.pageId, instanceId)
                                val stackInfo = getRequestStackTrace(this.frameId, this.pageId, instanceId, param)
                                requestAction = stackInfo.first
                                stackTraces = stackInfo.second
                                NetworkManager.addRequest(this)
                            }
                            model = CommunicationRequest()
                            model.frameId = frameId
                            // The page id from reqPage becomes the record's instanceId. A
                            // non-numeric id gives 0, which then skips the stack lookup.
                            model.instanceId = pageIdArray[pageIndex].trim().toIntOrNull() ?: 0
                            model.packageId = info.packageId
                            model.protocolId = info.protocolId
                            model.type = info.type
                            model.specialRequest = info.specialRequest?.ordinal ?: -1
                            model.generateUniqueId()
                            model.connectionType = info.connectionSeq
                            model.connectionTypeName = RequestUtil.getConnectionSeqName(info.connectionSeq)
                            model.connectSessionId = info.connectSessionId
                            model.ip = info.serverInfo?.ip ?: ""
                            model.port = info.serverInfo?.port?.toString() ?: ""
                            model.serverName = info.serverInfo?.name ?: ""
                            model.dataBody = httpBody
                            model.startTime = startTime
                            model.isEncrypt = info.isEncrypt
                            model.showColor = colorIndex
                            requestText = ""
                            paramIndex = 0
                            pageIndex++
                            if (pageIndex < pageIdArray.size) {
                                nextPage = "[${pageIdArray[pageIndex].trim()}]"
                            }
                        } else if (pageIndex == 0) {
                            // Any line between reqPageCount and the first header ends parsing with
                            // nothing recorded.
                            return
                        } else if (line.startsWith("id=")) {
                            // An "id=" line inside a page sets that record's pageId, or -1 when
                            // the value is not numeric.
                            model?.pageId = line.substringAfter("=").trim().toIntOrNull() ?: -1
                            model?.packageId = info.packageId
                        } else {
                            // Other lines build the page's text with CRLF endings, which
                            // requestTextCheck strips and splits back into lines.
                            requestText += line + "\r\n"
                            if (line.contains("=")) {
                                model?.param?.set(line.substringBefore("=").trim(), line.substringAfter("=").trim())
                            } else if (line != "") {
                                // Positional params restart at param0 on each page, unlike
                                // handlerGenerateModelByBuffer, which numbers them by line index.
                                model?.param?.set("param$paramIndex", line)
                                paramIndex += 1
                            }
                        }
                        // The last line flushes the open page; if that line is itself a header,
                        // the new page is sent with empty text.
                        if (index == bodyAry.size - 1) {
                            // 最后一条数据
                            model?.run {
                                this.requestText = requestText
                                traceId = info.getTraceId(this.frameId, this.pageId, instanceId)
                                getRequestStackTrace(this.frameId, this.pageId, instanceId, param).apply {
                                    requestAction = first
                                    stackTraces = second
                                }
                                NetworkManager.addRequest(this)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 处理请求响应的生成
     *
     * 本函数接收多个参数，包括响应的包名、实例ID、返回码、响应体以及是否为实时推送数据。
     * 它负责确定响应体的类型，构造 CommunicationResponse 对象，并填充相关数据字段，
     * 最终将响应传递给 NetworkManager 进行处理。
     *
     * @param packageId 包的ID，用于标识请求的特定包。
     * @param instanceId 实例ID，用于区分同一请求的不同实例。
     * @param code 返回码，表示请求的执行状态，可为空。
     * @param body 响应体，包含实际的响应数据，可以为空。
     * @param isRealData 表示响应数据是否为实时推送数据。
     */
    private fun handlerGenerateResponse(
        packageId: Int,
        instanceId: Int,
        code: Int?,
        body: Any?,
        isRealData: Boolean
    ) {
        // Class.getTypeName exists from API 26 and gives array names such as "int[]" where getName
        // gives "[I".
        val bodyType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 返回实际内容type
            body?.javaClass?.typeName ?: NULL_STR
        } else {
            body?.javaClass?.name ?: NULL_STR
        }

        // 返回实际内容
        NetworkManager.requestReceive(
            CommunicationResponse().apply {
                this.packageId = packageId
                this.instanceId = instanceId
                this.isRealData = isRealData
                // Computed by CommunicationRequest from packageId, instanceId and isRealData.
                this.uniqueId = CommunicationRequest.generateUniqueId(packageId, instanceId, isRealData)
                // A missing code is stored as -1.
                this.code = code ?: -1
                this.bodyType = bodyType
                this.body = body
            }
        )

    }

    /**
     * 获取请求的堆栈跟踪信息。
     *
     * 本函数主要用于根据给定的帧ID、页面ID、实例ID和请求参数，查找并返回一个堆栈跟踪信息的元组。
     * 元组包含请求动作码和堆栈跟踪的元素列表。
     *
     * @param frameId 请求的帧ID，用于标识请求所属的UI帧。
     * @param pageId 请求的页面ID，用于标识请求所属的页面。
     * @param instanceId 请求的实例ID，用于标识请求的特定实例。如果实例ID为0，则函数总是返回(0, [])，表示没有找到匹配的堆栈跟踪信息。
     * @param requestText 请求的参数Map，用于与存储的堆栈跟踪请求参数进行匹配。
     * @return 返回一个Pair对象，第一个元素是请求动作码，第二个元素是堆栈跟踪信息元素的列表。如果没有找到匹配的堆栈跟踪信息，则返回(0, [])。
     */
    private fun getRequestStackTrace(
        frameId: Int,
        pageId: Int,
        instanceId: Int,
        requestText: MutableMap<String, Any?>
    ): Pair<Int, MutableList<StackTraceElement>> {
        // Same guard and removal as the text overload, but the text is compared through
        // requestTextCheck, so parsed params are checked against the stored text line by line.
        if (frameId > 0 && instanceId != 0) {
            val iterator = requestStackTraces.listIterator()

            while (iterator.hasNext()) {
                val stack = iterator.next()

                if (frameId == stack.frameId && pageId == stack.pageId && instanceId == stack.instanceId && requestTextCheck(
                        stack.requestText,
                        requestText.toMutableMap()
                    )
                ) {
                    val stackTrace = stack.stackTrace
                    val stackItem =
                        Pair<Int, MutableList<StackTraceElement>>(stack.requestAction, stackTrace.toMutableList())
                    iterator.remove()
                    return stackItem
                }

            }
        }
        return Pair(0, mutableListOf())
    }

}
