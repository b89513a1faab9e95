/*
 * Hosts a curve page and a latest-change record that share one YidongDataManager, which initYidong
 * creates during inflation, and turns a tap on the curve or a curve-tag change into navigation to
 * a fixed index stock page. Going to the foreground starts an Observable that emits on an io
 * thread and is observed on the main thread; that callback initialises trade dates, requests data
 * and marks the item ready. Going to the background clears that ready flag. setTimeStatus reads
 * the flag, so trade dates are re-initialised there only after a foreground pass has completed.
 * onRemove stops the manager's requests and detaches the record from it.
 */
package com.evtanix.hq.ui.controller.hushenjing.bid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.component.common.BaseLinearComponent;
import com.evtanix.android.component.yidong.ICurveTagChangeListener;
import com.evtanix.android.component.yidong.YidongDataManager;
import com.evtanix.android.component.yidong.view.yidongrecord.YidongLatestChangeRecord;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.hq.ui.controller.hushenjing.yidong.YidongFenshiPage;
import com.evtanix.plat.android.R;
import com.evtanix.selfstock.service.SelfStockServiceCompatHelper;
import com.evtanix.util.HqCoreUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class DpBidItem extends BaseLinearComponent implements ICurveTagChangeListener {

    /**
     * Written by jumpStockPage into the target stock's extra params as the tabid value.
     */
    public static final int TAG_DAPAN_YIDONG = 34;
    /**
     * Set to true on the first foreground emission; no code here sets it back to false.
     */
    public boolean hasEmitted;
    /**
     * True only from the end of the foreground callback until the next onBackground; gates the
     * trade-date re-initialisation in setTimeStatus.
     */
    public boolean isForegroundReady;
    /**
     * Remembers an ACTION_DOWN on the curve so that only a down followed by an up triggers the
     * jump.
     */
    public boolean isTouching;
    public YidongFenshiPage curvePage;
    public YidongLatestChangeRecord latestChangeRecord;
    public YidongDataManager dataManager;

    public DpBidItem(Context context) {
        super(context);
    }

    public DpBidItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Records the click for analytics, then navigates to the same fixed stock that initYidong
     * gives to the curve page.
     */
    public final void jumpToIndexPage() {
        HqCollectUtils.INSTANCE.trackButtonClick("hq_3_1_1_57", "大盘异动下方图表");
        jumpStockPage(new EQBasicStockInfo(getResources().getString(R.string.szzs_name), "1A0001", String.valueOf(16)));
    }

    /**
     * Must run after curvePage and latestChangeRecord have been looked up, because it dereferences
     * both. Registering this item as the tag listener routes tag changes to onCurveTagChange.
     */
    public final void initYidong() {
        dataManager = new YidongDataManager(false);
        dataManager.setFrameId(2312);
        dataManager.setCurveTagListener(this);
        curvePage.initYidongManager(dataManager);
        curvePage.setStockInfo(new EQBasicStockInfo(getResources().getString(R.string.szzs_name), "1A0001", String.valueOf(16)));
        latestChangeRecord.initYidongManager(dataManager);
    }

    /**
     * 切到后台
     */
    @Override
    public void onBackground() {
        super.onBackground();
        curvePage.onBackground();
        // Clearing the flag keeps setTimeStatus from re-initialising trade dates until the next
        // foreground callback finishes.
        isForegroundReady = false;
        dataManager.refreshIfNeeded();
        dataManager.startDataRequests();

    }

    @Override
    public void onCurveTagChange(String stockCode) {
        jumpToIndexPage();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        curvePage = findViewById(R.id.yidong_curve_layout);
        latestChangeRecord = findViewById(R.id.tv_yidong_latest_change_info);
        initYidong();
        // Returning true consumes every event, so the curve page's own touch handling never
        // receives it. An UP with no earlier DOWN seen by this listener does nothing.
        curvePage.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                isTouching = true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (isTouching) {
                    isTouching = false;
                    jumpToIndexPage();
                }
            }
            return true;
        });
        // Tags are made neither clickable nor selectable, so the whole curve acts as a single tap
        // target.
        curvePage.setTagClickable(false);
        curvePage.setTagNoSelectable(true);
    }

    @Override
    public void onForeground() {
        super.onForeground();

        initTheme();
        // Re-attaches the shared manager to the curve page each time the item comes back to the
        // foreground.
        curvePage.initYidongManager(dataManager);
        // Emits a single true on an io thread. The subscriber runs on the main thread, so the data
        // calls and the ready flag are all handled there.
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
                    if (!hasEmitted) {
                        hasEmitted = true;
                    }
                    emitter.onNext(true);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    dataManager.initTradeDates();
                    dataManager.requestYidongData(false);
                    curvePage.onForeground();
                    // Set last, after the request has been issued, so setTimeStatus acts only once
                    // this foreground pass is done.
                    isForegroundReady = true;
                });

    }

    @Override
    public void onRemove() {
        dataManager.stopDataRequests();
        latestChangeRecord.removeYidongManager();
    }

    /**
     * A status of 8 resets the manager's hour to 0 and clears the curve's tag view. Any status
     * re-initialises trade dates, but only while isForegroundReady is true.
     */
    public void setTimeStatus(int timeStatus) {
        if(timeStatus == 8){
            dataManager.setHour(0);
            curvePage.clearTagView();
        }

        if (isForegroundReady) {
            dataManager.initTradeDates();
        }
    }

    @Override
    public boolean isBackgroundEnabled() {
        return false;
    }

    @Override
    public void initTheme() {
        if (curvePage != null) {
            curvePage.updateTheme();
        }
    }

    /**
     * Returns early on invalid stock info. Otherwise it builds a goto action for the stock's
     * market, dispatches the parameter, adds tab parameters to the stock's extra map, performs the
     * action and then stores the stock info.
     */
    public final void jumpStockPage(EQBasicStockInfo stockInfo) {
        if (!HqCoreUtils.isValidStockInfo(stockInfo)) {
            return;
        }
        TitleLabelListStruct struct = null;
        HqCoreUtils.setTitleLabelList(struct);
        EQAction action = EQGotoUnknownFrameAction.createForMarket(2205, stockInfo.mMarket);

        EQGotoParam param = new EQGotoParam(1, stockInfo);
        param.dispatchToAll();


        HashMap<String, String> pairMap = stockInfo.getMoreParams();
        // Creates and attaches an extra-params map when the stock has none, so the puts below
        // always land on the stock object itself.
        if (pairMap == null) {
            pairMap = new HashMap<>();
            stockInfo.setMoreParams(pairMap);
        }
        // Asks the target page for the tab numbered TAG_DAPAN_YIDONG (34), with the top-mode and
        // page-top flags both set to 1.
        pairMap.put("tabid", String.valueOf(TAG_DAPAN_YIDONG));
        pairMap.put("tabtopmode", "1");
        pairMap.put("pagetop", "1");

        action.setParam(param);
        HqCoreUtils.gotoAction(action);
        SelfStockServiceCompatHelper.updateStockInfoToDb2(stockInfo);
    }
}
