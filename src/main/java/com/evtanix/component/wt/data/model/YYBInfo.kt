/*
 * Describes one entry returned by a lookup. Equality and hashing consider only index, name, type
 * and code. parseAccountTypes fills accountTypeWithoutIndexList, which WtAccount indexes by its
 * accountTypeIndex.
 */
package com.evtanix.component.wt.data.model

data class YYBInfo(
    val index: Int = 0,
    val name: String,
    val type: String,
    val code: String,
    val qsid: String? = null,
    val requestMergeFlags: String? = null,
    val dRYKFilterRules: String? = null,
    val holdSharesRefreshTime: Int = 0,
    // 123:营业部*
    val accountTypeWithoutIndexList : ArrayList<String> = arrayListOf()
) {
    companion object {
        /**
         * Matches the run of leading digits, which may be empty, at the start of a line.
         */
        const val ACCOUNT_TYPE_PREFIX_PATTERN = "^[0-9]*"
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as YYBInfo

        // qsid, the flags, rules, refresh time and type list do not affect equality.
        if (index != other.index) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (code != other.code) return false

        return true
    }

    /**
     * Splits the input on newlines, drops empty lines and strips leading digits from each. For
     * example, "12X\n\n3Y" gives ["X","Y"]. If no non-empty line remains, the existing list is
     * kept unchanged. Otherwise the list is cleared and refilled in place.
     */
    fun parseAccountTypes(accountType: String) {
        accountType.split("\n").filter {
            it.isNotEmpty()
        }.run {
            if (this.isNotEmpty()) {
                accountTypeWithoutIndexList.clear()
                this.forEachIndexed { indexInList, subAccountType ->
                    accountTypeWithoutIndexList.add(
                        subAccountType.replace(Regex(ACCOUNT_TYPE_PREFIX_PATTERN),
                            ""
                        )
                    )
                }
            }
        }
    }

    /**
     * Hashes the same four fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = index
        result = 31 * result + name.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + code.hashCode()
        return result
    }
}
