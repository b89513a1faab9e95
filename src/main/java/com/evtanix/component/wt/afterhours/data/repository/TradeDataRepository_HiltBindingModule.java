/*
 * Tells Dagger to answer requests for IDataRepository with the injected TradeDataRepository.
 */
package com.evtanix.component.wt.afterhours.data.repository;

import dagger.Binds;
import dagger.Module;

@Module
public interface TradeDataRepository_HiltBindingModule {
  @Binds
  IDataRepository bindIDataRepository(TradeDataRepository impl);
}
