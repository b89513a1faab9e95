/*
 * Builds a SellViewModel from three providers: a holding view model, the bond transaction
 * repository and a stock price view model. Each get call asks every provider for a value and hands
 * them to newInstance. Whether the parts are shared or fresh depends on how each provider is
 * scoped.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.sell;

import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository;
import com.evtanix.component.wt.bondtransaction.feature.BondTransactionStockPriceViewModel;
import com.evtanix.component.wt.bondtransaction.matchingdeal.holding.HoldingViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SellViewModel_Factory implements Factory<SellViewModel> {
  private final Provider<HoldingViewModel> holdingViewModelProvider;

  private final Provider<BondTransactionRepository> repositoryProvider;

  private final Provider<BondTransactionStockPriceViewModel> stockPriceViewModelProvider;

  public SellViewModel_Factory(Provider<HoldingViewModel> holdingViewModelProvider,
      Provider<BondTransactionRepository> repositoryProvider,
      Provider<BondTransactionStockPriceViewModel> stockPriceViewModelProvider) {
    this.holdingViewModelProvider = holdingViewModelProvider;
    this.repositoryProvider = repositoryProvider;
    this.stockPriceViewModelProvider = stockPriceViewModelProvider;
  }

  @Override
  public SellViewModel get() {
    // The providers are read on every call, in constructor order, and no SellViewModel is kept
    // here.
    return newInstance(holdingViewModelProvider.get(), repositoryProvider.get(), stockPriceViewModelProvider.get());
  }

  /**
   * Static alternative to the constructor. It only stores the providers and builds nothing yet.
   */
  public static SellViewModel_Factory create(
      Provider<HoldingViewModel> holdingViewModelProvider,
      Provider<BondTransactionRepository> repositoryProvider,
      Provider<BondTransactionStockPriceViewModel> stockPriceViewModelProvider) {
    return new SellViewModel_Factory(holdingViewModelProvider, repositoryProvider, stockPriceViewModelProvider);
  }

  /**
   * Builds directly from ready values, without going through any provider.
   */
  public static SellViewModel newInstance(HoldingViewModel holdingViewModel,
      BondTransactionRepository repository, BondTransactionStockPriceViewModel stockPriceViewModel) {
    return new SellViewModel(holdingViewModel, repository, stockPriceViewModel);
  }
}
