/*
 * Fills the two repository fields of a SourceRepository that was built elsewhere, pulling one
 * object from each provider per injection. injectMembers drives the two static setters. The
 * setters are also public, so a generated component can pass in objects it built itself without
 * going through providers.
 */
package com.evtanix.android.component.hq.selfstock;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SourceRepository_MembersInjector implements MembersInjector<SourceRepository> {
  public final Provider<SelfStockRemoteRepository> remoteRepositoryProvider;

  public final Provider<SelfStockLocalRepository> localRepositoryProvider;

  public SourceRepository_MembersInjector(
      Provider<SelfStockRemoteRepository> remoteRepositoryProvider,
      Provider<SelfStockLocalRepository> localRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
  }

  public static MembersInjector<SourceRepository> create(
      Provider<SelfStockRemoteRepository> remoteRepositoryProvider,
      Provider<SelfStockLocalRepository> localRepositoryProvider) {
    return new SourceRepository_MembersInjector(remoteRepositoryProvider, localRepositoryProvider);
  }

  @Override
  public void injectMembers(SourceRepository instance) {
    // Remote is fetched and set before local. Each injectMembers call fetches new values and
    // overwrites whatever the fields held.
    injectRemoteRepository(instance, remoteRepositoryProvider.get());
    injectLocalRepository(instance, localRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so the target field must stay reachable from this package. The
   * annotation records which field is set.
   */
  @dagger.internal.InjectedFieldSignature("com.evtanix.android.component.hq.selfstock.SourceRepository.remoteRepository")
  public static void injectRemoteRepository(SourceRepository instance,
      SelfStockRemoteRepository remoteRepository) {
    instance.remoteRepository = remoteRepository;
  }

  @dagger.internal.InjectedFieldSignature("com.evtanix.android.component.hq.selfstock.SourceRepository.localRepository")
  public static void injectLocalRepository(SourceRepository instance,
      SelfStockLocalRepository localRepository) {
    instance.localRepository = localRepository;
  }
}
