/*
 * Dagger module that binds interfaces to implementations, so injecting IDataRepository yields the
 * query package's DataRepository and injecting IDataSource yields DataSourceRemote.
 */
package com.evtanix.component.wt.neeq.convertiblebond.query.base.di

import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.DataRepository
import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.DataSourceRemote
import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.IDataRepository
import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.IDataSource
import dagger.Binds

@dagger.Module
internal abstract class Module {

    /**
     * Binds methods are abstract and only alias one type to another, so each implementation still
     * needs its own injectable constructor or binding.
     */
    @Binds
    abstract fun bindDataRepository(dataRepository: DataRepository): IDataRepository

    @Binds
    abstract fun bindOEMDataSourceRemote(dataSource: DataSourceRemote): IDataSource
}
