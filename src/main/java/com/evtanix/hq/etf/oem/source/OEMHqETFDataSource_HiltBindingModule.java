/*
 * Makes any request for IHqETFDataSource resolve to the injected OEMHqETFDataSource.
 */
package com.evtanix.hq.etf.oem.source;

import com.evtanix.hq.etf.data.source.IHqETFDataSource;

import dagger.Binds;
import dagger.Module;

@Module
public interface OEMHqETFDataSource_HiltBindingModule {
  @Binds
  IHqETFDataSource bindIHqETFDataSource(OEMHqETFDataSource etfDataSource);
}
