/*
 * Routes replies for a set of topics to one push listener, either immediately or batched on a
 * fixed schedule. When period is positive, init schedules pushSnapshot every period milliseconds,
 * and putReply only stores the newest reply per topic; otherwise putReply pushes each reply at
 * once. Call cancel to stop the schedule.
 */
package com.evtanix.lib.connection

import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IPushResponse
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

data class SubscribeBean(val scheduledExecutorService: ScheduledExecutorService,
                            var topics: CopyOnWriteArraySet<String>,
                            val response: IPushResponse, var period: Long) {

    companion object {
        const val DEFAULT_PERIOD = 0
    }

    private val replies = ConcurrentHashMap<String, GateWayReply>()
    private var scheduledTask: ScheduledFuture<*>? = null

    init {
        // 按周期批量推送最新回包
        if (period > 0) {
            scheduledTask = scheduledExecutorService.scheduleAtFixedRate(this::pushSnapshot, period, period, TimeUnit.MILLISECONDS)
        }
    }

    fun pushSnapshot() {
        // Skips topics with no stored reply; stored replies stay, so they are pushed again each
        // tick.
        val pushReplies = arrayListOf<GateWayReply>().apply {
            topics.forEach { topic ->
                replies[topic]?.let(::add)
            }
        }
        response.onPush(pushReplies)
    }

    fun removeTopic(topic: String): Boolean = topics.remove(topic)

    fun putReply(topic: String, gateWayReply: GateWayReply) {
        // Replies for unsubscribed topics are dropped.
        if (topic !in topics) return
        if (period <= 0) {
            // 实时推送
            response.onPush(arrayListOf(gateWayReply))
            return
        }
        replies[topic] = gateWayReply
    }

    fun cancel() {
        scheduledTask?.takeIf { !it.isCancelled }?.cancel(true)
    }
}
