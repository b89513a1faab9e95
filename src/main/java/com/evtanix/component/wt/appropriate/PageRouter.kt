/*
 * Holds two internal integer page identifiers visible only within this module.
 */
package com.evtanix.component.wt.appropriate

object PageRouter {

    internal const val firstPageId = 6100

    internal const val secondPageId = 25200

}
