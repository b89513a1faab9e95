/*
 * Turns KeyModule.provide() into a Dagger Factory<String> that yields the
 * TransactionFilterQueryViewModel class name. Because the factory keeps no state, create() reuses
 * the single InstanceHolder instance.
 */
package com.evtanix.component.wt.transaction.query.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransactionFilterQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransactionFilterQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method ever returns null, so a missing key
    // fails at this call.
    return Preconditions.checkNotNullFromProvides(TransactionFilterQueryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created when create() first touches this class, and JVM class initialization keeps
   * that creation to one time across threads.
   */
  public static final class InstanceHolder {
    public static final TransactionFilterQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransactionFilterQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
