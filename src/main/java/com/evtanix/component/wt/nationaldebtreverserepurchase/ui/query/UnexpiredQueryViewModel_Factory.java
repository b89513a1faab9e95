/*
 * Builds UnexpiredQueryViewModel objects from a repository provider and a CoroutineDispatcher
 * provider. create stores both providers, and get resolves them and calls newInstance. newInstance
 * can also be called directly with resolved dependencies.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query;

import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.NdrrRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UnexpiredQueryViewModel_Factory implements Factory<UnexpiredQueryViewModel> {
  private final Provider<NdrrRepository> repositoryProvider;

  /**
   * Supplies the value passed to the constructor as ioDispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public UnexpiredQueryViewModel_Factory(Provider<NdrrRepository> repositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public UnexpiredQueryViewModel get() {
    // Both providers are resolved on each call, so every get constructs a separate view model. The
    // repository is always the first argument.
    return newInstance(repositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static UnexpiredQueryViewModel_Factory create(Provider<NdrrRepository> repositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new UnexpiredQueryViewModel_Factory(repositoryProvider, ioDispatcherProvider);
  }

  public static UnexpiredQueryViewModel newInstance(NdrrRepository repository,
      CoroutineDispatcher ioDispatcher) {
    return new UnexpiredQueryViewModel(repository, ioDispatcher);
  }
}
