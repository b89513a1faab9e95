/*
 * Builds CommunicationPasswordModifyViewModel instances for Dagger from a Context provider and a
 * TradePasswordModifyRepository provider. get() resolves both providers and passes the results to
 * newInstance, which calls the constructor; create() wires the providers into a new factory.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.pt;

import android.content.Context;

import com.evtanix.component.wt.tradepasswordmodify.feature.base.data.TradePasswordModifyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunicationPasswordModifyViewModel_Factory implements Factory<CommunicationPasswordModifyViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<TradePasswordModifyRepository> dataRepositoryProvider;

  public CommunicationPasswordModifyViewModel_Factory(Provider<Context> contextProvider,
      Provider<TradePasswordModifyRepository> dataRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public CommunicationPasswordModifyViewModel get() {
    // Both providers are queried on every call, so each get() returns a new view model; this
    // factory caches nothing.
    return newInstance(contextProvider.get(), dataRepositoryProvider.get());
  }

  public static CommunicationPasswordModifyViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<TradePasswordModifyRepository> dataRepositoryProvider) {
    return new CommunicationPasswordModifyViewModel_Factory(contextProvider, dataRepositoryProvider);
  }

  /**
   * Static so generated code can build the view model from values it already holds, without a
   * factory instance.
   */
  public static CommunicationPasswordModifyViewModel newInstance(Context context,
      TradePasswordModifyRepository dataRepository) {
    return new CommunicationPasswordModifyViewModel(context, dataRepository);
  }
}
