/*
 * Supplies OEMCanBuySaleInterceptor objects to the dependency graph through one shared factory,
 * which creates a fresh interceptor each time it is asked.
 */
package com.evtanix.component.wt.afterhours.oem.processor;

import dagger.internal.Factory;

/**
 * 最大可买最大可卖拦截器
 *
 * 拦截可买可卖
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
public final class OEMCanBuySaleInterceptor_Factory implements Factory<OEMCanBuySaleInterceptor> {
  @Override
  @SuppressWarnings("nullness")
  public OEMCanBuySaleInterceptor get() {
    // No caching: every get returns a new interceptor.
    return newInstance();
  }

  public static OEMCanBuySaleInterceptor_Factory create() {
    // Returns the single holder instance instead of allocating a new factory per call.
    return InstanceHolder.INSTANCE;
  }

  public static OEMCanBuySaleInterceptor newInstance() {
    return new OEMCanBuySaleInterceptor();
  }

  public static final class InstanceHolder {
    public static final OEMCanBuySaleInterceptor_Factory INSTANCE = new OEMCanBuySaleInterceptor_Factory();
  }
}
