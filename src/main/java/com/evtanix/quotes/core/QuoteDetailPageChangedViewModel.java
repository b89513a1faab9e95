/*
 * Records whether the next stock or period change on the quote page came from a click or a slide,
 * and publishes that action through LiveData when the change happens. changeStockByClick and
 * changePeriodByClick arm a click. onStockChanged and onPeriodChanged publish the pending action
 * and then reset it to ACTION_SLIDE, so one click flag covers exactly one following change.
 * Instances come from shareFrom on a page or fragment, or from sharedOf, which reuses an ancestor
 * fragment's instance.
 */
package com.evtanix.quotes.core;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evtanix.lib.utils.Utils;

import java.util.Objects;

/**
 * 行情页面变化监听
 */
public class QuoteDetailPageChangedViewModel extends ViewModel {

    private static final String CLICK_PERIOD = ".clickperiod";
    private static final String SLIDE_PERIOD_LEFT = ".slideperiod.left";
    private static final String SLIDE_PERIOD_RIGHT = ".slideperiod.right";
    private static final String PREFIX = "newfenshi_";

    public static final int ACTION_CLICK = 1;
    public static final int ACTION_SLIDE = 2;

    /**
     * Both pending actions start as slide, and a click has to be armed again before each change.
     */
    private int mQuoteStockChangeAction = ACTION_SLIDE;
    private int mQuotePeriodChangeAction = ACTION_SLIDE;

    private MutableLiveData<Integer> mQuoteStockChangeLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> mQuotePeriodChangeLiveData = new MutableLiveData<>();

    public static QuoteDetailPageChangedViewModel shareFrom(BaseQuotePage page) {
        return new ViewModelProvider(page.getViewModelStore(), new ViewModelProvider.AndroidViewModelFactory((Application) Utils.getContext().getApplicationContext())).get(QuoteDetailPageChangedViewModel.class);
    }

    /**
     * Looks up the model in this fragment's store. If it is absent, the factory fetches the parent
     * fragment's instance recursively, and that instance is stored here too, so nested fragments
     * share one object. Reaching a fragment without a parent throws, so an ancestor must first
     * have created the model through shareFrom.
     */
    public static QuoteDetailPageChangedViewModel sharedOf(final Fragment fragment) {
        return new ViewModelProvider(
                fragment.getViewModelStore(),
                new ViewModelProvider.Factory() {
                    @Override
                    public <T extends ViewModel> T create(final Class<T> modelClass) {
                        Fragment parentFragment = fragment.getParentFragment();
                        if (parentFragment == null) {
                            throw new UnsupportedOperationException(
                                    "Cannot find the value of type:"
                                            + modelClass
                                            + " from fragment:"
                                            + fragment
                            );
                        }
                        return Objects.requireNonNull(modelClass.cast(sharedOf(parentFragment)));
                    }
                }
        ).get(QuoteDetailPageChangedViewModel.class);
    }

    /**
     * 页面切换时更新值
     *
     * @param lastStock     之前的股票
     * @param selectedStock 当前的股票
     */
    public void onStockChanged(Stock lastStock, Stock selectedStock, boolean slideRight) {
        // Publishes before resetting, so observers see a click only for this one change.
        mQuoteStockChangeLiveData.setValue(mQuoteStockChangeAction);
        resetQuoteStockChangeAction();
    }

    /**
     * 页面切换时更新值
     *
     * @param lastPeriod     之前的周期
     * @param selectedPeriod 当前的周期
     */
    public void onPeriodChanged(int lastPeriod, int selectedPeriod, boolean slideRight) {
        mQuotePeriodChangeLiveData.setValue(mQuotePeriodChangeAction);
        resetQuotePeriodChangeAction();
    }

    public static QuoteDetailPageChangedViewModel shareFrom(Fragment fragment) {
        return AbstractViewModelFactory.forFragment(fragment)
                .get(QuoteDetailPageChangedViewModel::new);
    }

    private void resetQuotePeriodChangeAction() {
        this.mQuotePeriodChangeAction = ACTION_SLIDE;
    }

    private void resetQuoteStockChangeAction() {
        this.mQuoteStockChangeAction = ACTION_SLIDE;
    }

    /**
     * 设置周期切换为点击事件
     */
    public void changePeriodByClick() {
        this.mQuotePeriodChangeAction = ACTION_CLICK;
    }

    /**
     * 设置股票切换为点击事件
     */
    public void changeStockByClick() {
        this.mQuoteStockChangeAction = ACTION_CLICK;
    }

}
