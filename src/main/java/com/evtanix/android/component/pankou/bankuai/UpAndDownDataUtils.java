/*
 * Decodes, with Gson, a JSON string holding a list of per-stock labels and collects the
 * name-to-integer pairs for one stock code. Each label's value is itself a JSON object string that
 * is decoded separately. parseUpAndDownMap walks the list and hands each label to
 * putUpAndDownValues, which merges matching values into one shared map.
 */
package com.evtanix.android.component.pankou.bankuai;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.evtanix.lib.utils.GsonUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpAndDownDataUtils {
    public static final String TAG = "UpAndDownDataUtils";

    /**
     * Always returns a non-null map, which is empty when the source cannot be parsed or holds no
     * label list. Later matching labels overwrite earlier keys through putAll, so {"a":1} followed
     * by {"a":2} leaves a=2.
     */
    public static Map<String, Integer> parseUpAndDownMap(String stockCode, String labelSource) {
        Map<String, Integer> upAndDownMap = new HashMap<>();
        UpAndDownLabelList upAndDownLabelList = GsonUtils.fromJsonToClass(labelSource, UpAndDownLabelList.class);
        if (upAndDownLabelList == null || upAndDownLabelList.getUpAndDownLabel() == null) {
            return upAndDownMap;
        }
        for (UpAndDownLabelList.UpAndDownLabel label : upAndDownLabelList.getUpAndDownLabel()) {
            putUpAndDownValues(label, stockCode, upAndDownMap);
        }
        return upAndDownMap;
    }

    public static void putUpAndDownValues(UpAndDownLabelList.UpAndDownLabel upAndDownLabel, String stockCode, Map<String, Integer> upAndDownMap) {
        if (upAndDownLabel == null) {
            return;
        }
        // stockCode must be non-null here; a label with a null code simply does not match.
        if (stockCode.equals(upAndDownLabel.getStockCode())) {
            // The label's value string is parsed a second time as a JSON object of String to
            // Integer.
            Map<String, Integer> valueMap = (Map<String, Integer>) GsonUtils.fromJsonToType(upAndDownLabel.getValue(), new TypeToken<Map<String, Integer>>() {
            }.getType());
            if (valueMap != null) {
                upAndDownMap.putAll(valueMap);
            }
        }
    }

    /**
     * 涨跌标签列表的描述对象
     */

    public static class UpAndDownLabelList implements Serializable {

        private static final long serialVersionUID = -8419508632608396344L;

        /**
         * Maps the JSON key upanddownlabel to this list.
         */
        @SerializedName(value = "upanddownlabel")
        private List<UpAndDownLabel> upAndDownLabel;

        public List<UpAndDownLabel> getUpAndDownLabel() {
            return upAndDownLabel;
        }

        public void setUpAndDownLabel(List<UpAndDownLabel> upAndDownLabel) {
            this.upAndDownLabel = upAndDownLabel;
        }

        public static class UpAndDownLabel implements Serializable {
            private static final long serialVersionUID = 2731102472961928452L;

            @SerializedName(value = "stockcode")
            private String stockCode;

            @SerializedName(value = "value")
            private String value;

            public String getStockCode() {
                return stockCode;
            }

            public String getValue() {
                return value;
            }

            public void setStockCode(String stockCode) {
                this.stockCode = stockCode;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
