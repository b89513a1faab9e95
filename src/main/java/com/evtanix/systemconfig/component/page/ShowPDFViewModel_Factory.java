/*
 * Builds ShowPDFViewModel instances for Dagger, reading the Context from the stored provider on
 * every get() call, so each call yields a new view model.
 */
package com.evtanix.systemconfig.component.page;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowPDFViewModel_Factory implements Factory<ShowPDFViewModel> {
  private final Provider<Context> contextProvider;

  public ShowPDFViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ShowPDFViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static ShowPDFViewModel_Factory create(Provider<Context> contextProvider) {
    return new ShowPDFViewModel_Factory(contextProvider);
  }

  /**
   * Static path that constructs the view model directly from a given Context.
   */
  public static ShowPDFViewModel newInstance(Context context) {
    return new ShowPDFViewModel(context);
  }
}
