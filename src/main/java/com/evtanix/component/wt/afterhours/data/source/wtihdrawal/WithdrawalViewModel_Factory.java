/*
 * Builds WithdrawalViewModel objects for Dagger from four providers: a QueryRepository, the
 * Application, the CoroutineDispatcher named ioDispatcher, and a ProcessorFactory. create stores
 * the providers once. Every get pulls one value from each provider, in constructor order, and
 * passes them to newInstance. Whether a dependency is shared between view models therefore depends
 * on how its provider is scoped, not on this factory.
 */
package com.evtanix.component.wt.afterhours.data.source.wtihdrawal;

import android.app.Application;

import com.evtanix.component.wt.afterhours.base.ProcessorFactory;
import com.evtanix.component.wt.afterhours.data.repository.QueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class WithdrawalViewModel_Factory implements Factory<WithdrawalViewModel> {
  private final Provider<QueryRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<ProcessorFactory> processorFactoryProvider;

  /**
   * All four providers are stored as given and are not read until get, so building the factory
   * never creates a dependency.
   */
  public WithdrawalViewModel_Factory(Provider<QueryRepository> repositoryProvider,
      Provider<Application> applicationProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ProcessorFactory> processorFactoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.processorFactoryProvider = processorFactoryProvider;
  }

  @Override
  public WithdrawalViewModel get() {
    // Each call reads all four providers afresh. Two view models built through the same factory
    // get whatever instances the providers return at the time of each call.
    return newInstance(repositoryProvider.get(), applicationProvider.get(), ioDispatcherProvider.get(), processorFactoryProvider.get());
  }

  public static WithdrawalViewModel_Factory create(
      Provider<QueryRepository> repositoryProvider, Provider<Application> applicationProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ProcessorFactory> processorFactoryProvider) {
    return new WithdrawalViewModel_Factory(repositoryProvider, applicationProvider, ioDispatcherProvider, processorFactoryProvider);
  }

  /**
   * Static path taking ready-made dependencies. The parameter order must match the
   * WithdrawalViewModel constructor, because newInstance passes them straight through.
   */
  public static WithdrawalViewModel newInstance(QueryRepository repository, Application application,
      CoroutineDispatcher ioDispatcher, ProcessorFactory processorFactory) {
    return new WithdrawalViewModel(repository, application, ioDispatcher, processorFactory);
  }
}
