/*
 * Wraps KeyModule.provide in a Dagger Factory of String; create returns the one shared instance
 * kept in InstanceHolder instead of allocating a new factory.
 */
package com.evtanix.component.wt.bondtransaction.inquirydeal.inquirydeclaration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InquiryDeclarationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InquiryDeclarationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // get never hands out a null key.
    return Preconditions.checkNotNullFromProvides(InquiryDeclarationViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final InquiryDeclarationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InquiryDeclarationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
