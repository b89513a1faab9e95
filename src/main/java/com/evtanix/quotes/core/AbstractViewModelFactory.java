/*
 * Builds ViewModels through ViewModelProviders from a Creator lambda instead of a class, scoped to
 * a fragment or an activity. get runs the Creator first, uses the new instance's runtime class as
 * the store key, and gives the provider a factory that hands back that same instance. As a result,
 * the fresh instance is stored only when the store has none for that class; otherwise the stored
 * one is returned and the new one is dropped.
 */
package com.evtanix.quotes.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import java.util.Objects;

public abstract class AbstractViewModelFactory {

    /**
     * Supplies a new model each time get is called.
     */
    public interface Creator<T> {
        T create();
    }

    public static AbstractViewModelFactory forFragment(final Fragment fragment) {
        return new AbstractViewModelFactory() {
            @Override
            public <T extends ViewModel> T get(Creator<T> creator) {
                // This runs on every get, even when a model of this class is already stored, so
                // creation should be cheap and free of side effects.
                T model = creator.create();
                // The key is the runtime class. A subclass instance is therefore stored apart from
                // its parent class.
                Class<T> clazz = (Class<T>) model.getClass();
                return ViewModelProviders.of(fragment, new ViewModelProvider.Factory() {
                    @Override
                    public <V extends ViewModel> V create(Class<V> modelClass) {
                        // The provider asks only for clazz, so the cast of the captured model
                        // succeeds.
                        V           cast          = modelClass.cast(model);
                        ViewModel v = Objects.requireNonNull(cast);
                        //noinspection unchecked
                        return (V) v;
                    }
                }).get(clazz);
            }
        };
    }

    public static AbstractViewModelFactory forActivity(final FragmentActivity activity) {
        return new AbstractViewModelFactory() {
            @Override
            public <T extends ViewModel> T get(Creator<T> creator) {
                T model = creator.create();
                Class<T> clazz = (Class<T>) model.getClass();
                // Scoped to the activity, so fragments in the same activity that ask for the same
                // class share one instance.
                return ViewModelProviders.of(activity, new ViewModelProvider.Factory() {
                    @Override
                    public <V extends ViewModel> V create(Class<V> modelClass) {
                        V           cast          = modelClass.cast(model);
                        ViewModel v = Objects.requireNonNull(cast);
                        //noinspection unchecked
                        return (V) v;
                    }
                }).get(clazz);
            }
        };
    }

    public abstract <T extends ViewModel> T get(Creator<T> creator);
}
