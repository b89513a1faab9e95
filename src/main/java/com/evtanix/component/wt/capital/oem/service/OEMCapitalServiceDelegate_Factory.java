/*
 * Builds OEMCapitalServiceDelegate objects by taking an IRepository from the held provider and
 * passing it to the constructor. create() wraps a provider in a factory, and newInstance() builds
 * a delegate from a repository the caller already has.
 */
package com.evtanix.component.wt.capital.oem.service;

import com.evtanix.component.wt.capital.data.IRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OEMCapitalServiceDelegate_Factory implements Factory<OEMCapitalServiceDelegate> {
  private final Provider<IRepository> repositoryProvider;

  public OEMCapitalServiceDelegate_Factory(Provider<IRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OEMCapitalServiceDelegate get() {
    // Each call makes a new delegate, and the repository is whatever the provider returns at that
    // moment.
    return newInstance(repositoryProvider.get());
  }

  public static OEMCapitalServiceDelegate_Factory create(Provider<IRepository> repositoryProvider) {
    return new OEMCapitalServiceDelegate_Factory(repositoryProvider);
  }

  public static OEMCapitalServiceDelegate newInstance(IRepository repository) {
    return new OEMCapitalServiceDelegate(repository);
  }
}
