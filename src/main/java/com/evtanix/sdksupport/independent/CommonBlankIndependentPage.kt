/*
 * A blank placeholder page that reads a navigation target from its runtime EQParam and, each time
 * it comes to the foreground, forwards to that target through HXRouterHelper. parseRuntimeParam
 * stores the param and reads the target frame, sub-frame and action type from it. executorAction
 * then picks one of three routes: an unknown-frame request when the action type is 7510, a
 * page-navigation request when a sub-frame is set, and a plain frame request otherwise. Each route
 * sends the stored param and asks for a login check. The param must be parsed before onForeground
 * runs, because navigation clears the frame id and a later foreground without a new param releases
 * the UI manager.
 */
package com.evtanix.sdksupport.independent

import android.content.Context
import android.util.AttributeSet
import com.evtanix.android.component.CommonBlankPage
import com.evtanix.android.framework.provider.ui.IHXUiManager
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.action.EQGotoFrameAction
import com.evtanix.app.event.action.EQGotoPageNaviAction
import com.evtanix.app.event.action.EQGotoUnknownFrameAction
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.middleware.MiddlewareProxy

class CommonBlankIndependentPage: CommonBlankPage {
    /**
     * Target frame read from the param; -1 means there is no target, and executorAction sets it
     * back to -1 after each navigation.
     */
    private var mGotoFrameId = -1
    /**
     * When this is not -1 and the action type is not 7510, navigation goes through
     * EQGotoPageNaviAction with this sub-frame.
     */
    private var mGotoSubFrameId = -1
    /**
     * Defaults to 7501; only the value 7510 changes the route in executorAction.
     */
    private var mGoToPageActionType = 7501

    /**
     * Param from the last parseRuntimeParam call, passed on unchanged as the navigation param.
     */
    private var mEQParam: EQParam? = null

    constructor(context: Context): super(context)

    constructor(context: Context?, attrs: AttributeSet): super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet, defStyle: Int): super(
        context, attrs, defStyle
    )

    /**
     * Does nothing when there is no UI manager or it is not the tab UI manager, so the frame id is
     * kept for a later foreground.
     */
    private fun executorAction() {
        val uiManager: IHXUiManager? = MiddlewareProxy.getUiManager()
        if (uiManager == null) {
            return
        }
        if ((!MiddlewareProxy.isHxTabUiManager())) {
            return
        }
        // With no target left, for example on a second foreground after navigating, the UI manager
        // is released instead of routing.
        if (this.mGotoFrameId == -1) {
            uiManager.release()
            return
        }

        // 页面2804以替换旧页面的方式打开
        if (this.mGoToPageActionType == 7510) {
            // The param value is cast to EQBasicStockInfo, and only its market is passed on; a
            // null value gives a null market.
            val info = this.mEQParam?.value as EQBasicStockInfo?
            val eqGotoPageNaviAction = EQGotoUnknownFrameAction(1, this.mGotoFrameId, 1.toByte(), info?.mMarket)
            eqGotoPageNaviAction.setReplaceOld(this.mGotoFrameId == 2804)
            eqGotoPageNaviAction.setParam(this.mEQParam)
            HXRouterHelper.newUnknownRequest(this.context).withSwitchType(eqGotoPageNaviAction.switchType)
                .withMarketId(eqGotoPageNaviAction.marketId).withFrameId(eqGotoPageNaviAction.gotoFrameId)
                .withPageNaviFrameId(eqGotoPageNaviAction.pageNaviFrameId).withReplaceOld(eqGotoPageNaviAction.isReplaceOld)
                .withAddToStackDirect(eqGotoPageNaviAction.isAddToStackDirectEnabled)
                .withGoback2LastTab(eqGotoPageNaviAction.isGoback2LastTab).withPushNowPage(eqGotoPageNaviAction.isPushNowPage).withCheckLogin(true)
                .withParam(eqGotoPageNaviAction.param).navigation()
        } else if (mGotoSubFrameId != -1) {
            val action = EQGotoPageNaviAction(
                1,
                mGotoFrameId,
                mGotoSubFrameId
            )
            action.setReplaceOld(mGotoFrameId == 2804)
            action.setParam(mEQParam)
            HXRouterHelper.newFrameRequest(this.context)
                .withFrameId(action.gotoFrameId)
                .withPageNaviFrameId(action.pageNaviFrameId)
                .withReplaceOld(action.isReplaceOld)
                .withAddToStackDirect(action.isAddToStackDirectEnabled)
                .withGoback2LastTab(action.isGoback2LastTab)
                .withPushNowPage(action.isPushNowPage)
                .withCheckLogin(true)
                .withParam(action.param)
                .navigation()
        } else {
            val action = EQGotoFrameAction(1, mGotoFrameId)
            action.setReplaceOld(mGotoFrameId == 2804)
            action.setParam(mEQParam)
            HXRouterHelper.newFrameRequest(context)
                .withFrameId(action.gotoFrameId)
                .withPageNaviFrameId(action.pageNaviFrameId)
                .withReplaceOld(action.isReplaceOld)
                .withAddToStackDirect(action.isAddToStackDirectEnabled)
                .withGoback2LastTab(action.isGoback2LastTab)
                .withPushNowPage(action.isPushNowPage)
                .withCheckLogin(true)
                .withParam(action.param)
                .navigation()
        }
        // Clears the target so the same navigation is not repeated on the next foreground.
        mGotoFrameId = -1
    }

    override fun onForeground() {
        super.onForeground()
        executorAction()
    }

    /**
     * Fields are updated only when the intent carries a param; otherwise the earlier values stay.
     */
    override fun onPageFinishInflate(hxuiController: HXUIController) {
        super.onPageFinishInflate(hxuiController)
        val intent: HXIntent = hxuiController.intent
        if (intent.param != null) {
            parseRuntimeParam(intent.param)
        }
    }

    /**
     * Missing keys fall back to the defaults. For example, a param holding only target 2804 gives
     * frame 2804, sub-frame -1 and type 7501, which takes the plain frame route with replace-old
     * set.
     */
    override fun parseRuntimeParam(param: EQParam) {
        super.parseRuntimeParam(param)

        this.mEQParam = param
        this.mGotoFrameId = param?.getInt(EQ_PARAM_KEY_TARGET_FRAME_ID, -1) ?: -1
        mGotoSubFrameId = mEQParam?.getInt(EQ_PARAM_KEY_TARGET_SUB_FRAME_ID, -1) ?: -1
        mGoToPageActionType =
            mEQParam?.getInt(EQ_PARAM_KEY_ACTION_TYPE, 7501)
                ?: 7501
    }

    companion object {
        const val EQ_PARAM_KEY_TARGET_FRAME_ID: String = "eq_param_key_target_frame_id"
        const val EQ_PARAM_KEY_TARGET_SUB_FRAME_ID: String = "eq_param_key_target_sub_frame_id"
        const val EQ_PARAM_KEY_ACTION_TYPE: String = "eq_param_key_action_type"
    }

}
