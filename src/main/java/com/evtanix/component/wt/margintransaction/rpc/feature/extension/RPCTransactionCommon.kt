/*
 * Declares an empty singleton object holding no members or state.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.extension

object RPCTransactionCommon
