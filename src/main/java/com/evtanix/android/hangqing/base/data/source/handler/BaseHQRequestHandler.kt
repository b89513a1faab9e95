/*
 * Base class for quote request handlers. A subclass builds request text in performRequest and
 * hands it to sendRequestText, which gets an instance id for this handler from QueueManagement and
 * passes frame, page, instance and text to the data source. Table or resource structs given to
 * handleTableStruct or handleResourceStruct are turned into responses by a caller lambda, and the
 * response or an error is posted to the callback through GlobalHandler. setOemDataSource must run
 * before dispatchRequest or sendRequestText. The callback is stored by requestDirectly or
 * requestBuffered before performRequest runs.
 */
package com.evtanix.android.hangqing.base.data.source.handler

import com.evtanix.android.framework.provider.ui.IHXUiManagerService
import com.evtanix.android.hangqing.base.data.bean.SortOrder
import com.evtanix.android.hangqing.base.data.request.HXQJsonResponse
import com.evtanix.android.hangqing.base.data.request.HXQListResponse
import com.evtanix.android.hangqing.base.data.request.HXQResponse
import com.evtanix.android.hangqing.base.data.request.IHXQRequest
import com.evtanix.android.hangqing.base.data.request.IResponseCallback
import com.evtanix.android.hangqing.base.data.request.ResultError
import com.evtanix.android.hangqing.base.data.source.IOEMDataSource
import com.evtanix.android.hangqing.base.data.source.util.scrollPosition
import com.evtanix.android.hangqing.base.data.source.util.scrollSize
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffResourceStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import com.evtanix.router.Router

/**
 * The handler is itself the ITCPClient that it registers with QueueManagement, so the queue ties
 * instance ids back to this object.
 */
