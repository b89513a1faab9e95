/*
 * Creates DeliveryOrderDetailViewModel instances from a DataRepository. get() fetches a repository
 * from the stored provider and passes it to newInstance, which invokes the constructor. create()
 * wraps a given provider in a new factory.
 */
package com.evtanix.component.wt.margintransaction.query.flow;

import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeliveryOrderDetailViewModel_Factory implements Factory<DeliveryOrderDetailViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  public DeliveryOrderDetailViewModel_Factory(Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public DeliveryOrderDetailViewModel get() {
    // The provider is asked anew on every call, and each call returns a freshly built view model.
    return newInstance(dataRepositoryProvider.get());
  }

  public static DeliveryOrderDetailViewModel_Factory create(
      Provider<DataRepository> dataRepositoryProvider) {
    return new DeliveryOrderDetailViewModel_Factory(dataRepositoryProvider);
  }

  public static DeliveryOrderDetailViewModel newInstance(DataRepository dataRepository) {
    return new DeliveryOrderDetailViewModel(dataRepository);
  }
}
