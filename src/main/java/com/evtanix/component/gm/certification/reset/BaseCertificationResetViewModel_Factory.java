/*
 * Builds BaseCertificationResetViewModel instances for Dagger. get() reads a Context from the held
 * provider on every call and passes it to newInstance, so each call yields a new view model and
 * none is cached here.
 */
package com.evtanix.component.gm.certification.reset;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseCertificationResetViewModel_Factory implements Factory<BaseCertificationResetViewModel> {
  /**
   * Read only when get() runs, never at construction, so the Context comes from whatever the
   * provider returns at that moment.
   */
  private final Provider<Context> contextProvider;

  public BaseCertificationResetViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BaseCertificationResetViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static BaseCertificationResetViewModel_Factory create(
      Provider<Context> contextProvider) {
    return new BaseCertificationResetViewModel_Factory(contextProvider);
  }

  public static BaseCertificationResetViewModel newInstance(Context context) {
    return new BaseCertificationResetViewModel(context);
  }
}
