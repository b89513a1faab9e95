/*
 * Builds BaseCertificationApplyViewModel instances for Dagger: create wraps a Context provider,
 * get reads that provider and passes the Context to newInstance, and newInstance calls the
 * constructor. Each get call returns a new view model.
 */
package com.evtanix.component.gm.certification.apply;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseCertificationApplyViewModel_Factory implements Factory<BaseCertificationApplyViewModel> {
  private final Provider<Context> contextProvider;

  public BaseCertificationApplyViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BaseCertificationApplyViewModel get() {
    // The Context is fetched on each call rather than stored in the constructor, so the provider
    // decides which Context every new view model receives.
    return newInstance(contextProvider.get());
  }

  public static BaseCertificationApplyViewModel_Factory create(Provider<Context> contextProvider) {
    return new BaseCertificationApplyViewModel_Factory(contextProvider);
  }

  public static BaseCertificationApplyViewModel newInstance(Context context) {
    return new BaseCertificationApplyViewModel(context);
  }
}
