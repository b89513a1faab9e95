/*
 * Declares a one-method contract that hands out an IDataSource whenever it is asked for one.
 */
package com.evtanix.component.wt.capital

import com.evtanix.component.wt.capital.data.IDataSource

interface CapitalDataSourceProvider {

    fun provide(): IDataSource
}
