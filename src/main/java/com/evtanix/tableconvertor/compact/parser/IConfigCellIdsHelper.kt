/*
 * Exposes configured column names and ids as arrays, and whether a configuration is present.
 */
package com.evtanix.tableconvertor.compact.parser

interface IConfigCellIdsHelper {

    /**
     * 配置的名字
     */
    fun getCellNames(): Array<String>

    /**
     *配置的列id
     */
    fun getCellIds(): Array<Int?>

    /**
     * 是否配置列ids
     */
    fun isConfigured(): Boolean
}
