/*
 * Dagger factory for the OEM BaseStockPriceViewModel. get() and the static
 * provideOEMStockPriceViewModel() both call the PageModule singleton, and create() returns one
 * shared factory instance.
 */
package com.evtanix.di;

import com.evtanix.component.stockprice.BaseStockPriceViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PageModule_ProvideOEMStockPriceViewModelFactory implements Factory<BaseStockPriceViewModel> {
  @Override
  public BaseStockPriceViewModel get() {
    return provideOEMStockPriceViewModel();
  }

  public static PageModule_ProvideOEMStockPriceViewModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BaseStockPriceViewModel provideOEMStockPriceViewModel() {
    // A null result from the module is rejected with an exception instead of being passed to the
    // caller.
    return Preconditions.checkNotNullFromProvides(PageModule.INSTANCE.provideOEMStockPriceViewModel());
  }

  public static final class InstanceHolder {
    public static final PageModule_ProvideOEMStockPriceViewModelFactory INSTANCE = new PageModule_ProvideOEMStockPriceViewModelFactory();
  }
}
