/*
 * Supplies RzrqOEMBSEHomePage for dependency injection: get() and newInstance() build a new page
 * on every call, and create() returns the one shared factory held in SingletonHolder.
 */
package com.evtanix.component.wt.bseipo.page;

import dagger.internal.Factory;

public final class RzrqOEMBSEHomePage_Factory implements Factory<RzrqOEMBSEHomePage> {
  @Override
  public RzrqOEMBSEHomePage get() {
    return newInstance();
  }

  public static RzrqOEMBSEHomePage_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static RzrqOEMBSEHomePage newInstance() {
    return new RzrqOEMBSEHomePage();
  }

  public static final class SingletonHolder {
    public static final RzrqOEMBSEHomePage_Factory INSTANCE = new RzrqOEMBSEHomePage_Factory();
  }
}
