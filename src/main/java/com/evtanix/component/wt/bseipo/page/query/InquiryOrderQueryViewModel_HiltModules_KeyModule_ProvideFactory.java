/*
 * Dagger factory for the key string that KeyModule contributes; get and the static provide both
 * return it, and create hands back one shared factory.
 */
package com.evtanix.component.wt.bseipo.page.query;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InquiryOrderQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InquiryOrderQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InquiryOrderQueryViewModelKeyProvideFactoryHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException if the module method ever returns null, so a null key cannot enter
   * the set.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(InquiryOrderQueryViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InquiryOrderQueryViewModelKeyProvideFactoryHolder {
    public static final InquiryOrderQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InquiryOrderQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
