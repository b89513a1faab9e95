/*
 * Plain enumeration of four constants with no fields or behaviour.
 */
package com.evtanix.logaly.core.log

enum class LogOpen {
    ALL,
    LOG,
    FILE,
    VISUAL
}
