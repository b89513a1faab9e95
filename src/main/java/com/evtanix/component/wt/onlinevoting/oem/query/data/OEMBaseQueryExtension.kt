/*
 * Converts a column-oriented table reply into one bean per row plus a head, recording the row
 * count as total.
 */
package com.evtanix.component.wt.onlinevoting.oem.query.data

import com.evtanix.component.wt.onlinevoting.query.data.PageModelWithHead
import com.evtanix.middleware.data.mobile.StuffTableStruct

import java.util.ArrayList

fun <T, H> StuffTableStruct.toPageModelWithHead(
	method: (Map<Int, String>) -> T,
	head: () -> H,
): PageModelWithHead<T, H> {
	val rows = row
	// With zero rows the loop is skipped, but head() is still called, so an empty page carries a
	// head.
	if (rows == 0) {
		return PageModelWithHead(emptyList(), head(), total = rows)
	}
	val list = ArrayList<T>()
	// For row i, each column key maps to that column's i-th value. For example, columns {1:[a,b],
	// 2:[c,d]} give rows {1:a, 2:c} and {1:b, 2:d}.
	for (index in 0 until rows) {
		val map: MutableMap<Int, String> = mutableMapOf()
		dataTable.entries.forEach {
			map[it.key] = it.value[index]
		}
		list.add(method.invoke(map))
	}
	return PageModelWithHead(list, head(), total = rows)
}
