/*
 * Builds BJSModuleContainer instances for injection. get calls the no-argument constructor and
 * then sets requestUtils from the provider, so construction and field injection happen in one
 * call.
 */
package com.evtanix.hq.bjs;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BJSModuleContainer_Factory implements Factory<BJSModuleContainer> {
  private final Provider<BjsRequestUtils> requestUtilsProvider;

  public BJSModuleContainer_Factory(Provider<BjsRequestUtils> requestUtilsProvider) {
    this.requestUtilsProvider = requestUtilsProvider;
  }

  @Override
  public BJSModuleContainer get() {
    BJSModuleContainer instance = newInstance();
    // The provider is asked again on every get, so whether instances share one BjsRequestUtils
    // depends on the provider.
    BJSModuleContainer_MembersInjector.injectRequestUtils(instance, requestUtilsProvider.get());
    return instance;
  }

  public static BJSModuleContainer_Factory create(
      Provider<BjsRequestUtils> requestUtilsProvider) {
    return new BJSModuleContainer_Factory(requestUtilsProvider);
  }

  public static BJSModuleContainer newInstance() {
    return new BJSModuleContainer();
  }
}
