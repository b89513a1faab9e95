/*
 * Single-method contract whose implementations hand out an IConnectionManager on each provide()
 * call.
 */
package com.evtanix.component.gm

import com.evtanix.lib.communication.IConnectionManager

interface IGMConnectionProvider {

    fun provide(): IConnectionManager

}
