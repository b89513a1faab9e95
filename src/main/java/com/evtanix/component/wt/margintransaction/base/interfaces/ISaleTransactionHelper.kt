/*
 * A marker type that adds nothing to ITransactionHelper, letting sale helpers be bound separately.
 */
package com.evtanix.component.wt.margintransaction.base.interfaces

interface ISaleTransactionHelper : ITransactionHelper {
}
