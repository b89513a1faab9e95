/*
 * Lazily builds and caches one HXUiContainerComponent per manager for the IHXUiContainer it was
 * given. generatedComponent uses double-checked locking on a volatile field, so racing first calls
 * build a single component. createComponent picks the Application from the container's attached
 * Activity, or from ApplicationHolder when no Activity is attached, gets the component builder
 * through an entry point on it, and binds the container.
 */
package com.evtanix.blade.android.internal.managers;

import android.app.Activity;
import android.app.Application;

import com.evtanix.android.framework.provider.ui.IHXUiContainer;
import com.evtanix.blade.android.components.HXUiContainerComponent;
import com.evtanix.blade.android.internal.builders.HXUiContainerComponentBuilder;
import com.evtanix.blade.uiframework.uicontroller.ApplicationHolder;

import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * A manager for the {@link HXUiContainerComponent}.
 */
public class HXUiContainerComponentManager
        implements GeneratedComponentManager<HXUiContainerComponent> {

    private final Object componentLock = new Object();
    private final IHXUiContainer uiContainer;
    /**
     * Set once under componentLock; volatile so readers outside the lock see a fully built
     * component.
     */
    private volatile HXUiContainerComponent component;

    public HXUiContainerComponentManager(IHXUiContainer uiContainer) {
        this.uiContainer = uiContainer;
    }

    @Override
    public HXUiContainerComponent generatedComponent() {
        if (component == null) {
            synchronized (componentLock) {
                // Checked again inside the lock so a thread that waited does not build a second
                // component.
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }


    /**
     * Public, but calling it directly builds a new component each time and skips the cache.
     */
    public HXUiContainerComponent createComponent() {
        Activity activity = uiContainer.getAttachActivity();
        if (activity != null && !(activity.getApplication() instanceof GeneratedComponentManager)) {
            throw new IllegalStateException(
                    "Blade Activity must be attached to an @HiltAndroidApp Application. "
                            + (Application.class.equals(activity.getApplication().getClass())
                            ? "Did you forget to specify your Application's class name in your manifest's "
                            + "<application />'s android:name attribute?"
                            : "Found: " + activity.getApplication().getClass()));
        }
        // ApplicationHolder is only needed when no Activity is attached.
        if (activity == null && ApplicationHolder.getApplication() == null) {
            throw new IllegalStateException("Blade Activity must not be null or " +
                    "ApplicationHolder.getApplication() not be null, sdk must set ApplicationHolder.application");
        }

        HXUiContainerComponentBuilderEntryPoint entryPoint =
                EntryPointAccessors.fromApplication(activity != null ? activity.getApplication() : ApplicationHolder.getApplication(),
                        HXUiContainerComponentBuilderEntryPoint.class);
        return entryPoint.componentBuilder()
                .uiContainer(uiContainer)
                .build();
    }

    /**
     * An entrypoint to get a {@link HXUiContainerComponentBuilder}.
     */
    public interface HXUiContainerComponentBuilderEntryPoint {
        HXUiContainerComponentBuilder componentBuilder();
    }
}
