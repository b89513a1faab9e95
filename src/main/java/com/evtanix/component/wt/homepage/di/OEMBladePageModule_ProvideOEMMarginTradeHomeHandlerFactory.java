/*
 * Supplies the OEM margin-trade home handler to Dagger by asking the singleton OEMBladePageModule.
 * It takes no inputs, so create() always returns the one shared factory kept in InstanceHolder.
 */
package com.evtanix.component.wt.homepage.di;

import com.evtanix.component.wt.homepage.margintrade.dynamic.IMarginTradeHomeHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OEMBladePageModule_ProvideOEMMarginTradeHomeHandlerFactory implements Factory<IMarginTradeHomeHandler> {
  @Override
  public IMarginTradeHomeHandler get() {
    return provideOEMMarginTradeHomeHandler();
  }

  public static OEMBladePageModule_ProvideOEMMarginTradeHomeHandlerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IMarginTradeHomeHandler provideOEMMarginTradeHomeHandler() {
    // Each call asks the module again. A null result makes checkNotNullFromProvides throw, so null
    // never reaches the injection site.
    return Preconditions.checkNotNullFromProvides(OEMBladePageModule.INSTANCE.provideOEMMarginTradeHomeHandler());
  }

  public static final class InstanceHolder {
    public static final OEMBladePageModule_ProvideOEMMarginTradeHomeHandlerFactory INSTANCE = new OEMBladePageModule_ProvideOEMMarginTradeHomeHandlerFactory();
  }
}
