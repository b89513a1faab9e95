/*
 * Builds ForceCommunicationPasswordModifyViewModel instances for Dagger from a Context provider
 * and a TradePasswordModifyRepository provider. get() resolves each provider and hands the results
 * to newInstance, which invokes the constructor directly; create() bundles the two providers into
 * a new factory.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.pt;

import android.content.Context;

import com.evtanix.component.wt.tradepasswordmodify.feature.base.data.TradePasswordModifyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForceCommunicationPasswordModifyViewModel_Factory implements Factory<ForceCommunicationPasswordModifyViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<TradePasswordModifyRepository> dataRepositoryProvider;

  public ForceCommunicationPasswordModifyViewModel_Factory(Provider<Context> contextProvider,
      Provider<TradePasswordModifyRepository> dataRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public ForceCommunicationPasswordModifyViewModel get() {
    // Each call asks both providers again and builds a separate view model; no instance is cached
    // by this factory.
    return newInstance(contextProvider.get(), dataRepositoryProvider.get());
  }

  public static ForceCommunicationPasswordModifyViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<TradePasswordModifyRepository> dataRepositoryProvider) {
    return new ForceCommunicationPasswordModifyViewModel_Factory(contextProvider, dataRepositoryProvider);
  }

  /**
   * Static so generated code can construct the view model from already-resolved arguments without
   * needing a factory object.
   */
  public static ForceCommunicationPasswordModifyViewModel newInstance(Context context,
      TradePasswordModifyRepository dataRepository) {
    return new ForceCommunicationPasswordModifyViewModel(context, dataRepository);
  }
}
