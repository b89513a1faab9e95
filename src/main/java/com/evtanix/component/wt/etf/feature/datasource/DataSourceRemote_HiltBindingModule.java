/*
 * Maps requests for IDataSource onto the DataSourceRemote implementation.
 */
package com.evtanix.component.wt.etf.feature.datasource;

import dagger.Binds;

@dagger.Module
public interface DataSourceRemote_HiltBindingModule {
    @Binds
    IDataSource bindIDataSource(DataSourceRemote impl);
}
