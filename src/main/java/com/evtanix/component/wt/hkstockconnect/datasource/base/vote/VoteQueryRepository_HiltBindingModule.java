/*
 * Dagger module that supplies VoteQueryRepository wherever a DataSourceRepository is injected.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.vote;

import com.evtanix.component.wt.hkstockconnect.datasource.base.DataSourceRepository;

import dagger.Binds;

@dagger.Module
public interface VoteQueryRepository_HiltBindingModule {
  @Binds
  DataSourceRepository bindDataSourceRepository(VoteQueryRepository implementation);
}
