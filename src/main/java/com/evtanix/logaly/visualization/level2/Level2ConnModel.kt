/*
 * Holds one exchange's selected server name and its connection flag.
 */
package com.evtanix.logaly.visualization.level2

data class Level2ConnModel(var exchange: String, var serverName: String, var isConn: Boolean = false) {
}
