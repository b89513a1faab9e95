/*
 * Builds HoldingViewModel objects for the dependency graph, taking the repository from a provider
 * at each request.
 */
package com.evtanix.component.wt.afterhours.holding;

import com.evtanix.component.wt.afterhours.data.repository.TradeDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "nullness:initialization.field.uninitialized",
    "nullness:argument"
})
public final class HoldingViewModel_Factory implements Factory<HoldingViewModel> {
  // Resolved on every get call rather than at construction, so which repository instance is used
  // depends on how the provider is scoped.
  private final Provider<TradeDataRepository> repositoryProvider;

  @SuppressWarnings({
      "nullness:initialization.fields.uninitialized",
      "nullness:type.argument",
      "nullness:assignment"
  })
  public HoldingViewModel_Factory(Provider<TradeDataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  @SuppressWarnings("nullness")
  public HoldingViewModel get() {
    // Each call creates a new view model; nothing is cached in this factory.
    return newInstance(repositoryProvider.get());
  }

  public static HoldingViewModel_Factory create(
      Provider<TradeDataRepository> repositoryProvider) {
    return new HoldingViewModel_Factory(repositoryProvider);
  }

  public static HoldingViewModel newInstance(TradeDataRepository repository) {
    // Builds directly from a repository the caller already has, bypassing the provider.
    return new HoldingViewModel(repository);
  }
}
