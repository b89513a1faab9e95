/*
 * Holds one major order declaration as plain strings that all default to empty, and turns some
 * coded fields into display text.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.bean

/**
 *<b>标题: </b>DeclareInfo
 *<p><b>描述: </b>
 *  重大报单信息
 *</p>
 **/
data class DeclareInfo(
    /**
     * 名称
     */
    var stockName: String = "",
    /**
     * 代码
     */
    var stockCode: String = "",
    /**
     * 时间
     */
    var time: String = "",
    /**
     * 最小价格
     */
    var pricemin: String = "",
    /**
     * 最大价格
     */
    var pricemax: String = "",
    /**
     * 类型1
     */
    var type: String = "",
    /**
     * 类型2
     */
    var typeForWt: String = "",
    /**
     * 数量
     */
    var amount: String = "",
    /**
     * 是否匿名
     */
    var anonymous: String = "",
    /**
     * 是否匿名2
     */
    var anonymousForWt: String = "",
    /**
     * 合约号
     */
    var contractnumber: String = "",
    /**
     * 数量最小
     */
    var amountmin: String = "",
    /**
     * 市场代码
     */
    var marketCode: String = "",
    /**
     * 交易市场
     */
    var tradeMarket: String = "",
    /**
     * 结算代码
     */
    var settlementMethod: String = "",
    /**
     * 渠道编码
     */
    var channelNo: String = "",
) {
    /**
     * Maps codes "1" to "3" to award-type labels; any other value, including empty, gives an empty
     * string.
     */
    internal fun getTypeDescription(): String {
        return when (type) {
            "1" -> "单一主体中标"
            "2" -> "多主体单一价格中标"
            "3" -> "多主体多重价格中标"
            else -> ""
        }
    }

    /**
     * Reads typeForWt, not type, and is true only for the exact string "1".
     */
    internal fun isTypeForWtSingle(): Boolean = typeForWt == "1"

    /**
     * Joins both bounds without checking them, so two empty values give " - ".
     */
    internal fun getPriceRangeText(): String = "$pricemin - $pricemax"

    /**
     * "1" gives yes and "0" gives no; any other value gives empty text.
     */
    internal fun getAnonymousText(): String {
        return when (anonymous) {
            "1" -> "是"
            "0" -> "否"
            else -> ""
        }
    }
}
