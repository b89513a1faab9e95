package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

/**
 * 担保品信息
 */
class GuaranteeRateInfo {
    /**
     * All five ratios start at 0.0, so an unset ratio reads as zero.
     */
    var first = 0.0//一担保比例
    var second = 0.0//二担保比例
    var third = 0.0//三担保比例
    var fourth = 0.0//四担保比例
    var fifth = 0.0//五担保比例
}
