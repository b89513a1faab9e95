/*
 * Stateless Dagger factory that builds a new CurveViewModel on every get() without needing any
 * dependencies. create() returns a single shared factory held in InstanceHolder.
 */
package com.evtanix.component.wt.margintransaction.base;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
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

  // The shared factory is created only when create() first loads this holder class.
  public static final class InstanceHolder {
    public static final CurveViewModel_Factory INSTANCE = new CurveViewModel_Factory();
  }
}
