/*
 * Builds MarginStockAssetService instances for Dagger: create wraps a DataRepository provider, and
 * each get call pulls a repository from that provider and hands it to newInstance, which calls the
 * service constructor directly.
 */
package com.evtanix.component.wt.margintransaction.holding.service;

import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarginStockAssetService_Factory implements Factory<MarginStockAssetService> {
  private final Provider<DataRepository> repositoryProvider;

  public MarginStockAssetService_Factory(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MarginStockAssetService get() {
    // The provider is queried on every call and nothing is cached here, so each get returns a new
    // service.
    return newInstance(repositoryProvider.get());
  }

  public static MarginStockAssetService_Factory create(
      Provider<DataRepository> repositoryProvider) {
    return new MarginStockAssetService_Factory(repositoryProvider);
  }

  public static MarginStockAssetService newInstance(DataRepository repository) {
    return new MarginStockAssetService(repository);
  }
}
