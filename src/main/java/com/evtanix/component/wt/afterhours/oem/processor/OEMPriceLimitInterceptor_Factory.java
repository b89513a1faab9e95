/*
 * Supplies OEMPriceLimitInterceptor objects to the dependency graph through a single factory
 * instance that needs no inputs.
 */
package com.evtanix.component.wt.afterhours.oem.processor;

import dagger.internal.Factory;

/**
 * 委托价格拦截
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
public final class OEMPriceLimitInterceptor_Factory implements Factory<OEMPriceLimitInterceptor> {
  @Override
  @SuppressWarnings("nullness")
  public OEMPriceLimitInterceptor get() {
    // A new interceptor is built on every call; callers never share one through this method.
    return newInstance();
  }

  public static OEMPriceLimitInterceptor_Factory create() {
    // All callers receive the same factory, held by the nested holder class.
    return InstanceHolder.INSTANCE;
  }

  public static OEMPriceLimitInterceptor newInstance() {
    return new OEMPriceLimitInterceptor();
  }

  public static final class InstanceHolder {
    public static final OEMPriceLimitInterceptor_Factory INSTANCE = new OEMPriceLimitInterceptor_Factory();
  }
}
