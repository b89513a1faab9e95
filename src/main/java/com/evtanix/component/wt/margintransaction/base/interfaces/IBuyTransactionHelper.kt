/*
 * A marker type that adds nothing to ITransactionHelper, letting buy helpers be bound separately.
 */
package com.evtanix.component.wt.margintransaction.base.interfaces

interface IBuyTransactionHelper : ITransactionHelper {
}
