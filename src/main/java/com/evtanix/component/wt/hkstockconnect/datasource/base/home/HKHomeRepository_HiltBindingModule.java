/*
 * Tells Dagger to supply the injected HKHomeRepository wherever this module's component is asked
 * for a DataSourceRepository.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.home;

import com.evtanix.component.wt.hkstockconnect.datasource.base.DataSourceRepository;

import dagger.Binds;

@dagger.Module
public abstract interface HKHomeRepository_HiltBindingModule {
  @Binds
  DataSourceRepository bindDataSourceRepository(HKHomeRepository repository);
}
