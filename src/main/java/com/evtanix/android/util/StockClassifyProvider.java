/*
 * Callback that sorts a market id and product code into one of three board types, each with a
 * label. StockMarketConfigManager holds one instance and forwards calls to it. A Classification is
 * a mutable pair of type and label.
 */
package com.evtanix.android.util;

public interface StockClassifyProvider {
    enum Type {
        KCB, BJS, BJ_INDEX
    }

    public static class Classification {
        public Type type;
        public String label;

        public Classification(Type type, String label) {
            this.type = type;
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public void setType(Type type) {
            this.type = type;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public Type getType() {
            return type;
        }
    }

    Classification classify(String marketId, String productCode);
}
