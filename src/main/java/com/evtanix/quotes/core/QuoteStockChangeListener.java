/*
 * Listens to a ViewPager of quote pages and tracks the scroll direction across onPageScrolled
 * calls. For each newly requested position it asks the ToolbarViewModel to stop requests for the
 * stock left behind and to pre-request the stock being approached. clearReqInfo records the
 * stopped stock, its position and the direction, and updatePreReqInfo records the last
 * pre-requested position; triggerQuotePreReq reads both on its next call to detect a swipe back to
 * the stock it just stopped. When a page settles or is selected, the direction state is reset,
 * guide callbacks hear of the position change, and the page's stock becomes the selection in the
 * fragment's QuoteDetailViewModel.
 */
package com.evtanix.quotes.core;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.evtanix.android.component.curve.controller.CurveScreenSwitchManager;
import com.evtanix.lib.log.Logger;
import com.evtanix.quotes.core.perf.PeriodSwitchRemoveNotifyType;
import com.evtanix.quotes.core.perf.PreTreatmentInfo;
import com.evtanix.quotes.core.setting.QuoteConfigure;
import com.evtanix.quotes.core.templatemodule.curve.perf.PerfLog;
import com.evtanix.quotes.core.templatemodule.toolbar.ToolbarViewModel;
import com.evtanix.util.HqCoreUtils;

public class QuoteStockChangeListener implements ViewPager.OnPageChangeListener {
    public static final String LOG_TAG = "QuotePageListener";
    /**
     * Offsets at or below MIN never start a forward request, and offsets at or above MAX never
     * start a backward one, so small movements near either edge of a page trigger nothing.
     */
    public static final float MIN_SWIPE_OFFSET = 0.05f;
    public static final float MAX_SWIPE_OFFSET = 0.95f;
    /**
     * Sentinel for lastRequestedPosition, kept apart from the -1 used by the item position fields.
     */
    public static final int NO_POSITION = -1000;

    public final QuoteDetailAdapter adapter;

    /**
     * The current scroll state of the pager, -1 before the first state change
     *
     * @see ViewPager#SCROLL_STATE_IDLE
     * @see ViewPager#SCROLL_STATE_DRAGGING
     * @see ViewPager#SCROLL_STATE_SETTLING
     */
    public int scrollState;

    /**
     * The page offset reported by the previous onPageScrolled call.
     *
     * @see ViewPager.OnPageChangeListener#onPageScrolled(int, float, int)
     */
    public float lastPositionOffset;

    /**
     * Last stock position, to check if position has changed
     */
    public int lastItemPosition;

    /**
     * Indicates if user is currently navigating forward
     */
    public boolean movingForward;

    /**
     * Indicates if user is currently navigating backward
     */
    public boolean movingBackward;

    /**
     * Indicates if page is being dragged
     */
    public boolean dragging;

    /**
     * Last requested stock position, used to avoid duplicate prefetches
     */
    public int lastRequestedPosition;

    public OnGuideTrigger guideTrigger;
    /**
     * Applies to the next position change only, because notifyGuideItemChanged reports a skip
     * instead of a show and then clears it.
     */
    public boolean skipGuide;

    //记录上一个行情页
    public int previousItemPosition;
    /**
     * Written by clearReqInfo, together with pendingStopStock and isConvenientlyScroll: the item
     * whose requests were last stopped, and whether that move went to a later item.
     */
    public int stopItemPosition;
    public Stock pendingStopStock;
    public int lastUpdateItemPosition;
    public ToolbarViewModel toolbarViewModel;
    public Fragment fragment;

    public boolean isConvenientlyScroll = false;

    public QuoteStockChangeListener(@NonNull final QuoteDetailAdapter adapter, Fragment fragment, ToolbarViewModel toolbarViewModel) {
        this.adapter = adapter;
        this.fragment = fragment;
        this.scrollState = -1;
        this.lastPositionOffset = 0.f;
        this.movingForward = false;
        this.movingBackward = false;
        this.dragging = false;
        this.lastItemPosition = -1;
        this.lastRequestedPosition = NO_POSITION;
        this.skipGuide = false;
        this.previousItemPosition = -1;
        this.pendingStopStock = null;
        this.stopItemPosition = 0;
        this.lastUpdateItemPosition = 0;
        this.toolbarViewModel = toolbarViewModel;
    }

