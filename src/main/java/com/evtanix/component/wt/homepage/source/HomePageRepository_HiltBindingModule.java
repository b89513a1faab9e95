/*
 * Tells Dagger to supply HomePageRepository wherever IDataRepository is requested.
 */
package com.evtanix.component.wt.homepage.source;

import dagger.Binds;

@dagger.Module
public interface HomePageRepository_HiltBindingModule {
  @Binds
  IDataRepository bindIDataRepository(HomePageRepository impl);
}
