/*
 * Declares a factory whose provide call hands back an IHoldingDataSource.
 */
package com.evtanix.component.wt.view.holding.data

interface IHoldingDataSourceProvider {
    fun provide(): IHoldingDataSource
}
