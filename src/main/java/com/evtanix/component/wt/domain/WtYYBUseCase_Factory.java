/*
 * Builds WtYYBUseCase objects for Dagger. Each get() takes a DataRequestRepository from the stored
 * provider and passes it to newInstance, which calls the constructor.
 */
package com.evtanix.component.wt.domain;

import com.evtanix.component.wt.repository.DataRequestRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class WtYYBUseCase_Factory implements Factory<WtYYBUseCase> {
  private final Provider<DataRequestRepository> requestRepositoryProvider;

  public WtYYBUseCase_Factory(Provider<DataRequestRepository> requestRepositoryProvider) {
    this.requestRepositoryProvider = requestRepositoryProvider;
  }

  @Override
  public WtYYBUseCase get() {
    // The repository provider is asked on every call, not once when the factory is built.
    return newInstance(requestRepositoryProvider.get());
  }

  public static WtYYBUseCase_Factory create(
      Provider<DataRequestRepository> requestRepositoryProvider) {
    return new WtYYBUseCase_Factory(requestRepositoryProvider);
  }

  // Usable directly when a repository is already at hand.
  public static WtYYBUseCase newInstance(DataRequestRepository requestRepository) {
    return new WtYYBUseCase(requestRepository);
  }
}
