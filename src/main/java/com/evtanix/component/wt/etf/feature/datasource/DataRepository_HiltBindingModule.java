/*
 * Maps requests for IDataRepository onto the DataRepository implementation.
 */
package com.evtanix.component.wt.etf.feature.datasource;

import dagger.Binds;

@dagger.Module
public interface DataRepository_HiltBindingModule {
    @Binds
    IDataRepository bindIDataRepository(DataRepository impl);
}
