/*
 * Makes Dagger answer any request for IDataRepository with the TradePasswordModifyRepository
 * binding itself, with no wrapper object.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.base.data;

import dagger.Binds;

@dagger.Module
public interface TradePasswordModifyRepository_HiltBindingModule {
  @Binds
  IDataRepository bindIDataRepository(TradePasswordModifyRepository repository);
}
