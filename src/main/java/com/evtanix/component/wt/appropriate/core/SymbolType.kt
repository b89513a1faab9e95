/*
 * Lists the symbol kinds a TradeInfo can carry.
 */
package com.evtanix.component.wt.appropriate.core

enum class SymbolType {
    /**
     * UNDEFINED is the default in TradeInfo and its Builder.
     */
    UNDEFINED, STOCK, BOND, FUND, OPTION, UNRECOGNIZED
}
