/*
 * Builds RequestCallerImp objects from an IConnectionService and an
 * EmergencyAnnouncementProcessor, each taken from its own provider. get() resolves both providers
 * and forwards the results to newInstance(), which calls the two-argument constructor. create()
 * only stores the providers for later use.
 */
package com.evtanix.component.wt.data;

import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestCallerImp_Factory implements Factory<RequestCallerImp> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<EmergencyAnnouncementProcessor> emergencyAnnouncementProcessorProvider;

  public RequestCallerImp_Factory(Provider<IConnectionService> connectionServiceProvider,
      Provider<EmergencyAnnouncementProcessor> emergencyAnnouncementProcessorProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.emergencyAnnouncementProcessorProvider = emergencyAnnouncementProcessorProvider;
  }

  @Override
  public RequestCallerImp get() {
    // The connection service provider is queried before the processor provider, which matches the
    // constructor's parameter order. Each call makes a new RequestCallerImp.
    return newInstance(connectionServiceProvider.get(), emergencyAnnouncementProcessorProvider.get());
  }

  public static RequestCallerImp_Factory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<EmergencyAnnouncementProcessor> emergencyAnnouncementProcessorProvider) {
    return new RequestCallerImp_Factory(connectionServiceProvider, emergencyAnnouncementProcessorProvider);
  }

  public static RequestCallerImp newInstance(IConnectionService connectionService,
      EmergencyAnnouncementProcessor emergencyAnnouncementProcessor) {
    return new RequestCallerImp(connectionService, emergencyAnnouncementProcessor);
  }
}
