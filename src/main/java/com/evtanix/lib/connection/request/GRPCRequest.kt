package com.evtanix.lib.connection.request

import com.evtanix.lib.connection.reply.IResponse

/**
 * gRPC request
 *
 * @property timeoutSeconds Request timeout in seconds
 * @property needWaitingDialog Whether to show waiting dialog
 * @property requestFn Request function code
 * @property replyType Reply type
 * @property service Service name
 * @property method Method name
 * @property protoName Proto message name
 * @property serializeData Serialized request data
 * @property callback Response callback
 * @property packageId Package ID for this request
 * @property responseTimeout Response timeout
 * @property extra Extra parameter for additional data
 * @constructor Creates a gRPC request
 */
data class GRPCRequest(
    private var timeoutSeconds: Long = 10L,
    private var needWaitingDialog: Boolean = true,
    private var requestFn: Int,
    private var replyType: Int,
    private var service: String,
    private var method: String,
    private var protoName: String,
    private var serializeData: ByteArray,
    private var callback: IResponse
) : IRequest {

    /**
     * These three live outside the primary constructor, so equals, hashCode, toString and copy
     * ignore them; a copy starts again at 0, 0 and an empty string.
     */
    private var packageId: Int = 0
    private var responseTimeout: Long = 0L
    private var extra: String = ""

    /**
     * Convenience constructor that always shows the waiting dialog
     */
    constructor(
        timeoutSeconds: Long,
        requestFn: Int,
        replyType: Int,
        service: String,
        method: String,
        protoName: String,
        serializeData: ByteArray,
        callback: IResponse
    ) : this(timeoutSeconds, true, requestFn, replyType, service, method, protoName, serializeData, callback)

    /**
     * Convenience constructor with a 10 second timeout and the waiting dialog
     */
    constructor(
        requestFn: Int,
        replyType: Int,
        service: String,
        method: String,
        protoName: String,
        serializeData: ByteArray,
        callback: IResponse
    ) : this(10L, true, requestFn, replyType, service, method, protoName, serializeData, callback)

    /**
     * Convenience constructor with a 10 second timeout, no waiting dialog, request function 0 and reply type 1
     */
    constructor(
        service: String,
        method: String,
        protoName: String,
        serializeData: ByteArray,
        callback: IResponse
    ) : this(10L, false, 0, 1, service, method, protoName, serializeData, callback)

    /**
     * Always 0 for this type; setSequence writes packageId rather than this value, so the two do
     * not round-trip.
     */
    override fun getSequence(): Int {
        return 0
    }

    override fun setSequence(packageId: Int) {
        this.packageId = packageId
    }

    /**
     * Kept apart from timeoutSeconds with no range check; getEffectiveTimeoutSeconds does not read
     * it.
     */
    fun setResponseTimeout(responseTimeout: Long) {
        this.responseTimeout = responseTimeout
    }

    fun setCallback(callback: IResponse) {
        this.callback = callback
    }

    fun setMethod(method: String) {
        this.method = method
    }

    fun setNeedWaitingDialog(needWaitingDialog: Boolean) {
        this.needWaitingDialog = needWaitingDialog
    }

    /**
     * A data class compares arrays by identity, so two requests holding equal bytes in separate
     * arrays are unequal and hash differently.
     */
    fun setSerializeData(serializeData: ByteArray) {
        this.serializeData = serializeData
    }

    /**
     * Negative values are accepted here and replaced by 10 only in getEffectiveTimeoutSeconds.
     */
    fun setTimeoutSeconds(timeoutSeconds: Long) {
        this.timeoutSeconds = timeoutSeconds
    }

    fun setRequestFn(requestFn: Int) {
        this.requestFn = requestFn
    }

    fun setReplyType(replyType: Int) {
        this.replyType = replyType
    }

    fun setService(service: String) {
        this.service = service
    }

    fun setExtra(extra: String) {
        this.extra = extra
    }

    fun setProtoName(protoName: String) {
        this.protoName = protoName
    }

    fun setPackageIdValue(packageId: Int) {
        this.packageId = packageId
    }

    fun getTimeoutSeconds(): Long {
        return this.timeoutSeconds
    }

    fun isNeedWaitingDialog(): Boolean {
        return this.needWaitingDialog
    }

    /**
     * Get requestFn
     * @return The request function code
     */
    fun getRequestFn(): Int {
        return this.requestFn
    }

    fun getReplyType(): Int {
        return this.replyType
    }

    fun getService(): String {
        return this.service
    }

    /**
     * Get method name
     * @return The method name
     */
    fun getMethod(): String {
        return this.method
    }

    fun getProtoName(): String {
        return this.protoName
    }

    fun getSerializeData(): ByteArray {
        return this.serializeData
    }

    fun getCallback(): IResponse {
        return this.callback
    }

    fun getResponseCallback(): IResponse {
        return this.callback
    }

    fun getMethodName(): String {
        return this.method
    }

    fun isWaitingDialogNeeded(): Boolean {
        return this.needWaitingDialog
    }

    fun getPackageId(): Int {
        return this.packageId
    }

    fun getProtoNameCopy(): String {
        return this.protoName
    }

    fun getReplyTypeCode(): Int {
        return this.replyType
    }

    fun getRequestFnCode(): Int {
        return this.requestFn
    }

    fun getResponseTimeout(): Long {
        return this.responseTimeout
    }

    /**
     * Returns the stored array itself, not a copy, so writing into it changes this request's data
     * and what getSerializeData returns.
     */
    fun getSerializeDataCopy(): ByteArray {
        return this.serializeData
    }

    fun getServiceName(): String {
        return this.service
    }

    /**
     * Unlike getEffectiveTimeoutSeconds, this may return a negative value.
     */
    fun getRawTimeoutSeconds(): Long {
        return this.timeoutSeconds
    }

    fun getExtra(): String {
        return this.extra
    }

    /**
     * Only negative values fall back to 10; zero and positive values pass through, e.g. -5 gives
     * 10, 0 gives 0, 30 gives 30.
     */
    fun getEffectiveTimeoutSeconds(): Long {
        return if (this.timeoutSeconds < 0) {
            10L
        } else {
            this.timeoutSeconds
        }
    }
}
