/*
 * Dagger factory that supplies the general notification view-model factory. Each get() pulls a
 * vote-query repository and a coroutine dispatcher from the stored providers and passes them to
 * the module's providerNotificationFactory, reached through its INSTANCE field.
 */
package com.evtanix.component.wt.hkstockconnect;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.component.wt.hkstockconnect.datasource.base.vote.VoteQueryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BaseTransactionBladeModule_ProviderNotificationFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final Provider<VoteQueryRepository> repositoryProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public BaseTransactionBladeModule_ProviderNotificationFactoryFactory(
      Provider<VoteQueryRepository> repositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Reads both providers on every call, so each call asks the module again.
    return providerNotificationFactory(repositoryProvider.get(), coroutineDispatcherProvider.get());
  }

  public static BaseTransactionBladeModule_ProviderNotificationFactoryFactory create(
      Provider<VoteQueryRepository> repositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    // Same as calling the constructor with these two providers.
    return new BaseTransactionBladeModule_ProviderNotificationFactoryFactory(repositoryProvider, coroutineDispatcherProvider);
  }

  /**
   * Usable with values already in hand. A null return from the module becomes a
   * NullPointerException rather than a null result.
   */
  public static ViewModelProvider.Factory providerNotificationFactory(VoteQueryRepository repository,
      CoroutineDispatcher coroutineDispatcher) {
    return Preconditions.checkNotNullFromProvides(BaseTransactionBladeModule.INSTANCE.providerNotificationFactory(repository, coroutineDispatcher));
  }
}
