/*
 * Dagger factory that builds SystemConfigHelperImpl through its no-argument constructor; create()
 * returns one shared factory kept in a nested holder, while get() and newInstance() each build a
 * new instance.
 */
package com.evtanix.android.component.systemconfig;

import dagger.internal.Factory;

public final class SystemConfigHelperImpl_Factory implements Factory<SystemConfigHelperImpl> {
  @Override
  public SystemConfigHelperImpl get() {
    return newInstance();
  }

  public static SystemConfigHelperImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SystemConfigHelperImpl newInstance() {
    return new SystemConfigHelperImpl();
  }

  public static final class InstanceHolder {
    public static final SystemConfigHelperImpl_Factory INSTANCE = new SystemConfigHelperImpl_Factory();
  }
}
