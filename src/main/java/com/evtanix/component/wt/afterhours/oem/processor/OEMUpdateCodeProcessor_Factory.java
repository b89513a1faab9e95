/*
 * Creates OEMUpdateCodeProcessor objects for the dependency graph from a single factory that takes
 * no inputs.
 */
package com.evtanix.component.wt.afterhours.oem.processor;

import dagger.internal.Factory;

/**
 * 更换代码处理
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
public final class OEMUpdateCodeProcessor_Factory implements Factory<OEMUpdateCodeProcessor> {
  @Override
  @SuppressWarnings("nullness")
  public OEMUpdateCodeProcessor get() {
    // Every get allocates a new processor, so none is shared through this path.
    return newInstance();
  }

  public static OEMUpdateCodeProcessor_Factory create() {
    // Gives back the holder's one factory rather than building another each time.
    return InstanceHolder.INSTANCE;
  }

  public static OEMUpdateCodeProcessor newInstance() {
    return new OEMUpdateCodeProcessor();
  }

  public static final class InstanceHolder {
    public static final OEMUpdateCodeProcessor_Factory INSTANCE = new OEMUpdateCodeProcessor_Factory();
  }
}
