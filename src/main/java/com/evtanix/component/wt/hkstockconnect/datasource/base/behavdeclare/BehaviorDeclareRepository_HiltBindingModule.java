/*
 * Tells Dagger to supply the injected BehaviorDeclareRepository wherever this module's component
 * is asked for a DataSourceRepository.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare;

import com.evtanix.component.wt.hkstockconnect.datasource.base.DataSourceRepository;

import dagger.Binds;

@dagger.Module
public abstract interface BehaviorDeclareRepository_HiltBindingModule {
  @Binds
  DataSourceRepository bindDataSourceRepository(BehaviorDeclareRepository repository);
}
