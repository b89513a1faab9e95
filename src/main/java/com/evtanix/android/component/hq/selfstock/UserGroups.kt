package com.evtanix.android.component.hq.selfstock

data class UserGroups(
    val account: String = "",
    @param:UserType val userType: Int = 0,
    val group: String = "",
) {

    // Assignments are ignored; the key is fixed at construction
    var key: String = buildUserKey(account, userType)
        set(value) {}

    /**
     * Splitting "a|b" gives two ids; an empty group gives one empty id.
     */
    fun describeGroups(): Array<String> {
        return group.split("|")
            .map { "$key groupId:$it" }
            .toTypedArray()
    }
}
