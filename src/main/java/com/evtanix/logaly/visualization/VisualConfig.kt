/*
 * Mutable holder with one string setting, conSavePath, which can be reassigned after construction.
 */
package com.evtanix.logaly.visualization

class VisualConfig{
    var conSavePath = ""
}
