/*
 * Dagger factory for GlobalIndexContainerPage: get() and newInstance() build a new page on every
 * call, while create() hands back the one shared factory in InstanceHolder, built when that holder
 * class is first used.
 */
package com.evtanix.hq.ui.controller.global.view;

import dagger.internal.Factory;

public final class GlobalIndexContainerPage_Factory implements Factory<GlobalIndexContainerPage> {
  @Override
  public GlobalIndexContainerPage get() {
    return newInstance();
  }

  public static GlobalIndexContainerPage_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static GlobalIndexContainerPage newInstance() {
    return new GlobalIndexContainerPage();
  }

  public static final class InstanceHolder {
    public static final GlobalIndexContainerPage_Factory INSTANCE = new GlobalIndexContainerPage_Factory();

    public static GlobalIndexContainerPage_Factory getInstance() {
      return INSTANCE;
    }
  }
}
