/*
 * Tells Dagger to supply the injected HKQueryRepository wherever this module's component is asked
 * for a DataSourceRepository.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.query;

import com.evtanix.component.wt.hkstockconnect.datasource.base.DataSourceRepository;

import dagger.Binds;

@dagger.Module
public abstract interface HKQueryRepository_HiltBindingModule {
  @Binds
  DataSourceRepository bindDataSourceRepository(HKQueryRepository repository);
}
