/*
 * Supplies the KeyModule's class-name string as a Dagger Factory. get() and the static provide()
 * both route to KeyModule.provide(). Because the factory holds no state, create() returns the
 * single shared instance kept in InstanceHolder.
 */
package com.evtanix.component.wt.etf.redemption;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FundRedemptionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FundRedemptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(FundRedemptionViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final FundRedemptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FundRedemptionViewModel_HiltModules_KeyModule_ProvideFactory();

    public static FundRedemptionViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
