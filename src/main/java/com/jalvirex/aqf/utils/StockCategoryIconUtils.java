/*
 * Picks the drawable resource id of a category label for a stock bean, with 0 meaning no icon.
 * Both methods first check the bean's science board, venture board and Beijing flags in that
 * order, and only then fall back to the numeric type code. The two tables share most codes but
 * differ for some fund and index types.
 */
package com.jalvirex.aqf.utils;

import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.bean.BasicStockBean;

public class StockCategoryIconUtils {
    /**
     * Returns 0 for a null bean and for any type code not listed below.
     */
    public static int getIconResId(BasicStockBean bean) {
        if (bean == null) {
            return 0;
        }

        if (bean.isKcbStock()) {
            return com.jalvirex.android.quotation.R.drawable.label_ke;
        }

        if (bean.isCybStock()) {
            return com.jalvirex.android.quotation.R.drawable.label_venture;
        }

        if (bean.isBJStock()) {
            return com.jalvirex.android.quotation.R.drawable.label_bjs;
        }

        int type = bean.getType();
        // For example, type 7 gives the Shenzhen icon here, while getIconResIdForSearchStock gives
        // it a Shenzhen index label.
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 19:
            case 21:
            case 22:
            case 23:
            case 24:
            case 45:
            case 64:
                // 深圳市场类型
                return com.jalvirex.android.quotation.R.drawable.icon_sz;
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 25:
            case 26:
            case 27:
            case 30:
            case 46:
            case 65:
            case 66:
                // 上海市场类型
                return com.jalvirex.android.quotation.R.drawable.icon_sh;
            // These two codes match StockTypeHelper.isHUHKStock (99) and isSHENHKStock (98).
            case 99:
                return com.jalvirex.android.quotation.R.drawable.label_hu_hk;
            case 98:
                return com.jalvirex.android.quotation.R.drawable.label_shen_hk;
            // Codes 31 through 42 plus 17 are the same set that StockTypeHelper.isXsbStock
            // accepts.
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 17:
                return com.jalvirex.android.quotation.R.drawable.label_stock_convert;
            case 71:
                // 板块
                return com.jalvirex.android.quotation.R.drawable.label_plate;
            default:
                break;
        }
        return 0;
    }

    /**
     * Gives fund and index labels where getIconResId uses plain market icons. Types 3, 4 and 19
     * give the Shenzhen fund label, 11, 12 and 20 the Shanghai fund label, 7 the Shenzhen index
     * label and 15 the Shanghai index label. Type 20 has no entry in getIconResId, so there it
     * returns 0.
     */
    public static int getIconResIdForSearchStock(BasicStockBean bean) {
        if (bean == null) {
            return 0;
        }

        if (bean.isKcbStock()) {
            return R.drawable.label_ke;
        }

        if (bean.isCybStock()) {
            return R.drawable.label_venture;
        }

        if (bean.isBJStock()) {
            return R.drawable.label_bjs;
        }

        int type = bean.getType();
        switch (type) {
            case 17:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
                return R.drawable.label_stock_convert;
            case 11:
            case 12:
                return R.drawable.label_sh_fund;
            case 3:
            case 4:
                return R.drawable.label_sz_fund;
            case 19:
                return R.drawable.label_sz_fund;
            case 20:
                return R.drawable.label_sh_fund;
            case 7:
                return R.drawable.label_sz_index;
            case 15:
                return R.drawable.label_sh_index;
            // 上海市场
            case 9:
            case 10:
            case 13:
            case 14:
            case 16:
            case 25:
            case 26:
            case 27:
            case 30:
            case 46:
            case 65:
            case 66:
                return R.drawable.icon_sh;
            // 深圳市场
            case 0:
            case 1:
            case 2:
            case 5:
            case 6:
            case 8:
            case 21:
            case 22:
            case 23:
            case 24:
            case 64:
                return R.drawable.icon_sz;
            case 45:
                return R.drawable.icon_sz;
            case 71:
                return R.drawable.label_plate;
            case 98:
                return R.drawable.label_shen_hk;
            case 99:
                return R.drawable.label_hu_hk;
            default:
                break;
        }
        return 0;
    }

}
