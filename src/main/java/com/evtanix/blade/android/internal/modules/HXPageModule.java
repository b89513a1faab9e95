/*
 * Dagger module that turns an HXUIController into two bindings. Dependents can ask for
 * HXUIManager, taken from the controller, or LifecycleOwner, which is the controller itself.
 */
package com.evtanix.blade.android.internal.modules;

import androidx.lifecycle.LifecycleOwner;

import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.Module;
import dagger.Provides;

@Module
abstract class HXPageModule {
    private HXPageModule() {

    }
    @Provides
    public static HXUIManager provideUIManager(HXUIController controller) {
        return controller.getUIManager();
    }

    @Provides
    public static LifecycleOwner lifecycleOwner(HXUIController controller) {
        return controller;
    }
}
