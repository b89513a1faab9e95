/*
 * Dagger Factory for KeyModule's String. get and provide both return KeyModule.provide after
 * Preconditions.checkNotNullFromProvides rejects a null, and create returns one shared instance.
 */
package com.evtanix.component.wt.transaction.flashorder.sell;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransactionSellViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransactionSellViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TransactionSellViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * As a nested holder class, INSTANCE is built when create first reads it, under the JVM's
   * class-initialization guarantees.
   */
  public static final class InstanceHolder {
    public static final TransactionSellViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransactionSellViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
