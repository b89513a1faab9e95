/*
 * Supplies the ViewModelProvider.Factory for a page. getPageFactory looks up an
 * InternalFactoryFactory through PageEntryPoint on the page, and that object wraps the caller's
 * delegate in a new HXViewModelFactory carrying its injected key set and view-model component
 * builder. ContainerModule declares the key set with @Multibinds, so it can be injected even when
 * nothing contributes a key.
 */
package com.evtanix.blade.android.internal.lifecycle;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.android.framework.provider.ui.IHXUiContainer;
import com.evtanix.blade.android.internal.builders.HXViewModelComponentBuilder;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.EntryPoints;
import dagger.hilt.internal.Preconditions;
import dagger.multibindings.Multibinds;

import java.util.Set;

import javax.inject.Inject;

public class DefaultViewModelFactories {

    /**
     * Only static members and nested types are used; no instances are made.
     */
    private DefaultViewModelFactories() {
    }

    @dagger.Module
    public interface ContainerModule {
        @Multibinds
        Set<String> viewModelKeys();
    }

    /**
     * Retrieves the {@link ViewModelProvider.Factory} to be used for the given {@link HXUIController}.
     */
    public static ViewModelProvider.Factory getPageFactory(
            HXUIController page,
            ViewModelProvider.Factory delegateFactory) {
        InternalFactoryFactory internalFactoryFactory =
                EntryPoints.get(page, PageEntryPoint.class).getInternalFactoryFactory();

        // The page is passed on, but fromPage does not read it, so every call returns a new
        // factory built from the same key set and builder.
        return internalFactoryFactory.fromPage(page, delegateFactory);
    }


    /**
     * An entry point for getting a {@link InternalFactoryFactory} when given an {@link HXUIController}.
     */
    public interface PageEntryPoint {
        InternalFactoryFactory getInternalFactoryFactory();
    }

    public static final class InternalFactoryFactory {
        private final Set<String> keySet;
        private final HXViewModelComponentBuilder viewModelComponentBuilder;

        @Inject
        public InternalFactoryFactory(
                Set<String> keySet,
                HXViewModelComponentBuilder viewModelComponentBuilder) {
            this.keySet = keySet;
            this.viewModelComponentBuilder = viewModelComponentBuilder;
        }

        private ViewModelProvider.Factory getHXViewModelFactory(
                ViewModelProvider.Factory delegate) {
            // A null delegate is rejected here, when the factory is built, rather than on its
            // first create call.
            return new HXViewModelFactory(keySet, Preconditions.checkNotNull(delegate), viewModelComponentBuilder);
        }

        public ViewModelProvider.Factory fromPage(
                HXUIController page,
                ViewModelProvider.Factory delegate) {
            return getHXViewModelFactory(delegate);
        }

        public ViewModelProvider.Factory fromUIContainer(
                IHXUiContainer container,
                ViewModelProvider.Factory delegate) {
            // Same result as fromPage; the container argument is not read.
            return getHXViewModelFactory(delegate);
        }
    }


}
