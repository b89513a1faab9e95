/*
 * Creates GuaranteeQueryViewModel objects for Dagger: get asks the stored provider for a
 * DataRepository and passes it through newInstance to the view model constructor.
 */
package com.evtanix.component.wt.margintransaction.query.guarantee;

import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GuaranteeQueryViewModel_Factory implements Factory<GuaranteeQueryViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  public GuaranteeQueryViewModel_Factory(Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public GuaranteeQueryViewModel get() {
    // The provider is queried on every call, so whether the repository is shared follows that
    // provider's own scoping.
    return newInstance(dataRepositoryProvider.get());
  }

  public static GuaranteeQueryViewModel_Factory create(
      Provider<DataRepository> dataRepositoryProvider) {
    return new GuaranteeQueryViewModel_Factory(dataRepositoryProvider);
  }

  /**
   * Usable directly when a repository is already in hand.
   */
  public static GuaranteeQueryViewModel newInstance(DataRepository dataRepository) {
    return new GuaranteeQueryViewModel(dataRepository);
  }
}
