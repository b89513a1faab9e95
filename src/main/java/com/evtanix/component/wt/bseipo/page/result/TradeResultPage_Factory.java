/*
 * Dagger factory for TradeResultPage: create returns one shared factory held in InstanceHolder,
 * while get and newInstance each build a fresh page.
 */
package com.evtanix.component.wt.bseipo.page.result;

import dagger.internal.Factory;

public final class TradeResultPage_Factory implements Factory<TradeResultPage> {
  @Override
  public TradeResultPage get() {
    return newInstance();
  }

  public static TradeResultPage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TradeResultPage newInstance() {
    return new TradeResultPage();
  }

  public static final class InstanceHolder {
    public static final TradeResultPage_Factory INSTANCE = new TradeResultPage_Factory();
  }
}
