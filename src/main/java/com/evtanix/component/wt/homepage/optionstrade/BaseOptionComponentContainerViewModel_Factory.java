/*
 * Dagger factory for BaseOptionComponentContainerViewModel, which has a no-argument constructor.
 * create() returns one shared factory, while get() and newInstance() build a fresh view model on
 * every call.
 */
package com.evtanix.component.wt.homepage.optionstrade;

import dagger.internal.Factory;

public final class BaseOptionComponentContainerViewModel_Factory implements Factory<BaseOptionComponentContainerViewModel> {
  @Override
  public BaseOptionComponentContainerViewModel get() {
    return newInstance();
  }

  public static BaseOptionComponentContainerViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BaseOptionComponentContainerViewModel newInstance() {
    return new BaseOptionComponentContainerViewModel();
  }

  public static final class InstanceHolder {
    /**
     * The JVM initialises this holder class on first access, so INSTANCE is created lazily, once,
     * and shared by every create() caller.
     */
    public static final BaseOptionComponentContainerViewModel_Factory INSTANCE = new BaseOptionComponentContainerViewModel_Factory();
  }
}
