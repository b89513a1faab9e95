/*
 * Dagger module that supplies VoteDeclareRepository wherever a DataSourceRepository is injected.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.vote;

import com.evtanix.component.wt.hkstockconnect.datasource.base.DataSourceRepository;

import dagger.Binds;

@dagger.Module
public interface VoteDeclareRepository_HiltBindingModule {
  @Binds
  DataSourceRepository bindDataSourceRepository(VoteDeclareRepository implementation);
}
