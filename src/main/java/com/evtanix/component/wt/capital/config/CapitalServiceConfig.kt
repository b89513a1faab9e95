/*
 * Optional hooks, all null by default: one CapitalHandler, two predicates over a code and market
 * id, and one over a Context.
 */
package com.evtanix.component.wt.capital.config

import android.content.Context

class CapitalServiceConfig {
    var handler: CapitalHandler? = null
    var tradeFilter: ((code: String, marketId: String) -> Boolean)? = null
    var cwTradeFilter: ((code: String, marketId: String) -> Boolean)? = null
    var contextFilter: ((context: Context) -> Boolean)? = null
}
