package com.evtanix.component.wt.margintransaction.repayment.directrepaymentoncontract

/**
 * What a direct repayment on contracts pays off; text is the label shown in the type picker.
 */
enum class DirectRepaymentPayType(val text: String) {
    RepayType_PRINCIPAL_INTEREST("偿还利息+本金"),
    RepayType_PRINCIPAL("仅偿还本金"),
    RepayType_INTEREST("仅偿还利息"),
}
