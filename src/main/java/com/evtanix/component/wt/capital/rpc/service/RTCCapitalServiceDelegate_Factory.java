/*
 * Produces RTCCapitalServiceDelegate objects from an IRepository supplied by the held provider,
 * with create() and newInstance() as static entry points.
 */
package com.evtanix.component.wt.capital.rpc.service;

import com.evtanix.component.wt.capital.data.IRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RTCCapitalServiceDelegate_Factory implements Factory<RTCCapitalServiceDelegate> {
  private final Provider<IRepository> repositoryProvider;

  public RTCCapitalServiceDelegate_Factory(Provider<IRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RTCCapitalServiceDelegate get() {
    // The repository is fetched when this call runs, not when the factory is built, so each new
    // delegate receives whatever the provider yields at that moment.
    return newInstance(repositoryProvider.get());
  }

  public static RTCCapitalServiceDelegate_Factory create(Provider<IRepository> repositoryProvider) {
    return new RTCCapitalServiceDelegate_Factory(repositoryProvider);
  }

  public static RTCCapitalServiceDelegate newInstance(IRepository repository) {
    return new RTCCapitalServiceDelegate(repository);
  }
}
