/*
 * Holds one group as the server returns it: id, name, sort order, stock list and version, all as
 * strings except the Int sort. Each getter returns its field unchanged.
 */
package com.evtanix.selfstock.service.data.response

data class GroupInfoResponse(
    //板块ID
    var groupId: String,
    //板块名称
    var groupName: String,
    //板块排序
    var groupSort: Int,
    //板块内股票列表
    var stockList: String,
    //板块版本号
    var version: String
) {

    fun getGroupIdText(): String {
        return groupId
    }

    fun getGroupNameText(): String {
        return groupName
    }

    fun getGroupSortValue(): Int {
        return groupSort
    }


    /**
     * The stock list is a single String rather than a list.
     */
    fun getStockListText(): String {
        return stockList
    }


    fun getVersionText(): String {
        return version
    }

}
