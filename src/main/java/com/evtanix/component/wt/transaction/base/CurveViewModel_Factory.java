/*
 * Dagger factory for CurveViewModel, which needs no dependencies. Each get call makes a new view
 * model.
 */
package com.evtanix.component.wt.transaction.base;

import dagger.internal.Factory;

public final class CurveViewModel_Factory implements Factory<CurveViewModel> {
  @Override
  public CurveViewModel get() {
    return newInstance();
  }

  /**
   * Stateless, so every caller shares the holder's single instance.
   */
  public static CurveViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CurveViewModel newInstance() {
    return new CurveViewModel();
  }

  public static final class InstanceHolder {
    public static final CurveViewModel_Factory INSTANCE = new CurveViewModel_Factory();
  }
}
