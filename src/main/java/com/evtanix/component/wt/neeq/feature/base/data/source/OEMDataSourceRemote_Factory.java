/*
 * Dagger factory that builds a new OEMDataSourceRemote from the Context its provider supplies;
 * each get() asks the provider again and constructs a fresh instance, with no caching at this
 * level.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OEMDataSourceRemote_Factory implements Factory<OEMDataSourceRemote> {
  private final Provider<Context> contextProvider;

  public OEMDataSourceRemote_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OEMDataSourceRemote get() {
    return newInstance(contextProvider.get());
  }

  public static OEMDataSourceRemote_Factory create(Provider<Context> contextProvider) {
    return new OEMDataSourceRemote_Factory(contextProvider);
  }

  /**
   * Builds an instance directly from a Context the caller already holds, without going through the
   * provider.
   */
  public static OEMDataSourceRemote newInstance(Context context) {
    return new OEMDataSourceRemote(context);
  }
}
