/*
 * Supplies SearchAddSelfstockViewModel to Dagger. get pulls an Application and a coroutine
 * dispatcher from the stored providers and passes them to newInstance, which constructs the view
 * model.
 */
package com.evtanix.android.component.hq.selfstock.ui.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SearchAddSelfstockViewModel_Factory implements Factory<SearchAddSelfstockViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * Yields the kotlinx CoroutineDispatcher handed to the view model; which dispatcher that is
   * depends on the binding.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public SearchAddSelfstockViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.applicationProvider = applicationProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SearchAddSelfstockViewModel get() {
    return newInstance(applicationProvider.get(), dispatcherProvider.get());
  }

  public static SearchAddSelfstockViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    // Only wraps the providers; each later get builds a fresh view model.
    return new SearchAddSelfstockViewModel_Factory(applicationProvider, dispatcherProvider);
  }

  public static SearchAddSelfstockViewModel newInstance(Application application,
      CoroutineDispatcher dispatcher) {
    return new SearchAddSelfstockViewModel(application, dispatcher);
  }
}
