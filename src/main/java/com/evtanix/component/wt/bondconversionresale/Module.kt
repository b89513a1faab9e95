/*
 * Holds one ConvertResaleRPCDataSource, created on the first read of dataSource and reused on
 * every later read.
 */
package com.evtanix.component.wt.bondconversionresale

internal object Module {
    private val convertResaleRPCDataSourceLazy = lazy {
        ConvertResaleRPCDataSource()
    }

    val dataSource: IConvertResaleDataSource
        get() = convertResaleRPCDataSourceLazy.value
}
