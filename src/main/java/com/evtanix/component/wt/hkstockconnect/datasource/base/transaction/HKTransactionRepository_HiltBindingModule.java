/*
 * Tells Dagger to supply the injected HKTransactionRepository wherever this module's component is
 * asked for a DataSourceRepository.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.transaction;

import com.evtanix.component.wt.hkstockconnect.datasource.base.DataSourceRepository;

import dagger.Binds;

@dagger.Module
public abstract interface HKTransactionRepository_HiltBindingModule {
  @Binds
  DataSourceRepository bindDataSourceRepository(HKTransactionRepository repository);
}
