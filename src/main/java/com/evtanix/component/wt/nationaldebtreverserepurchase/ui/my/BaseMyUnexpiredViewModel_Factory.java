/*
 * Builds BaseMyUnexpiredViewModel objects for Dagger from a Context provider and a repository
 * provider. get() reads both and passes them to newInstance, which calls the constructor. create()
 * only wraps the providers in a new factory.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.my;

import android.content.Context;

import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.NdrrRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for {@link BaseMyUnexpiredViewModel} instances.
 */
public final class BaseMyUnexpiredViewModel_Factory implements Factory<BaseMyUnexpiredViewModel> {
  /**
   * The order here is context first, unlike the repurchase factory, and must follow the
   * constructor's parameters.
   */
  private final Provider<Context> contextProvider;

  private final Provider<NdrrRepository> repositoryProvider;

  public BaseMyUnexpiredViewModel_Factory(Provider<Context> contextProvider,
      Provider<NdrrRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BaseMyUnexpiredViewModel get() {
    // Each call asks both providers again and returns a fresh view model.
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static BaseMyUnexpiredViewModel_Factory create(Provider<Context> contextProvider,
      Provider<NdrrRepository> repositoryProvider) {
    return new BaseMyUnexpiredViewModel_Factory(contextProvider, repositoryProvider);
  }

  public static BaseMyUnexpiredViewModel newInstance(Context context, NdrrRepository repository) {
    return new BaseMyUnexpiredViewModel(context, repository);
  }
}
