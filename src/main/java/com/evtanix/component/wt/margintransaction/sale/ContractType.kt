package com.evtanix.component.wt.margintransaction.sale

/**
 * What a repayment pays off; text is the counter's label (see String.toContractType).
 */
enum class ContractType(val text: String) {
    ContractType_PRINCIPAL("仅偿还本金"),
    ContractType_INTEREST("仅偿还利息"),
    ContractType_PRINCIPAL_INTEREST("偿还利息+本金"),
}
