/*
 * Has no column names, and every inherited lookup returns null.
 */
package com.evtanix.tableconvertor.core.provider.impl

class DefaultCombinationCellIdsProvider : AbsCombinationCellIdsProvider() {
    override fun getColumnNames(): Array<String>? {
        return null
    }
}
