/*
 * Base class for request parameters: holds a timeout, 20000 ms by default, and forwards key/value
 * edits to an ExtraParam.
 */
package com.evtanix.component.wt.param

open class BaseParam {
    companion object{
        const val DEFAULT_TIMEOUT = 20*1000L
    }
    var timeout:Long = DEFAULT_TIMEOUT
    var extraParam = ExtraParam()
    fun putParam(key: String,value:String){
        extraParam.putParam(key,value)
    }
    fun removeParam(key: String){
        extraParam.removeParam(key)
    }
}
