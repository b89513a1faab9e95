/*
 * Builds CapitalPasswordModifyViewModel instances for Dagger from a Context provider and a
 * TradePasswordModifyRepository provider. get() resolves both providers and delegates to
 * newInstance, which calls the constructor; create() wires the providers into a factory.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.pt;

import android.content.Context;

import com.evtanix.component.wt.tradepasswordmodify.feature.base.data.TradePasswordModifyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CapitalPasswordModifyViewModel_Factory implements Factory<CapitalPasswordModifyViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<TradePasswordModifyRepository> dataRepositoryProvider;

  public CapitalPasswordModifyViewModel_Factory(Provider<Context> contextProvider,
      Provider<TradePasswordModifyRepository> dataRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public CapitalPasswordModifyViewModel get() {
    // Both providers are resolved on each call and a fresh view model is built every time; this
    // factory holds no instance.
    return newInstance(contextProvider.get(), dataRepositoryProvider.get());
  }

  public static CapitalPasswordModifyViewModel_Factory create(Provider<Context> contextProvider,
      Provider<TradePasswordModifyRepository> dataRepositoryProvider) {
    return new CapitalPasswordModifyViewModel_Factory(contextProvider, dataRepositoryProvider);
  }

  /**
   * Static so generated code can build the view model from already-resolved values without a
   * factory object.
   */
  public static CapitalPasswordModifyViewModel newInstance(Context context,
      TradePasswordModifyRepository dataRepository) {
    return new CapitalPasswordModifyViewModel(context, dataRepository);
  }
}
