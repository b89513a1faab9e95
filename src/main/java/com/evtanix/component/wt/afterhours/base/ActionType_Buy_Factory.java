/*
 * Dagger factory for ActionType.Buy: create returns one shared factory held by the lazily loaded
 * InstanceHolder, while get and newInstance build a new Buy on every call.
 */
package com.evtanix.component.wt.afterhours.base;

import dagger.internal.Factory;

public final class ActionType_Buy_Factory implements Factory<ActionType.Buy> {
  @Override
  public ActionType.Buy get() {
    return newInstance();
  }

  public static ActionType_Buy_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ActionType.Buy newInstance() {
    return new ActionType.Buy();
  }

  public static final class InstanceHolder {
    public static final ActionType_Buy_Factory INSTANCE = new ActionType_Buy_Factory();
  }
}
