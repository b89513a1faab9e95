/*
 * Holds one bond product's quote fields as strings. The getters below re-expose the same values
 * under other names without copying, so changes to variety or dueDate show through varietyName and
 * maturityDate. Only the constructor fields take part in equals and copy.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.bean

data class BondInfoBean(
    var variety: String,             //品种

    val code: String,             //证券代码

    val market: String,           //市场名称

    val annualRate: String,       //年化利率

    val lendDays: String,         //占款天数

    val profitOf1W: String,       //万元周收益

    var dueDate: String = ""      //到期日
) {
    // The names the home pages read.
    val varietyName: String get() = variety
    val securityCode: String get() = code
    val marketName: String get() = market
    val rate: String get() = annualRate
    val profitWeekly: String get() = profitOf1W
    val termDays: String get() = lendDays
    val maturityDate: String get() = dueDate
}
