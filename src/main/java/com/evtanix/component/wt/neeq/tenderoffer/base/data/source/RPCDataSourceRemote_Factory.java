/*
 * Dagger factory for RPCDataSourceRemote. Each get asks the Context provider for a context at that
 * moment and constructs a new source with it, so the factory keeps only the provider and no built
 * instance.
 */
package com.evtanix.component.wt.neeq.tenderoffer.base.data.source;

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

  public static RPCDataSourceRemote newInstance(Context context) {
    return new RPCDataSourceRemote(context);
  }
}
