/*
 * Holds the records that share one first-letter key, with at most one record per subject. add
 * scans the list linearly. A record whose subject matches an existing one replaces it in place;
 * otherwise it is appended, so order follows first arrival.
 */
package com.evtanix.logaly.visualization.baseInfo

/**
 * 情报分组模型，分组字母+情报列表
 */
class BaseInfoGroup (val firstLetter:String){

    val baseInfoList: MutableList<BaseInfoModel> = ArrayList()

    //将当前对象插入当前分组的合适位置，目前没写排序，只是剔除重复数据
    fun add(info: BaseInfoModel){
        val listSize = baseInfoList.size
        var hasSame = false
        if (listSize > 0){
            var index = 0
            do {
                if (baseInfoList[index].subject == info.subject){
                    hasSame = true
                    baseInfoList[index] = info
                    break
                }
                index++
            }while (index < listSize)
        }
        if (hasSame.not()){
            baseInfoList.add(info)
        }
    }

}
