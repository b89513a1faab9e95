/*
 * A blank placeholder page that, each time it comes to the foreground, sends the user elsewhere
 * using parameters parsed earlier. Under the landscape UI manager it opens the landscape frame
 * named in a Bundle, passing the stock details. Under the tab UI manager it starts
 * LandscapeActivity with a stored Intent, returns to a portrait frame with the stock and the
 * current period, or simply navigates back. parseRuntimeParam fills the fields and onForeground
 * consumes them, clearing the flag that triggered a jump so a later foreground does not repeat it.
 */
package com.evtanix.android.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;

import com.evtanix.android.component.curve.controller.CurveScreenSwitchManager;
import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.android.framework.router.HXRouterHelper;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.event.HXIntent;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.HxBundleUtil;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.plat.android.LandscapeActivity;
import com.evtanix.quotes.core.templatemodule.curve.PeriodMappingUtil;

/**
 * 曲线横屏无操作空白页面
 */
public class CommonBlankLandPage extends CommonBlankPage {
    /** 无效值 */
    public static final int INVALID = -1;
    /**
     * Delays in milliseconds before the landscape frame jump and before starting
     * LandscapeActivity.
     */
    public static final long LAND_JUMP_DELAY_MS = 220;
    public static final long LAND_ACTIVITY_DELAY_MS = 10;
    /* 跳转到横屏框架id  */
    public int gotoLandFrameId = INVALID;
    /* 从竖屏去横屏界面时设置竖屏界面id */
    public int portraitFrameId = INVALID;
    /*
     * 是否为竖屏跳转到横屏
     */
    public boolean isFromPortrait = false;
    /*
     * 竖屏跳转横屏时用于启动横屏界面的Intent
     */
    public Intent startLandIntent = null;
    /**
     * 跟随竖屏的周期
     */
    public String portraitPeriod = "0";
    /**
     * 请求码
     */
    public Integer requestCode = -1;
    /** 是否为横屏跳转到横屏 */
    public boolean isFromLandActivity = false;
    /** 是否立即显示横屏界面功能 */
    public boolean showFunctionNow = false;
    /** 横屏页上需要显示的功能类型 */
    public int landFunctionType = INVALID;
    /**
     * Stock passed on to the next page; it is built from Bundle fields or taken directly from a
     * parameter of value type 1.
     */
    public EQBasicStockInfo stockInfo;

    public CommonBlankLandPage(Context context) {
        super(context);
    }

