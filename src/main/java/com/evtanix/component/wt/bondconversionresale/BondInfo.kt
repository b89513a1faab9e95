/*
 * Abstract view of a bond record whose values come from getters annotated with @StructData field
 * numbers. create wraps a StuffCtrlStruct in BondInfoData, which supplies those values. The helper
 * methods turn raw field strings into trimmed text, a boolean flag or a list of BondType pairs.
 */
package com.evtanix.component.wt.bondconversionresale

import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.stuffstruct.parser.annotation.StructData
import unnamed.BondInfoData

abstract class BondInfo {

    fun cleanValue(text: String?) = trimOrEmpty(text)

    fun cleanText(raw: String?) = trimOrEmpty(raw)

    // 解析以"|"分隔的 key|名称 对
    fun parseBondTypes(typeString: String?): List<BondType>? {
        // Null, empty or literal "null" input returns null here, not an empty list.
        val rawString = trimOrEmpty(typeString)
        return if (rawString.isNotEmpty()) {
            val typeArr = rawString.split(Regex("\\|"))
            val typeList = ArrayList<BondType>()
            // Elements are read in key/name pairs: "k1|n1|k2|n2|k3" gives two BondType entries,
            // and the unpaired trailing "k3" is dropped.
            for (i in 1 until typeArr.size step 2) {
                typeList.add(BondType(typeArr[i - 1],typeArr[i]))
            }
            typeList
        } else {
            null
        }
    }

    /**
     * Returns true only when the trimmed value is exactly "1"; null, empty, "0" and " true " all
     * return false.
     */
    fun parseFlag(str: String?): Boolean {
        return if (str.isNullOrEmpty()) {
            false
        } else {
            "1" == trimOrEmpty(str.trim())
        }
    }

    fun normalize(value: String?): String = trimOrEmpty(value)

    /**
     * 债券名称
     */
    @get:StructData(3016)
    abstract val bondName: String


    /**
     * 债券代码
     */
    @get:StructData(2103)
    abstract val bondCode: String


    /**
     * 债券类型
     */
    @get:StructData(2127)
    abstract val bondType: String


    @get:StructData(36673)
    abstract val isConvertible: Boolean

    @get:StructData(36674)
    abstract val bondTypes: List<BondType>?

    companion object {

        // @JvmStatic lets Java callers use BondInfo.create directly instead of going through
        // Companion.
        @JvmStatic
        fun create(ctrlStruct: StuffCtrlStruct): BondInfo {
            return BondInfoData(ctrlStruct)
        }

    }
}
