/*
 * Normalizes raw text: null, empty input and text that trims to the literal "null" all become
 * EMPTY_VALUE; any other value comes back trimmed.
 */
package com.evtanix.component.wt.bondconversionresale

internal fun trimOrEmpty(value: String?): String {
    if (value.isNullOrEmpty()) {
        return BondConvertResaleConstant.EMPTY_VALUE
    }
    val trimmed = value.trim().trim()
    if(trimmed == "null"){
        return BondConvertResaleConstant.EMPTY_VALUE
    }
    return value.trim().trim()
}