    public CommonBlankLandPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonBlankLandPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * At most one route runs per call. The landscape route needs a frame id from the Bundle and
     * the flag that parseRuntimeParam sets with it. The delayed jumps read the fields when they
     * run, not when they are posted.
     */
    @Override
    public void onForeground() {
        super.onForeground();
        IHXUiManager uiManager = MiddlewareProxy.getUiManager();
        final HXUIController currentUIController = uiManager != null ? uiManager.getCurrentController() : null;
        Logger.c("pageId=" + (currentUIController != null ? currentUIController.getId() : -1) + "CommonBlankLandPage:isHxLandUiManager"
                        + MiddlewareProxy.isHxLandUiManager()
                        + " mGotoLandFrameId=" + gotoLandFrameId
                        + " isFromLandActivity=" + isFromLandActivity
                        + " isHxTabUiManager=" + MiddlewareProxy.isHxTabUiManager()
                        + " mStartLandIntent=" + startLandIntent
                        + " isFromPortrait=" + isFromPortrait
                        + " KEY_IS_NEED_GO_BACK_ON_BLANK_PAGE=" + MiddlewareProxy.getUiManagerConfigValue("isNeedExecuteBackOnBlankPage"));

        if (MiddlewareProxy.isHxLandUiManager() && gotoLandFrameId != INVALID && isFromLandActivity) {
            postDelayed(() -> {
                EQParam eqParam = new EQParam(1, stockInfo);
                eqParam.putExtraKeyValue("showFunctionNow", showFunctionNow);
                eqParam.putExtraKeyValue("landFunctionType", landFunctionType);
                HXRouterHelper.newFrameRequest(getContext())
                        .withFrameId(gotoLandFrameId)
                        .withParam(eqParam)
                        .navigation();
            }, LAND_JUMP_DELAY_MS);
            // Cleared right after posting, so each parsed Bundle triggers the landscape jump once.
            isFromLandActivity = false;
        } else if (MiddlewareProxy.isHxTabUiManager()) {
            // LandscapeActivity starts only when the page sits in an Activity, an Intent was
            // parsed, and either the page came from portrait or the config value allows it.
            if (getContext() instanceof Activity && startLandIntent != null && (isFromPortrait || MiddlewareProxy.getUiManagerConfigValue("isStartLandActivity"))) {
                postDelayed(() -> {
                    Activity context = (Activity) getContext();
                    startLandIntent.setClass(context, LandscapeActivity.class);
                    context.startActivity(startLandIntent);
                }, LAND_ACTIVITY_DELAY_MS);
                isFromPortrait = false;
            } else if (getContext() instanceof Activity && MiddlewareProxy.getUiManagerConfigValue("isNeedExecuteBackOnBlankPage")) {
                // The config flag is reset before navigating, so a later blank page does not go
                // back again.
                MiddlewareProxy.setUiManagerConfigValue("isNeedExecuteBackOnBlankPage", false);

                //有竖屏页面id和股票信息时，带参数跳回竖屏页面
                if (portraitFrameId != INVALID && stockInfo != null) {
                    EQParam eqParam = new EQParam(1, stockInfo);
                    eqParam.putExtraKeyValue("showFunctionNow", showFunctionNow);
                    eqParam.putExtraKeyValue("landFunctionType", landFunctionType);
                    // The period sent is the current curve period mapped from landscape to
                    // portrait, not the stored portraitPeriod field.
                    int newPeriod = PeriodMappingUtil.landscapeToPortrait(CurveScreenSwitchManager.getCurrentPeriod());
                    eqParam.putExtraKeyValue("portraitPeriod", "" + newPeriod);
                    if (requestCode != INVALID) {
                        eqParam.putExtraKeyValue("requestCode", requestCode);
                    }
                    HXRouterHelper.newFrameRequest(getContext())
                            .withFrameId(portraitFrameId)
                            .withParam(eqParam)
                            .navigation();
                } else {
                    HXRouterHelper.newBackRequest(getContext()).navigation();
                }
            } else {
                // Any other case under the tab UI manager just navigates back.
                HXRouterHelper.newBackRequest(getContext()).navigation();
            }
        }
    }

    /**
     * The runtime parameter is taken from the controller's intent once the page is inflated, when
     * that intent exists.
     */
    @Override
    public void onPageFinishInflate(HXUIController HXUIController) {
        super.onPageFinishInflate(HXUIController);
        HXIntent hxIntent = HXUIController.getIntent();
        if (hxIntent != null) {
            parseRuntimeParam(hxIntent.getRuntimeParam());
        }
    }

    /**
     * The value type decides the payload. Type 91 is read as a Bundle holding the landscape target
     * and stock fields, and type 92 as the Intent for LandscapeActivity. Any other type may carry
     * a stock (type 1) plus portrait frame, period and request-code extras. A null parameter
     * changes nothing.
     */
    @Override
    public void parseRuntimeParam(EQParam param) {
        super.parseRuntimeParam(param);
        if (param != null) {
            if (param.getValueType() == 91) {
                Bundle bundle = (Bundle) param.getValue();
                if (bundle == null) {
                    // A null Bundle returns before any field changes, so isFromLandActivity keeps
                    // its earlier value.
                    return;
                }
                // A missing key yields INVALID, so the landscape jump in onForeground is skipped.
                gotoLandFrameId = bundle.getInt("landscapeFrameId", INVALID);
                String code = bundle.getString("stockCode");
                String name = bundle.getString("stockName");
                String market = bundle.getString("stockMarket");
                showFunctionNow = HxBundleUtil.d(bundle, "showFunctionNow");
                landFunctionType = HxBundleUtil.r(bundle, "landFunctionType");
                stockInfo = new EQBasicStockInfo(name, code, market);
                isFromLandActivity = true;
            } else if (param.getValueType() == 92) {
                startLandIntent = (Intent) param.getValue();
                isFromPortrait = true;
            } else {
                if (param.getValueType() == 1) {
                    stockInfo = (EQBasicStockInfo) param.getValue();
                }

                // Each extra is copied only when present, so a missing key keeps the previous or
                // default value.
                if (param.getExtraValue("portraitFrameId") != null) {
                    portraitFrameId = (int) param.getExtraValue("portraitFrameId");
                }
                if (param.getExtraValue("portraitPeriod") != null) {
                    portraitPeriod = (String) param.getExtraValue("portraitPeriod");
                }
                if (param.getExtraValue("requestCode") != null) {
                    requestCode = (int) param.getExtraValue("requestCode");
                }
            }
        }
    }
}
