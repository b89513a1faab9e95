/*
 * Mutable holder that the page parser's record callbacks fill with the page position string.
 */
package com.evtanix.component.rpc.request

data class PageModelPosition(var positionString:String = "")
