/*
 * Sets the requestUtils field on a BJSModuleContainer that already exists. It works either through
 * an instance holding a provider or through the static injectRequestUtils, which
 * BJSModuleContainer_Factory also calls.
 */
package com.evtanix.hq.bjs;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BJSModuleContainer_MembersInjector implements MembersInjector<BJSModuleContainer> {
  public final Provider<BjsRequestUtils> requestUtilsProvider;

  public BJSModuleContainer_MembersInjector(Provider<BjsRequestUtils> requestUtilsProvider) {
    this.requestUtilsProvider = requestUtilsProvider;
  }

  public static MembersInjector<BJSModuleContainer> create(
      Provider<BjsRequestUtils> requestUtilsProvider) {
    return new BJSModuleContainer_MembersInjector(requestUtilsProvider);
  }

  @Override
  public void injectMembers(BJSModuleContainer instance) {
    // Reads the provider on every call, so injecting the same container twice may assign a
    // different object.
    injectRequestUtils(instance, requestUtilsProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.evtanix.hq.bjs.BJSModuleContainer.requestUtils")
  public static void injectRequestUtils(BJSModuleContainer instance,
      BjsRequestUtils requestUtils) {
    // Writes the field directly, so requestUtils must stay non-private and keep the name given in
    // the annotation.
    instance.requestUtils = requestUtils;
  }
}
