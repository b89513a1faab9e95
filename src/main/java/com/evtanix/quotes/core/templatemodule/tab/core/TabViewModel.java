/*
 * Holds which tab should be selected and shares one instance across a fragment and its child
 * fragments. shareFrom builds an instance around a given SelectTabInfo through the factory helper.
 * sharedOf looks only in the fragment's own store and, when that store has none, climbs the parent
 * chain until it finds one. The selection can be cleared once it has been consumed, after which
 * getSelectTabInfo returns null.
 */
package com.evtanix.quotes.core.templatemodule.tab.core;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.evtanix.quotes.core.AbstractViewModelFactory;

import java.util.Objects;

public class TabViewModel extends ViewModel {
    public static class SelectTabInfo {
        public final String tabId;

        public SelectTabInfo(String tabId) {
            this.tabId = tabId;
        }

        public String getTabId() {
            return tabId;
        }
    }

    /**
     * Hands the factory helper a supplier that wraps selectTabInfo, so the model is built only
     * through that helper for this fragment.
     */
    public static TabViewModel shareFrom(Fragment fragment, SelectTabInfo selectTabInfo) {
        return AbstractViewModelFactory.forFragment(fragment)
                .get(() -> new TabViewModel(selectTabInfo));
    }

    /**
     * ViewModelProvider keeps whatever the factory returns in this fragment's store, so a parent's
     * instance is cached in the child and later calls return it directly.
     */
    public static TabViewModel sharedOf(Fragment fragment) {
        ViewModelStore viewModelStore = fragment.getViewModelStore();
        // When this fragment has no instance yet, reuse the one shared by its parent fragment.
        ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore,
                new ViewModelProvider.Factory() {
                    @SuppressWarnings("unchecked")
                    @NonNull
                    @Override
                    public <T extends ViewModel> T create(@NonNull final Class<T> modelClass) {
                        Fragment parentFragment = fragment.getParentFragment();
                        if (parentFragment == null) {
                            // Reached at the root fragment when no fragment in the chain holds an
                            // instance.
                            throw new UnsupportedOperationException("Cannot find the value of type:"
                                    + modelClass + " from fragment:" + fragment);
                        }
                        return Objects.requireNonNull(
                                modelClass.cast(TabViewModel.sharedOf(parentFragment)));
                    }
                });
        return viewModelProvider.get(TabViewModel.class);
    }

    private SelectTabInfo mSelectTabInfo;

    public TabViewModel(SelectTabInfo selectTabInfo) {
        mSelectTabInfo = selectTabInfo;
    }

    /**
     * Callers of getSelectTabInfo must then handle null.
     */
    public void clearSelectInfo() {
        this.mSelectTabInfo = null;
    }

    public SelectTabInfo getSelectTabInfo() {
        return mSelectTabInfo;
    }
}
