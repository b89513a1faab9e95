/*
 * Creates EdtzPage objects with the no-argument constructor. Each get() or newInstance() call
 * returns a new page, while create() always returns the one factory held in InstanceHolder.
 */
package com.evtanix.component.wt.margintransaction.edtz;

import dagger.internal.Factory;

public final class EdtzPage_Factory implements Factory<EdtzPage> {
  @Override
  public EdtzPage get() {
    return newInstance();
  }

  public static EdtzPage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EdtzPage newInstance() {
    return new EdtzPage();
  }

  public static final class InstanceHolder {
    public static final EdtzPage_Factory INSTANCE = new EdtzPage_Factory();
  }
}
