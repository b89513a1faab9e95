/*
 * Holds one branch entry parsed from a server reply; accountTypes is recomputed from
 * accountTypeText on every assignment.
 */
package com.evtanix.component.gm.yyb

class GMYYBInfo {
    var index = 0

    var name: String? = null

    var code: String? = null

    var address: String? = null

    // 资金账户类型的文本，在处理成list的时候，要split("\n")
    var accountTypeText: String? = null
        set(value) {
            field = value
            accountTypes = value?.split("\n")?.toList()
        }

    var accountTypes: List<String>? = null
        private set

    var tradeVersion: String? = null

    var remark: String? = null

    var holdSharesRefreshTime = 0
        private set

    /**
     * Null gives 0 and "30" gives 30; text that is not an integer leaves the previous value.
     */
    fun setHoldSharesRefreshTime(value: String?) {
        try {
            holdSharesRefreshTime = value?.toInt() ?: 0
        } catch (e: Exception) {
        }
    }
}
