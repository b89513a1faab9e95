/*
 * Supplies MarginSecondLoginSource objects, each built around the RequestCaller its provider
 * returns when get() runs. newInstance() constructs one directly from a caller the code already
 * has.
 */
package com.evtanix.component.wt.datasource.oem;

import com.evtanix.component.wt.data.RequestCaller;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarginSecondLoginSource_Factory implements Factory<MarginSecondLoginSource> {
  private final Provider<RequestCaller> callerProvider;

  public MarginSecondLoginSource_Factory(Provider<RequestCaller> callerProvider) {
    this.callerProvider = callerProvider;
  }

  @Override
  public MarginSecondLoginSource get() {
    // Nothing is cached here, so each call yields a separate source. Whether the caller is shared
    // depends on the provider.
    return newInstance(callerProvider.get());
  }

  public static MarginSecondLoginSource_Factory create(Provider<RequestCaller> callerProvider) {
    return new MarginSecondLoginSource_Factory(callerProvider);
  }

  public static MarginSecondLoginSource newInstance(RequestCaller caller) {
    return new MarginSecondLoginSource(caller);
  }
}
