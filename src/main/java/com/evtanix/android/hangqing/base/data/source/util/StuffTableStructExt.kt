/*
 * Reads StuffTableStruct replies by data id and row: single cells as text or colour, whole rows as
 * HXQStockSnap maps, and scroll metadata from the extension data of ids 34056 and 34055. Missing
 * ids, columns or rows, or wrongly typed data, yield null or -1 instead of throwing.
 */
package com.evtanix.android.hangqing.base.data.source.util

import com.evtanix.android.hangqing.base.data.bean.Element
import com.evtanix.android.hangqing.base.data.bean.HXQStockSnap
import com.evtanix.android.hangqing.base.data.bean.HXQValue
import com.evtanix.middleware.data.mobile.StuffTableStruct

import java.util.EnumMap

internal fun StuffTableStruct.toStockSnapList(keyMap: Map<Element, Int?>): List<HXQStockSnap> =
    mutableListOf<HXQStockSnap>().apply {
        for (dataIndex in 0 until row) {
            val valueMap = EnumMap<Element, HXQValue>(Element::class.java)
            for ((element, elementId) in keyMap) {
                // A cell with no text skips that element, so the element is absent from the row
                // map rather than stored as null. An element mapped to a null id is therefore
                // never present.
                valueMap[element] =
                    getDataString(dataIndex, elementId)
                        ?.let { HXQValue(it, getDataColor(dataIndex, elementId)) }
                        ?: continue
            }
            add(HXQStockSnap(valueMap))
        }
    }

/**
 * Out-of-range or negative rows give null, for example position 3 in a two-entry column.
 */
internal fun StuffTableStruct.getDataString(position: Int, dataId: Int?): String? {
    if (dataId == null) {
        return null
    }
    return getData(dataId)
        ?.let { if (it.size > position && position >= 0) it[position] else null }
}

/**
 * Returns -1 unless the type bits of 34056 masked by 0x7000 equal 8192 and its extension data is
 * an Int.
 */
internal fun StuffTableStruct.getScrollSize(): Int {
    // 检查扩展数据的类型位
    if ((getDataType(34056) and 0x7000) != 8192) {
        return StuffTableStructConstants.noPosition
    }
    val extData: Any = getExtData(34056)
    return (extData as? Int) ?: StuffTableStructConstants.noPosition
}

internal fun StuffTableStruct.getDataColor(position: Int, dataId: Int?): Int? {
    if (dataId == null) {
        return null
    }

    return getDataColor(dataId)
        ?.let { if (it.size > position && position >= 0) it[position] else null }
}

internal fun StuffTableStruct.getScrollPosition(): Int {
    // 检查扩展数据的类型位
    if ((getDataType(34055) and 0x7000) != 8192) {
        return StuffTableStructConstants.noPosition
    }
    val extData: Any = getExtData(34055)
    return (extData as? Int) ?: StuffTableStructConstants.noPosition
}

/** Total row count of a scrolled table, or -1 when the reply carries none. */
internal val StuffTableStruct.scrollSize: Int
    /**
     * The JvmName stops this getter from clashing on the JVM with getScrollSize, since both would
     * otherwise compile to the same method name.
     */
    @JvmName("scrollSizeValue") get() = getScrollSize()

/** First row of this reply within the scrolled table, or -1 when the reply carries none. */
internal val StuffTableStruct.scrollPosition: Int
    @JvmName("scrollPositionValue") get() = getScrollPosition()
