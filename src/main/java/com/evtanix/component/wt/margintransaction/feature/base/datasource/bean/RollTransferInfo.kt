/*
 * Bundles a code, name, number and stockholder, each nullable text.
 */
package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

data class RollTransferInfo(
    val code: String?,
    val name: String?,
    val num: String?,
    val stockholder: String?,
)
