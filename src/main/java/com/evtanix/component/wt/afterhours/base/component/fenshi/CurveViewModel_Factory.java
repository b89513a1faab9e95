/*
 * Provides CurveViewModel objects to Dagger through one shared factory. Every get call returns a
 * new view model, because the constructor takes no dependencies.
 */
package com.evtanix.component.wt.afterhours.base.component.fenshi;

import dagger.internal.Factory;

public final class CurveViewModel_Factory implements Factory<CurveViewModel> {
  @Override
  public CurveViewModel get() {
    return newInstance();
  }

  public static CurveViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CurveViewModel newInstance() {
    return new CurveViewModel();
  }

  /**
   * The holder class creates the single factory only when create first needs it.
   */
  public static final class InstanceHolder {
    public static final CurveViewModel_Factory INSTANCE = new CurveViewModel_Factory();
  }
}
