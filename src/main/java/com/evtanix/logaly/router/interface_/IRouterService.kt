package com.evtanix.logaly.router.interface_

/**
 * 生成的路由类必须实现的接口
 */
interface IRouterService {
    /**
     * 加载路由服务
     * @param LinkedHashMap<String?, Class<out IRouterPath?>?>? 传入URL规则的map
     */
    fun cacheRouterPathByService(map: LinkedHashMap<String, Class<out IRouterPath>>)
}
