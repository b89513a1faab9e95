/*
 * Builds OurInfoViewModel instances for Dagger by taking a BondTransactionRepository from the
 * stored provider and passing it to the constructor through newInstance.
 */
package com.evtanix.component.wt.bondtransaction.info.our;

import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OurInfoViewModel_Factory implements Factory<OurInfoViewModel> {
  private final Provider<BondTransactionRepository> repositoryProvider;

  public OurInfoViewModel_Factory(Provider<BondTransactionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OurInfoViewModel get() {
    // Calls the provider again on each get, so every view model receives whatever repository the
    // provider yields at that moment; create only wraps a provider and builds nothing.
    return newInstance(repositoryProvider.get());
  }

  public static OurInfoViewModel_Factory create(
      Provider<BondTransactionRepository> repositoryProvider) {
    return new OurInfoViewModel_Factory(repositoryProvider);
  }

  public static OurInfoViewModel newInstance(BondTransactionRepository repository) {
    return new OurInfoViewModel(repository);
  }
}
