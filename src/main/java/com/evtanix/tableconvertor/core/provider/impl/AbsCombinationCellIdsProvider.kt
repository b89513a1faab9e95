/*
 * Overrides the weight, text and color lookups so that each returns null, leaving getColumnNames
 * as the only member a subclass must write.
 */
package com.evtanix.tableconvertor.core.provider.impl

import com.evtanix.tableconvertor.core.provider.ICombinationCellIdsProvider

abstract class AbsCombinationCellIdsProvider : ICombinationCellIdsProvider {
    override fun getCellWeight(cellId: Int): Float? {
        return null
    }

    override fun getCellText(cellId: Int): String? {
        return null
    }

    override fun getColumnColor(columnIndex: Int): Int? {
        return null
    }
}
