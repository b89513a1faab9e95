/*
 * Builds WithdrawalViewModel instances from a Provider of IDataRepository. get resolves the
 * repository at the moment of the call and passes it to newInstance. create wraps a provider in a
 * new factory, and newInstance builds the view model directly from a repository the caller already
 * has.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.withdrawal;

import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.data.IDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class WithdrawalViewModel_Factory implements Factory<WithdrawalViewModel> {
  private final Provider<IDataRepository> dataRepositoryProvider;

  public WithdrawalViewModel_Factory(Provider<IDataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public WithdrawalViewModel get() {
    // Each call builds a new view model. Whether repositories are shared depends on the provider's
    // scope.
    return newInstance(dataRepositoryProvider.get());
  }

  public static WithdrawalViewModel_Factory create(Provider<IDataRepository> dataRepositoryProvider) {
    return new WithdrawalViewModel_Factory(dataRepositoryProvider);
  }

  public static WithdrawalViewModel newInstance(IDataRepository dataRepository) {
    return new WithdrawalViewModel(dataRepository);
  }
}
