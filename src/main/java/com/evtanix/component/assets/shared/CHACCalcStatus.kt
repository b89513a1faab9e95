/*
 * Lists three CHAC calculation states: None, Filter and Done.
 */
package com.evtanix.component.assets.shared

enum class CHACCalcStatus {
    CHACCalcStatus_None,
    CHACCalcStatus_Filter,
    CHACCalcStatus_Done,
}
