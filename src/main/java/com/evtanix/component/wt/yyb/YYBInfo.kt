/*
 * Holds one 营业部 entry's configuration and two parallel lists of the account types it can open: one
 * keeps each raw line, the other the same line with its leading digits removed. parseAccountTypes
 * refills both lists from newline-separated text, while the add methods only append, so the caller
 * decides when to reset. toDataModel passes only the digit-stripped list on, and equality and
 * hashing use just index, name, type and code.
 */
package com.evtanix.component.wt.yyb

/**
 * 营业部信息
 * @property type 类型（2进0）用于确认营业部性质
 * @property requestMergeFlags 资金持仓合并标志字段（1：合并，0：不合并）
 * @property dRYKFilterRules 当日盈亏过滤规则1：过滤已平仓，0：不过滤
 * @property holdSharesRefreshTime 配置持仓过日股数刷新时间 0-24之间，为0 不刷新
 */
class YYBInfo(
    val index: Int = 0,
    val name: String,
    val type: String,
    val code: String,
    val qsid: String,
    val requestMergeFlags: String,
    val dRYKFilterRules: String,
    val holdSharesRefreshTime: Int = 0,
){
    /**
     * 营业部可以支持开通的账号类型 带前面的序号
     */
    val accountTypes = arrayListOf<String>()

    /**
     * 去掉序号后的账号类型
     */
    val accountTypesWithoutIndex = arrayListOf<String>()

    /**
     * The result is built from the scalar fields only, so both of its account-type lists start
     * empty; call parseAccountTypes or the add methods again if they are needed.
     */
    fun copy(
        index: Int = this.index,
        name: String = this.name,
        type: String = this.type,
        code: String = this.code,
        qsid: String = this.qsid,
        requestMergeFlags: String = this.requestMergeFlags,
        dRYKFilterRules: String = this.dRYKFilterRules,
        holdSharesRefreshTime: Int = this.holdSharesRefreshTime,
    ): YYBInfo {
        return YYBInfo(
            index,
            name,
            type,
            code,
            qsid,
            requestMergeFlags,
            dRYKFilterRules,
            holdSharesRefreshTime
        )
    }

    fun getIndexValue(): Int{
        return index
    }

    fun getNameText(): String{
        return name
    }

    fun getTypeText(): String{
        return type
    }

    fun getCodeText(): String {
        return code
    }

    fun getQsidText(): String {
        return qsid
    }

    fun getRequestMergeFlagsText(): String{
        return requestMergeFlags
    }

    fun getFilterRules(): String{
        return dRYKFilterRules
    }

    fun getRefreshTime(): Int{
        return holdSharesRefreshTime
    }

    /**
     * The data-layer model receives accountTypesWithoutIndex but not accountTypes, so the numbered
     * lines are dropped by this conversion.
     */
    fun toDataModel(): com.evtanix.component.wt.data.model.YYBInfo {
        return com.evtanix.component.wt.data.model.YYBInfo(
            index,
            name,
            type,
            code,
            qsid,
            requestMergeFlags,
            dRYKFilterRules,
            holdSharesRefreshTime,
            accountTypesWithoutIndex,
        )
    }

    /**
     * Appends without clearing or de-duplicating, unlike parseAccountTypes.
     */
    fun addAccountTypesWithoutIndex(accountTypeWithoutIndexList: List<String>) {
        accountTypesWithoutIndex.addAll(accountTypeWithoutIndexList)
    }

    /**
     * 按行解析账号类型，同时保存去掉序号后的结果
     */
    fun parseAccountTypes(accountType: String) {
        // String.split never returns an empty list, so this block always runs; an empty input
        // clears both lists and stores one empty entry in each.
        accountType.split("\n").takeIf {
            it.isNotEmpty()
        }?.let {
            accountTypes.clear()
            accountTypesWithoutIndex.clear()
            it.forEach {
                accountTypes.add(it)
                // The pattern is anchored at the start and matches zero or more digits, so
                // "12资金账号" becomes "资金账号" and a line with no leading digits is kept unchanged.
                accountTypesWithoutIndex.add(it.replace(ACCOUNT_INDEX_PATTERN.toRegex(), ""))
            }
        }
    }

    /**
     * 更新到账号类型列表
     */
    fun addAccountTypes(accountTypeList: List<String>) {
        accountTypes.addAll(accountTypeList)
    }

    /**
     * qsid, requestMergeFlags, dRYKFilterRules, holdSharesRefreshTime and both lists are ignored,
     * so entries differing only there are equal; hashCode uses the same four fields to stay
     * consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as YYBInfo

        if (index != other.index) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        var result = index
        result = 31 * result + name.hashCode()
        result = 31 * result + (type.hashCode())
        result = 31 * result + code.hashCode()
        return result
    }

    override fun toString(): String {
        return "YYBInfo(index=$index, name=$name, type=$type, code=$code, qsid=$qsid, " +
            "requestMergeFlags=$requestMergeFlags, dRYKFilterRules=$dRYKFilterRules, " +
            "holdSharesRefreshTime=$holdSharesRefreshTime)"
    }

    companion object {
        const val ACCOUNT_INDEX_PATTERN = "^[0-9]*"
    }
}
