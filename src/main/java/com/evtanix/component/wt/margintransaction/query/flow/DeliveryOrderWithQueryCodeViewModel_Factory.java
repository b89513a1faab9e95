/*
 * Builds DeliveryOrderWithQueryCodeViewModel instances from a DataRepository. get() pulls a
 * repository from the stored provider and hands it to newInstance, which calls the constructor.
 * create() wraps a given provider in a new factory.
 */
package com.evtanix.component.wt.margintransaction.query.flow;

import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeliveryOrderWithQueryCodeViewModel_Factory implements Factory<DeliveryOrderWithQueryCodeViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  public DeliveryOrderWithQueryCodeViewModel_Factory(
      Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public DeliveryOrderWithQueryCodeViewModel get() {
    // The provider is consulted on every call, and a brand-new view model is returned each time
    // without caching.
    return newInstance(dataRepositoryProvider.get());
  }

  public static DeliveryOrderWithQueryCodeViewModel_Factory create(
      Provider<DataRepository> dataRepositoryProvider) {
    return new DeliveryOrderWithQueryCodeViewModel_Factory(dataRepositoryProvider);
  }

  public static DeliveryOrderWithQueryCodeViewModel newInstance(DataRepository dataRepository) {
    return new DeliveryOrderWithQueryCodeViewModel(dataRepository);
  }
}
