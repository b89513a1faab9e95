/*
 * Dagger factory for UftRzrqTradePasswordModifyViewModel. It holds providers for a Context and a
 * TradePasswordModifyRepository and builds a new view model from their current values on each get
 * call.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.uftrzrq;

import android.content.Context;

import com.evtanix.component.wt.tradepasswordmodify.feature.base.data.TradePasswordModifyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UftRzrqTradePasswordModifyViewModel_Factory implements Factory<UftRzrqTradePasswordModifyViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<TradePasswordModifyRepository> dataRepositoryProvider;

  public UftRzrqTradePasswordModifyViewModel_Factory(Provider<Context> contextProvider,
      Provider<TradePasswordModifyRepository> dataRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public UftRzrqTradePasswordModifyViewModel get() {
    // Both providers are queried on every call, so scoping of the context and repository depends
    // on how their providers are bound.
    return newInstance(contextProvider.get(), dataRepositoryProvider.get());
  }

  public static UftRzrqTradePasswordModifyViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<TradePasswordModifyRepository> dataRepositoryProvider) {
    return new UftRzrqTradePasswordModifyViewModel_Factory(contextProvider, dataRepositoryProvider);
  }

  /**
   * A plain constructor call that the graph can also use directly when it already has both
   * arguments.
   */
  public static UftRzrqTradePasswordModifyViewModel newInstance(Context context,
      TradePasswordModifyRepository dataRepository) {
    return new UftRzrqTradePasswordModifyViewModel(context, dataRepository);
  }
}
