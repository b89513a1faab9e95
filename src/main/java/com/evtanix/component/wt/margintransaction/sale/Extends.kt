/*
 * Maps a label string to a ContractType; any unmatched string, including empty, yields
 * ContractType_PRINCIPAL_INTEREST.
 */
package com.evtanix.component.wt.margintransaction.sale

fun String.toContractType(): ContractType = when (this) {

    "仅偿还本金" -> ContractType.ContractType_PRINCIPAL

    "仅偿还利息" -> ContractType.ContractType_INTEREST

    "偿还利息+本金" -> ContractType.ContractType_PRINCIPAL_INTEREST

    else -> ContractType.ContractType_PRINCIPAL_INTEREST
}
