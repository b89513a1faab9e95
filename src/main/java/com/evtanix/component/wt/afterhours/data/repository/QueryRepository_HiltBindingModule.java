/*
 * Tells Dagger to answer requests for IDataRepository with the injected QueryRepository.
 */
package com.evtanix.component.wt.afterhours.data.repository;

import dagger.Binds;
import dagger.Module;

@Module
public interface QueryRepository_HiltBindingModule {
  @Binds
  IDataRepository bindIDataRepository(QueryRepository impl);
}
