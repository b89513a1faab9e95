/*
 * Dagger Factory that builds a new HomePage with its no-argument constructor on each get; create
 * returns one shared factory.
 */
package com.evtanix.component.wt.hkstockconnect.home;

import dagger.internal.Factory;

public final class HomePage_Factory implements Factory<HomePage> {
  @Override
  public HomePage get() {
    return newInstance();
  }

  public static HomePage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HomePage newInstance() {
    return new HomePage();
  }

  public static final class InstanceHolder {
    public static final HomePage_Factory INSTANCE = new HomePage_Factory();
  }
}
