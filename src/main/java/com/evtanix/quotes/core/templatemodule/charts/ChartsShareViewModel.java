/*
 * Holds chart UI state shared between fragments: the last saved scroll position of the
 * more-periods strip, plus the tab index, tab list and stock it was taken for. Every static lookup
 * fetches the instance under the default key for ChartsShareViewModel in a fragment's
 * ViewModelStore. sharedOf climbs the parent-fragment chain, so nested fragments reach an instance
 * already stored in an ancestor. A caller saves a snapshot with saveMorePeriodScrollSaveState and
 * later reuses it only when matches confirms the same tab context.
 */
package com.evtanix.quotes.core.templatemodule.charts;

import android.app.Application;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.ViewModelStore;

import com.evtanix.lib.utils.Utils;
import com.evtanix.quotes.core.BaseQuotePage;
import com.evtanix.quotes.core.Stock;
import com.evtanix.quotes.core.templatemodule.curve.AbstractTab;

import java.util.List;
import java.util.Objects;

public class ChartsShareViewModel extends ViewModel {

    /**
     * Scopes the instance to the page's own ViewModelStore and creates it on first request through
     * an AndroidViewModelFactory built from the application context.
     */
    public static ChartsShareViewModel shareFrom(BaseQuotePage fragment) {
        final ViewModelStore viewModelStore = fragment.getViewModelStore();
        final Application application = (Application) Utils.getApp().getApplicationContext();
        return new ViewModelProvider(viewModelStore, new ViewModelProvider.AndroidViewModelFactory(application)).get(ChartsShareViewModel.class);
    }

    /**
     * Looks up or creates the instance in this fragment's own store through the ViewModelProviders
     * helper.
     */
    public static ChartsShareViewModel shareFrom(Fragment fragment) {
        return ViewModelProviders.of(fragment).get(ChartsShareViewModel.class);
    }

    /**
     * Returns the instance already in this fragment's store if there is one. Otherwise the factory
     * recurses into the parent fragment and also caches the ancestor's instance in this store.
     * Example: C sits inside B inside A, and A already holds an instance from shareFrom;
     * sharedOf(C) calls sharedOf(B), which calls sharedOf(A) and gets A's instance, so B and C
     * both end up storing that same object. If the chain reaches a fragment with no parent and
     * nothing stored, UnsupportedOperationException is thrown.
     */
    public static ChartsShareViewModel sharedOf(final Fragment fragment) {
        final ViewModelStore viewModelStore = fragment.getViewModelStore();
        return new ViewModelProvider(viewModelStore, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                final Fragment parentFragment = fragment.getParentFragment();
                if (parentFragment == null) {
                    throw new UnsupportedOperationException("Cannot find the value of type:" + modelClass + " from fragment:" + fragment);
                }
                return Objects.requireNonNull(modelClass.cast(ChartsShareViewModel.sharedOf(parentFragment)));
            }
        }).get(ChartsShareViewModel.class);
    }

    /**
     * Null until the first save; each save replaces it entirely, so only the latest snapshot
     * survives.
     */
    private MorePeriodScrollSaveState mMorePeriodScrollSaveState;

    public void saveMorePeriodScrollSaveState(Parcelable scrollState, Integer selectedTabIndex, List<AbstractTab> tabs, Stock mockStock) {
        mMorePeriodScrollSaveState = new MorePeriodScrollSaveState(scrollState, selectedTabIndex, tabs, mockStock);
    }

    public MorePeriodScrollSaveState getMorePeriodScrollSaveState() {
        return mMorePeriodScrollSaveState;
    }

    /**
     * Pairs a scroll Parcelable with the context it was captured in, so a restorer can check that
     * context before applying it.
     */
    public static class MorePeriodScrollSaveState {
        public final Parcelable scrollState;

        public final PeriodScrollKey key;

        public MorePeriodScrollSaveState(Parcelable scrollState, Integer selectedTabIndex,
                                         List<AbstractTab> tabs, Stock mockStock) {
            this.scrollState = scrollState;
            this.key = new PeriodScrollKey(selectedTabIndex, tabs, mockStock);
        }

        public boolean matches(Integer selectedTabIndex, List<AbstractTab> tabs, Stock mockStock) {
            return key.matches(selectedTabIndex, tabs, mockStock);
        }

        public Parcelable getScrollState() {
            return scrollState;
        }

        public static class PeriodScrollKey {

            public Integer selectedTabIndex;

            public List<AbstractTab> tabs;

            public Stock mockStock;

            public PeriodScrollKey(Integer selectedTabIndex, List<AbstractTab> tabs, Stock mockStock) {
                this.selectedTabIndex = selectedTabIndex;
                this.tabs = tabs;
                this.mockStock = mockStock;
            }

            /**
             * All three parts must agree. The index is compared null-safely, the lists are
             * compared through List.equals and so through AbstractTab.equals, and the passed stock
             * is asked isSame against the stored one, so stock must not be null.
             */
            public boolean matches(Integer selectedTabIndex, List<AbstractTab> tabs, Stock stock) {
                return Objects.equals(selectedTabIndex, this.selectedTabIndex)
                        && Objects.equals(this.tabs, tabs)
                        && stock.isSame(this.mockStock);
            }
        }
    }
}
