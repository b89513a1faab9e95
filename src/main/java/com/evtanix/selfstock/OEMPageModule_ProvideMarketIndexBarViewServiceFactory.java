/*
 * Dagger factory that supplies IMarketIndexBarViewService from OEMPageModule.INSTANCE. get and the
 * static provider call the module method on each use, and checkNotNullFromProvides throws if it
 * returns null. create returns one shared factory, built by the nested holder class when that
 * class is first loaded.
 */
package com.evtanix.selfstock;

import com.evtanix.android.component.hq.selfstock.ui.service.IMarketIndexBarViewService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("rawtypes")
public final class OEMPageModule_ProvideMarketIndexBarViewServiceFactory implements Factory<IMarketIndexBarViewService> {
    @Override
    public IMarketIndexBarViewService get() {
        return provideMarketIndexBarViewService();
    }

    public static OEMPageModule_ProvideMarketIndexBarViewServiceFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static IMarketIndexBarViewService provideMarketIndexBarViewService() {
        return Preconditions.checkNotNullFromProvides(OEMPageModule.INSTANCE.provideMarketIndexBarViewService());
    }

    public static final class InstanceHolder {
        public static final OEMPageModule_ProvideMarketIndexBarViewServiceFactory INSTANCE = new OEMPageModule_ProvideMarketIndexBarViewServiceFactory();
    }
}
