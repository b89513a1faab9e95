/*
 * Turns column specs such as "3" or "4/5" into lists of integer cell ids, one list per usable
 * spec.
 */
package com.evtanix.tableconvertor.core.util

object CombinationCellIdsParser {
    @JvmStatic
    fun parseCellIds(idsArray: Array<String>): List<List<Int>> {
        val columnIdsListNullable = MutableList<List<Int>?>(idsArray.size) { null }

        idsArray.forEachIndexed { arrayIndex, rawIds ->
            val combinedId = rawIds.toIntOrNull()
            if (combinedId != null) {
                columnIdsListNullable[arrayIndex] = arrayListOf(combinedId)
            } else {
                // Parts that are not integers are dropped.
                val stringIds = rawIds.split('/')
                val ids = MutableList<Int?>(stringIds.size) { null }

                stringIds.forEachIndexed { index, s ->
                    ids[index] = s.toIntOrNull()
                }
                columnIdsListNullable[arrayIndex] = ids.filterNotNull()
            }
        }

        // Specs with no valid id are removed, so the result can be shorter than the input and
        // later indices shift: ["3", "4/x/5", "abc"] gives [[3], [4, 5]].
        return columnIdsListNullable.filterNotNull().filter { it.isNotEmpty() }
    }
}
