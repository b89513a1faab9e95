/*
 * Both methods read from IFunction.funcImpl, fetched anew by getFunc on every call; getAuthToken
 * returns its getVersionName result.
 */
package com.evtanix.component.wt.afterhours.base.component.util

import com.evtanix.component.wt.afterhours.base.component.util.func.IFunction

object AuthHelper {

    /**
     * 获取底层用户是否有交易权限
     */
    fun hasAuth() : Boolean {
        return getFunc().isTradeEnabled()
    }

    /**
     * 获取访问接口所需的鉴权token
     */
    fun getAuthToken() : String {
        return getFunc().getVersionName()
    }

    fun getFunc() = IFunction.funcImpl
}
