/*
 * Class names in the key set decide the route: a listed ViewModel is built by an inner factory
 * that makes a fresh HXViewModelComponent, bound to its own RetainedLifecycleImpl, for each
 * instance and takes the provider keyed by that class name from the component's map. The ViewModel
 * then closes its lifecycle when cleared. createInternal gets the key set and component builder
 * from a page through HXPageCreatorEntryPoint.
 */
package com.evtanix.blade.android.internal.lifecycle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.evtanix.blade.android.components.HXViewModelComponent;
import com.evtanix.blade.android.internal.builders.HXViewModelComponentBuilder;
import com.evtanix.blade.uiframework.uicontroller.BaseBladePage;

import dagger.hilt.EntryPoints;
import dagger.multibindings.Multibinds;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link ViewModelProvider.Factory} that checks whether the class name of the ViewModel being created is one of
 * the HXViewModel keys. If so, the {@link ViewModel} is created through a generated {@link HXViewModelComponent};
 * otherwise creation is delegated to the provided delegate {@link ViewModelProvider.Factory}.
 */
public final class HXViewModelFactory implements ViewModelProvider.Factory {

    private final Set<String> hxViewModelKeys;
    private final ViewModelProvider.Factory delegateFactory;
    /**
     * Builds keyed ViewModels; reached only from the two create methods below, after the key-set
     * check.
     */
    private final ViewModelProvider.Factory hxViewModelFactory;

    public HXViewModelFactory(
            Set<String> hxViewModelKeys,
            ViewModelProvider.Factory delegateFactory,
            HXViewModelComponentBuilder viewModelComponentBuilder) {
        this.hxViewModelKeys = hxViewModelKeys;
        this.delegateFactory = delegateFactory;
        this.hxViewModelFactory = new ViewModelProvider.Factory() {
            @SuppressWarnings("unchecked")
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // A new lifecycle and component per call, so two ViewModels never share objects
                // scoped to the component.
                RetainedLifecycleImpl viewModelLifecycle = new RetainedLifecycleImpl();
                HXViewModelComponent viewModelComponent =
                        viewModelComponentBuilder.viewModelLifecycle(viewModelLifecycle).build();
                ViewModelFactoriesEntryPoint entryPoint =
                        EntryPoints.get(viewModelComponent, ViewModelFactoriesEntryPoint.class);
                Map<String, Provider<ViewModel>> providerMap = entryPoint.getViewModelMap();
                // Keys are Class.getName() values, so a nested class Outer.Inner in package p is
                // looked up as p.Outer$Inner.
                Provider<ViewModel> viewModelProvider = providerMap.get(modelClass.getName());

                // The key set listed this class but the map has no provider for it, so the two
                // bindings disagree.
                if (viewModelProvider == null) {
                    throw new IllegalStateException("Expected the @HXViewModel-annotated class '" + modelClass.getName()
                            + "' to be available in the multi-binding of @HXViewModelMap but none was found.");
                }

                T viewModel = (T) viewModelProvider.get();
                // The ViewModel closes its closeables when cleared, which fires the lifecycle's
                // cleared callbacks at that moment.
                viewModel.addCloseable(viewModelLifecycle::dispatchOnCleared);
                return viewModel;
            }
        };
    }

    public static ViewModelProvider.Factory createInternal(
            BaseBladePage page, ViewModelProvider.Factory delegateFactory) {
        HXPageCreatorEntryPoint pageEntryPoint =
                EntryPoints.get(page, HXPageCreatorEntryPoint.class);

        return new HXViewModelFactory(
                pageEntryPoint.getViewModelKeys(),
                delegateFactory,
                pageEntryPoint.getViewModelComponentBuilder());
    }

    @Override
    public <T extends ViewModel> T create(
            Class<T> modelClass, CreationExtras extras) {
        // The inner factory overrides only the one-argument create, so the interface's default
        // two-argument method passes to it and the extras are not used on this path.
        if (hxViewModelKeys.contains(modelClass.getName())) {
            return hxViewModelFactory.create(modelClass, extras);
        }
        return delegateFactory.create(modelClass, extras);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (hxViewModelKeys.contains(modelClass.getName())) {
            return hxViewModelFactory.create(modelClass);
        }
        return delegateFactory.create(modelClass);
    }

    public interface HXPageCreatorEntryPoint {
        Set<String> getViewModelKeys();
        HXViewModelComponentBuilder getViewModelComponentBuilder();
    }

    /**
     * An entry point for getting the {@link ViewModel} providers keyed by class name.
     */
    public interface ViewModelFactoriesEntryPoint {
        Map<String, Provider<ViewModel>> getViewModelMap();
    }

    /**
     * Module that binds a multi-binding for {@link ViewModel}s.
     */
    @dagger.Module
    public interface ViewModelModule {
        /**
         * Lets the map be empty; the entry point's Map<String, Provider<ViewModel>> is served from
         * the same multibinding.
         */
        @Multibinds
        Map<String, ViewModel> viewModelMap();
    }

}
