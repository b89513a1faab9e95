/*
 * Holds user identity values whose getters prefer a registered callback, run on every read, over
 * the stored field. The set methods register callbacks rather than values: after setUserId { "42"
 * }, userId returns "42" even if the field was assigned another string.
 */
package com.evtanix.logaly.config

data class UserInfo(var unUseField: String = "") {
    //获取手机号回调
    private var phoneNumCallBack: (() ->String)? = null

    //获取userId回调
    private var userIdCallBack: (() ->String)? = null

    //获取userName回调
    private var userNameCallBack: (() ->String)? = null


    //获取userId
    var userId: String = ""
        get() {
            return userIdCallBack?.invoke()?:field
        }

    //获取userName
    var userName: String = ""
        get() {
            return userNameCallBack?.invoke()?:field
        }

    //获取phoneNum
    var phoneNum: String = ""
        get() {
            return phoneNumCallBack?.invoke()?:field
        }

    //赋予获取手机号回调方法
    fun setPhoneNum(callBack: () -> String){
        phoneNumCallBack = callBack
    }
    //赋予获取userId回调方法
    fun setUserId(callBack: () -> String){
        userIdCallBack = callBack
    }
    //赋予获取userName回调方法
    fun setUserName(callBack: () -> String){
        userNameCallBack = callBack
    }
}
