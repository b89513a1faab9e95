/*
 * Declares a lookup from a column id to its display name, which may be null.
 */
package com.evtanix.tableconvertor.compact.parser

/**
 * 通过列id获得cellName的映射
 */
interface ICellNameHelper {

    fun getCellName(cellId: Int): String?
}
