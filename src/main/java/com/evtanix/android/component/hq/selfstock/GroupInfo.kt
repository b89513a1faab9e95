package com.evtanix.android.component.hq.selfstock

import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup

/**
 * Example: account "abc", userType 1 and groupId 5 give the key "userType1:abc groupId:5".
 */
internal data class GroupInfo(
    val account: String,
    @UserType val userType: Int,
    val groupId: Int,
    val group: SelfStockGroup
) {
    // Assignments are ignored; the key stays as built at construction
    var key: String = "${buildUserKey(account, userType)} groupId:$groupId"
        set(value) {}
}
