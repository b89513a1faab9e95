/*
 * One search history entry with a name, a type and a data string.
 */
package com.obdatro.imaster.business.search.bean

data class HisBean constructor(
        private val name: String,
        val type: String,
        val data: String) {
    /**
     * Names longer than MAX_LEN keep their first 9 characters plus "..."; shorter names return
     * unchanged.
     */
    fun getName(): String {
        if (name.isNotEmpty() && name.length > HisBean.MAX_LEN)
            return name.substring(0, HisBean.MAX_LEN) + "..."
        return name
    }

    companion object {
        const val MAX_COUNT = 30
        const val MAX_LEN = 9
    }
}
