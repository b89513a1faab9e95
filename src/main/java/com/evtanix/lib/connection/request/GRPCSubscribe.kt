package com.evtanix.lib.connection.request

import com.evtanix.lib.connection.reply.IPushResponse

/**
 * gRPC subscribe request, deprecated
 *
 * you can use GRPCRequest method instead
 *
 * @property subscribeTopics List of topics to subscribe
 * @property pushPeriod Push period
 * @property callback Push response callback
 * @property packageId Package ID for this request
 * @constructor Creates a gRPC subscribe request
 */
@Deprecated("Use GRPCRequest method instead", ReplaceWith("GRPCRequest"))
data class GRPCSubscribe(
    private var subscribeTopics: MutableList<String>?,
    private var pushPeriod: Long = 0L,
    private var callback: IPushResponse
) : IRequest {

    /**
     * Fixed code 1; setSequence stores packageId rather than changing this value.
     */
    override fun getSequence(): Int {
        return 1
    }

    override fun setSequence(packageId: Int) {
        this.packageId = packageId
    }

    fun setPushPeriod(pushPeriod: Long) {
        this.pushPeriod = pushPeriod
    }

    fun setCallback(callback: IPushResponse) {
        this.callback = callback
    }

    fun setSubscribeTopics(subscribeTopics: MutableList<String>?) {
        this.subscribeTopics = subscribeTopics
    }

    /**
     * Returns the stored list itself, possibly null, so a caller's edits change this request's
     * topics.
     */
    fun getSubscribeTopics(): MutableList<String>? {
        return this.subscribeTopics
    }

    /**
     * Declared in the body, so equals, hashCode and copy ignore it; a copy starts at 0.
     */
    private var packageId: Int = 0

    fun setPackageIdValue(packageId: Int) {
        this.packageId = packageId
    }

    fun getPushPeriod(): Long {
        return this.pushPeriod
    }

    fun getCallback(): IPushResponse {
        return this.callback
    }

    fun getCallbackAlt(): IPushResponse {
        return this.callback
    }

    fun getPackageId(): Int {
        return this.packageId
    }

    fun getPushPeriodAlt(): Long {
        return this.pushPeriod
    }

    fun getTopicsList(): MutableList<String>? {
        return this.subscribeTopics
    }
}
