/*
 * Answers each call on an event-interface proxy with the LiveEventBus observable for that
 * interface and method.
 */
package com.evtanix.busannocore

import com.evtanix.liveeventbus.LiveEventBus
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * 通过动态代理创建代理方法
 */
internal class EventInvocationHandler(private val interfaceType: Class<*>) :
    InvocationHandler {
    override operator fun invoke(
        proxy: Any?,
        method: Method,
        args: Array<Any?>?
    ): LiveEventBus.Observable<Any> {
        // For example, method login on a.b.Events gives the key "a.b.Events_login". The args are
        // ignored, so overloads with the same name share one observable.
        val eventKey: String = "${interfaceType.canonicalName}_${method.name}"
        // 在此处统一拦截获取
        return LiveEventBus.Companion.get().getObservable<Any>(eventKey)
    }
}
