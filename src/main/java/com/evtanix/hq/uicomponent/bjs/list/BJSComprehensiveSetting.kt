/*
 * Stores two integers in the "BJS" preference file: a selected tab index, which defaults to 0, and
 * a sort id, which defaults to -1 and is cleared each time it is read.
 */
package com.evtanix.hq.uicomponent.bjs.list

import com.evtanix.lib.utils.SPUtils

/**
 * @description 北交所综合设置配置
 */
object BJSComprehensiveSetting {
    private const val SP_NAME = "BJS"
    private const val SP_KEY = "BJSComprehensiveSelect"
    private const val SP_KEY_SORT = "BJSComprehensiveSelectSort"

    fun getSelectTab():Int{
        // Returns 0 when no tab has been saved.
        return SPUtils.getInstance(SP_NAME).getInt(SP_KEY,0)
    }

    // 读取后即重置为 -1，排序只生效一次
    fun getSortId():Int{
        // For example, after saveSortId(3) the first call returns 3 and the next returns -1.
        val sortId = SPUtils.getInstance(SP_NAME).getInt(SP_KEY_SORT,-1)
        saveSortId(-1)
        return sortId
    }

    fun saveSelectTab(index:Int){
        SPUtils.getInstance(SP_NAME).putInt3(SP_KEY,index)
    }

    fun saveSortId(id:Int){
        SPUtils.getInstance(SP_NAME).putInt3(SP_KEY_SORT,id)
    }
}
