/*
 * Holds one bond's name, amount and price as text, plus its type list and a flag for whether that
 * list is expanded.
 */
package com.evtanix.component.wt.bondconversionresale.model

data class BondInfoModel(
    /**
     * 转债名称
     */
    val bondName: String,
    /**
     * 转债可用量
     */
    val availAmount: String,
    /**
     * 转债价格
     */
    val bondPrice: String,
    /**
     * 转债类型
     */
    val bondTypeList: List<BondType>,

    /**
     * 是否是展开tree的类型，默认不展开
     */
    var isShowBondType: Boolean = false
) {
    /**
     * Pairs a type key with its display name; data-class equality compares both.
     */
    data class BondType(

        /**
         * 类型
         */
        val type: String,
        /**
         * 类型名称：沪市转债
         */
        val name: String
    )
}
