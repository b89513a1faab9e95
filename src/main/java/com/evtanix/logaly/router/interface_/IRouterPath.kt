package com.evtanix.logaly.router.interface_

import com.evtanix.logaly.annotations.model.RouterMeta

/**
 * 路由的存储Path
 */
interface IRouterPath {
    /**
     * 加载路由path
     * @param map 传入path与路由信息的map
     */
    fun cacheRouterMetaByPath(map: LinkedHashMap<String, RouterMeta>)
}
