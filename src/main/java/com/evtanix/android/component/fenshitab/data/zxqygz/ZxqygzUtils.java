/*
 * Turns single-letter codes and flag strings into localized labels, returning "--" for anything
 * unrecognized. It also tests a StuffTableStruct for the ZRFS_CODE_GKFX transfer mode or the
 * issue-method title. Labels are read from resources through Utils.getContext(). Every method is
 * static and keeps no state.
 */
package com.evtanix.android.component.fenshitab.data.zxqygz;

import android.text.TextUtils;

import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;

/**
 * 转让方式、标记缴券、发行方式相关工具类
 */

public class ZxqygzUtils {

    /**
     * 询价申购类型
     */
    public static final String FXFS_XUNJIA = "询价";
    public static final String FXFS_SHENGOU = "申购";

    /**
     * 根据转让方式code获得名称
     */
    public static String getZrfsNameByCode(String code) {
        // code must not be null, because a switch on a null String throws NullPointerException.
        // The default branch returns before resId is read, so resId is always set when getString
        // runs.
        int resId;
        switch (code) {
            case ZxqygzConstants.ZRFS_CODE_XYZR: {
                resId = R.string.zxqygz_zrfs_xyzr;
            }
            break;
            case ZxqygzConstants.ZRFS_CODE_JJJY: {
                resId = R.string.zxqygz_zrfs_jjjy;
            }
            break;
            case ZxqygzConstants.ZRFS_CODE_JHJJ_LXJJ: {
                resId = R.string.zxqygz_zrfs_jhjj_lxjj;
            }
            break;
            case ZxqygzConstants.ZRFS_CODE_ZSJY: {
                resId = R.string.zxqygz_zrfs_zsjy;
            }
            break;
            case ZxqygzConstants.ZRFS_CODE_GKFX: {
                resId = R.string.zxqygz_zrfs_gkfx;
            }
            break;
            case ZxqygzConstants.ZRFS_CODE_QT: {
                resId = R.string.zxqygz_zrfs_qt;
            }
            break;
            default:
                return "--";
        }

        return Utils.getContext().getResources().getString(resId);
    }

    /**
     * 获得标记缴券字样
     */
    public static String getBjqNameByCode(String code) {
        int resId = 0;
        switch (code) {
            case ZxqygzConstants.BJQ_CODE_YCY: {
                resId = R.string.zxqygz_bjq_ycy;
            }
            break;
            case ZxqygzConstants.BJQ_CODE_WCY: {
                resId = R.string.zxqygz_bjq_wcy;
            }
            break;
            default:
                return "--";
        }

        return Utils.getContext().getResources().getString(resId);
    }


    /**
     * Only the first entry of each column is checked. It is true when column 34839 starts with
     * ZRFS_CODE_GKFX, otherwise when column 127 starts with the xsb_fxfs_label text. If both
     * columns are missing or empty, it is false.
     */
    public static boolean isFxfsTradeMethod(StuffTableStruct stuffTableStruct) {
        String[] tradeMethods = stuffTableStruct.getData(34839); //转让方式
        if (tradeMethods != null && tradeMethods.length > 0) {
            if (ZxqygzConstants.ZRFS_CODE_GKFX.equals(tradeMethods[0])) {  //公开发行
                return true;
            }
        }
        String[] titles = stuffTableStruct.getData(127);
        if (titles != null && titles.length > 0) {
            // TextUtils.equals tolerates a null first title.
            if (TextUtils.equals(titles[0], Utils.getContext().getResources().getString(R.string.xsb_fxfs_label))) { //发行方式
                return true;
            }
        }
        return false;
    }

    /**
     * Matches on either the code or the type name. The constants are the receivers of equals, so
     * null arguments just give false.
     */
    public static boolean isGkfxShengou(String fxfsTypeCode, String fxfsType) {
        return ZxqygzConstants.FXFS_TYPE_CODE_SHENGOU.equals(fxfsTypeCode) || FXFS_SHENGOU.equals(fxfsType);
    }

    public static boolean isGkfxXunjia(String fxfsTypeCode, String fxfsType) {
        return ZxqygzConstants.FXFS_TYPE_CODE_XUNJIA.equals(fxfsTypeCode) || FXFS_XUNJIA.equals(fxfsType);
    }


    /**
     * Reads the input as a row of flags and returns the guzhuan_fxfs entry at the position of the
     * first 'T'. For example, "FFTF" gives fxfsList[2]. The loop stops at the shorter of the two
     * lengths, so flags past the end of the array are ignored. With no 'T', the result is "--".
     */
    public static String getFxfsByCode(String mNeedviewData) {
        String lastData = "--";
        if (!TextUtils.isEmpty(mNeedviewData)) {
            String[] fxfsList = Utils.getContext().getResources().getStringArray(R.array.guzhuan_fxfs);
            for (int i = 0; i < mNeedviewData.length() && i < fxfsList.length; i++) {
                if (mNeedviewData.charAt(i) == 'T') {
                    lastData = fxfsList[i];
                    break;
                }
            }
        }
        return lastData;
    }


}
