/*
 * Dagger factory that supplies ISelfStockService from OEMPageModule.INSTANCE. Each get calls the
 * module method again, and checkNotNullFromProvides throws on a null result. create returns one
 * shared factory built lazily when the nested holder class first loads.
 */
package com.evtanix.selfstock;

import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("rawtypes")
public final class OEMPageModule_ProvideSelfStockServiceFactory implements Factory<ISelfStockService> {
    @Override
    public ISelfStockService get() {
        return provideSelfStockService();
    }

    public static OEMPageModule_ProvideSelfStockServiceFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ISelfStockService provideSelfStockService() {
        return Preconditions.checkNotNullFromProvides(OEMPageModule.INSTANCE.provideSelfStockService());
    }

    public static final class InstanceHolder {
        public static final OEMPageModule_ProvideSelfStockServiceFactory INSTANCE = new OEMPageModule_ProvideSelfStockServiceFactory();
    }
}
