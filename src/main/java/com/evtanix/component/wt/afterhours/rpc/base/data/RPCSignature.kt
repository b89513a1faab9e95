/*
 * Decides whether a stock code is covered by holder signatures by turning the listed symbols into
 * wildcard regexes. The constructor pools include patterns from every symbolList and exclude
 * patterns from every notContainSymbolList across all holders. isMatch checks the exclusions
 * first.
 */
package com.evtanix.component.wt.afterhours.rpc.base.data

import com.evtanix.component.wt.afterhours.base.data.holding.HoldingSignature
import stock.StockLogin

class RPCSignature(data: List<StockLogin.HolderSignature>) :
    HoldingSignature<List<StockLogin.HolderSignature>>(data) {
    private val includePatterns = arrayListOf<Regex>()
    private val excludePatterns = arrayListOf<Regex>()

    init {
        data.forEach { holderSignature ->
            holderSignature.symbolList.forEach {
                addWildcardRegex(includePatterns, it)
            }
        }
        data.forEach { holderSignature ->
            holderSignature.notContainSymbolList.forEach {
                addWildcardRegex(excludePatterns, it)
            }
        }
    }

    // "*" is a wildcard; patterns that fail to compile are skipped
    private fun addWildcardRegex(list: ArrayList<Regex>, regex: String) {
        try {
            // Only "*" is translated, so other regex metacharacters keep their meaning; "60*"
            // becomes "60.*".
            list.add(regex.replace("*", ".*").toRegex())
        } catch (e: Exception) {
        }
    }

    override fun isMatch(stockCode: String): Boolean {
        // An exclusion beats any inclusion: with "600*" included and "6001*" excluded, the code
        // "600123" is rejected.
        if (excludePatterns.any { it.matches(stockCode) }) {
            return false
        }
        // If there are no include patterns, no code matches.
        return includePatterns.any { it.matches(stockCode) }
    }
}
