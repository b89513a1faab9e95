/*
 * Identifies a stock by its code, name and market id, with equals, hashCode and toString all built
 * from those three fields.
 */
package com.evtanix.android.hangqing.base.data.bean

class HXQBasicStockInfo(val code: String, val name: String, val marketId: String) {

    override fun equals(other: Any?): Boolean {
        if (other !is HXQBasicStockInfo) {
            return false
        }
        return code == other.code && name == other.name && marketId == other.marketId
    }

    /**
     * Example: the hash is (code.hashCode() * 31 + name.hashCode()) * 31 + marketId.hashCode(), so
     * stocks that are equal always share a hash.
     */
    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + name.hashCode()
        return 31 * result + marketId.hashCode()
    }

    override fun toString(): String {
        return "code=$code, name=$name, market=$marketId"
    }
}
