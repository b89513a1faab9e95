/*
 * Creates BaseCertificationCancelViewModel objects for Dagger. A factory built by create holds a
 * Context provider, and get reads it and forwards the Context to newInstance, which runs the
 * constructor. Each call to get yields a new view model.
 */
package com.evtanix.component.gm.certification.cancel;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseCertificationCancelViewModel_Factory implements Factory<BaseCertificationCancelViewModel> {
  private final Provider<Context> contextProvider;

  public BaseCertificationCancelViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BaseCertificationCancelViewModel get() {
    // Reading the provider here, not once when the factory is built, lets each view model take the
    // Context current at that moment.
    return newInstance(contextProvider.get());
  }

  public static BaseCertificationCancelViewModel_Factory create(
      Provider<Context> contextProvider) {
    return new BaseCertificationCancelViewModel_Factory(contextProvider);
  }

  public static BaseCertificationCancelViewModel newInstance(Context context) {
    return new BaseCertificationCancelViewModel(context);
  }
}
