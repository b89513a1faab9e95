/*
 * Supplies a HoldingViewModel to the dependency graph by taking a BondTransactionRepository from
 * its provider and handing it to the module companion's provideMatchHoldingVM. The instance get
 * and the static provideMatchHoldingVM follow the same path, so code that already holds a
 * repository can call the static method directly.
 */
package com.evtanix.component.wt.bondtransaction.feature;

import com.evtanix.component.wt.bondtransaction.matchingdeal.holding.HoldingViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BondTransactionBladeModule_Companion_ProvideMatchHoldingVMFactory implements Factory<HoldingViewModel> {
  private final Provider<BondTransactionRepository> repositoryProvider;

  public BondTransactionBladeModule_Companion_ProvideMatchHoldingVMFactory(
      Provider<BondTransactionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HoldingViewModel get() {
    // Nothing is cached here, so each get call repeats both the repository lookup and the
    // companion call.
    return provideMatchHoldingVM(repositoryProvider.get());
  }

  public static BondTransactionBladeModule_Companion_ProvideMatchHoldingVMFactory create(
      Provider<BondTransactionRepository> repositoryProvider) {
    return new BondTransactionBladeModule_Companion_ProvideMatchHoldingVMFactory(repositoryProvider);
  }

  public static HoldingViewModel provideMatchHoldingVM(BondTransactionRepository repository) {
    // checkNotNullFromProvides throws if the companion returns null, so injection sites never
    // receive a null view model.
    return Preconditions.checkNotNullFromProvides(BondTransactionBladeModule.Companion.provideMatchHoldingVM(repository));
  }
}
