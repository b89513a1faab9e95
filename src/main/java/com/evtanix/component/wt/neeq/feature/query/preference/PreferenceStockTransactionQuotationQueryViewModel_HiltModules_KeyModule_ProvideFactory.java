/*
 * Wraps the KeyModule class-name string in a Dagger Factory. get() delegates to the static
 * provide(), which calls KeyModule.provide() and passes the result to
 * Preconditions.checkNotNullFromProvides, so a null result throws. Since nothing varies between
 * calls, create() returns a single shared instance.
 */
package com.evtanix.component.wt.neeq.feature.query.preference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferenceStockTransactionQuotationQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PreferenceStockTransactionQuotationQueryViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PreferenceStockTransactionQuotationQueryViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    /**
     * Built lazily, because the JVM initialises InstanceHolder only on the first create() call.
     */
    public static final PreferenceStockTransactionQuotationQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PreferenceStockTransactionQuotationQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
