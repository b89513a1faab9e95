/*
 * Supplies HyzqOrderQueryViewModel instances to Dagger. On each get it pulls a DataRepository from
 * the wrapped provider and passes it to newInstance, which calls the view model constructor.
 */
package com.evtanix.component.wt.margintransaction.hyzq;

import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HyzqOrderQueryViewModel_Factory implements Factory<HyzqOrderQueryViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  public HyzqOrderQueryViewModel_Factory(Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public HyzqOrderQueryViewModel get() {
    // Each call builds a new view model; nothing is cached in this factory.
    return newInstance(dataRepositoryProvider.get());
  }

  public static HyzqOrderQueryViewModel_Factory create(
      Provider<DataRepository> dataRepositoryProvider) {
    return new HyzqOrderQueryViewModel_Factory(dataRepositoryProvider);
  }

  public static HyzqOrderQueryViewModel newInstance(DataRepository dataRepository) {
    return new HyzqOrderQueryViewModel(dataRepository);
  }
}
