/*
 * Dagger factory that builds a new RPCDataSourceRemote from the Context its provider supplies;
 * each get() asks the provider again and constructs a fresh instance, with no caching at this
 * level.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RPCDataSourceRemote_Factory implements Factory<RPCDataSourceRemote> {
  private final Provider<Context> contextProvider;

  public RPCDataSourceRemote_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RPCDataSourceRemote get() {
    return newInstance(contextProvider.get());
  }

  public static RPCDataSourceRemote_Factory create(Provider<Context> contextProvider) {
    return new RPCDataSourceRemote_Factory(contextProvider);
  }

  /**
   * Builds an instance directly from a Context the caller already holds, without going through the
   * provider.
   */
  public static RPCDataSourceRemote newInstance(Context context) {
    return new RPCDataSourceRemote(context);
  }
}
