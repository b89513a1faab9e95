/*
 * Lists the order states of a declaration, each with the Chinese label shown for it.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.data

/**
 * Order states of HK Stock Connect declarations, with their labels.
 */
enum class HKOrderStatusType(val desc: String) {
    INIT("未报"),
    PROCESSING("正报"),
    READY("已报(未成交)"),
    INVALID("废单"),
    PART_TRADED("部分成交"),
    ALL_TRADED("全部成交"),
    PART_CANCELLED("部撤"),
    ALL_CANCELLED("全部撤单"),
    INTERNAL_CANCELLED("内部撤单"),
    Unknown("未知"),
    NotTouched("尚未触发"),
    Touched("已触发"),
    WAIT("待报"),
    INIT_WAIT_CANCEL("已报待撤"),
    PART_TRADED_WAIT_CANCEL("部成待撤"),
    WAIT_REVERSAL("待冲正"),
    REVERSALED("已冲正"),
    WAIT_CONFIRM("待确认"),
    CONFIRMED("已确认"),
    /**
     * Has an empty label, unlike Unknown, which has its own label.
     */
    UNDEFINED("")
}
