/*
 * Marker subtype of ITransactionPriceHandler that adds no members of its own.
 */
package com.evtanix.component.wt.transaction.transaction

interface ISaleTransactionPriceHandler : ITransactionPriceHandler {

}
