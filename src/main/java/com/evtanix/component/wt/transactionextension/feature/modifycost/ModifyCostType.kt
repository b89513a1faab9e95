package com.evtanix.component.wt.transactionextension.feature.modifycost

/**
 * 修改成本价的类型：标准成本价、盈亏成本价、买入成本价；desc 用于页面标题
 */
enum class ModifyCostType(val desc: String) {
    StandardCostPrice("成本价"),
    ProfitAndLostCostPrice("盈亏成本价"),
    BuyCostPrice("买入成本价");

    /**
     * Alias of the holding menu that opens the page of this type: the type's name.
     */
    val alias: String
        get() = name
}
