/*
 * Holds a mutable tab index in a ViewModel shared through a page's or fragment's ViewModelStore.
 * The shareFrom overloads create the model with the given index only when that store has none yet;
 * otherwise they return the existing model with its current index and ignore the argument.
 * sharedOf looks in a fragment's own store and, on a miss, asks the parent fragment recursively.
 */
package com.evtanix.quotes.core.templatemodule.curve;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evtanix.quotes.core.BaseQuotePage;

import java.util.Objects;

/**
 * Introduction:K线TabViewModel
 */
public final class TabIndexViewModel extends ViewModel {

    private Integer mTabIndex;

    public TabIndexViewModel(Integer tabIndex) {
        mTabIndex = tabIndex;
    }

    public static TabIndexViewModel shareFrom(BaseQuotePage quotePage, Integer tabIndex) {
        return new ViewModelProvider(quotePage.getViewModelStore(), new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(final Class<T> modelClass) {
                // Returning a TabIndexViewModel for any requested class works because get is only
                // called with TabIndexViewModel.class.
                return Objects.requireNonNull(
                        modelClass.cast(new TabIndexViewModel(tabIndex))
                );
            }
        }).get(TabIndexViewModel.class);
    }

    public static TabIndexViewModel shareFrom(Fragment fragment, Integer tabIndex) {
        return new ViewModelProvider(fragment.getViewModelStore(), new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(final Class<T> modelClass) {
                return Objects.requireNonNull(
                        modelClass.cast(new TabIndexViewModel(tabIndex))
                );
            }
        }).get(TabIndexViewModel.class);
    }

    /**
     * The first ancestor store that already holds a model supplies the instance, which is then
     * cached in every store on the way back down, so later calls skip the walk. If the walk
     * reaches a fragment with no parent, the UnsupportedOperationException propagates to the
     * caller.
     */
    public static TabIndexViewModel sharedOf(Fragment fragment) {
        return new ViewModelProvider(fragment.getViewModelStore(), new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(final Class<T> modelClass) {
                Fragment parentFragment = fragment.getParentFragment();

                if (parentFragment == null) {
                    throw new UnsupportedOperationException("Cannot find the value of type:" + modelClass + " from fragment:" + fragment);
                }

                return Objects.requireNonNull(
                        modelClass.cast(TabIndexViewModel.sharedOf(parentFragment))
                );
            }
        }).get(TabIndexViewModel.class);
    }

    // 更新Tab信息
    public void setTabIndexInfo(int tab) {
        mTabIndex = tab;
    }

    public Integer getTabIndexInfo() {
        return mTabIndex;
    }
}
