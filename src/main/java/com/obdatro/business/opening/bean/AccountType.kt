/*
 * Carries account-related flags and identifiers as plain strings and exports all eleven of them as
 * a map keyed by the property names.
 */
package com.obdatro.business.opening.bean

/**
 *  @描述：交易客户相关信息
 */
class AccountType {
    var shaStr = ""//上海账号标识
    var szaStr = ""//深圳账号标识
    var shaccountNew = ""//是否可获取到上海账号
    var szaccountNew = ""//是否可获取到深圳账号
    var shfndStr = ""//上海资金账号ID
    var szfndStr = ""//深圳资金账号ID
    var hacnaccountNew = ""
    var zacnaccountNew = ""
    var loginFlag = ""
    var opfndStr = "1|10,1|11"//资金账号|交易市场,资金账号|交易市场
    var opSource = "3"//开户渠道

    /**
     * Builds a new map per call, and empty fields are still sent as empty strings rather than left
     * out.
     */
    fun map() = HashMap<String, Any>().apply {
        put("shaStr", shaStr)
        put("szaStr", szaStr)
        put("shaccountNew", shaccountNew)
        put("szaccountNew", szaccountNew)
        put("shfndStr", shfndStr)
        put("szfndStr", szfndStr)
        put("hacnaccountNew", hacnaccountNew)
        put("zacnaccountNew", zacnaccountNew)
        put("loginFlag", loginFlag)
        put("opfndStr", opfndStr)
        put("opSource", opSource)
    }

}
