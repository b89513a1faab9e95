/*
 * Tells Dagger to supply the injected HKHoldingRepository wherever this module's component is
 * asked for a DataSourceRepository.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.holding;

import com.evtanix.component.wt.hkstockconnect.datasource.base.DataSourceRepository;

import dagger.Binds;

@dagger.Module
public abstract interface HKHoldingRepository_HiltBindingModule {
  @Binds
  DataSourceRepository bindDataSourceRepository(HKHoldingRepository repository);
}
