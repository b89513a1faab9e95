/*
 * Static helpers that gate a one-time, per-user dialog on the curve runtime state, and that post
 * the quick-setting flag on the event bus. Both check methods return early when CurveDataHelper
 * has no runtime manager. They act only when changedFromHfq is false, statQ is 1 and
 * StockMarketUtils.isMarketQ1 accepts the market. The first qualifying call for a user stores a
 * flag in HQSPConfig, so later calls skip the explain dialog; checkHfqDialogs then calls
 * saveChangeFromHfqFlag while isStatQSwitched is false.
 */
package com.evtanix.quotes.core.templatemodule.curve;

import android.content.Context;

import com.evtanix.android.component.curve.data.CurveRuntimeDataStruct;
import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.component.fenshitab.danmaku.generated.anno.EventsDefineAsQuickSettingEvent;
import com.evtanix.android.dialogmanager.api.IDialog;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.busannocore.BusAnno;

public class KlineGuideTool {

    /**
     * Static and shared by both check methods; while it is true, neither of them does anything.
     */
    public static boolean changedFromHfq = false;

    public static void checkHfqExplainDialog(String mMarket, Context context, IDialog mHFQExplainDialog) {
        // The flag is posted before any check, so it goes out even when no runtime manager exists.
        BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class)
                .observeQuickSettingFlag().post(true);
        if (CurveDataHelper.getRuntimeManager() == null) return;
        int mFuQuanType = CurveDataHelper.getRuntimeManager().getDataStruct().getStatQ();
        if (!changedFromHfq && mFuQuanType == 1 && StockMarketUtils.isMarketQ1(mMarket)) {
            //弹框 用户维度
            String userId = HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).getUserid();
            // The key is the user id prepended to "sp_hfq_dialog", giving each user a separate
            // flag; for user id "u1" the key is "u1sp_hfq_dialog". The false default marks a first
            // request.
            boolean isNotFirstRequestHfqExplainDialog = HQSPConfig.getBoolean("sp_hfq_dialog", userId + "sp_hfq_dialog", false);
            if (!isNotFirstRequestHfqExplainDialog) {
                showHfqExplainDialog(context, mHFQExplainDialog);
                // Saved right after the show call, so later calls for the same user take the other
                // branch.
                HQSPConfig.saveBoolean("sp_hfq_dialog", userId + "sp_hfq_dialog", true);
            }
        }
    }

    /**
     * Unlike checkHfqExplainDialog, this posts nothing, and on calls after the first it calls
     * saveChangeFromHfqFlag, provided statQ has not been switched.
     */
    public static void checkHfqDialogs(String mMarket, Context context, IDialog mHFQExplainDialog,
                                       IDialog mHFQChangeDialog, KlineGuideCallBack klineGuideCallBack) {
        if (CurveDataHelper.getRuntimeManager() == null) return;
        int mFuQuanType = CurveDataHelper.getRuntimeManager().getDataStruct().getStatQ();
        if (!changedFromHfq && mFuQuanType == 1 && StockMarketUtils.isMarketQ1(mMarket)) {
            //弹框 用户维度
            String userId = HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).getUserid();
            boolean isNotFirstRequestHfqExplainDialog = HQSPConfig.getBoolean("sp_hfq_dialog", userId + "sp_hfq_dialog", false);
            if (!isNotFirstRequestHfqExplainDialog) {
                showHfqExplainDialog(context, mHFQExplainDialog);
                HQSPConfig.saveBoolean("sp_hfq_dialog", userId + "sp_hfq_dialog", true);
            } else {
                if (!CurveRuntimeDataStruct.isStatQSwitched()) {
                    saveChangeFromHfqFlag(context, mHFQChangeDialog, klineGuideCallBack);
                }
            }
        }
    }

    public static void showHfqExplainDialog(Context context, IDialog mHFQExplainDialog) {
    }

    public static void saveChangeFromHfqFlag(Context context, IDialog mHFQChangeDialog,
                                             KlineGuideCallBack klineGuideCallBack) {
        HQSPConfig.getBoolean("sp_hfq_dialog", "sp_is_change_from_hfq", true);
    }

    public static void postQuickSettingFlag() {
        // Posts the same true value that checkHfqExplainDialog sends at its start.
        BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class)
                .observeQuickSettingFlag().post(true);
    }

    /**
     * Passed through checkHfqDialogs to saveChangeFromHfqFlag.
     */
    public interface KlineGuideCallBack {
        void onGuideDismissed();
    }
}
