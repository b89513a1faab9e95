/*
 * Dagger factory for the default BaseStockPriceViewModel. get() forwards to the static
 * provideStockPriceViewModel(), which asks the PageModule singleton, and create() returns one
 * shared factory.
 */
package com.evtanix.di;

import com.evtanix.component.stockprice.BaseStockPriceViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PageModule_ProvideStockPriceViewModelFactory implements Factory<BaseStockPriceViewModel> {
  @Override
  public BaseStockPriceViewModel get() {
    return provideStockPriceViewModel();
  }

  public static PageModule_ProvideStockPriceViewModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BaseStockPriceViewModel provideStockPriceViewModel() {
    // checkNotNullFromProvides turns a null from the module into an exception at this call.
    return Preconditions.checkNotNullFromProvides(PageModule.INSTANCE.provideStockPriceViewModel());
  }

  public static final class InstanceHolder {
    public static final PageModule_ProvideStockPriceViewModelFactory INSTANCE = new PageModule_ProvideStockPriceViewModelFactory();
  }
}
