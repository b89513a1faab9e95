package com.evtanix.component.wt.margintransaction

/**
 * 信用交易本地配置信息
 */
open class MarginTransactionProperty {
    @JvmField
    var option01: Boolean = false

    @JvmField
    var option02: Boolean = false

    @JvmField
    var option03: Boolean = false

    @JvmField
    var option04: Boolean = false

    @JvmField
    var option05: Boolean = false

    @JvmField
    var option06: Boolean = false

    @JvmField
    var option07: Boolean = false

    @JvmField
    var option08: Boolean = false

    @JvmField
    var option09: Boolean = false

    @JvmField
    var option10: Boolean = false

    @JvmField
    var option11: Boolean = false

    @JvmField
    var option12: Boolean = false

    @JvmField
    var option13: Boolean = false

    @JvmField
    var option14: Boolean = false

    @JvmField
    var option15: Boolean = false

    @JvmField
    var option16: Boolean = false

    @JvmField
    var option17: Boolean = false

    @JvmField
    var option18: Boolean = false

    @JvmField
    var option19: Boolean = false

    @JvmField
    var option20: Boolean = false

    @JvmField
    var option21: Boolean = false

    @JvmField
    var option22: Boolean = false

    @JvmField
    var option23: Boolean = false

    @JvmField
    var option24: Boolean = false

    @JvmField
    var option25: Boolean = false

    @JvmField
    var option26: Boolean = false

    @JvmField
    var option27: Boolean = false
    @JvmField
    var option28: Boolean = false
    @JvmField
    var option29: Boolean = false
    @JvmField
    var option30: Boolean = false


    /**
     * From this option on, every flag defaults to true.
     */
    @JvmField
    var option31: Boolean = true

    @JvmField
    var option32: Boolean = true

    @JvmField
    var option33: Boolean = true

    @JvmField
    var option34: Boolean = true

    @JvmField
    var option35: Boolean = true

    @JvmField
    var option36: Boolean = true

    @JvmField
    var option37: Boolean = true

    @JvmField
    var option38: Boolean = true

    @JvmField
    var option39: Boolean = true

    @JvmField
    var option40: Boolean = true

    @JvmField
    var option41: Boolean = true

    @JvmField
    var option42: Boolean = true

    @JvmField
    var option43: Boolean = true

    /**
     * Both are no-ops exposed as JVM static methods, so calling them changes nothing.
     */
    companion object {
        @Deprecated(message = "目前表头通过hx_wt_margin_transaction_holding_table_column_cell_ids_config配置")
        @JvmStatic
        fun noopHeaderConfig() {}

        @Deprecated(message = "此配置已废弃")
        @JvmStatic
        fun noopDeprecatedConfig() {}
    }
}
