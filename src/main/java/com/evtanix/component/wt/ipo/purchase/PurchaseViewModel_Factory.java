/*
 * Builds PurchaseViewModel objects for Dagger. Each get() asks the stored provider for a
 * PurchaseRepository at that moment, so each view model gets whatever the provider hands out then.
 */
package com.evtanix.component.wt.ipo.purchase;

import com.evtanix.component.wt.ipo.repository.PurchaseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseViewModel_Factory implements Factory<PurchaseViewModel> {
  private final Provider<PurchaseRepository> repositoryProvider;

  public PurchaseViewModel_Factory(Provider<PurchaseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PurchaseViewModel get() {
    // Makes a new view model on each call; the factory keeps no instance of its own.
    return newInstance(repositoryProvider.get());
  }

  public static PurchaseViewModel_Factory create(Provider<PurchaseRepository> repositoryProvider) {
    return new PurchaseViewModel_Factory(repositoryProvider);
  }

  public static PurchaseViewModel newInstance(PurchaseRepository repository) {
    return new PurchaseViewModel(repository);
  }
}
