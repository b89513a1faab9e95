/*
 * Describes business-type data read from a `StuffCtrlStruct`: codes come from field 2152 and names
 * from field 2153. It also provides helpers that split "||"-joined text, and `create` wraps a
 * struct in `HgtSgtYwlxInfo`.
 */
package com.evtanix.component.wt.hkstockconnect.behavdeclare.data

import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.stuffstruct.parser.annotation.StructData
import kotlin.jvm.JvmStatic
import unnamed.HgtSgtYwlxInfo

/**
 * 业务类型数据
 */
abstract class BehaviorYwlxInfo {
    /**
     * 业务类型
     */
    @get:StructData(2152)
    abstract val ywlxCodes: List<String>

    /**
     * 业务类型名称
     */
    @get:StructData(2153)
    abstract val ywlxNames: List<String>

    /**
     * 按"||"拆分，输入为空时返回空
     */
    fun splitYwlnText(ywlxStr: String?): List<String>? {
        // Splits on the literal "||": "A||B" gives [A, B], null gives null, and "" gives a list
        // holding one empty string.
        return ywlxStr?.split("||")
    }

    /**
     * 按"||"拆分，输入为空时返回空
     */
    fun splitYwlx(ywlxStr: String?): List<String>? {
        // Behaves the same as `splitYwlnText`.
        return ywlxStr?.split("||")
    }

    companion object {
        @JvmStatic
        fun create(struct: StuffCtrlStruct): BehaviorYwlxInfo {
            return HgtSgtYwlxInfo(struct)
        }
    }
}
