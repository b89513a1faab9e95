package com.evtanix.lib.connection.request

import com.evtanix.lib.connection.reply.IPushResponse

/**
 * gRPC unsubscribe request, deprecated
 *
 * you can use GRPCRequest method instead
 *
 * @property unsubscribeTopics List of topics to unsubscribe
 * @property isForceStopPush Whether to force stop the push
 * @property callback Push response callback
 * @property packageId Package ID for this request
 * @constructor Creates a gRPC unsubscribe request
 */
@Deprecated("Use GRPCRequest method instead", ReplaceWith("GRPCRequest"))
data class GRPCUnsubscribe(
    private var unsubscribeTopics: MutableList<String>?,
    private var isForceStopPush: Boolean = false,
    private var callback: IPushResponse
) : IRequest {

    /**
     * Fixed code 2; setSequence stores packageId rather than changing this value.
     */
    override fun getSequence(): Int {
        return 2
    }

    override fun setSequence(packageId: Int) {
        this.packageId = packageId
    }

    fun setCallback(callback: IPushResponse) {
        this.callback = callback
    }

    fun setUnsubscribeTopics(unsubscribeTopics: MutableList<String>?) {
        this.unsubscribeTopics = unsubscribeTopics
    }

    fun setForceStopPush(forceStopPush: Boolean) {
        this.isForceStopPush = forceStopPush
    }

    /**
     * Returns the stored list itself, possibly null, so a caller's edits change this request's
     * topics.
     */
    fun getUnsubscribeTopics(): MutableList<String>? {
        return this.unsubscribeTopics
    }

    /**
     * Declared in the body, so equals, hashCode and copy ignore it; a copy starts at 0.
     */
    private var packageId: Int = 0

    fun setPackageIdValue(packageId: Int) {
        this.packageId = packageId
    }

    fun isForceStopPush(): Boolean {
        return this.isForceStopPush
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

    /**
     * Same list object as getUnsubscribeTopics returns, null included.
     */
    fun getTopicsList(): MutableList<String>? {
        return this.unsubscribeTopics
    }

    fun getForceStopPushAlt(): Boolean {
        return this.isForceStopPush
    }
}
