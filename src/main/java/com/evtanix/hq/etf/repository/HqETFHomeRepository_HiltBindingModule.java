/*
 * Tells Dagger to supply HqETFHomeRepository wherever an IDataRepository is requested, with no
 * extra code.
 */
package com.evtanix.hq.etf.repository;

import com.evtanix.hq.etf.data.source.IDataRepository;

import dagger.Binds;

@dagger.Module
public interface HqETFHomeRepository_HiltBindingModule {
  @Binds
  IDataRepository bindIDataRepository(HqETFHomeRepository implObj);
}
