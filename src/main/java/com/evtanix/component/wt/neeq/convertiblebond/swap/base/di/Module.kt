/*
 * Tells Dagger which concrete class to supply whenever one of six interfaces is injected. The
 * bindings come in three matching pairs (base, Debt2Equity and Sale), and each pair maps both a
 * remote data source and a repository. No instances are created here. Dagger must be able to build
 * each concrete class from the graph, or the binding fails at compile time.
 */
package com.evtanix.component.wt.neeq.convertiblebond.swap.base.di

import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.DataRepository
import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.DataRepositoryDebt2Equity
import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.DataRepositorySale
import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.DataSourceRemote
import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.DataSourceRemoteDebt2Equity
import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.DataSourceRemoteSale
import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.IDataRepository
import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.IDataRepositoryDebt2Equity
import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.IDataRepositorySale
import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.IDataSource
import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.IDataSourceDebt2Equity
import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.IDataSourceSale
import dagger.Binds

@dagger.Module
abstract class Module {
    /**
     * Base pair: any injection of IDataSource receives a DataSourceRemote.
     */
    @Binds
    abstract fun bindOEMDataSourceRemote(dataSource: DataSourceRemote): IDataSource

    @Binds
    abstract fun bindDataRepository(dataRepository: DataRepository): IDataRepository

    /**
     * Debt2Equity pair: its data source and repository interfaces map to their own concrete
     * classes.
     */
    @Binds
    abstract fun bindOEMDataSourceRemoteDebt2Equity(dataSource: DataSourceRemoteDebt2Equity): IDataSourceDebt2Equity

    @Binds
    abstract fun bindDataRepositoryDebt2Equity(dataRepository: DataRepositoryDebt2Equity): IDataRepositoryDebt2Equity

    /**
     * Sale pair: it follows the same pattern as the other two.
     */
    @Binds
    abstract fun bindOEMDataSourceRemoteSale(dataSource: DataSourceRemoteSale): IDataSourceSale

    @Binds
    abstract fun bindDataRepositorySale(dataRepository: DataRepositorySale): IDataRepositorySale
}
