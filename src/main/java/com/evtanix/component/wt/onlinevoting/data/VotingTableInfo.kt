/*
 * Describes a table read from a StuffTableStruct as a list of VotingInfo rows, each giving eight
 * String fields by @StructData id. As with the shareholder table, create lives in the row's
 * companion, as VotingTableInfo.VotingInfo.create, yet returns the whole table as a
 * VotingTableData.
 */
package com.evtanix.component.wt.onlinevoting.data

import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.stuffstruct.parser.annotation.StructData

abstract class VotingTableInfo {

    abstract class VotingInfo {
        companion object {
            @JvmStatic
            fun create(structData: StuffTableStruct): VotingTableInfo {
                return VotingTableData(structData)
            }
        }

        @StructData(2167)
        abstract fun getVotingName(): String

        @StructData(2244)
        abstract fun getVotingCode(): String

        @StructData(2243)
        abstract fun getVotingStatus(): String

        @StructData(2251)
        abstract fun getVotingType(): String

        @StructData(3001)
        abstract fun getVotingTime(): String

        @StructData(3016)
        abstract fun getVotingNote(): String

        /**
         * Count and ratio are Strings, and nothing here turns them into numbers.
         */
        @StructData(2245)
        abstract fun getVotingCount(): String

        @StructData(2246)
        abstract fun getVotingRatio(): String
    }

    abstract fun getVotingInfos(): List<VotingInfo>
}
