/*
 * Static helpers for the chart and quote views. The option and feature getters read a field of
 * HqCorePropertyUtils.getProperty() on every call. isTalkBackEnabled checks TalkBack against the
 * system's enabled accessibility services. setTechContentDescription builds accessibility
 * descriptions for indicator names, mapping four of them to letter-spaced forms and passing every
 * other name through unchanged.
 */
package com.evtanix.android.component;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

public class TechHelper {


    /**
     * ENE指标
     */
    public static final String ENE_TECH = "ENE";
    /**
     * BIAS指标
     */
    public static final String BIAS_TECH = "BIAS";
    /**
     * TRIX指标
     */
    public static final String TRIX_TECH = "TRIX";
    /**
     * BOLL指标
     */
    public static final String BOLL_TECH = "BOLL";
    /**
     * Letter-spaced forms that setTechContentDescription uses in place of the plain ENE, BOLL,
     * BIAS and TRIX names.
     */
    public static final String SPACED_ENE = "E N E";
    public static final String SPACED_BOLL = "B O L L";
    public static final String SPACED_BIAS = "B I A S";
    public static final String SPACED_TRIX = "T R I X";
    /**
     * 无障碍talkback的类名
     */
    public static final String TALKBACK_SERVICE_CLASS = "com.google.android.marvin.talkback.TalkBackService";

    public static boolean isB1Option() {
        // Nothing is cached here; each option getter re-reads the property object, so a change to
        // it shows on the next call.
        return HqCorePropertyUtils.getProperty().b1Option;
    }

    public static boolean isY0Option() {
        return HqCorePropertyUtils.getProperty().y0Option;
    }

    public static boolean isZ0Option() {
        return HqCorePropertyUtils.getProperty().z0Option;
    }

    public static boolean isZ1Option() {
        return HqCorePropertyUtils.getProperty().z1Option;
    }

    public static boolean isGOption() {
        return HqCorePropertyUtils.getProperty().gOption;
    }

    public static boolean isV0Option() {
        return HqCorePropertyUtils.getProperty().v0Option;
    }

    public static boolean isX0Option() {
        return HqCorePropertyUtils.getProperty().x0Option;
    }

    public static boolean isPOption() {
        return HqCorePropertyUtils.getProperty().pOption;
    }

    // Whether each quick-setting row is offered; read from the configured feature switches.

    /** 后复权 (hfqSupport) */
    public static boolean isHfqEnabled() {
        return HqCorePropertyUtils.getProperty().isSupportHfq;
    }

    /** 神奇九转 (sqjzSupport) */
    public static boolean isSqjzEnabled() {
        return HqCorePropertyUtils.getProperty().sqjzSupport;
    }

    /** 叠加指数 (curveoverOverlapSupport) */
    public static boolean isOverlapEnabled() {
        return HqCorePropertyUtils.getProperty().curveoverOverlapSupport;
    }

    /** 集合竞价 (jhjjSupport) */
    public static boolean isBidEnabled() {
        return HqCorePropertyUtils.getProperty().jhjjSupport;
    }

    /** 成本线 (techSupportCostline) */
    public static boolean isCostLineEnabled() {
        return HqCorePropertyUtils.getProperty().supportCostLine;
    }

    /** 分时买卖点 (supportBsPoint) */
    public static boolean isBsPointEnabled() {
        return HqCorePropertyUtils.getProperty().supportBsPoint;
    }

    /** K线历史买卖点 (klineBsHistoryPoint) */
    public static boolean isKbsPointEnabled() {
        return HqCorePropertyUtils.getProperty().klineBsHistoryPoint;
    }

    /** 买卖盘显示金额 (mmpwtdShowAmount) */
    public static boolean isShowTradeAmountEnabled() {
        return HqCorePropertyUtils.getProperty().mmpwtdShowAmount;
    }

    /** 委托强度, offered with the V0 option as in the bid-ask views */
    public static boolean isWeituoStrengthEnabled() {
        // Tied to the V0 switch, so changing that switch turns this row on or off as well.
        return isV0Option();
    }

    /** K线大事提醒 (klineDstxShow) */
    public static boolean isDstxEnabled() {
        return HqCorePropertyUtils.getProperty().showKlineDstx;
    }

    /** 虚拟成交量 (techSupportXncjl) */
    public static boolean isVirtualVolEnabled() {
        return HqCorePropertyUtils.getProperty().techSupportXncjl;
    }

    /** 指标多空 (techSupportDk) */
    public static boolean isTechDkEnabled() {
        return HqCorePropertyUtils.getProperty().techSupportDk;
    }

    /** ETF IOPV (iopvSupport) */
    public static boolean isIopvEnabled() {
        return HqCorePropertyUtils.getProperty().etfIopvValid;
    }

    public static boolean isTalkBackEnabled() {
        Context context = Utils.getContext();
        ContentResolver resolver = context.getContentResolver();
        // ENABLED_ACCESSIBILITY_SERVICES holds a colon-separated list of enabled service
        // components; when it is null or empty the method returns false.
        String serviceString = Settings.Secure.getString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (!TextUtils.isEmpty(serviceString)) {
            // Example: a value of "<package>/com.google.android.marvin.talkback.TalkBackService"
            // contains the class name and returns true.
            return serviceString.contains(TALKBACK_SERVICE_CLASS);
        } else {
            return false;
        }
    }

    public static boolean isROption() {
        return HqCorePropertyUtils.getProperty().rOption;
    }

    public static boolean isW0Option() {
        return HqCorePropertyUtils.getProperty().w0Option;
    }

    public static boolean isC0Option() {
        return HqCorePropertyUtils.getProperty().c0Option;
    }

    public static boolean isMOption() {
        return HqCorePropertyUtils.getProperty().mOption;
    }

    public static boolean isLOption() {
        return HqCorePropertyUtils.getProperty().lOption;
    }

    public static boolean isQOption() {
        return HqCorePropertyUtils.getProperty().qOption;
    }

    public static boolean isOOption() {
        return HqCorePropertyUtils.getProperty().oOption;
    }

    /**
     * pankou may be null and is then treated as empty; spacedIndicatorName must be non-null
     * because equals is called on it. Example: pankou "A" with "BOLL" gives "AB O L L" followed by
     * the tech string, while "KDJ" gives "AKDJ" followed by the same string.
     */
    public static void setTechContentDescription(String pankou, String spacedIndicatorName, View view) {
        if (pankou == null) {
            pankou = "";
        }
        // Names are compared exactly and case-sensitively, so "boll" falls through to the last
        // branch unchanged.
        if (spacedIndicatorName.equals(ENE_TECH)) {
            view.setContentDescription(pankou + SPACED_ENE + Utils.getContext().getString(R.string.tech));
        } else if (spacedIndicatorName.equals(BIAS_TECH)) {
            view.setContentDescription(pankou + SPACED_BIAS + Utils.getContext().getString(R.string.tech));
        } else if (spacedIndicatorName.equals(TRIX_TECH)) {
            view.setContentDescription(pankou + SPACED_TRIX + Utils.getContext().getString(R.string.tech));
        } else if (spacedIndicatorName.equals(BOLL_TECH)) {
            view.setContentDescription(pankou + SPACED_BOLL + Utils.getContext().getString(R.string.tech));
        } else {
            view.setContentDescription(pankou + spacedIndicatorName + Utils.getContext().getString(R.string.tech));
        }
    }


}
