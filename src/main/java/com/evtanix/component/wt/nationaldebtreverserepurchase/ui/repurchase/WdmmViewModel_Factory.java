/*
 * Dagger factory for WdmmViewModel, which takes no dependencies. Every get() call builds a new
 * instance through newInstance(), while create() always returns the one shared factory from the
 * holder class.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase;

import dagger.internal.Factory;

public final class WdmmViewModel_Factory implements Factory<WdmmViewModel> {
  @Override
  public WdmmViewModel get() {
    return newInstance();
  }

  public static WdmmViewModel_Factory create() {
    return WdmmViewModelFactoryHolder.INSTANCE;
  }

  public static WdmmViewModel newInstance() {
    return new WdmmViewModel();
  }

  public static final class WdmmViewModelFactoryHolder {
    public static final WdmmViewModel_Factory INSTANCE = new WdmmViewModel_Factory();
  }
}
