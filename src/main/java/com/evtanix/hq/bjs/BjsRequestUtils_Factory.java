/*
 * Supplies BjsRequestUtils objects by taking a Context from the given provider and passing it to
 * the constructor.
 */
package com.evtanix.hq.bjs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BjsRequestUtils_Factory implements Factory<BjsRequestUtils> {
  private final Provider<Context> contextProvider;

  public BjsRequestUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BjsRequestUtils get() {
    // Builds a new object on every get; nothing is cached here.
    return newInstance(contextProvider.get());
  }

  public static BjsRequestUtils_Factory create(Provider<Context> contextProvider) {
    return new BjsRequestUtils_Factory(contextProvider);
  }

  public static BjsRequestUtils newInstance(Context context) {
    return new BjsRequestUtils(context);
  }
}
