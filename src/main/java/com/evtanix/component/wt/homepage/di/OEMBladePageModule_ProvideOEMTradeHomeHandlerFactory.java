/*
 * Supplies the OEM trade home handler to Dagger via OEMBladePageModule.INSTANCE. get() and the
 * static provide method share one path, and create() returns a single shared factory.
 */
package com.evtanix.component.wt.homepage.di;

import com.evtanix.component.wt.homepage.trade.dynamic.ITradeHomeHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OEMBladePageModule_ProvideOEMTradeHomeHandlerFactory implements Factory<ITradeHomeHandler> {
  @Override
  public ITradeHomeHandler get() {
    return provideOEMTradeHomeHandler();
  }

  public static OEMBladePageModule_ProvideOEMTradeHomeHandlerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ITradeHomeHandler provideOEMTradeHomeHandler() {
    return Preconditions.checkNotNullFromProvides(OEMBladePageModule.INSTANCE.provideOEMTradeHomeHandler());
  }

  public static final class InstanceHolder {
    /**
     * Built once, when create() first touches InstanceHolder and the JVM initializes that class.
     */
    public static final OEMBladePageModule_ProvideOEMTradeHomeHandlerFactory INSTANCE = new OEMBladePageModule_ProvideOEMTradeHomeHandlerFactory();
  }
}
