/*
 * Wraps a StuffTableStruct as a list of CapitalInfo rows through create and CapitalTableImpl.
 * Unlike the other tables here, rows are read through annotated abstract functions rather than
 * @get: properties, and there are no count or head members.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct

import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.stuffstruct.parser.annotation.StructData

abstract class CapitalTable{

    abstract  fun getCapitalList(): List<CapitalInfo>

    abstract class CapitalInfo{

        // 资产代码
        @StructData(36625)
        abstract fun getCapitalCode():String

        @StructData(36628)
        abstract fun getCapitalAmount():String

    }


    companion object{
        @JvmStatic
        fun create(struct: StuffTableStruct): CapitalTable{
            return CapitalTableImpl(struct)
        }
    }

}
