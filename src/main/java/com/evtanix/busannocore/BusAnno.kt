/*
 * Hands out one shared object that turns event-definition interfaces into JDK dynamic proxies.
 * Every method call on such a proxy goes to EventInvocationHandler.
 */
package com.evtanix.busannocore

import com.evtanix.busanno.IEventsDefine
import java.lang.reflect.Proxy

class BusAnno {

    /**
     * 外调接口：
     * 通过interface来定义事件的业务可控类型
     *
     * @param <T>           范型
     * @param interfaceType interface类型
     * @return 接口的代理对象
     */
    @Synchronized
    fun <T : IEventsDefine> createProxy(interfaceType: Class<T>): T {
        // The proxy is defined in BusAnno's class loader, so interfaceType must be visible from
        // it. The proxy implements only that interface, so the cast to T holds.
        return Proxy.newProxyInstance(
            BusAnno::class.java.classLoader,
            arrayOf<Class<*>>(interfaceType),
            EventInvocationHandler(interfaceType)
        ) as T
    }

    object SingletonHolder {
        val instance = BusAnno()
    }

    companion object {
        val instance: BusAnno
            get() = SingletonHolder.instance
    }

}
