/*
 * Holds the quote detail screen's selected stock, the list of stocks it can page through, the
 * selected index and scroll data as LiveData that fragments share. The selection and the list are
 * kept consistent: setSelectedStock patches the list through ensureStockInList, setStocks refuses
 * a list without the selected stock's key, and setStocksIfPossible inserts that stock before
 * delegating. The index is a MediatorLiveData recomputed from both the stock and the list whenever
 * either emits while it is observed. Instances come from Builder, which needs a selected stock, or
 * are looked up per fragment through of or sharedOf.
 */
package com.evtanix.quotes.core;

import static com.evtanix.quotes.core.Quotes.mapList;
import static java.util.Objects.requireNonNull;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.ViewModelStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class QuoteDetailViewModel extends ViewModel {
    private static final String TAG = "QuoteDetailViewModel";
    final private @NonNull MediatorLiveData<Stock> mLiveSelectedStock =
            new MediatorLiveData<>();
    /**
     * Created only after the stock and the list hold values, because its source callbacks read
     * both through getStocks and getSelectedStock.
     */
    final private @NonNull MediatorLiveData<Integer> mLiveSelectedIndex;
    final private @NonNull MutableLiveData<List<Stock>> mLiveStocks =
            new MutableLiveData<>();
    final private @NonNull MutableLiveData<ScrollYData> mScrollYLiveData =
            new MutableLiveData<>();
    /**
     * Set on every setScrollY call, separately from the scroll data, so observers hear of a call
     * even when the data did not change.
     */
    final private @NonNull MutableLiveData<Boolean> mScrollYEvent = new MutableLiveData<>();

    public QuoteDetailViewModel(Builder builder) {
        final Stock selectedStock = requireNonNull(Builder.getSelectedStock(builder));

        // Both values are seeded before setStocksIfPossible, which reads them through
        // requireNonNull and would fail on null.
        mLiveSelectedStock.setValue(selectedStock);
        mLiveStocks.setValue(Collections.singletonList(selectedStock));

        // With the builder's default empty list this ends as the same one-item list: the selected
        // stock is inserted at min(0, 0) = 0 and setStocks returns early on equality.
        setStocksIfPossible(Builder.getStocks(builder));

        mLiveSelectedIndex = initLiveSelectedIndex();
        // Set at once so that getSelectedIndex, which the source callbacks call first, never meets
        // null.
        mLiveSelectedIndex.setValue(index(getStocks(), selectedStock));
    }

    public static @NonNull Builder builder() {
        return new Builder();
    }

    /**
     * Matches by Stock.Key, not by equality. Example: for [A, B, C] and B2 with B's key but other
     * fields, the result is a new unmodifiable [A, B2, C]. If B2 equals B, the same list instance
     * comes back. A stock whose key is absent yields a one-item list holding only that stock.
     */
    public static List<Stock> ensureStockInList(final Stock stock, final List<Stock> stocks) {
        final List<Stock.Key> stockKeys = mapList(stocks, Stock::asKey);
        final int index = stockKeys.indexOf(stock.asKey());
        if (index < 0) {
            return Collections.singletonList(stock);
        }

        final Stock oldStock = stocks.get(index);
        if (!stock.equals(oldStock)) {
            ArrayList<Stock> newStocks = new ArrayList<>(stocks);
            newStocks.set(index, stock);
            return Collections.unmodifiableList(newStocks);
        }

        return stocks;
    }

    private int getSelectedIndex() {
        return requireNonNull(mLiveSelectedIndex.getValue());
    }

    /**
     * Returns the first position whose key matches, or -1 when none does.
     */
    public static int index(final List<Stock> stockList, final Stock stock) {
        return Quotes.mapList(stockList, Stock::asKey).indexOf(stock.asKey());
    }

    /**
     * MediatorLiveData listens to its sources only while it has active observers, so the index
     * tracks them only during that time. setSelectedIndex drops equal values, so a change that
     * fires both sources emits once.
     */
    private @NonNull MediatorLiveData<Integer> initLiveSelectedIndex() {
        MediatorLiveData<Integer> liveSelectedIndex = new MediatorLiveData<>();
        liveSelectedIndex.addSource(mLiveSelectedStock, stock -> {
            setSelectedIndex(index(getStocks(), stock));
        });
        liveSelectedIndex.addSource(mLiveStocks, stocks -> {
            setSelectedIndex(index(stocks, getSelectedStock()));
        });
        return liveSelectedIndex;
    }

    /**
     * The default factory cannot construct this class, which has no no-argument constructor, so
     * this only returns an instance already held in the fragment's ViewModelStore.
     */
    public static @NonNull QuoteDetailViewModel of(final @NonNull Fragment fragment) {
        return ViewModelProviders.of(fragment).get(QuoteDetailViewModel.class);
    }

    /**
     * Posting only when the list differs avoids a redundant list emission and a second index
     * recomputation.
     */
    private void onSelectedStockChanged(final Stock stock) {
        final List<Stock> stocks = getStocks();
        final List<Stock> newStocks = ensureStockInList(stock, stocks);
        if (!stocks.equals(newStocks)) {
            mLiveStocks.setValue(newStocks);
        }
    }

    /**
     * Looks in this fragment's own store first. On a miss the factory resolves the instance from
     * the parent fragment recursively and caches it here, so nested fragments end up sharing one
     * object. Some ancestor's store must already hold it; otherwise the topmost fragment, which
     * has no parent, makes the factory throw UnsupportedOperationException.
     */
    public static @NonNull QuoteDetailViewModel sharedOf(final @NonNull Fragment fragment) {
        final ViewModelStore viewModelStore = fragment.getViewModelStore();
        final ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @SuppressWarnings("unchecked")
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull final Class<T> modelClass) {
                final Fragment parentFragment = fragment.getParentFragment();
                if (parentFragment == null) {
                    throw new UnsupportedOperationException("Cannot find the value of type:" +
                            modelClass + " from fragment:" + fragment);
                }

                return requireNonNull(modelClass.cast(sharedOf(parentFragment)));
            }
        };

        final ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory);
        return provider.get(QuoteDetailViewModel.class);
    }

    /**
     * Values from the given LiveData go through setSelectedStock, so the list is patched too; they
     * arrive only while mLiveSelectedStock is observed.
     */
    public void addSelectedStockSource(
            final @NonNull LiveData<Stock> liveSelectedStock) {
        mLiveSelectedStock.addSource(liveSelectedStock, this::setSelectedStock);
    }

    public @NonNull Stock getSelectedStock() {
        return requireNonNull(mLiveSelectedStock.getValue());
    }

    public Stock getStockByIndex(final int index) {
        final List<Stock> list = getStocks();
        if (index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    public @NonNull List<Stock> getStocks() {
        return requireNonNull(mLiveStocks.getValue());
    }

    /**
     * Setting null first means the current observers, and the new one, which observeForever calls
     * right away, receive null instead of the last scroll flag. The observer stays attached until
     * removeScrollYEventObserver is called with it.
     */
    public void observeScrollYEvent(Observer<Boolean> observer) {
        mScrollYEvent.setValue(null);
        mScrollYEvent.observeForever(observer);
    }

    public void removeScrollYEventObserver(Observer<Boolean> observer) {
        mScrollYEvent.removeObserver(observer);
    }

    public void removeSelectedStockSource(
            final @NonNull LiveData<Stock> liveSelectedStock) {
        mLiveSelectedStock.removeSource(liveSelectedStock);
    }

    /**
     * Data is emitted only when it differs by ScrollYData.equals, but the event flag is set on
     * every call.
     */
    public void setScrollY(final ScrollYData scrollYData, boolean scrollY) {
        final ScrollYData oldScrollYData = mScrollYLiveData.getValue();
        if (oldScrollYData == null || !oldScrollYData.equals(scrollYData)) {
            mScrollYLiveData.setValue(scrollYData);
        }
        mScrollYEvent.setValue(scrollY);
    }

    public void setSelectedIndex(final int selectedIndex) {
        if (getSelectedIndex() == selectedIndex) {
            return;
        }
        mLiveSelectedIndex.setValue(selectedIndex);
    }

    /**
     * Uses full equality, so a stock with the same key but refreshed fields still replaces the
     * current one and its entry in the list. When the index is observed, it is recomputed after
     * each of the two updates.
     */
    public void setSelectedStock(final @NonNull Stock selectedStock) {
        if (Objects.equals(getSelectedStock(), selectedStock)) {
            return;
        }
        mLiveSelectedStock.setValue(selectedStock);
        onSelectedStockChanged(selectedStock);
    }

    /**
     * The equality check comes before validation, so a list equal to the current one never throws.
     * Any other list must be non-empty and contain the selected stock's key. It is copied into an
     * unmodifiable list, so later changes to the caller's list do not reach the ViewModel.
     */
    public void setStocks(final @NonNull List<Stock> stocks) {
        if (getStocks().equals(stocks)) {
            return;
        }

        if (stocks.isEmpty()) {
            throw new IllegalArgumentException("Stock list cannot be empty.");
        }

        final Stock selectedStock = getSelectedStock();
        final List<Stock.Key> stockKeys = mapList(stocks, Stock::asKey);
        if (!stockKeys.contains(selectedStock.asKey())) {
            throw new IllegalArgumentException(selectedStock + " is not int " + stocks);
        }

        final List<Stock> newStocks =
                Collections.unmodifiableList(new ArrayList<>(stocks));
        mLiveStocks.setValue(newStocks);
    }

    /**
     * A new list without the selected stock gets it inserted at its current index, clamped to the
     * new size. Example: with [A, B, C] and C selected, [D, E] becomes [D, E, C], [D] becomes [D,
     * C], and an empty list becomes [C]. Any RuntimeException is logged, and the stocks stay as
     * they were.
     */
    public void setStocksIfPossible(final @NonNull List<Stock> newStocks) {
        List<Stock> stocksToSet = newStocks;
        try {
            final Stock selectedStock = getSelectedStock();
            final List<Stock> stocks = getStocks();
            final List<Stock.Key> stockKeys = mapList(newStocks, Stock::asKey);
            if (!stockKeys.contains(selectedStock.asKey())) {
                int index = index(stocks, selectedStock);
                if (index < 0) {
                    throw new IllegalStateException(
                            "Cannot find " + selectedStock + " from " + stocks);
                }
                List<Stock> stocksWithSelected = new ArrayList<>(newStocks);
                stocksToSet = stocksWithSelected;
                stocksWithSelected.add(Math.min(index, newStocks.size()), selectedStock);
            }
            setStocks(stocksToSet);
        } catch (RuntimeException e) {
            Log.w(TAG, "Fail to set stocks:" + stocksToSet, e);
        }
    }

    public @NonNull LiveData<Integer> getLiveSelectedIndex() {
        return mLiveSelectedIndex;
    }

    public @NonNull LiveData<Stock> getLiveSelectedStock() {
        return mLiveSelectedStock;
    }

    public @NonNull LiveData<List<Stock>> getLiveStocks() {
        return mLiveStocks;
    }

    public @NonNull LiveData<ScrollYData> getScrollYLiveData() {
        return mScrollYLiveData;
    }

    /**
     * selectedStock must be set before building, since the constructor rejects null; stocks
     * defaults to an empty list.
     */
    public static final class Builder {
        public Stock selectedStock;
        public List<Stock> stocks = Collections.emptyList();

        public static Stock getSelectedStock(Builder builder) {
            return builder.selectedStock;
        }

        public static List<Stock> getStocks(Builder builder) {
            return builder.stocks;
        }

        public @NonNull QuoteDetailViewModel build() {
            return new QuoteDetailViewModel(this);
        }

        public @NonNull QuoteDetailViewModel buildForFragment(final Fragment fragment) {
            return AbstractViewModelFactory.forFragment(fragment).get(this::build);
        }

        /**
         * The store returns its existing instance if it has one; build runs with this builder's
         * current fields only when it has none.
         */
        public @NonNull QuoteDetailViewModel buildForPage(@NonNull BaseQuotePage page) {
            ViewModelStore viewModelStore = page.getViewModelStore();
            ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore, new ViewModelProvider.Factory() {
                @NonNull
                @Override
                public <T extends ViewModel> T create(@NonNull Class<T> aClass) {
                    return (T) build();
                }
            });
            return viewModelProvider.get(QuoteDetailViewModel.class);
        }

        public @NonNull Builder setSelectedStock(final Stock selectedStock) {
            this.selectedStock = selectedStock;
            return this;
        }

        public @NonNull Builder setStocks(final @NonNull List<Stock> stocks) {
            requireNonNull(stocks);
            this.stocks = stocks;
            return this;
        }
    }

    public static class ScrollYData {
        public final int mScrollY;
        public final Stock mStock;

        public ScrollYData(int scrollY, Stock stock) {
            mScrollY = scrollY;
            mStock = stock;
        }

        /**
         * Two values match when their offsets are equal and Stock.isSame holds for their stocks;
         * setScrollY relies on this to skip re-emitting.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;

            ScrollYData that = (ScrollYData) obj;

            return mScrollY == that.mScrollY && mStock.isSame(that.mStock);
        }

        @Override
        public int hashCode() {
            return Objects.hash(mScrollY, mStock);
        }

        @Override
        public String toString() {
            return "ScrollYData{" +
                    "mScrollY=" + mScrollY +
                    ", mStock=" + mStock +
                    '}';
        }

        public int getScrollY() {
            return mScrollY;
        }

        public Stock getStock() {
            return mStock;
        }
    }
}
