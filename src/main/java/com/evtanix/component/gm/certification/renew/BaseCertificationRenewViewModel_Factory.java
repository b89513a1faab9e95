/*
 * Produces BaseCertificationRenewViewModel instances for Dagger. create wraps a Context provider,
 * get pulls a Context from it and hands it to newInstance, and newInstance invokes the
 * constructor. A new view model results from each get.
 */
package com.evtanix.component.gm.certification.renew;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseCertificationRenewViewModel_Factory implements Factory<BaseCertificationRenewViewModel> {
  private final Provider<Context> contextProvider;

  public BaseCertificationRenewViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BaseCertificationRenewViewModel get() {
    // The provider is queried per call instead of once at construction, so each view model gets
    // the Context the provider supplies then.
    return newInstance(contextProvider.get());
  }

  public static BaseCertificationRenewViewModel_Factory create(Provider<Context> contextProvider) {
    return new BaseCertificationRenewViewModel_Factory(contextProvider);
  }

  public static BaseCertificationRenewViewModel newInstance(Context context) {
    return new BaseCertificationRenewViewModel(context);
  }
}
