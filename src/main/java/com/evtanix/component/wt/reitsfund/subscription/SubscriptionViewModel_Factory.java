/*
 * Builds SubscriptionViewModel instances for Dagger from four providers: the Application, a
 * coroutine dispatcher, the SubscriptionRepository and an ISubscriptionHandler. create and the
 * constructor only store the providers, and nothing is resolved until get. Each get call asks
 * every provider once and passes the results to newInstance in constructor order. Every get call
 * therefore yields a new ViewModel, while whether its dependencies are shared depends on the
 * providers.
 */
package com.evtanix.component.wt.reitsfund.subscription;

import android.app.Application;

import com.evtanix.component.wt.reitsfund.data.source.subscription.SubscriptionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SubscriptionViewModel_Factory implements Factory<SubscriptionViewModel> {
  private final Provider<Application> contextProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<SubscriptionRepository> repositoryProvider;

  private final Provider<ISubscriptionHandler> subscriptionHandlerProvider;

  public SubscriptionViewModel_Factory(Provider<Application> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<SubscriptionRepository> repositoryProvider,
      Provider<ISubscriptionHandler> subscriptionHandlerProvider) {
    this.contextProvider = contextProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.repositoryProvider = repositoryProvider;
    this.subscriptionHandlerProvider = subscriptionHandlerProvider;
  }

  @Override
  public SubscriptionViewModel get() {
    // Providers are called left to right, one get per dependency. A scoped provider returns its
    // shared instance, and an unscoped one builds a fresh object for this ViewModel.
    return newInstance(contextProvider.get(), coroutineDispatcherProvider.get(), repositoryProvider.get(), subscriptionHandlerProvider.get());
  }

  public static SubscriptionViewModel_Factory create(Provider<Application> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<SubscriptionRepository> repositoryProvider,
      Provider<ISubscriptionHandler> subscriptionHandlerProvider) {
    return new SubscriptionViewModel_Factory(contextProvider, coroutineDispatcherProvider, repositoryProvider, subscriptionHandlerProvider);
  }

  public static SubscriptionViewModel newInstance(Application context,
      CoroutineDispatcher coroutineDispatcher, SubscriptionRepository repository,
      ISubscriptionHandler subscriptionHandler) {
    return new SubscriptionViewModel(context, coroutineDispatcher, repository, subscriptionHandler);
  }
}
