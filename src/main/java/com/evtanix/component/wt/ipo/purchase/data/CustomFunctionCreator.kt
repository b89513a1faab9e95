/*
 * Contract for supplying extra function entries, given the credit-account and new-stock-account
 * flags.
 */
package com.evtanix.component.wt.ipo.purchase.data

interface CustomFunctionCreator {
    /**
     * isXY 是否是信用账户
     * isNewStock 是否是新股申购账户
     */
    fun createFunctions(isXY: Boolean, isNewStock: Boolean): List<PurchaseFunctionModel>
}
