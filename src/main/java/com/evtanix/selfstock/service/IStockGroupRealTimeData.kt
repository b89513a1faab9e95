/*
 * Gives read access to the live self-selected group data: the original group list, a sorted list
 * and a sorted map, and a per-group version lookup by id.
 */
package com.evtanix.selfstock.service

import android.util.SparseArray
import com.evtanix.selfstock.service.data.BanKuaiInfo

/**
 * 实时自选板块数据相关
 */
interface IStockGroupRealTimeData {

    /**
     * The version is nullable, so callers must handle an id with no version.
     */
    fun getGroupVersionById(id : Int) : String?

    //自选板块列表
    fun getOriginBankuaiList() : MutableList<BanKuaiInfo>

    //dynamic group和static group排序后list和map
    fun getSortedBankuaiList() : MutableList<BanKuaiInfo>

    /**
     * Gives the sorted groups as a SparseArray, which is keyed by int.
     */
    fun getSortedBankuaiMap() : SparseArray<BanKuaiInfo>
}
