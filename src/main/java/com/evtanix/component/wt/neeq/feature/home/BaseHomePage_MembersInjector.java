/*
 * Fills the factory field of a BaseHomePage with the ViewModelProvider.Factory qualified by
 * HomePageFactory. The provider is stored at construction, and a value is drawn from it on each
 * injectMembers call.
 */
package com.evtanix.component.wt.neeq.feature.home;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.component.wt.neeq.feature.base.di.NeeqFeatureModule.HomePageFactory;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseHomePage_MembersInjector implements MembersInjector<BaseHomePage> {

    /**
     * Resolved only inside injectMembers, so each injection asks the provider again.
     */
    public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public BaseHomePage_MembersInjector(Provider<ViewModelProvider.Factory> provider) {
        this.viewModelFactoryProvider = provider;
    }

    public static MembersInjector<BaseHomePage> create(Provider<ViewModelProvider.Factory> provider) {
        return new BaseHomePage_MembersInjector(provider);
    }

    @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.neeq.feature.home.BaseHomePage.factory")
    @HomePageFactory
    public static void injectFactory(BaseHomePage basePage, ViewModelProvider.Factory factory) {
        // Static so component code can set the field with no injector instance; the direct
        // assignment means BaseHomePage.factory cannot be private.
        basePage.factory = factory;
    }

    @Override
    public void injectMembers(BaseHomePage basePage) {
        // A null from the provider is stored as is; no check is made here.
        injectFactory(basePage, this.viewModelFactoryProvider.get());
    }
}
