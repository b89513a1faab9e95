/*
 * Holds one expert's trade summary, with position direction and the pop-up rows in dividendList.
 */
package com.obdatro.imaster.home.bean

class MasterTradeBean {
    var businessCount: String? = null
    var businessType // 增仓减仓  1 增仓  2 减仓
            = 0
    var dividendList: List<MasterTradePopBean>? = null
    var headPhoto: String? = null
    var masterId = 0
    var name: String? = null // 名家
    var shareholdingIncrease: String? = null// 今日增持股份
}
