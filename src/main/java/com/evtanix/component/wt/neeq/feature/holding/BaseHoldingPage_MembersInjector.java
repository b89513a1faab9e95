/*
 * Fills the factory field of a BaseHoldingPage with the ViewModelProvider.Factory qualified by
 * HoldingPageFactory. The provider is stored at construction, and a value is drawn from it on each
 * injectMembers call.
 */
package com.evtanix.component.wt.neeq.feature.holding;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.component.wt.neeq.feature.base.di.NeeqFeatureModule.HoldingPageFactory;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseHoldingPage_MembersInjector implements MembersInjector<BaseHoldingPage> {

    /**
     * Resolved only inside injectMembers, so each injection asks the provider again rather than
     * reusing one factory.
     */
    public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public BaseHoldingPage_MembersInjector(Provider<ViewModelProvider.Factory> provider) {
        this.viewModelFactoryProvider = provider;
    }

    public static MembersInjector<BaseHoldingPage> create(Provider<ViewModelProvider.Factory> provider) {
        return new BaseHoldingPage_MembersInjector(provider);
    }

    @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.neeq.feature.holding.BaseHoldingPage.factory")
    @HoldingPageFactory
    public static void injectFactory(BaseHoldingPage basePage, ViewModelProvider.Factory factory) {
        // Static so component code can set the field with no injector instance; the direct
        // assignment means BaseHoldingPage.factory cannot be private.
        basePage.factory = factory;
    }

    @Override
    public void injectMembers(BaseHoldingPage basePage) {
        // A provider that returns null leaves the field null, since nothing here checks the value.
        injectFactory(basePage, this.viewModelFactoryProvider.get());
    }
}
