/*
 * Produces OEMTradePageProcessor objects for the dependency graph from one shared, stateless
 * factory.
 */
package com.evtanix.component.wt.afterhours.oem.processor;

import dagger.internal.Factory;

/**
 * 委托界面处理
 *
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class OEMTradePageProcessor_Factory implements Factory<OEMTradePageProcessor> {
  @Override
  @SuppressWarnings("nullness")
  public OEMTradePageProcessor get() {
    // Each call returns a distinct processor, since the factory stores no instance.
    return newInstance();
  }

  public static OEMTradePageProcessor_Factory create() {
    // Always returns the same factory object from the nested holder, not a new one.
    return InstanceHolder.INSTANCE;
  }

  public static OEMTradePageProcessor newInstance() {
    return new OEMTradePageProcessor();
  }

  public static final class InstanceHolder {
    public static final OEMTradePageProcessor_Factory INSTANCE = new OEMTradePageProcessor_Factory();
  }
}
