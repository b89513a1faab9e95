/*
 * Dagger members injector that sets NotificationQueryPage's factory field to a
 * ViewModelProvider.Factory supplied by a Provider. create and the constructor store the provider.
 * injectMembers reads it on each call and passes the value to the static injectFactory, which
 * writes the field.
 */
package com.evtanix.component.wt.hkstockconnect.vote;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.component.wt.hkstockconnect.BaseTransactionBladeModule.NotificationQuery;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationQueryPage_MembersInjector implements MembersInjector<NotificationQueryPage> {
    /**
     * Asked for a factory on every injectMembers call, not once at construction.
     */
    public final Provider<ViewModelProvider.Factory> factoryProvider;

    public NotificationQueryPage_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<NotificationQueryPage> create(
            Provider<ViewModelProvider.Factory> factoryProvider) {
        return new NotificationQueryPage_MembersInjector(factoryProvider);
    }

    @Override
    public void injectMembers(NotificationQueryPage instance) {
        // Calls get() per injection, so whether pages share a factory depends on how the provider
        // is bound.
        injectFactory(instance, factoryProvider.get());
    }

    @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.hkstockconnect.vote.NotificationQueryPage.factory")
    @NotificationQuery
    public static void injectFactory(NotificationQueryPage instance,
                                     ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }
}
