/*
 * Dagger factory for the InquiryQueryViewModel key string; get and the static provide return it,
 * and create returns one shared instance held in a nested class.
 */
package com.evtanix.component.wt.bseipo.page.query;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InquiryQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InquiryQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InquiryQueryViewModelKeyProvideFactoryHolder.INSTANCE;
  }

  /**
   * Passes the module's string through a non-null check, which throws NullPointerException if the
   * module ever returns null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(InquiryQueryViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InquiryQueryViewModelKeyProvideFactoryHolder {
    public static final InquiryQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InquiryQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
