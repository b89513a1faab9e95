/*
 * Dagger Factory that builds a HomeViewModel from four providers. Each get resolves the repository
 * and dispatcher at once, but wraps the two IHomeRequestHandler providers in DoubleCheck.lazy, so
 * a handler is fetched only when the view model first asks for it and is then cached. The two
 * handler providers have the same type and are told apart only by position, RPC second and OEM
 * third.
 */
package com.evtanix.component.wt.hkstockconnect.home;

import com.evtanix.component.wt.hkstockconnect.datasource.base.home.HKHomeRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<HKHomeRepository> repositoryProvider;
  private final Provider<IHomeRequestHandler> homeRPCRequestHandlerProvider;
  private final Provider<IHomeRequestHandler> homeOEMRequestHandlerProvider;
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public HomeViewModel_Factory(Provider<HKHomeRepository> repositoryProvider,
      Provider<IHomeRequestHandler> homeRPCRequestHandlerProvider,
      Provider<IHomeRequestHandler> homeOEMRequestHandlerProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.homeRPCRequestHandlerProvider = homeRPCRequestHandlerProvider;
    this.homeOEMRequestHandlerProvider = homeOEMRequestHandlerProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public HomeViewModel get() {
    // A get call makes fresh Lazy wrappers, so the cached handlers belong to that one view model.
    return newInstance(repositoryProvider.get(), DoubleCheck.lazy(homeRPCRequestHandlerProvider), DoubleCheck.lazy(homeOEMRequestHandlerProvider), coroutineDispatcherProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<HKHomeRepository> repositoryProvider,
      Provider<IHomeRequestHandler> homeRPCRequestHandlerProvider,
      Provider<IHomeRequestHandler> homeOEMRequestHandlerProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new HomeViewModel_Factory(repositoryProvider, homeRPCRequestHandlerProvider, homeOEMRequestHandlerProvider, coroutineDispatcherProvider);
  }

  /**
   * Argument order must match the HomeViewModel constructor; swapping the two Lazy arguments would
   * silently swap the RPC and OEM handlers, because both have the same type.
   */
  public static HomeViewModel newInstance(HKHomeRepository repository,
      Lazy<IHomeRequestHandler> homeRPCRequestHandler,
      Lazy<IHomeRequestHandler> homeOEMRequestHandler, CoroutineDispatcher dipatcher) {
    return new HomeViewModel(repository, homeRPCRequestHandler, homeOEMRequestHandler, dipatcher);
  }
}
