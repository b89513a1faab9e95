/*
 * Creates BondTransactionStockPriceViewModel instances, each holding two BaseStockPriceViewModel
 * dependencies wrapped as Lazy, one for each price source. Wrapping defers building either price
 * view model until BondTransactionStockPriceViewModel first asks for it. A source that is never
 * asked for is never built.
 */
package com.evtanix.component.wt.bondtransaction.feature;

import com.evtanix.component.stockprice.BaseStockPriceViewModel;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BondTransactionStockPriceViewModel_Factory implements Factory<BondTransactionStockPriceViewModel> {
  private final Provider<BaseStockPriceViewModel> oemStockPriceViewModelProvider;

  private final Provider<BaseStockPriceViewModel> rpcStockPriceViewModelProvider;

  public BondTransactionStockPriceViewModel_Factory(
      Provider<BaseStockPriceViewModel> oemStockPriceViewModelProvider,
      Provider<BaseStockPriceViewModel> rpcStockPriceViewModelProvider) {
    this.oemStockPriceViewModelProvider = oemStockPriceViewModelProvider;
    this.rpcStockPriceViewModelProvider = rpcStockPriceViewModelProvider;
  }

  @Override
  public BondTransactionStockPriceViewModel get() {
    // Every get call makes new DoubleCheck.lazy wrappers. Two view models built by this factory do
    // not share a Lazy, although a scoped provider underneath could still return the same object.
    return newInstance(DoubleCheck.lazy(oemStockPriceViewModelProvider), DoubleCheck.lazy(rpcStockPriceViewModelProvider));
  }

  public static BondTransactionStockPriceViewModel_Factory create(
      Provider<BaseStockPriceViewModel> oemStockPriceViewModelProvider,
      Provider<BaseStockPriceViewModel> rpcStockPriceViewModelProvider) {
    return new BondTransactionStockPriceViewModel_Factory(oemStockPriceViewModelProvider, rpcStockPriceViewModelProvider);
  }

  /**
   * Accepts existing Lazy values, which lets callers supply their own deferral or preset
   * instances.
   */
  public static BondTransactionStockPriceViewModel newInstance(
      Lazy<BaseStockPriceViewModel> oemStockPriceViewModel,
      Lazy<BaseStockPriceViewModel> rpcStockPriceViewModel) {
    return new BondTransactionStockPriceViewModel(oemStockPriceViewModel, rpcStockPriceViewModel);
  }
}
