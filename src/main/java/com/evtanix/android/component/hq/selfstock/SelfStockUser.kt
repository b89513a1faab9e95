/*
 * Keeps one account per user type in the shared userMap and tracks the current type.
 * switchUserType passes the stored account, or an empty string, to SelfStockManager.strategy only
 * when the type changes or a refresh is pending. needsRefresh starts true, so the first switch
 * always updates the strategy.
 */
package com.evtanix.android.component.hq.selfstock

import com.evtanix.android.component.hq.selfstock.strategy.ISelfStockStrategy

object SelfStockUser : MutableMap<Int, String> by userMap {

    @UserType
    private var currentUserType: Int = 0

    @Volatile
    private var needsRefresh = true

    fun toPairList(): List<Pair<Int, String>>{
        return toList()
    }

    fun getCurrentUserType(): Int {
        return currentUserType
    }

    fun switchUserType(userType: Int) {
        if (currentUserType != userType || needsRefresh) {
            needsRefresh = false
            currentUserType = userType
            val strategy: ISelfStockStrategy = SelfStockManager.strategy
            strategy.updateAccount(get(userType) ?: "", userType)
        }
    }

    fun login(account: String, @UserType userType: Int, @UserType selectedUserType: Int) {
        // Marks a refresh when the current type gets a different account, so switchUserType still
        // updates the strategy even if the type stays the same.
        needsRefresh = needsRefresh || (userType == currentUserType && get(userType) != account)
        this[userType] = account
        switchUserType(selectedUserType)
    }
}
