/*
 * Base class for LandscapeActivity that performs its field injection once. The constructor
 * registers a listener so that inject runs when the activity's context becomes available. inject
 * then fetches the component from a lazily created HXUiContainerComponentManager and passes this
 * activity, cast to LandscapeActivity, to the generated injector. The injected flag stops a second
 * call from injecting again.
 */
package com.evtanix.plat.android;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.evtanix.android.framework.provider.ui.IHXUiContainer;
import com.evtanix.blade.android.internal.managers.HXUiContainerComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LandscapeActivity extends ParentActivity implements IHXUiContainer,
        GeneratedComponentManagerHolder {
    public HXUiContainerComponentManager hxComponentManager;

    /**
     * Monitor that guards the lazy creation of hxComponentManager in componentManager.
     */
    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_LandscapeActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public HXUiContainerComponentManager createComponentManager() {
        return new HXUiContainerComponentManager(this);
    }

    @Override public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override public final HXUiContainerComponentManager componentManager() {
        // Double-checked: the outer test skips locking once the manager exists. The inner test
        // stops two threads that both saw null from creating two managers.
        if (hxComponentManager == null) {
            synchronized (componentLock) {
                if (hxComponentManager == null) {
                    hxComponentManager = createComponentManager();
                }
            }
        }
        return hxComponentManager;
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((LandscapeActivity_GeneratedInjector) generatedComponent())
                    .injectLandscapeActivity(UnsafeCasts.<LandscapeActivity>unsafeCast(this));
        }
    }
}
