/*
 * Enumerates position kinds: core, normal and special, plus undefined and unrecognized.
 */
package com.evtanix.component.wt.appropriate.core

enum class PositionType {
    UNDEFINED,
    CORE,
    NORMAL,
    SPECIAL,
    UNRECOGNIZED;
}
