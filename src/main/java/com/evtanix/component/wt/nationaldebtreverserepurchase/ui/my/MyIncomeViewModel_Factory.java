/*
 * Builds MyIncomeViewModel objects for Dagger from an IOutDataService provider and a repository
 * provider. get() reads both and passes them to newInstance, which calls the constructor. create()
 * only wraps the providers in a new factory.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.my;

import com.evtanix.component.wt.nationaldebtreverserepurchase.IOutDataService;
import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.NdrrRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for {@link MyIncomeViewModel} instances.
 */
public final class MyIncomeViewModel_Factory implements Factory<MyIncomeViewModel> {
  /**
   * Read before the repository on every get() call, matching the constructor's parameter order.
   */
  private final Provider<IOutDataService> outDataServiceProvider;

  private final Provider<NdrrRepository> repositoryProvider;

  public MyIncomeViewModel_Factory(Provider<IOutDataService> outDataServiceProvider,
      Provider<NdrrRepository> repositoryProvider) {
    this.outDataServiceProvider = outDataServiceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MyIncomeViewModel get() {
    // Each call asks both providers again and returns a fresh view model.
    return newInstance(outDataServiceProvider.get(), repositoryProvider.get());
  }

  public static MyIncomeViewModel_Factory create(Provider<IOutDataService> outDataServiceProvider,
      Provider<NdrrRepository> repositoryProvider) {
    return new MyIncomeViewModel_Factory(outDataServiceProvider, repositoryProvider);
  }

  public static MyIncomeViewModel newInstance(IOutDataService outDataService,
      NdrrRepository repository) {
    return new MyIncomeViewModel(outDataService, repository);
  }
}
