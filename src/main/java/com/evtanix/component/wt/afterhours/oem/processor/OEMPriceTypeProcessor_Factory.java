/*
 * Provides OEMPriceTypeProcessor objects for the dependency graph from one stateless, shared
 * factory.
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
public final class OEMPriceTypeProcessor_Factory implements Factory<OEMPriceTypeProcessor> {
  @Override
  @SuppressWarnings("nullness")
  public OEMPriceTypeProcessor get() {
    // Each request yields its own processor, because this factory keeps nothing between calls.
    return newInstance();
  }

  public static OEMPriceTypeProcessor_Factory create() {
    // Reuses the holder's single factory instead of creating one per call.
    return InstanceHolder.INSTANCE;
  }

  public static OEMPriceTypeProcessor newInstance() {
    return new OEMPriceTypeProcessor();
  }

  public static final class InstanceHolder {
    public static final OEMPriceTypeProcessor_Factory INSTANCE = new OEMPriceTypeProcessor_Factory();
  }
}
