/*
 * Supplies the OEM option-trade home handler to Dagger through the singleton OEMBladePageModule.
 * With no dependencies, one stateless factory instance serves every create() call.
 */
package com.evtanix.component.wt.homepage.di;

import com.evtanix.component.wt.homepage.optionstrade.dynamic.IOptionTradeHomeHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OEMBladePageModule_ProvideOEMOptionTradeHomeHandlerFactory implements Factory<IOptionTradeHomeHandler> {
  @Override
  public IOptionTradeHomeHandler get() {
    return provideOEMOptionTradeHomeHandler();
  }

  public static OEMBladePageModule_ProvideOEMOptionTradeHomeHandlerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IOptionTradeHomeHandler provideOEMOptionTradeHomeHandler() {
    // The module is asked on every call, so get() and direct callers of this static method take
    // the same path. A null handler throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(OEMBladePageModule.INSTANCE.provideOEMOptionTradeHomeHandler());
  }

  public static final class InstanceHolder {
    public static final OEMBladePageModule_ProvideOEMOptionTradeHomeHandlerFactory INSTANCE = new OEMBladePageModule_ProvideOEMOptionTradeHomeHandlerFactory();
  }
}
