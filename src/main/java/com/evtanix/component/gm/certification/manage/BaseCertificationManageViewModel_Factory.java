/*
 * Creates BaseCertificationManageViewModel objects for Dagger with the no-argument constructor.
 * The view model needs no inputs, so create always returns one shared factory from InstanceHolder,
 * yet each get call still builds a new view model.
 */
package com.evtanix.component.gm.certification.manage;

import dagger.internal.Factory;

public final class BaseCertificationManageViewModel_Factory implements Factory<BaseCertificationManageViewModel> {
  @Override
  public BaseCertificationManageViewModel get() {
    return newInstance();
  }

  public static BaseCertificationManageViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BaseCertificationManageViewModel newInstance() {
    return new BaseCertificationManageViewModel();
  }

  /**
   * INSTANCE is built when this holder class is first initialized, which happens when create first
   * reads it.
   */
  public static final class InstanceHolder {
    public static final BaseCertificationManageViewModel_Factory INSTANCE = new BaseCertificationManageViewModel_Factory();
  }
}