abstract class BaseHQRequestHandler<T : IHXQRequest>(val request: T) : IHQRequestHandler,
    ITCPClient {
    companion object {
        const val TAG = "HQRequestHandler"
        const val KEY_ROW_COUNT = "rowcount"
        const val KEY_START_ROW = "startrow"
        const val KEY_SORT_ID = "sortid"
        const val KEY_SORT_ORDER = "sortorder"
        const val ORDER_DESC_VALUE = 0
        const val ORDER_ASC_VALUE = 1
    }

    /**
     * Reading this before setOemDataSource throws UninitializedPropertyAccessException, so
     * dispatchRequest and sendRequestText depend on that setter having run first.
     */
    private lateinit var oemDataSource: IOEMDataSource

    /**
     * handleResourceStruct and reportError read this and do nothing while it is null;
     * handleTableStruct takes its own callback instead.
     */
    var callback: IResponseCallback? = null

    abstract val pageId: Int

    // Falls back to frame id 2205 when no page controller is available
    override val frameId: Int
        get() = uiManagerService?.curUiManager?.currentPage?.id
            ?: 2205

    /**
     * Looked up from Router on every read, so frameId always reflects whatever the service returns
     * at that moment.
     */
    val uiManagerService: IHXUiManagerService?
        get() {
            return Router.getService(IHXUiManagerService::class.java)
        }

    /**
     * Removing this client from the queue is the whole of cancelling here; nothing is sent to the
     * data source.
     */
    override fun cancel() {
        removeTcpClient(this)
    }

    /**
     * Binds the page under a fresh instance id from enqueueTcpClient and sends no request text.
     */
    fun dispatchRequest() {
        oemDataSource.bindPage(
            frameId, pageId, enqueueTcpClient(this)
        )
    }

    abstract fun performRequest(directRequest: Boolean)

    override fun setOemDataSource(dataSource: IOEMDataSource) {
        this.oemDataSource = dataSource
    }

    override fun requestDirectly(callback: IResponseCallback) {
        this.callback = callback
        performRequest(true)
    }

    override fun requestBuffered(callback: IResponseCallback) {
        this.callback = callback
        performRequest(false)
    }

    override fun sendRequest() {
        dispatchRequest()
    }

    /**
     * Defaults are evaluated at each call, so unless a caller passes instanceId, every call asks
     * QueueManagement for an id for this handler.
     */
    fun sendRequestText(
        directRequest: Boolean,
        requestText: String,
        frameId: Int = this.frameId,
        pageId: Int = this.pageId,
        instanceId: Int = enqueueTcpClient(this)
    ) {
        // true calls startRequest and false calls sendRequest; the log below calls the false case
        // addToBuff.
        if (directRequest) {
            oemDataSource.startRequest(
                frameId, pageId, instanceId, requestText
            )
        } else {
            oemDataSource.sendRequest(
                frameId, pageId, instanceId, requestText
            )
        }
        Logger.tag(TAG).log("request ${javaClass}")
        Logger.tag(TAG).log("addToBuff -> ${!directRequest}, frameId -> $frameId pageId -> $pageId\nrequestText -> $requestText")
    }

    fun removeTcpClient(tcpClient: ITCPClient) {
        QueueManagement.getInstance().removeClient(tcpClient)
    }

    /**
     * DES maps to 0 and ASC to 1, which is what putSortParams writes under KEY_SORT_ORDER.
     */
    fun toSortValue(sortOrder: SortOrder) = when (sortOrder) {
        SortOrder.DES -> ORDER_DESC_VALUE
        SortOrder.ASC -> ORDER_ASC_VALUE
    }

    // The extension form of toSortValue that the list handlers write.
    @JvmName("toSortValueOf")
    fun SortOrder.toSortValue() = toSortValue(this)

    // The named form the list handlers use: the request text first, then whether to send at once.
    fun sendRequest(requestParam: String, directRequest: Boolean) {
        // Same as sendRequestText with the argument order swapped and all other parameters left at
        // their defaults.
        sendRequestText(directRequest, requestParam)
    }

    /**
     * Checks the paging values unless ignorePageParam is true, converts the table with toResponse,
     * posts it, then logs it. A text struct becomes a -1000 error, and any other struct, including
     * null, is only logged.
     */
    fun handleTableStruct(
        struct: StuffBaseStruct?,
        ignorePageParam: Boolean,
        callback: IResponseCallback,
        toResponse: (StuffTableStruct) -> HXQResponse<*>
    ) {
        if (struct is StuffTableStruct) {
            if (!ignorePageParam) {
                // A value of -1 from scrollSize or scrollPosition is reported as a -1002 parse
                // error, and no response is built.
                if (struct.scrollSize == -1) {
                    sendError(
                        ResultError.createCodeNeg1002("解析数据错误"), callback
                    )
                    return
                }
                if (struct.scrollPosition == -1) {
                    sendError(
                        ResultError.createCodeNeg1002("解析数据错误"), callback
                    )
                    return
                }
            }
            val response: HXQResponse<*> = toResponse(struct)
            // Delivery is posted, so the logging below may run before or after the callback fires.
            GlobalHandler.getInstance().post {
                callback.onResponse(response)
            }

            Logger.tag(TAG).log("receive ${response.javaClass} start")
            if (response is HXQListResponse<*>) {
                val builder = StringBuilder()
                // With rowStart 20 and three items, the logged lines are numbered 20, 21 and 22.
                builder.append("rowStart=${response.rowStart} size=${response.items.size} rowTotal=${response.rowTotal}\n")
                response.items.forEachIndexed { index, snap ->
                    builder.append(
                        "${response.rowStart + index} "
                    ).append(snap.toString())
                        .append("\n")
                }
                Logger.tag(TAG).log(builder.toString())
            } else {
                Logger.tag(TAG).log(response.toString())
            }
            Logger.tag(TAG).log("receive ${response.javaClass} end")
        } else if (struct is StuffTextStruct) {
            val text = struct.content
            sendError(
                ResultError.createCodeNeg1000(text), callback
            )
        } else {
            // The callback is never called here, so the caller gets no response and no error.
            Logger.tag(TAG).log("receive struct=${struct}")
        }
    }

    fun handleTableStruct(
        struct: StuffBaseStruct?,
        callback: IResponseCallback,
        toResponse: (StuffTableStruct) -> HXQResponse<*>
    ) {
        // This overload always checks the paging values.
        handleTableStruct(struct, false, callback, toResponse)
    }

    fun handleResourceStruct(
        struct: StuffBaseStruct?,
        toResponse: (StuffResourceStruct) -> HXQResponse<*>?
    ) {
        // With no stored callback the struct is dropped; a null from toResponse also returns
        // without a response or an error.
        val callback = this.callback ?: return
        if (struct is StuffResourceStruct) {
            val response: HXQResponse<*> = toResponse(struct) ?: return
            Logger.tag(TAG).log("receive ${response.javaClass} start")
            GlobalHandler.getInstance().post {
                callback.onResponse(response)
            }
            if (response is HXQJsonResponse<*>) {
                Logger.tag(TAG).log(response.json)
            }
            Logger.tag(TAG).log("receive ${response.javaClass} end")
        } else if (struct is StuffTextStruct) {
            val text = struct.content
            sendError(
                ResultError.createCodeNeg1000(text), callback
            )
        } else {
            Logger.tag(TAG).log("receive struct=${struct}")
        }
    }

    /**
     * The error response is built inside the posted block, so it is built and delivered on the
     * handler's thread.
     */
    fun sendError(resultError: ResultError, callback: IResponseCallback) {
        GlobalHandler.getInstance().post {
            val response = HXQResponse(request)
            response.error = resultError
            callback.onResponse(response)
        }
        Logger.tag(TAG).log("receive ${resultError.code} ${resultError.message}")
    }

    fun reportError(resultError: ResultError) {
        // This does nothing when no callback has been stored yet.
        callback?.also { sendError(resultError, it) }
    }

    fun createParseError(id: Int): HXQResponse<T> {
        val response = HXQResponse(this.request)
        // For example, id 7 gives the message "7 parse error" with code -1002.
        response.error = ResultError.createCodeNeg1002("$id parse error")
        return response
    }

    fun createErrorResponse(message: String): HXQResponse<T> {
        // Produces the same kind of error as createParseError, but with the caller's message.
        return with(this.request) {
            HXQResponse(this).also {
                it.error = ResultError.createCodeNeg1002(message)
            }
        }
    }

    /**
     * Every path that sends to the data source gets its instance id from here.
     */
    fun enqueueTcpClient(tcpClient: ITCPClient) =
        QueueManagement.getInstance().getInstanceId(tcpClient)

    fun RequestParam.putIfNotEmpty(key: String, value: String): RequestParam {
        // An empty value is skipped, so the key is left out rather than sent as blank.
        if (value.isNotEmpty()) {
            this.addExtension(key, value)
        }
        return this
    }

    fun RequestParam.putRowRange(rowStart: Int, rowCount: Int): RequestParam {
        // Both row keys are always written, even when rowCount is zero.
        this.addExtension(KEY_START_ROW, rowStart)
        this.addExtension(KEY_ROW_COUNT, rowCount)
        return this
    }

    fun RequestParam.putSortParams(sortId: Int?, sortOrder: SortOrder): RequestParam {
        // With a null sortId, neither sort key is added and sortOrder is ignored.
        if (sortId != null) {
            this.addExtension(KEY_SORT_ID, sortId)
            this.addExtension(KEY_SORT_ORDER, toSortValue(sortOrder))
        }
        return this
    }
}
