package com.evtanix.component.wt.transaction.common

object RPCTransactionCommon
