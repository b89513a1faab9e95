/*
 * Dagger factory that builds a ReplyViewModel from a BondTransactionRepository. It asks the
 * provider for a repository on every get call, so each new ViewModel receives whatever instance
 * the provider returns at that moment.
 */
package com.evtanix.component.wt.bondtransaction.clickdeal.reply;

import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ReplyViewModel_Factory implements Factory<ReplyViewModel> {
  private final Provider<BondTransactionRepository> repositoryProvider;

  public ReplyViewModel_Factory(Provider<BondTransactionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReplyViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static ReplyViewModel_Factory create(
      Provider<BondTransactionRepository> repositoryProvider) {
    return new ReplyViewModel_Factory(repositoryProvider);
  }

  // Static entry point that skips the provider, for callers that already hold a repository.
  public static ReplyViewModel newInstance(BondTransactionRepository repository) {
    return new ReplyViewModel(repository);
  }
}
