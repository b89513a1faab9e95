/*
 * Adds one entry to the path-keyed map. It routes visualization/baseInfo/add to
 * BaseInfoController's addBaseInfo method, which takes a single info parameter of type
 * BaseInfoModel.
 */
package com.evtanix.logaly.router

import com.evtanix.logaly.annotations.model.MethodParam
import com.evtanix.logaly.annotations.model.RouterMeta
import com.evtanix.logaly.router.interface_.IRouterPath
import com.evtanix.logaly.visualization.baseInfo.BaseInfoController
import com.evtanix.logaly.visualization.baseInfo.BaseInfoModel
import java.lang.reflect.Type
import java.util.LinkedHashMap

class Router_visualization_baseInfo_path : IRouterPath {
    override fun cacheRouterMetaByPath(map: LinkedHashMap<String, RouterMeta>) {
        // The parameter list has one element, so callers supply exactly one value, under the name
        // info.
        map["visualization/baseInfo/add"] = RouterMeta(
            "visualization/baseInfo/add",
            BaseInfoController::class.java,
            "addBaseInfo",
            arrayListOf(
                MethodParam("info", arrayListOf<Type>(BaseInfoModel::class.java))
            )
        )
    }
}
