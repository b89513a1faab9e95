/*
 * Dagger factory for the RPC BaseStockPriceViewModel. get() and the static
 * provideRPCStockPriceViewModel() both call the PageModule singleton, and create() hands back one
 * shared instance.
 */
package com.evtanix.di;

import com.evtanix.component.stockprice.BaseStockPriceViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PageModule_ProvideRPCStockPriceViewModelFactory implements Factory<BaseStockPriceViewModel> {
  @Override
  public BaseStockPriceViewModel get() {
    return provideRPCStockPriceViewModel();
  }

  public static PageModule_ProvideRPCStockPriceViewModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BaseStockPriceViewModel provideRPCStockPriceViewModel() {
    return Preconditions.checkNotNullFromProvides(PageModule.INSTANCE.provideRPCStockPriceViewModel());
  }

  /**
   * The nested holder delays building INSTANCE until create() first touches it, and the JVM
   * guarantees it is built once.
   */
  public static final class InstanceHolder {
    public static final PageModule_ProvideRPCStockPriceViewModelFactory INSTANCE = new PageModule_ProvideRPCStockPriceViewModelFactory();
  }
}
