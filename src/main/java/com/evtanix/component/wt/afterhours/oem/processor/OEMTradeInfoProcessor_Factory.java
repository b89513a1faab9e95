/*
 * Hands OEMTradeInfoProcessor objects to the dependency graph from one shared factory that has no
 * dependencies.
 */
package com.evtanix.component.wt.afterhours.oem.processor;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class OEMTradeInfoProcessor_Factory implements Factory<OEMTradeInfoProcessor> {
  @Override
  @SuppressWarnings("nullness")
  public OEMTradeInfoProcessor get() {
    // Builds a fresh processor for every request; this factory keeps no previous one.
    return newInstance();
  }

  public static OEMTradeInfoProcessor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OEMTradeInfoProcessor newInstance() {
    return new OEMTradeInfoProcessor();
  }

  // Holder class whose static field is set once, on the class's first use.
  public static final class InstanceHolder {
    public static final OEMTradeInfoProcessor_Factory INSTANCE = new OEMTradeInfoProcessor_Factory();
  }
}
