package com.evtanix.component.wt.transaction.common.enums

/**
 * Which trading module a request belongs to: ordinary A-share (PT) or the Beijing exchange (BJS),
 * whose requests carry extra session parameters.
 */
enum class ModuleType {
    PT,
    BJS,
}
