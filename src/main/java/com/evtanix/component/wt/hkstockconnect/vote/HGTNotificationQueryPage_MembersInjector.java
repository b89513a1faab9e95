/*
 * Sets the factory field of an existing HGTNotificationQueryPage to the ViewModelProvider.Factory
 * bound under the HGTNotificationQuery qualifier. injectMembers reads the provider once per call
 * and hands the result to the static injectFactory, which other code can also call on its own.
 */
package com.evtanix.component.wt.hkstockconnect.vote;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.component.wt.hkstockconnect.BaseTransactionBladeModule.HGTNotificationQuery;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class HGTNotificationQueryPage_MembersInjector implements MembersInjector<HGTNotificationQueryPage> {
  public final Provider<ViewModelProvider.Factory> factoryProvider;

  public HGTNotificationQueryPage_MembersInjector(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<HGTNotificationQueryPage> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new HGTNotificationQueryPage_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(HGTNotificationQueryPage instance) {
    // Calling this again overwrites the field with the provider's current value.
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * A plain field write with no null check. The annotation string names the target field, which
   * must be reachable from this package.
   */
  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.hkstockconnect.vote.HGTNotificationQueryPage.factory")
  @HGTNotificationQuery
  public static void injectFactory(HGTNotificationQueryPage instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
