/*
 * Creates HqListDataViewModel instances that need no dependencies. create returns one shared
 * factory held in InstanceHolder, and each get call builds a new view model.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.home;

import dagger.internal.Factory;

public final class HqListDataViewModel_Factory implements Factory<HqListDataViewModel> {
  @Override
  public HqListDataViewModel get() {
    return newInstance();
  }

  public static HqListDataViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HqListDataViewModel newInstance() {
    return new HqListDataViewModel();
  }

  /**
   * The JVM initializes INSTANCE when create first touches this holder class.
   */
  public static final class InstanceHolder {
    public static final HqListDataViewModel_Factory INSTANCE = new HqListDataViewModel_Factory();
  }
}
