package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

/**
 * Collateral transfer between the ordinary and the credit account.
 */
enum class CollateralRollType(val text: String) {
    ActionType_RZRQ_DBPZR("担保品转入"), //担保品转入
    ActionType_RZRQ_DBPZC("担保品转出"), //担保品转出
}
