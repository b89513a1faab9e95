/*
 * Central sink for events. onEvent posts each event to a background HandlerThread, where every
 * registered observer gets its own copy with parameters built for that observer's tag.
 * startDispatcher must run before events can be delivered, because the Handler is created lazily
 * from the thread's looper. The observer list is appended by addObserver on the caller's thread
 * and iterated by posted tasks on the dispatcher thread.
 */
package com.evtanix.component.eventcollect.core

import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import com.evtanix.component.eventcollect.bean.BaseEvent
import com.evtanix.component.eventcollect.bean.EventParam
import com.evtanix.component.eventcollect.eventenum.ObserverTag
import com.evtanix.component.eventcollect.ext.buildEventMap
import com.evtanix.lib.log.Logger

object EventManager : IEventPost {

    private val observers = mutableListOf<EventObserver>()
    private val dispatcherThread by lazy {
        HandlerThread(
            "hx_event_dispatcher",
            Process.THREAD_PRIORITY_BACKGROUND
        )
    }
    private var handler: Handler? = null

    /**
     * Calling this twice throws, since a thread can be started only once.
     */
    fun startDispatcher() {
        dispatcherThread.start()
    }

    fun addObserver(observer: EventObserver): EventManager = apply {
        observers.add(observer)
    }

    /**
     * Events are dropped silently when no observers are registered. They are dropped with a log
     * line when the thread has not started, because getLooper returns null for a thread that is
     * not alive; the handler then stays null and is retried on the next event.
     */
    override fun onEvent(baseEvent: BaseEvent) {
        Logger.debug("EventManager onEvent: " + baseEvent.getFullNameWithParam())
        if (observers.size == 0) return
        if (handler == null) {
            val looper = dispatcherThread.looper
            handler = if (looper != null) Handler(looper) else null
        }
        handler?.post {
            dispatchToObservers(baseEvent)
        } ?: Logger.debug("event dispatch thread not start")
    }

    /**
     * Parameters are built per observer tag, so each observer may receive a differently
     * parameterised event or none at all.
     */
    private fun dispatchToObservers(baseEvent: BaseEvent) {
        for (observer in observers) {
            Logger.debug("dispatch event to observer:" + observer.observerTag)
            val event = attachParams(observer.observerTag, baseEvent)
            if (event != null) {
                observer.receiveEvent(event)
            }
        }
    }

    /**
     * Returns null when the event is not yet reported and the tag maps no parameters, so that
     * observer skips it. Otherwise a copy carries either a fresh EventParam holding only the
     * mapped parameters, or, when the event is reported and nothing is mapped, its existing
     * eventParam. For example, isReported=false with a map yields only the mapped params, and
     * isReported=true without a map keeps the original params.
     */
    private fun attachParams(observerTag: ObserverTag, baseEvent: BaseEvent): BaseEvent? {
        val eventMap = observerTag.buildEventMap(baseEvent)
        if (!baseEvent.isReported && eventMap == null) return null
        val copyEvent = baseEvent.copy()
        var newParam: EventParam? = EventParam()
        // 已上报且没有映射参数的事件沿用原有参数
        if (copyEvent.isReported && eventMap == null) {
            newParam = copyEvent.eventParam
        }
        if (eventMap != null && newParam != null) {
            newParam.putAll(eventMap)
        }
        copyEvent.eventParam = newParam
        return copyEvent
    }

}
