/*
 * Dagger module that supplies the Android Context and the FragmentActivity by asking an injected
 * IHXUiContainer for its attached activity. Both providers are static, so no module instance is
 * needed, and the private constructor keeps the class from being created. If the container's
 * activity is not a FragmentActivity, the second provider fails with an IllegalStateException that
 * wraps the cast failure.
 */
package com.evtanix.blade.android.internal.modules;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.evtanix.android.framework.provider.ui.IHXUiContainer;

import dagger.Module;
import dagger.Provides;

@Module
abstract class HXContainerModule {

    private HXContainerModule() {
    }

    @Provides
    public static Context provideContext(IHXUiContainer uiContainer) {
        Context container = null;
        try {
            container = uiContainer.getAttachActivity();
        } catch (ClassCastException e) {
            throw new IllegalStateException(
                    "Expected activity to be a Context: " + uiContainer, e);
        }
        return container;
    }

    @Provides
    public static FragmentActivity provideFragmentActivity(IHXUiContainer uiContainer) {
        FragmentActivity fragmentActivity = null;
        try {
            fragmentActivity = (FragmentActivity) uiContainer.getAttachActivity();
        } catch (ClassCastException e) {
            throw new IllegalStateException(
                    "Expected activity to be a FragmentActivity: " + uiContainer, e);
        }
        return fragmentActivity;
    }
}
