/*
 * Mutable per-column display settings; width, alignment and sort index each default to -1.
 */
package com.evtanix.component.base.page.query.v3

class ColumnParam {
    /**
     * 标题
     */
    var title: String = ""
    /**
     * 宽度
     */
    var width = -1
    /**
     * 对齐方向
     */
    var align = -1
    /**
     * 排序下标
     */
    var sortIndex = -1
}
