/*
 * Dagger module that tells the graph which concrete class to supply when this feature's data-layer
 * interfaces are requested.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.di

import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.data.DataRepository
import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.data.DataSourceRemote
import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.data.IDataRepository
import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.data.IDataSource

import dagger.Binds

@dagger.Module
abstract class Module {

    /**
     * Any injection point asking for IDataRepository receives DataRepository; Binds needs no body,
     * and Dagger builds DataRepository itself.
     */
    @Binds
    abstract fun bindDataRepository(dataRepository: DataRepository): IDataRepository

    /**
     * Requests for IDataSource are met by DataSourceRemote.
     */
    @Binds
    abstract fun bindOEMDataSourceRemote(dataSource: DataSourceRemote): IDataSource

}
