/*
 * Supplies OEMDecisionCodeProcessor objects to the dependency graph. One shared factory hands out
 * a new processor on each request.
 */
package com.evtanix.component.wt.afterhours.oem.processor;

import dagger.internal.Factory;

/**
 * 委托前决策码处理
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
public final class OEMDecisionCodeProcessor_Factory implements Factory<OEMDecisionCodeProcessor> {
  @Override
  @SuppressWarnings("nullness")
  public OEMDecisionCodeProcessor get() {
    // Every get builds a separate processor, since nothing is cached.
    return newInstance();
  }

  public static OEMDecisionCodeProcessor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OEMDecisionCodeProcessor newInstance() {
    return new OEMDecisionCodeProcessor();
  }

  // The holder class is initialized on first access, so INSTANCE is created once, when it is first
  // read.
  public static final class InstanceHolder {
    public static final OEMDecisionCodeProcessor_Factory INSTANCE = new OEMDecisionCodeProcessor_Factory();
  }
}
