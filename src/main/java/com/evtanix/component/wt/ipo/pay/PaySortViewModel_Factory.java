/*
 * Builds PaySortViewModel for Dagger from an Application and a PayRepository. The factory keeps
 * both providers and resolves them afresh on each get, so every call creates a new view model;
 * newInstance builds one directly from dependencies a caller already holds.
 */
package com.evtanix.component.wt.ipo.pay;

import android.app.Application;

import com.evtanix.component.wt.ipo.repository.PayRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaySortViewModel_Factory implements Factory<PaySortViewModel> {
  private final Provider<Application> contextProvider;

  private final Provider<PayRepository> repositoryProvider;

  public PaySortViewModel_Factory(Provider<Application> contextProvider,
      Provider<PayRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PaySortViewModel get() {
    // contextProvider is resolved first, then repositoryProvider, in constructor argument order.
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static PaySortViewModel_Factory create(Provider<Application> contextProvider,
      Provider<PayRepository> repositoryProvider) {
    return new PaySortViewModel_Factory(contextProvider, repositoryProvider);
  }

  public static PaySortViewModel newInstance(Application context, PayRepository repository) {
    return new PaySortViewModel(context, repository);
  }
}
