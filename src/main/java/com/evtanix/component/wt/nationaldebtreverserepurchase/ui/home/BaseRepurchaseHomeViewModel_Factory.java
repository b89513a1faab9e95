/*
 * Builds BaseRepurchaseHomeViewModel instances by taking one value from each of three providers
 * and passing them to the view model constructor. create stores the providers once. Each later get
 * call asks every provider again, so whether the dependencies are shared or fresh depends on how
 * those providers are scoped.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.home;

import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.NdrrRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BaseRepurchaseHomeViewModel_Factory implements Factory<BaseRepurchaseHomeViewModel> {
  private final Provider<HqListDataViewModel> hqListDataViewModelProvider;

  private final Provider<NdrrRepository> repositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public BaseRepurchaseHomeViewModel_Factory(
      Provider<HqListDataViewModel> hqListDataViewModelProvider,
      Provider<NdrrRepository> repositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.hqListDataViewModelProvider = hqListDataViewModelProvider;
    this.repositoryProvider = repositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public BaseRepurchaseHomeViewModel get() {
    // Providers are read in constructor argument order, and every call returns a new view model
    // object.
    return newInstance(hqListDataViewModelProvider.get(), repositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static BaseRepurchaseHomeViewModel_Factory create(
      Provider<HqListDataViewModel> hqListDataViewModelProvider,
      Provider<NdrrRepository> repositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new BaseRepurchaseHomeViewModel_Factory(hqListDataViewModelProvider, repositoryProvider, ioDispatcherProvider);
  }

  /**
   * Builds the view model directly from dependencies the caller already holds, without going
   * through any provider.
   */
  public static BaseRepurchaseHomeViewModel newInstance(HqListDataViewModel hqListDataViewModel,
      NdrrRepository repository, CoroutineDispatcher ioDispatcher) {
    return new BaseRepurchaseHomeViewModel(hqListDataViewModel, repository, ioDispatcher);
  }
}
