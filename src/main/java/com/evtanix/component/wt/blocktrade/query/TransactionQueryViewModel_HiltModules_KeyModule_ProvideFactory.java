/*
 * Wraps KeyModule.provide() as a Dagger Factory<String>. create() returns one shared instance from
 * InstanceHolder, and get() calls provide(), which runs the key through
 * Preconditions.checkNotNullFromProvides. That check throws if the @Provides method yields null.
 */
package com.evtanix.component.wt.blocktrade.query;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransactionQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransactionQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TransactionQueryViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final TransactionQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransactionQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
