/*
 * Holds a non-resident taxpayer declaration as non-null strings, with live and birth addresses in
 * both Chinese and English.
 */
package com.obdatro.business.opening.bean

/**
 * 非居民纳税人申报实体类
 */
class OpenTaxDeclarationBean {
    var ids = ""
    var userId = ""
    var taxType = ""
    //姓
    var surname = ""
    //名
    var userName = ""
    //现居地址(中文)
    var liveChinaAddr = ""
    //现居地址(英文)
    var liveEnglishAddr = ""
    //出生地(中文)
    var birthdayChinaAddr = ""
    //出生地(英文)
    var birthdayEnglishAddr = ""
    //是否缴纳过税款
    var payTaxes = ""
    var noReasonProvided = ""
    var checkNoReasonProv = ""
    /**
     * Kept as an unparsed string that defaults to empty.
     */
    var jsonData = ""
}
