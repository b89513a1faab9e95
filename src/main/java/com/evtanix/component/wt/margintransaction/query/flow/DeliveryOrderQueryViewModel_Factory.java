/*
 * Creates DeliveryOrderQueryViewModel instances from a DataRepository. get() takes a repository
 * from the held provider and passes it to newInstance, which calls the constructor. create() wraps
 * any given provider in a new factory.
 */
package com.evtanix.component.wt.margintransaction.query.flow;

import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeliveryOrderQueryViewModel_Factory implements Factory<DeliveryOrderQueryViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  public DeliveryOrderQueryViewModel_Factory(Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public DeliveryOrderQueryViewModel get() {
    // Each call queries the provider again and constructs a new view model, since nothing is
    // cached.
    return newInstance(dataRepositoryProvider.get());
  }

  public static DeliveryOrderQueryViewModel_Factory create(
      Provider<DataRepository> dataRepositoryProvider) {
    return new DeliveryOrderQueryViewModel_Factory(dataRepositoryProvider);
  }

  public static DeliveryOrderQueryViewModel newInstance(DataRepository dataRepository) {
    return new DeliveryOrderQueryViewModel(dataRepository);
  }
}
