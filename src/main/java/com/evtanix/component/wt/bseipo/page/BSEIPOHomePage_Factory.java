/*
 * Supplies BSEIPOHomePage for dependency injection: get() and newInstance() build a new page on
 * every call, and create() returns one shared factory held in SingletonHolder.
 */
package com.evtanix.component.wt.bseipo.page;

import dagger.internal.Factory;

public final class BSEIPOHomePage_Factory implements Factory<BSEIPOHomePage> {
  @Override
  public BSEIPOHomePage get() {
    return newInstance();
  }

  public static BSEIPOHomePage_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static BSEIPOHomePage newInstance() {
    return new BSEIPOHomePage();
  }

  public static final class SingletonHolder {
    public static final BSEIPOHomePage_Factory INSTANCE = new BSEIPOHomePage_Factory();
  }
}
