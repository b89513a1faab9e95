/*
 * Holds a single global, nullable hook that maps a StockEnum.ActionType to a String.
 */
package com.evtanix.component.rpc

import stock.tag.StockEnum

object RpcConfigManager {

    var actionNameResolver: ((StockEnum.ActionType) -> String)? = null
}
