/*
 * Holds password settings for one trading account and exports them as request parameters.
 */
package com.obdatro.business.opening.bean

/**
 *  @描述：账户密码
 */
class AccountPassword {
    var accountId = ""//客户交易账号
    var acctClientid = ""
    var password = ""//客户交易密码
    var pwdType = "1"//密码类型
    var sameFlag = "1"//是否与交易密码相同

    /**
     * Each call builds a fresh map, so later field edits do not alter maps already returned.
     */
    fun map() = HashMap<String, Any>().apply {
        put("accountId", accountId)
        put("acctClientid", acctClientid)
        put("password", password)
        put("pwdType", pwdType)
        put("sameFlag", sameFlag)
    }
}
