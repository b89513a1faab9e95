/*
 * Creates FingerprintSource objects by taking a RequestCaller from the held provider and passing
 * it to the constructor. create() and newInstance() are static entry points for wiring code and
 * for direct construction.
 */
package com.evtanix.component.wt.datasource.oem;

import com.evtanix.component.wt.data.RequestCaller;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FingerprintSource_Factory implements Factory<FingerprintSource> {
  private final Provider<RequestCaller> callerProvider;

  public FingerprintSource_Factory(Provider<RequestCaller> callerProvider) {
    this.callerProvider = callerProvider;
  }

  @Override
  public FingerprintSource get() {
    // The caller is resolved again on every call.
    return newInstance(callerProvider.get());
  }

  public static FingerprintSource_Factory create(Provider<RequestCaller> callerProvider) {
    return new FingerprintSource_Factory(callerProvider);
  }

  public static FingerprintSource newInstance(RequestCaller caller) {
    return new FingerprintSource(caller);
  }
}
