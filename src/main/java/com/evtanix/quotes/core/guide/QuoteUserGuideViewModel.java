/*
 * Counts stock switches and carries the LiveData signals telling quote pages that a head-price
 * guide may be due or that the detail view scrolled. calculateSwitchStockCount increments per-day
 * counters in HQSPConfig, which QuoteDetailUserGuide.shouldShowSwitchGuide reads, and then emits
 * true. Instances are taken from a page's or fragment's ViewModelStore, so views sharing that
 * store share one instance.
 */
package com.evtanix.quotes.core.guide;

import static com.evtanix.quotes.core.guide.QuoteGuideConstants.SP_KEY_NORMAL_SWITCH_COUNT_PREFIX;
import static com.evtanix.quotes.core.guide.QuoteGuideConstants.SP_KEY_TOP_SWITCH_COUNT_PREFIX;
import static com.evtanix.quotes.core.guide.QuoteGuideConstants.SWITCH_GUIDE_CONFIG_SP;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.lib.utils.Utils;
import com.evtanix.quotes.core.AbstractViewModelFactory;
import com.evtanix.quotes.core.BaseQuotePage;
import com.evtanix.util.date.ServerTimeProvider;

import java.util.Objects;

public class QuoteUserGuideViewModel extends ViewModel {

    private static final String TAG = "QuoteUserGuideViewModel";

    private final MutableLiveData<Boolean> mShowHeadPriceLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mQuoteScrollLiveData = new MutableLiveData<>();


    /**
     * Uses the page's own store with an AndroidViewModelFactory built on the application context.
     * The cast requires that context to be an Application.
     */
    public static QuoteUserGuideViewModel shareFrom(BaseQuotePage quotePage) {
        ViewModelStore viewModelStore = quotePage.getViewModelStore();
        return new ViewModelProvider(viewModelStore,
                new ViewModelProvider.AndroidViewModelFactory((Application) Utils.getContext().getApplicationContext())
        ).get(QuoteUserGuideViewModel.class);
    }

    /**
     * The factory runs only when this fragment's store holds no instance yet. It then returns the
     * parent fragment's instance, recursing upward, and ViewModelProvider also keeps that instance
     * in this fragment's store. Nested fragments therefore share the nearest ancestor's model, and
     * reaching a fragment with no parent throws.
     */
    @NonNull
    public static QuoteUserGuideViewModel sharedOf(final Fragment fragment) {
        ViewModelStore viewModelStore = fragment.getViewModelStore();
        return new ViewModelProvider(viewModelStore, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                Fragment parentFragment = fragment.getParentFragment();
                if (parentFragment != null) {
                    return Objects.requireNonNull(modelClass.cast(QuoteUserGuideViewModel.sharedOf(parentFragment)));
                } else {
                    throw new UnsupportedOperationException("Cannot find the value of type:" + modelClass
                            + " from fragment:" + fragment);
                }

            }
        }).get(QuoteUserGuideViewModel.class);
    }

    public void calculateSwitchStockCount(boolean switchStockByTitlePrice) {
        // 切股计数
        String dayStr = DateUtil.formatDate(ServerTimeProvider.Companion.getCurrentTimeMillis(), DateUtil.DATE_PATTERN_DAY);
        int normalNum = HQSPConfig.getInt(Utils.getContext().getApplicationContext(), SWITCH_GUIDE_CONFIG_SP, SP_KEY_NORMAL_SWITCH_COUNT_PREFIX + dayStr, 0);
        int topNum = HQSPConfig.getInt(Utils.getContext().getApplicationContext(), SWITCH_GUIDE_CONFIG_SP, SP_KEY_TOP_SWITCH_COUNT_PREFIX + dayStr, 0);
        // A title-price switch counts toward the top counter and any other switch toward the
        // normal one. For example, 9 normal and 0 top plus one normal switch gives 10 and 0, which
        // meets shouldShowSwitchGuide's threshold.
        if (switchStockByTitlePrice) {
            topNum++;
        } else {
            normalNum++;
        }

        // Both counters are written back under today's keys. The setValue below must run on the
        // main thread, and it emits true after every counted switch whether or not a guide
        // qualifies.
        HQSPConfig.saveInt(Utils.getContext().getApplicationContext(), SWITCH_GUIDE_CONFIG_SP, SP_KEY_NORMAL_SWITCH_COUNT_PREFIX + dayStr, normalNum);
        HQSPConfig.saveInt(Utils.getContext().getApplicationContext(), SWITCH_GUIDE_CONFIG_SP, SP_KEY_TOP_SWITCH_COUNT_PREFIX + dayStr, topNum);

        // 有指引可展示触发刷新
        mShowHeadPriceLiveData.setValue(true);
    }

    public void onQuoteDetailScroll() {

        // Like the head-price signal, this one always carries true, so only the arrival of a value
        // matters to observers.
        mQuoteScrollLiveData.setValue(true);
    }

    public static QuoteUserGuideViewModel shareFrom(final Fragment quoteFragment) {
        // Unlike the BaseQuotePage overload, the instance comes from
        // AbstractViewModelFactory.forFragment, with the no-argument constructor as the supplier.
        return AbstractViewModelFactory.forFragment(quoteFragment).get(QuoteUserGuideViewModel::new);
    }

    public MutableLiveData<Boolean> getQuoteScrollLiveData() {
        return mQuoteScrollLiveData;
    }

    public MutableLiveData<Boolean> getShowHeadPriceLiveData() {
        return mShowHeadPriceLiveData;
    }
}
