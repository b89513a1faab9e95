/*
 * Reads coded values out of a StuffTableStruct row and classifies them. Two getters pull the first
 * string of fields 89 and 128, and the predicates test those strings against single-letter codes
 * and the subscribe and inquiry tags. A risk check and a transfer-mode lookup turn codes into a
 * boolean or a localized label. All methods are static and stateless, and the two that read
 * resources go through the application held by AppFrame.INSTANCE.
 */
package com.evtanix.android.component.hangqing.utils;

import android.content.res.Resources;
import android.text.TextUtils;

import com.evtanix.app.frame.AppFrame;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;

/**
 * @Description: 自选券源盖章-工具类
 */
public class ZxqygzUtils {

    /**
     * 申购标识
     */
    public static final String SUBSCRIBE_TAG = "申购";

    /**
     * 询价标识
     */
    public static final String INQUIRY_TAG = "询价";

    // 新股配售弹窗展示日期
    public static final String NEW_STOCK_DIALOG_DATE_KEY = "new_stock_dialog_last_show_date";

    // 不再弹出新股配售
    public static final String NEW_STOCK_NEVER_SHOW_KEY = "never_show_new_stock_dialog";

    public static final String NEW_STOCK_KEY = "new_stock";

    /**
     * 获取 field id 为 89 中的字符串
     */
    public static String getFieldValue89(StuffTableStruct stuffTableStruct) {
        // Only the first element is used; a missing array and an empty one both give null, so
        // callers must expect null.
        String[] datas = stuffTableStruct.getData(89);
        String data = null;
        if (datas != null && datas.length > 0) {
            data = datas[0];
        }
        return data;
    }

    /**
     * 获取 field id 为 128 中的字符串
     */
    public static String getFieldValue128(StuffTableStruct stuffTableStruct) {
        String[] datas = stuffTableStruct.getData(128);
        String data = null;
        if (datas != null && datas.length > 0) {
            data = datas[0];
        }
        return data;
    }

    /**
     * 判断是否有风险掲示
     */
    public static boolean hasRiskDisclosure(StuffTableStruct stuffTableStruct) {
        // 券商风险公示
        String[] dataBrokers = stuffTableStruct.getData(34839);
        // Field 34839 is checked first and wins: a first value of "P" returns true without looking
        // at field 127.
        if (dataBrokers != null && dataBrokers.length > 0
                && "P".equals(dataBrokers[0])) {
            return true;
        }
        // 风险揭示
        String[] dataRisks = stuffTableStruct.getData(127);
        // Otherwise the result is true only when field 127's first value exactly matches the
        // localized label from resources; missing or empty data gives false.
        return dataRisks != null && dataRisks.length > 0
                && TextUtils.equals(dataRisks[0], AppFrame.INSTANCE.getApplication().getResources().getString(R.string.xsb_fxfs_label));
    }

    /**
     * 判断是否为基金或者申购
     * @param fieldValue128 field id 为 128 中的字符串
     * @param fieldValue89 field id 为 89 中的字符串
     */
    public static boolean isFundOrSubscribe(String fieldValue128, String fieldValue89) {
        // Comparisons start from the constant, so null inputs give false rather than throwing; for
        // example ("F", null) returns true.
        return "F".equals(fieldValue128) || SUBSCRIBE_TAG.equals(fieldValue89);
    }

    /**
     * 是否询价或申购或指数或基金
     * @param fieldValue128 field id 为 128 中的字符串
     * @param fieldValue89 field id 为 89 中的字符串
     */
    public static boolean isInquiryOrSubscribe(String fieldValue128, String fieldValue89) {
        // The tags are compared with fieldValue128 and the letters "I" and "F" with fieldValue89;
        // any single match returns true, and nulls give false.
        return INQUIRY_TAG.equals(fieldValue128) || SUBSCRIBE_TAG.equals(fieldValue128)
                || "I".equals(fieldValue89) || "F".equals(fieldValue89);
    }

    /**
     * 判断是否为指数或者询价
     * @param fieldValue128 field id 为 128 中的字符串
     * @param fieldValue89 field id 为 89 中的字符串
     */
    public static boolean isIndexOrInquiry(String fieldValue128, String fieldValue89) {
        return "I".equals(fieldValue128) || INQUIRY_TAG.equals(fieldValue89);
    }


    /**
     * 获取自选的转融方式
     * @param xybz 转融方式标识
     */
    public static String getTransferModeLabel(String xybz) {
        int resId;
        // A switch on a String calls hashCode on it, so a null xybz throws NullPointerException
        // instead of reaching default.
        switch (xybz) {
            case "T":
                resId = R.string.zxqygz_zrfs_xyzr;
                break;
            case "C":
                resId = R.string.zxqygz_zrfs_jjjy;
                break;
            case "B":
                resId = R.string.zxqygz_zrfs_jhjj_lxjj;
                break;
            case "M":
                resId = R.string.zxqygz_zrfs_zsjy;
                break;
            case "P":
                resId = R.string.zxqygz_zrfs_gkfx;
                break;
            case "O":
                resId = R.string.zxqygz_zrfs_qt;
                break;
            default:
                // Unrecognized codes return the placeholder "--" directly and skip the resource
                // lookup.
                return "--";
        }
        Resources resources = AppFrame.INSTANCE.getApplication()
                .getResources();
        return resources.getString(resId);
    }
}