    /**
     * 消费“邻股发送完成”标志，若消费成功返回 true，否则返回 false。
     */
    public final boolean tryConsumeAdjacentSubmit() {
        // Only an explicit false is consumed, by flipping it to true so the next call returns
        // false. A null or true state, a missing ToolbarViewModel or an inactive configuration
        // changes nothing.
        if (this.toolbarViewModel != null && QuoteConfigure.getInstance().isActive()) {
            Boolean submitted = this.toolbarViewModel.getAdjacentFragmentSubmitState().getValue();
            if (submitted != null && !submitted) {
                this.toolbarViewModel.setAdjacentFragmentSubmitState(true);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        Logger.withTag(LOG_TAG).log("onPageScrollStateChanged: state=" + state);
        scrollState = state;
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        // Runs on each scroll callback while the configuration reports a changed tab index with a
        // trigger index other than -1.
        if (QuoteConfigure.getInstance().isEnabled() && QuoteConfigure.getInstance().isTabIndexChanged()
            && QuoteConfigure.getInstance().getTriggerPorTabIndex() != -1) {
            QuoteConfigure.getInstance().setProcessedPorTabIndex(QuoteConfigure.getInstance().getTriggerPorTabIndex());
            this.toolbarViewModel.setPeriodSwitchRemoveNotifyLiveDatas(PeriodSwitchRemoveNotifyType.PERIOD_SWITCH_REMOVE_TYPE);
            this.toolbarViewModel.setPeriodSwitchRemoveNotifyLiveDatas(PeriodSwitchRemoveNotifyType.PERIOD_SWITCH_INVALID_TYPE);
            this.toolbarViewModel.setQuotePeriod(QuoteConfigure.getInstance().getTriggerPorTabIndex());
        }
        // An offset of exactly 0 means the pager rests on position, so it is handled as a settle
        // without computing a direction.
        if (positionOffset == 0) {
            onPageSettled(position);
            return;
        }

        // A direction needs a previous non-zero offset, so the first callback after a reset only
        // records it. Both branches require isIdle, so only the first direction in a gesture
        // schedules a request until onPageSettled clears the flags. Example: at position 3,
        // offsets 0.10 then 0.20 schedule page 4, while 0.60 then 0.50 schedule page 3.
        if (lastPositionOffset > 0) {
            if (positionOffset > lastPositionOffset && positionOffset > MIN_SWIPE_OFFSET && isIdle() && positionOffset < 1) {
                // Moving towards the next page
                scheduleQuoteRequest(position + 1);
                movingForward = true;
                movingBackward = false;
            } else if (positionOffset > 0
                    && positionOffset < lastPositionOffset
                    && positionOffset < MAX_SWIPE_OFFSET
                    && isIdle()) {
                // Moving back towards this page
                scheduleQuoteRequest(position);
                movingBackward = true;
                movingForward = false;
            }
        }
        lastPositionOffset = positionOffset;

        if (positionOffset > 0 && scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
            dragging = true;
        }
    }

    @Override
    public void onPageSelected(final int currentPage) {
        Logger.withTag(LOG_TAG).log("onPageSelected: currentPage=" + currentPage);
        // If a scroll was in progress, settling first may schedule this page; scheduleQuoteRequest
        // skips it when it was already requested.
        onPageSettled(currentPage);

        final int itemPosition = adapter.getRealPosition(currentPage);

        // On the first selection the current position is adopted as the last one, so
        // notifyGuideItemChanged sees no change and reports a skip.
        if (lastItemPosition == -1) {
            lastItemPosition = adapter.getRealPosition(currentPage);
        }
        Logger.withTag(LOG_TAG).log("itemPosition is " + itemPosition + " mItemPosition is" + lastItemPosition);
        notifyGuideItemChanged(itemPosition);
        // Cleared so that a swipe after a completed selection is not taken as a return to the
        // stock stopped earlier.
        pendingStopStock = null;
        final Stock stock = adapter.getStock(itemPosition);

        final QuoteDetailViewModel stockViewModel = getStockViewModel(fragment);
        Logger.withTag(LOG_TAG).log("onPageSelected: select stock=" + stock);
        stockViewModel.setSelectedStock(stock);
        observeStockUpdates(stock, stockViewModel);
    }

    /**
     * Stops the requests of the previous stock and sends the pre-request for the stock at the given page.
     */
    public final void triggerQuotePreReq(int currentPos) {
        final int itemPosition = adapter.getRealPosition(currentPos);
        final Stock requestedStock = adapter.getStock(itemPosition);
        QuoteConfigure.getInstance().setScrollChangeStock(true);
        boolean needClearScrollSymbol = false;
        previousItemPosition = lastItemPosition;

        // lastItemPosition is -1 until the first page selection, so nothing is stopped before
        // then.
        if(previousItemPosition != -1){
            Stock lastStock = adapter.getStock(lastItemPosition);
            Log.d(LOG_TAG, "triggerQuotePreReq lastStock is " + lastStock.toString());
            // Example: from last item 2, a forward swipe requests item 3, so item 2 is stopped
            // with direction true and item 3 is recorded as the last update. If item 2 is
            // requested next while it is still the pending stop, 2 > 3 is false and differs from
            // the stored true, so item 3 is stopped instead and item 2 is pre-requested with the
            // restore flag.
            if(pendingStopStock != null && pendingStopStock.isSame(requestedStock)
                    && stopItemPosition == itemPosition && isConvenientlyScroll != (itemPosition > lastUpdateItemPosition)){
                needClearScrollSymbol = true;
                Logger.withTag(LOG_TAG).log("triggerQuotePreReq needClearScrollSymbol");
            }

            if(needClearScrollSymbol){
                previousItemPosition = lastUpdateItemPosition;
                lastStock = adapter.getStock(lastUpdateItemPosition);
            }
            // The third argument is true when the new item lies after the stopped one;
            // clearReqInfo stores it for the next comparison.
            clearReqInfo(lastStock, previousItemPosition, itemPosition > previousItemPosition);
            Log.w(LOG_TAG, "triggerQuotePreReq mItemPosition valid need clear");
        }else {
            Log.w(LOG_TAG, "triggerQuotePreReq mItemPosition invalid noNeed clear");
        }

        updatePreReqInfo(requestedStock, itemPosition, currentPos, needClearScrollSymbol);

        if(needClearScrollSymbol){
            QuoteConfigure.getInstance().setScrollChangeStock(false);
        }
        HqCoreUtils.sendBackgroundRequest(true);
        PerfLog.debug(LOG_TAG, "triggerQuotePreReq scroll from mLastItemPosition:{} to itemPosition:{}",
                previousItemPosition, itemPosition);
    }

    /**
     * A repeated position returns at once, so many scroll callbacks toward one page lead to a
     * single request. The position is recorded before the adjacent-submit flag is consumed, so
     * consuming the flag also counts as handling that position.
     */
    public final void scheduleQuoteRequest(int position) {
        if (position == lastRequestedPosition) {
            return;
        }

        lastRequestedPosition = position;
        // 邻股发送完成优先：
        if (tryConsumeAdjacentSubmit()) {
            return;
        }
        if (this.toolbarViewModel != null && QuoteConfigure.getInstance().isEnabled()) {
            triggerQuotePreReq(position);
        }
    }

    /**
     * On a real change the trigger gets the old and new positions, then a show or a skip depending
     * on skipGuide; an unchanged position only reports a skip.
     */
    public final void notifyGuideItemChanged(int itemPosition) {
        if (lastItemPosition != itemPosition) {
            if (guideTrigger != null) {
                guideTrigger.onGuideItemChanged(lastItemPosition, itemPosition);
                if (!skipGuide) {
                    guideTrigger.onGuideShow();
                } else {
                    guideTrigger.onGuideSkip();
                }
            }
            lastItemPosition = itemPosition;
            skipGuide = false;
        } else if (guideTrigger != null) {
            guideTrigger.onGuideSkip();
        }
    }

    /**
     * Called when the pager comes to rest on a page; requests it only if a scroll was in progress.
     */
    public final void onPageSettled(int position) {
        // Recording the position even without a scroll makes a later scheduleQuoteRequest for this
        // same page do nothing.
        if (movingForward || movingBackward || dragging) {
            scheduleQuoteRequest(position);
        } else {
            // No scroll in progress: just remember the settled position
            lastRequestedPosition = position;
        }
        // Resetting makes isIdle true again, so the next gesture detects its direction afresh.
        resetPageState();
    }

    /**
     * 更新当前的切换的股票标志位
     */
    public final void updatePreReqInfo(Stock stock, int mItemPosition, int realPosition, boolean needClearScrollSymbol) {
        final PreTreatmentInfo curPreReqInfo = new PreTreatmentInfo();
        curPreReqInfo.setStock(stock);
        curPreReqInfo.setPeriod(getCurveScreenIndex());
        curPreReqInfo.setItemPos(mItemPosition);
        curPreReqInfo.setItemRealPos(realPosition);
        curPreReqInfo.setNeedRestoreReq(needClearScrollSymbol);

        // triggerQuotePreReq reads this to detect a reversal and to pick the stock to stop in that
        // case.
        lastUpdateItemPosition = mItemPosition;
        Logger.withTag(LOG_TAG).log("updatePreReqInfo mLastUpdateItemPos:{}", lastUpdateItemPosition);
        this.toolbarViewModel.setPreReqInfo(curPreReqInfo);
    }

    /**
     * 需要触发批量停止动作，并将停止后的代码存储起来。
     */
    public final void clearReqInfo(Stock lastStock, int mItemPosition, boolean noVisibleStock) {
        if (guideTrigger != null) {
            guideTrigger.onGuideClear();
        }
        final PreTreatmentInfo lastPreReqInfo = new PreTreatmentInfo();
        lastPreReqInfo.setStock(lastStock);
        lastPreReqInfo.setPeriod(getCurveScreenIndex());
        lastPreReqInfo.setItemPos(mItemPosition);

        Logger.withTag(LOG_TAG).log("clearReqInfo lastStock:{} isConvenientlyScroll:{}", lastStock.toString(), noVisibleStock);

        this.toolbarViewModel.setStopReqInfo(lastPreReqInfo);
        // These three values are what the next triggerQuotePreReq compares the requested stock and
        // direction against.
        pendingStopStock = lastStock;
        stopItemPosition = mItemPosition;
        isConvenientlyScroll = noVisibleStock;
    }

    public final boolean isIdle() {
        return !movingBackward && !movingForward;
    }

    public final void resetPageState() {
        lastPositionOffset = 0.f;
        movingForward = false;
        movingBackward = false;
        dragging = false;
    }

    /**
     * Observes the stock data and replace the "temporary" stock data with the stock data that
     * contains the full data (name, for example).
     *
     * @param stock          the stock data
     * @param quoteViewModel the quote view model
     */
    public final void observeStockUpdates(final @NonNull Stock stock,
                                     final @NonNull QuoteDetailViewModel quoteViewModel) {
        // If the name or the market ID is not valid, the stock is a "temporary" object.
        if (!HqCoreUtils.isValidStockName(stock.getName()) || !HqCoreUtils.isValidMarketId(stock.getMarketId())) {
            // The observer is bound to the fragment's view lifecycle, so it is removed when that
            // view is destroyed.
            final LiveData<Stock> liveStock = Quotes.createStockLiveData(stock);
            final Observer<Stock> observer = newStock -> {
                // The selection is replaced only while it is still the same stock, so an update
                // that arrives after paging away does not override the newer selection.
                if (newStock.isSame(quoteViewModel.getSelectedStock())) {
                    // Replace the stock stored in the ViewModel
                    quoteViewModel.setSelectedStock(newStock);
                }
            };
            liveStock.observe(fragment.getViewLifecycleOwner(), observer);
        }
    }

    public final QuoteDetailViewModel getStockViewModel(Fragment fragment) {
        return QuoteDetailViewModel.of(fragment);
    }

    /**
     * @return 当前图形索引，为 0 时返回 -1
     */
    public final int getCurveScreenIndex() {
        int index = CurveScreenSwitchManager.getCurrentScreen();
        return index == 0 ? -1 : index;
    }

    public void setOnGuideTrigger(OnGuideTrigger mOnGuideTrigger) {
        guideTrigger = mOnGuideTrigger;
    }

    public void setSkipGuide(boolean noNeedShowGuide) {
        skipGuide = noNeedShowGuide;
    }

    /**
     * For a new position the listener calls onGuideItemChanged and then onGuideShow or
     * onGuideSkip. An unchanged position gets onGuideSkip alone, and clearReqInfo calls
     * onGuideClear before each stop.
     */
    public interface OnGuideTrigger {

        void onGuideShow();

        void onGuideSkip();

        void onGuideItemChanged(int oldPosition, int newPosition);

        // 清除引导
        void onGuideClear();
    }
}
