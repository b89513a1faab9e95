/*
 * Fills the factory field of an SGTNotificationQueryPage: the injector keeps a Provider of
 * ViewModelProvider.Factory and, when injectMembers runs, takes one value from it and assigns it
 * to the page through the static injectFactory.
 */
package com.evtanix.component.wt.hkstockconnect.vote;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.component.wt.hkstockconnect.BaseTransactionBladeModule.SGTNotificationQuery;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class SGTNotificationQueryPage_MembersInjector implements MembersInjector<SGTNotificationQueryPage> {
  public final Provider<ViewModelProvider.Factory> factoryProvider;

  public SGTNotificationQueryPage_MembersInjector(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<SGTNotificationQueryPage> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new SGTNotificationQueryPage_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(SGTNotificationQueryPage instance) {
    // The provider is asked again on every injection, so whether pages share one factory depends
    // on how the provider is scoped.
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Static so the field can be set without an injector instance; it carries the field's
   * SGTNotificationQuery qualifier.
   */
  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.hkstockconnect.vote.SGTNotificationQueryPage.factory")
  @SGTNotificationQuery
  public static void injectFactory(SGTNotificationQueryPage instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
