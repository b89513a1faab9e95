/*
 * Supplies OEMWithdrawalProcessor objects to the dependency graph through one shared factory with
 * no dependencies.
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
public final class OEMWithdrawalProcessor_Factory implements Factory<OEMWithdrawalProcessor> {
  @Override
  @SuppressWarnings("nullness")
  public OEMWithdrawalProcessor get() {
    // A new processor is created on each request; none is kept here.
    return newInstance();
  }

  public static OEMWithdrawalProcessor_Factory create() {
    // Returns the single factory held by the nested holder class.
    return InstanceHolder.INSTANCE;
  }

  public static OEMWithdrawalProcessor newInstance() {
    return new OEMWithdrawalProcessor();
  }

  public static final class InstanceHolder {
    public static final OEMWithdrawalProcessor_Factory INSTANCE = new OEMWithdrawalProcessor_Factory();
  }
}
