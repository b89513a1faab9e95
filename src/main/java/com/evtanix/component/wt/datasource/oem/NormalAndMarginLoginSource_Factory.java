/*
 * Makes NormalAndMarginLoginSource objects by passing the RequestCaller from its provider to the
 * constructor. create() wraps a provider in a factory, and newInstance() builds a source from a
 * caller supplied directly.
 */
package com.evtanix.component.wt.datasource.oem;

import com.evtanix.component.wt.data.RequestCaller;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NormalAndMarginLoginSource_Factory implements Factory<NormalAndMarginLoginSource> {
  private final Provider<RequestCaller> callerProvider;

  public NormalAndMarginLoginSource_Factory(Provider<RequestCaller> callerProvider) {
    this.callerProvider = callerProvider;
  }

  @Override
  public NormalAndMarginLoginSource get() {
    // The provider is consulted on every call rather than once when the factory is built.
    return newInstance(callerProvider.get());
  }

  public static NormalAndMarginLoginSource_Factory create(Provider<RequestCaller> callerProvider) {
    return new NormalAndMarginLoginSource_Factory(callerProvider);
  }

  public static NormalAndMarginLoginSource newInstance(RequestCaller caller) {
    return new NormalAndMarginLoginSource(caller);
  }
}
