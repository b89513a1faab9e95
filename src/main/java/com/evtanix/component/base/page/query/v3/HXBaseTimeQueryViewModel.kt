/*
 * Adds start and end dates to the query ViewModel; the inherited no-argument loaders do nothing,
 * because HXBaseTimeQueryPage calls the date-aware versions instead.
 */
package com.evtanix.component.base.page.query.v3

abstract class HXBaseTimeQueryViewModel : HXBaseQueryViewModel(){

    abstract fun loadDefaultData(startTime:String,endTime:String)

    abstract fun loadMoreData(lastModel:HXQueryModel?,startTime:String?,endTime:String?,startRow: Int,rowCount: Int,positionString:String?)


    /**
     * Left empty on purpose: loading goes through the overload that takes dates.
     */
    override fun loadDefaultData() {

    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {

    }
}
