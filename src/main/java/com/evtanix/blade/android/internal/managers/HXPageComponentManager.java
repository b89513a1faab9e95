package com.evtanix.blade.android.internal.managers;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.evtanix.android.framework.provider.ui.IHXUiContainer;
import com.evtanix.blade.android.HXEntryPointAccessors;
import com.evtanix.blade.android.PageRetainedLifecycle;
import com.evtanix.blade.android.components.HXPageComponent;
import com.evtanix.blade.android.internal.builders.HXPageComponentBuilder;
import com.evtanix.blade.android.internal.lifecycle.RetainedLifecycleImpl;
import com.evtanix.blade.android.scopes.HXPageScoped;
import com.evtanix.blade.uiframework.uicontroller.ContainerHolder;
import com.evtanix.lib.uiframework.IHolder;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.Provides;
import dagger.hilt.EntryPoints;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * An {@link GeneratedComponentManager} for {@link HXPageComponent}.
 *
 * <p>This class provides a {@link #generatedComponent()} method that lazily instantiates and returns
 * an {@link HXPageComponent} that is scoped to the lifetime of the {@link HXUIController}.
 *
 * <p>This class manages objects with the {@link ViewModel} lifecycle by scoping the
 * {@link HXPageComponent} to a {@link ViewModelProvider}.
 */
public final class HXPageComponentManager implements GeneratedComponentManager<HXPageComponent> {

    private final HXUIController controller;
    /**
     * volatile lets the unlocked read in generatedComponent see a fully built component.
     */
    private volatile HXPageComponent component;
    private final Object componentLock = new Object();

    public HXPageComponentManager(HXUIController controller) {
        this.controller = controller;
    }

    @Override
    public HXPageComponent generatedComponent() {
        // The first check skips locking once the component is built. The second check stops two
        // threads from both creating one.
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }


    private HXPageComponent createComponent() {
        // ViewModelProvider.get returns the HXPageComponentViewModel already in the page's
        // ViewModelStore if there is one. A new manager for the same store therefore gets the same
        // component.
        return getViewModelProvider(controller).get(HXPageComponentViewModel.class).getComponent();
    }

    private ViewModelProvider getViewModelProvider(HXUIController page) {
        // A page that is not a ViewModelStoreOwner has nowhere to keep the component, so it is
        // rejected.
        if (page instanceof ViewModelStoreOwner) {
            return new ViewModelProvider(
                    (ViewModelStoreOwner) page,
                    new ViewModelProvider.Factory() {
                        @Override
                        public <T extends ViewModel> T create(Class<T> aClass) {
                            IHXUiContainer uiContainer;
                            // The holder from ContainerHolder wins. The UI manager is asked only
                            // when that returns null.
                            IHolder holder = ContainerHolder.getContainer();

                            if (holder == null) {
                                holder = controller.getUIManager().getHolder();
                            }

                            // Any holder that is not an IHXUiContainer, including null, ends in an
                            // IllegalStateException.
                            if (holder instanceof IHXUiContainer) {
                                uiContainer = (IHXUiContainer) holder;
                            } else {

                                throw new IllegalStateException(
                                        "controller.getUIManager().getHolder() is not IHXUiContainer,please update you uiframework version: "
                                                + page);
                            }

                            // The builder comes from the container-level entry point. The page is
                            // then bound into the new component.
                            HXPageComponentBuilderEntryPoint entryPoint =
                                    HXEntryPointAccessors.fromUiContainer(uiContainer,
                                            HXPageComponentBuilderEntryPoint.class);
                            HXPageComponent component = entryPoint
                                    .componentBuilder()
                                    .page(page)
                                    .build();
                            //noinspection unchecked
                            return (T) new HXPageComponentViewModel(component);
                        }
                    });
        } else {
            throw new IllegalStateException(
                    "Expected controller to be a ViewModelStoreOwner: " + page);
        }
    }

    /**
     * The ViewModel that stores the {@link HXPageComponent} and dispatches the cleared event to
     * the component's {@link PageRetainedLifecycle} when it is cleared.
     */
    public static final class HXPageComponentViewModel extends ViewModel {
        private final HXPageComponent component;

        public HXPageComponentViewModel(HXPageComponent component) {
            this.component = component;
        }

        public HXPageComponent getComponent() {
            return component;
        }

        @Override
        public void onCleared() {
            // This cast holds only while LifecycleModule provides a RetainedLifecycleImpl. Binding
            // another PageRetainedLifecycle type makes onCleared throw ClassCastException.
            super.onCleared();
            ((RetainedLifecycleImpl) EntryPoints
                    .get(component, PageRetainedLifecycleEntryPoint.class)
                    .getPageRetainedLifecycle())
                    .dispatchOnCleared();
        }
    }

    /**
     * An entry point for obtaining the {@link PageRetainedLifecycle} associated with the
     * {@link HXPageComponentViewModel}'s {@link HXPageComponent} lifecycle.
     */
    public interface PageRetainedLifecycleEntryPoint {
        PageRetainedLifecycle getPageRetainedLifecycle();
    }

    // A module that provides the page component's PageRetainedLifecycle.
    @dagger.Module
    public abstract static class LifecycleModule {
        /**
         * Scoped to the page component, so every request within one component gets the same
         * instance.
         */
        @Provides
        @HXPageScoped
        public static PageRetainedLifecycle provideActivityRetainedLifecycle() {
            return new RetainedLifecycleImpl();
        }
    }

    /**
     * An entry point to access the {@link HXPageComponentBuilder}.
     */
    public interface HXPageComponentBuilderEntryPoint {
        HXPageComponentBuilder componentBuilder();
    }

}
