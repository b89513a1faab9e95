/*
 * Routes native gateway replies and topic pushes to the callbacks of the subscribe and unsubscribe
 * requests that caused them. A send records the request under the lock, then passes its fields to
 * HSSLLib.request and stores the returned request id on the object. dispatchReply matches that id
 * against subscriptions first, then pending unsubscriptions. dispatchTopicPush finds the
 * subscription by topic. One ReentrantLock guards both collections.
 */
package com.evtanix.lib.connection.subscribe

import com.evtanix.lib.connection.HSSLLib
import com.evtanix.lib.connection.reply.GateWayReply
import java.util.concurrent.locks.ReentrantLock

class GRPCSubscribeManager {
    /**
     * Keyed by topic, so a later subscribe to the same topic replaces the earlier entry, and
     * replies carrying the older request id no longer match.
     */
    private val subscribeRequests: MutableMap<String, GRPCSubscribePb> = mutableMapOf()
    /**
     * Each entry is held only until its reply arrives; dispatchReply then removes it.
     */
    private val unsubscribeRequests: MutableList<GRPCUnsubscribePb> = mutableListOf()
    private val lock = ReentrantLock()

    fun sendSubscribe(nativeSession: Long, traceId: String, request: GRPCSubscribePb) {
        lock.lock()
        subscribeRequests[request.topic] = request
        lock.unlock()

        val serializeData = request.serializeData
        val requestId = HSSLLib.request(
            nativeSession, traceId,
            request.requestFn, request.replyType,
            request.service, request.method, request.protoName,
            serializeData, serializeData.size
        )

        request.mTraceId = traceId
        request.mRequestId = requestId
    }

    fun sendUnsubscribe(nativeSession: Long, traceId: String, request: GRPCUnsubscribePb) {
        lock.lock()
        // Once the topic is removed, dispatchTopicPush returns false for it.
        subscribeRequests.remove(request.topic)
        unsubscribeRequests.add(request)
        lock.unlock()

        val serializeData = request.serializeData
        val requestId = HSSLLib.request(
            nativeSession, traceId,
            request.requestFn, request.replyType,
            request.service, request.method, request.protoName,
            serializeData, serializeData.size
        )

        request.mTraceId = traceId
        request.mRequestId = requestId
    }

    fun dispatchReply(
        requestId: Long,
        replyType: Int,
        code: Int,
        msg: String,
        serializeData: ByteArray
    ): Boolean {
        // 查找还未收到回包的订阅/取消订阅数据
        lock.lock()
        try {

        // Subscriptions stay in the map after their reply, because the same entry must still serve
        // topic pushes.
        for (request in subscribeRequests.values) {
            if (request.mRequestId == requestId) {
                // The callback runs while the lock is still held.
                request.requestCallback.onResponse(
                    GateWayReply(
                        requestId,
                        replyType,
                        code,
                        msg,
                        serializeData
                    )
                )
                return true
            }
        }
        val iterator = unsubscribeRequests.iterator()
        while (iterator.hasNext()) {
            val request = iterator.next()
            if (request.mRequestId == requestId) {
                request.requestCallback.onResponse(
                    GateWayReply(
                        requestId,
                        replyType,
                        code,
                        msg,
                        serializeData
                    )
                )
                iterator.remove()
                return true
            }
        }
        return false
        } finally {
            lock.unlock()
        }
    }

    fun dispatchTopicPush(topic: String, serializeData: ByteArray, isMulti: Boolean): Boolean {
        // A push is not tied to a request, so its reply gets request id -1 and the topic as its
        // label.
        val reply = GateWayReply(-1L, 1, 0, "", serializeData)
        reply.label = topic

        lock.lock()
        val request = subscribeRequests[topic]
        // The lock is released before the push callback runs.
        lock.unlock()
        if (request == null) {
            return false
        }
        request.pushCallback.onResponse(reply)
        return true
    }

    fun clear() {
        lock.lock()
        // Only subscriptions are dropped; pending unsubscribe entries stay in their list.
        subscribeRequests.clear()
        lock.unlock()
    }
}
