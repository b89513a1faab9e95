/*
 * Immutable per-page ViewModel that carries a stock, its basic info, the page's two positions and
 * an extra parameter. shareFrom stores an instance built from given values through a factory for
 * the fragment. sharedOf(Fragment) lets a child fragment reach that instance by walking up the
 * parent chain.
 */
package com.evtanix.quotes.core;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evtanix.app.event.param.ParcelableEQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;

import java.util.Objects;

public final class StockViewModel extends ViewModel {

    private final ParcelableEQParam mExtraBundle;
    private final Stock mStock;
    private final EQBasicStockInfo mStockInfo;
    private final Integer mitemPos;
    private final Integer mItemRealPos;

    public static StockViewModel shareFrom(Fragment fragment, Stock stock, EQBasicStockInfo stockInfo, Integer itemPos,
            Integer itemRealPos,
            ParcelableEQParam extraBundle) {
        return AbstractViewModelFactory.forFragment(fragment)
                .get(() -> new StockViewModel(stock, stockInfo, itemPos, itemRealPos, extraBundle));
    }

    public static StockViewModel sharedOf(BaseQuotePage baseQuotePage) {
        return new ViewModelProvider(baseQuotePage.getViewModelStore(), new ViewModelProvider.AndroidViewModelFactory(
                (Application) baseQuotePage.getContext().getApplicationContext())).get(StockViewModel.class);
    }

    /** 返回父级Fragment的共享{@link StockViewModel}， 无父级Fragment时抛出异常。 */
    public static StockViewModel sharedOf(Fragment fragment) {
        // This factory runs only when this fragment's store has no StockViewModel. It then asks
        // the parent, recursively, and keeps the parent's instance here too, so later lookups stop
        // at this fragment.
        return new ViewModelProvider(fragment.getViewModelStore(), new ViewModelProvider.Factory() {

            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                final Fragment parentFragment = fragment.getParentFragment();
                if (parentFragment == null) {
                    // Reached when no ancestor up to the top fragment already holds one.
                    throw new UnsupportedOperationException(
                            "Cannot find the value of type:" + modelClass + " from fragment:" + fragment);
                } else {
                    return Objects.requireNonNull(modelClass.cast(sharedOf(parentFragment)));
                }
            }
        }).get(StockViewModel.class);
    }

    public StockViewModel(final Stock stock, EQBasicStockInfo stockInfo, Integer itemPos, Integer itemRealPos,
            ParcelableEQParam parcelableEQParam) {
        mStock = stock;
        // A null info is replaced by one derived from the stock.
        mStockInfo = stockInfo != null ? stockInfo : Quotes.toBasicStockInfo(stock);
        // Positions are boxed and stored as given, null included.
        mitemPos = itemPos;
        mItemRealPos = itemRealPos;
        mExtraBundle = parcelableEQParam;
    }

    public Integer getItemPos() {
        return mitemPos;
    }

    public Integer getItemRealPos() {
        return mItemRealPos;
    }

    public ParcelableEQParam getParcelableEQParam() {
        return mExtraBundle;
    }

    public Stock getStock() {
        return mStock;
    }

    public EQBasicStockInfo getStockInfo() {
        return mStockInfo;
    }
}
