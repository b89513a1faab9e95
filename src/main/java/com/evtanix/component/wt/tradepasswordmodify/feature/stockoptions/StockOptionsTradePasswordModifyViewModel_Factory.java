/*
 * Builds StockOptionsTradePasswordModifyViewModel instances for Dagger from a Context provider and
 * a TradePasswordModifyRepository provider. get reads both providers on every call and passes the
 * values to newInstance, so each call constructs a new view model. The static create wraps
 * providers in a new factory, while newInstance calls the constructor directly when the values are
 * already in hand.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.stockoptions;

import android.content.Context;

import com.evtanix.component.wt.tradepasswordmodify.feature.base.data.TradePasswordModifyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StockOptionsTradePasswordModifyViewModel_Factory implements Factory<StockOptionsTradePasswordModifyViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<TradePasswordModifyRepository> dataRepositoryProvider;

  public StockOptionsTradePasswordModifyViewModel_Factory(Provider<Context> contextProvider,
      Provider<TradePasswordModifyRepository> dataRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public StockOptionsTradePasswordModifyViewModel get() {
    // Providers are read in constructor-argument order, context first and then the repository.
    return newInstance(contextProvider.get(), dataRepositoryProvider.get());
  }

  public static StockOptionsTradePasswordModifyViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<TradePasswordModifyRepository> dataRepositoryProvider) {
    return new StockOptionsTradePasswordModifyViewModel_Factory(contextProvider, dataRepositoryProvider);
  }

  public static StockOptionsTradePasswordModifyViewModel newInstance(Context context,
      TradePasswordModifyRepository dataRepository) {
    return new StockOptionsTradePasswordModifyViewModel(context, dataRepository);
  }
}
