/*
 * Holds scroll state shared between quote fragments: the latest ScrollYData, a scroll-direction
 * flag and a flag that is set once. sharedOf looks in a fragment's own store and, when nothing is
 * cached there, fetches the instance from the parent fragment recursively and caches it, while the
 * shareFrom methods create or find it in a given store with default factories. Writers call
 * setScrollY; readers observe getScrollYLiveData or register for direction events.
 */
package com.evtanix.quotes.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.ViewModelStore;

import com.evtanix.lib.utils.Utils;

import java.util.Objects;

public class QuoteContentViewModel extends ViewModel {
    private static final String TAG = "QuoteContentShare";
    private final MutableLiveData<ScrollYData> mScrollYLiveData = new MutableLiveData<>();
    private boolean mHasSendCBAS = false;
    private final MutableLiveData<Boolean> mScrollYEvent = new MutableLiveData<>();

    public static QuoteContentViewModel shareFrom(BaseQuotePage page) {
        // The application context must be an Application for the cast below to succeed.
        Context context = Utils.getApp().getApplicationContext();
        ViewModelStore viewModelStore = page.getViewModelStore();
        return new ViewModelProvider(
                viewModelStore,
                new ViewModelProvider.AndroidViewModelFactory((Application) context)
        ).get(QuoteContentViewModel.class);
    }

    public static QuoteContentViewModel shareFrom(Fragment fragment) {
        return ViewModelProviders.of(fragment).get(QuoteContentViewModel.class);
    }

    public LiveData<QuoteContentViewModel.ScrollYData> getScrollYLiveData() {
        return mScrollYLiveData;
    }

    public void setScrollY(ScrollYData scrollYData, boolean up) {
        // 只在内容发生变化时发送消息
        ScrollYData value = mScrollYLiveData.getValue();
        // The value is replaced only when the position or stock differs: two calls with scrollY
        // 120 for the same stock notify observers once. setValue requires the main thread.
        if (value == null || !value.equals(scrollYData)) {
            mScrollYLiveData.setValue(scrollYData);
        }
        // The direction is set on every call, so its observers fire even when the value above is
        // unchanged.
        mScrollYEvent.setValue(up);
    }

    public void observeScrollYEvent(Observer<Boolean> observer) {
        // 需要主动清空一下消息
        mScrollYEvent.setValue(null);
        mScrollYEvent.observeForever(observer);
    }

    public void removeScrollYEventObserver(Observer<Boolean> observer) {
        mScrollYEvent.removeObserver(observer);
    }

    public boolean hasSendCBAS() {
        return mHasSendCBAS;
    }

    public void markSendCBAS() {
        // Once set, the flag stays true for the life of this instance.
        mHasSendCBAS = true;
    }

    public static class ScrollYData {
        public final int scrollY;
        public final Stock stock;

        public ScrollYData(int scrollY, Stock stock) {
            this.scrollY = scrollY;
            this.stock = stock;
        }

        public int getScrollY() {
            return scrollY;
        }

        public Stock getStock() {
            return stock;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            ScrollYData that = (ScrollYData) o;
            // Stocks are compared with isSame, so stock must not be null on the receiving side.
            return scrollY == that.scrollY && stock.isSame(that.stock);
        }

        @Override
        public int hashCode() {
            return Objects.hash(scrollY, stock);
        }

        @Override
        public String toString() {
            return "ScrollYData{" +
                    "mScrollY=" + scrollY +
                    ", mStock=" + stock +
                    '}';
        }
    }

    /**
     * 从父 fragment 上取得共享的实例。
     */
    public static QuoteContentViewModel sharedOf(Fragment fragment) {
        // If this store holds no instance, the factory asks the parent, recursively, and the
        // parent's instance is then cached here. A parentless fragment with no cached instance
        // throws UnsupportedOperationException, so an ancestor must already hold one.
        ViewModelStore viewModelStore = fragment.getViewModelStore();
        return new ViewModelProvider(viewModelStore, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull final Class<T> modelClass) {
                Fragment basePage = fragment.getParentFragment();
                if (basePage == null) {
                    throw new UnsupportedOperationException("Cannot find the value of type:" + modelClass + " from fragment:" + fragment);
                }
                return Objects.requireNonNull(modelClass.cast(QuoteContentViewModel.sharedOf(basePage)));
            }
        }).get(QuoteContentViewModel.class);
    }
}
