/*
 * Supplies HyzqViewModel instances by taking an IDataRepository from the wrapped provider on each
 * get and passing it to the constructor through newInstance. Unlike the order query factory, it
 * depends on the IDataRepository type.
 */
package com.evtanix.component.wt.margintransaction.hyzq;

import com.evtanix.component.wt.margintransaction.feature.base.data.IDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HyzqViewModel_Factory implements Factory<HyzqViewModel> {
  private final Provider<IDataRepository> dataRepositoryProvider;

  public HyzqViewModel_Factory(Provider<IDataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public HyzqViewModel get() {
    // No instance is cached; every get builds a new view model.
    return newInstance(dataRepositoryProvider.get());
  }

  public static HyzqViewModel_Factory create(Provider<IDataRepository> dataRepositoryProvider) {
    return new HyzqViewModel_Factory(dataRepositoryProvider);
  }

  public static HyzqViewModel newInstance(IDataRepository dataRepository) {
    return new HyzqViewModel(dataRepository);
  }
}
