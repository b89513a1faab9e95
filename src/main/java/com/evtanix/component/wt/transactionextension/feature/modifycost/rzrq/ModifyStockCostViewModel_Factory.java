/*
 * Dagger factory that builds the rzrq ModifyStockCostViewModel from three providers. create only
 * wraps the providers and resolves nothing. Each get() asks every provider for one value: an
 * Application, an RzrqModifyCostDataSourceRepository and a CoroutineDispatcher. It hands them to
 * newInstance, which calls the constructor, so every get() returns a new view model.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost.rzrq;

import android.app.Application;

import com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.RzrqModifyCostDataSourceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ModifyStockCostViewModel_Factory implements Factory<ModifyStockCostViewModel> {
  /**
   * Providers are kept unresolved and are asked for a value only inside get(), never at
   * construction.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<RzrqModifyCostDataSourceRepository> repositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ModifyStockCostViewModel_Factory(Provider<Application> applicationProvider,
      Provider<RzrqModifyCostDataSourceRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ModifyStockCostViewModel get() {
    // Arguments are resolved left to right, so if one provider throws, the providers after it are
    // not asked.
    return newInstance(applicationProvider.get(), repositoryProvider.get(), dispatcherProvider.get());
  }

  public static ModifyStockCostViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<RzrqModifyCostDataSourceRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ModifyStockCostViewModel_Factory(applicationProvider, repositoryProvider, dispatcherProvider);
  }

  public static ModifyStockCostViewModel newInstance(Application application,
      RzrqModifyCostDataSourceRepository repository, CoroutineDispatcher dispatcher) {
    return new ModifyStockCostViewModel(application, repository, dispatcher);
  }
}
