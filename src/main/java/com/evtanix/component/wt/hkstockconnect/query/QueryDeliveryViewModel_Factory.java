/*
 * Creates QueryDeliveryViewModel for Dagger from three stored providers: the Application, a
 * coroutine dispatcher and an HKQueryRepository. get draws one value from each provider and passes
 * them through newInstance to the constructor, so each call produces a separate ViewModel.
 */
package com.evtanix.component.wt.hkstockconnect.query;

import android.app.Application;

import com.evtanix.component.wt.hkstockconnect.datasource.base.query.HKQueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class QueryDeliveryViewModel_Factory implements Factory<QueryDeliveryViewModel> {
  private final Provider<Application> contextProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<HKQueryRepository> repositoryProvider;

  public QueryDeliveryViewModel_Factory(Provider<Application> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<HKQueryRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public QueryDeliveryViewModel get() {
    // Arguments evaluate left to right, so the providers are asked for context, then dispatcher,
    // then repository. Keep this in line with the constructor's parameter order.
    return newInstance(contextProvider.get(), coroutineDispatcherProvider.get(), repositoryProvider.get());
  }

  public static QueryDeliveryViewModel_Factory create(Provider<Application> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<HKQueryRepository> repositoryProvider) {
    return new QueryDeliveryViewModel_Factory(contextProvider, coroutineDispatcherProvider, repositoryProvider);
  }

  /**
   * Lets code that already has the Application, dispatcher and repository construct the ViewModel
   * directly, without going through providers.
   */
  public static QueryDeliveryViewModel newInstance(Application context,
      CoroutineDispatcher coroutineDispatcher, HKQueryRepository repository) {
    return new QueryDeliveryViewModel(context, coroutineDispatcher, repository);
  }
}
