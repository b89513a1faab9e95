/*
 * Holds a Boolean LiveData that signals that the stock-note guide should be shown. An instance can
 * be scoped to one fragment, or found by walking up to the nearest ancestor fragment whose store
 * already holds one.
 */
package com.evtanix.quotes.core.templatemodule.price;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.ViewModelStore;

import java.util.Objects;

/**
 * 操作引导 ViewModel
 */
public class GuideViewModel extends ViewModel {

    private final MediatorLiveData<Boolean> mShowStockNoteGuideLiveData = new MediatorLiveData<>();

    /**
     * Gets or creates an instance in this fragment's own ViewModelStore, with the default factory.
     */
    public static GuideViewModel shareFrom(Fragment fragment) {
        ViewModelProvider viewModel = ViewModelProviders.of(fragment);
        return viewModel.get(GuideViewModel.class);
    }

    /**
     * Returns the instance already in this fragment's store. Otherwise the factory recurses into
     * the parent fragment, and each store on the way down caches what was found. If the root
     * fragment has no stored instance, it throws UnsupportedOperationException, so a root instance
     * must first be created, for example by shareFrom.
     */
    public static GuideViewModel sharedOf(Fragment fragment) {
        ViewModelStore viewModelStore = fragment.getViewModelStore();
        ViewModelProvider viewModel = new ViewModelProvider(viewModelStore, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                Fragment parentFragment = fragment.getParentFragment();
                if (parentFragment == null) {
                    throw new UnsupportedOperationException("Cannot find the value of type:" + modelClass + " from fragment:" + fragment);
                }
                return Objects.requireNonNull(modelClass.cast(sharedOf(parentFragment)));
            }
        });
        return viewModel.get(GuideViewModel.class);
    }

    public void updateGuideLiveData() {
        // Only ever sets TRUE, so observers hear a show request and never a hide. setValue must be
        // called on the main thread.
        mShowStockNoteGuideLiveData.setValue(Boolean.TRUE);
    }

    public MediatorLiveData<Boolean> getShowStockNoteGuideLiveData() {
        return mShowStockNoteGuideLiveData;
    }
}
