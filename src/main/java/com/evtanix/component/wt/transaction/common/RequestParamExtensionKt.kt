/*
 * Adds request fields to a RequestParam through chainable extensions that return the same
 * instance. The three BJS helpers add their field only when the module type is BJS and otherwise
 * pass the request through unchanged. The time-range helper always writes both bounds. The query
 * helper writes either paging fields or an optional row limit.
 */
package com.evtanix.component.wt.transaction.common

import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.wt.transaction.common.enums.ModuleType
import com.evtanix.component.wt.transaction.query.datasource.request.QueryRequestParam

fun RequestParam.applyBjsSessionParam(moduleType:ModuleType): RequestParam {
    if(moduleType!=ModuleType.BJS){
        return this
    }
    addParam(2218,"|gzxt*3")
    return this
}

fun RequestParam.applyBjsTokenParam(moduleType:ModuleType): RequestParam {
    if(moduleType!=ModuleType.BJS){
        return this
    }
    addParam(3009,"|gzxt*3")
    return this
}

fun RequestParam.applyBjsModeParam(moduleType:ModuleType): RequestParam {
    if(moduleType!=ModuleType.BJS){
        return this
    }
    addParam(2021,3)
    return this
}

fun RequestParam.setTimeRange(startTime:String,endTime:String):RequestParam{
    // Both bounds are stripped to digits before sending, e.g. "a1-b2" becomes "12".
    addParam(36633,toDigits(startTime))
    addParam(36634,toDigits(endTime))
    return this
}

private fun toDigits(time:String):String{
    // "\\D*" matches each run of non-digits and replaces it with nothing, so an input with no
    // digits yields an empty string.
    return "\\D*".toRegex().replace(time,"")
}

/**
 * 跟查询相关参数
 * */
fun RequestParam.applyQueryParam(param:QueryRequestParam,maxRequestCountWhenUnSupport:Int?=null):RequestParam{
    // Without page loading, only the optional "rowcount" extension is set. With page loading,
    // fields 36694 and 36695 carry startRow and rowCount instead.
    if(!param.supportPageLoad){
        if(maxRequestCountWhenUnSupport==null){
            return this
        }
        addExtension("rowcount",maxRequestCountWhenUnSupport)
        return this
    }
    addParam(36694,param.startRow)
    addParam(36695,param.rowCount)
    return this
}
