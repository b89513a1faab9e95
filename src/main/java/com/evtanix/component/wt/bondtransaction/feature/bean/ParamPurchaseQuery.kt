/*
 * Describes a paged query request as an immutable data class: nullable filters default to null,
 * and paging starts at row 0 with 20 rows unless overridden. Read-only getters mirror the fields
 * under other names.
 */
package com.evtanix.component.wt.bondtransaction.feature.bean

data class ParamPurchaseQuery(
    val type: String? = null,
    val stockCode: String? = null,
    val startRow: Int = 0,
    val rowCount: Int = 20,
    val positionString: String? = null,
    val queryPage: Boolean = false
) {
    // Names the data sources read (property and get-function forms).
    val typeValue: String? get() = type
    /**
     * Renamed so its JVM getter does not clash with getStockCodeValue() below.
     */
    val stockCodeValue: String? @JvmName("stockCodeValueProperty") get() = stockCode
    val positionStringValue: String? get() = positionString
    fun getStockCodeValue(): String? = stockCode
    val rowCountAlias: Int @JvmName("rowCountAliasProperty") get() = rowCount
    val startRowAlias: Int @JvmName("startRowAliasProperty") get() = startRow
    val stockCodeAlias: String? @JvmName("stockCodeAliasProperty") get() = stockCode
    val typeAlias: String? @JvmName("typeAliasProperty") get() = type
    /**
     * Java reaches the queryPage flag, false by default, as isQueryPageAliasProperty().
     */
    val isQueryPageAlias: Boolean @JvmName("isQueryPageAliasProperty") get() = queryPage
}
