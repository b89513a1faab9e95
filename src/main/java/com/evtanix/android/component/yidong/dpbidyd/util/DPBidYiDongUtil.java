/*
 * Shows a numeric string as a two-decimal percentage on a TextView and colours it red, green or
 * gray by its sign. The three key strings are plain public constants.
 */
package com.evtanix.android.component.yidong.dpbidyd.util;

import android.text.TextUtils;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

import java.text.DecimalFormat;

public class DPBidYiDongUtil {
    public static final String CODE_KEY = "code";
    public static final String DATE_KEY = "date";
    public static final String REQUEST_KEY = "request";

    /**
     * With isNeedPreFix, positive values get a leading "+". Negative values keep the minus sign
     * that DecimalFormat writes, so "-0.5" becomes "-0.50%". A null TextView is ignored, and null
     * or empty text shows "--" in gray.
     */
    public static void setPercentText(TextView textView, String str, boolean isNeedPreFix) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(str)) {
            textView.setText("--");
            textView.setTextColor(ThemeManager.getColor(Utils.getContext(), R.color.gray_323232));
            return;
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.setLength(0);
        try {
            // A trailing "%" is cut off before parsing, so "1.234%" and "1.234" both parse to
            // 1.234. With isNeedPreFix that gives "+1.23%".
            double parseDouble = Double.parseDouble(str.endsWith("%") ? str.split("%")[0] : str);
            // The sign is tested before rounding, so 0.004 takes this branch: it is shown red as
            // "+0.00%".
            if (parseDouble > 0.0d) {
                if (isNeedPreFix) {
                    stringBuffer.append("+");
                }
                textView.setTextColor(ThemeManager.getColor(Utils.getContext(), R.color.fenshi_tab_redline));
            } else if (parseDouble < 0.0d) {
                textView.setTextColor(ThemeManager.getColor(Utils.getContext(), R.color.qs_set_price_green));
            } else {
                textView.setTextColor(ThemeManager.getColor(Utils.getContext(), R.color.gray_323232));
            }
            stringBuffer.append(new DecimalFormat("#0.00").format(parseDouble)).append("%");
            textView.setText(stringBuffer.toString());
        } catch (Exception e) {
            textView.setText("--");
            textView.setTextColor(ThemeManager.getColor(Utils.getContext(), R.color.gray_323232));
        }
    }
}
