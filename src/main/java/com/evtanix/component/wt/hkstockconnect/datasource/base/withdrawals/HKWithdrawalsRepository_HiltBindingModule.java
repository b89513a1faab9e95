/*
 * Dagger module that supplies HKWithdrawalsRepository wherever a DataSourceRepository is injected.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.withdrawals;

import com.evtanix.component.wt.hkstockconnect.datasource.base.DataSourceRepository;

import dagger.Binds;

@dagger.Module
public interface HKWithdrawalsRepository_HiltBindingModule {
  @Binds
  DataSourceRepository bindDataSourceRepository(HKWithdrawalsRepository implementation);
}
