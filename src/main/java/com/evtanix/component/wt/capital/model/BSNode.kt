/*
 * One book level, as used in StockInfo's ask and bid lists; either price or volume may be null.
 */
package com.evtanix.component.wt.capital.model

data class BSNode(val price: Double?, val volume: Long?)
