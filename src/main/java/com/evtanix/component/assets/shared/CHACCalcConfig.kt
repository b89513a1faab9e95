/*
 * Holds code, market and pre-code lists that mark entries as unsupported for the calculation or as
 * not cangwei. It also holds two optional predicates that take two strings each. Every list
 * defaults to a new empty mutable list, and each predicate defaults to null.
 */
package com.evtanix.component.assets.shared

data class CHACCalcConfig(
    var notSupportCodes: List<String> = mutableListOf(),
    var notSupportMarkets: List<String> = mutableListOf(),
    var notSupportPreCodes: List<String> = mutableListOf(),
    var notCangWeiCodes: List<String> = mutableListOf(),
    var notCangWeiMarkets: List<String> = mutableListOf(),
    var notCangWeiPreCodes: List<String> = mutableListOf(),
    var funcSupportCalc: ((String, String) -> Boolean)? = null,
    var funcSupportCangwei: ((String, String) -> Boolean)? = null,
) {
    /**
     * Takes only the six lists and passes null for both predicates. Callers can use it without
     * giving any function-typed arguments.
     */
    constructor(
        notSupportCodes: List<String> = mutableListOf(),
        notSupportMarkets: List<String> = mutableListOf(),
        notSupportPreCodes: List<String> = mutableListOf(),
        notCangWeiCodes: List<String> = mutableListOf(),
        notCangWeiMarkets: List<String> = mutableListOf(),
        notCangWeiPreCodes: List<String> = mutableListOf(),
    ) : this(
        notSupportCodes,
        notSupportMarkets,
        notSupportPreCodes,
        notCangWeiCodes,
        notCangWeiMarkets,
        notCangWeiPreCodes,
        null,
        null,
    )
}
