/*
 * One stored stock group, whose stockList holds its stocks as a single pipe- and comma-separated
 * string.
 */
package com.evtanix.android.selfstock.database.data

data class GroupInfoModel(
    var primaryId: Long,
    var groupId: String,
    var groupName: String,
    var groupSort: Int,
    var stockList: String,
    var version: String,
    var username: String
)
