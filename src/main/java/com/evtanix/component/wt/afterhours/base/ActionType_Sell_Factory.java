/*
 * Dagger factory for ActionType.Sell. create hands out one shared factory from InstanceHolder, but
 * get and newInstance create a new Sell each time.
 */
package com.evtanix.component.wt.afterhours.base;

import dagger.internal.Factory;

public final class ActionType_Sell_Factory implements Factory<ActionType.Sell> {
  @Override
  public ActionType.Sell get() {
    return newInstance();
  }

  public static ActionType_Sell_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ActionType.Sell newInstance() {
    return new ActionType.Sell();
  }

  public static final class InstanceHolder {
    public static final ActionType_Sell_Factory INSTANCE = new ActionType_Sell_Factory();
  }
}
