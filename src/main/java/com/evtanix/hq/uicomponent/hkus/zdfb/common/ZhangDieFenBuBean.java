/*
 * Serializable data holder for the payload that ZhangDieFenBuGraph draws. The top level has an
 * error code, a comment, error info and one nested GainedDropCountBean. That bean holds the
 * overall gained, dropped, draw and suspension counts, their compareYes counterparts, and a list
 * of ListBean entries with one entry per bar. Every field is public and also has a plain getter
 * and setter, so callers may use either. The graph reads only gainedDropCount and its list; no
 * shown code reads the other counts.
 */
package com.evtanix.hq.uicomponent.hkus.zdfb.common;

import java.io.Serializable;
import java.util.List;

public class ZhangDieFenBuBean implements Serializable {

    public String error_no;
    public String comment;
    /**
     * If this is null, ZhangDieFenBuGraph.showDistributionData does nothing, so the bars already
     * on screen stay as they are.
     */
    public GainedDropCountBean gainedDropCount;
    /**
     * Typed as Object, so any value can be stored here; no shown code reads it.
     */
    public Object error_info;

    public String getComment() {
        return comment;
    }

    public Object getError_info() {
        return error_info;
    }

    public String getError_no() {
        return error_no;
    }

    public GainedDropCountBean getGainedDropCount() {
        return gainedDropCount;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setError_info(Object error_info) {
        this.error_info = error_info;
    }

    public void setError_no(String error_no) {
        this.error_no = error_no;
    }

    public void setGainedDropCount(GainedDropCountBean gainedDropCount) {
        this.gainedDropCount = gainedDropCount;
    }

    public static class GainedDropCountBean implements Serializable {

        public int drawCount;
        public int dropCount;
        public int gainedCount;
        public int suspensionCount;
        public int compareYesDrawCount;
        public int compareYesDropCount;
        public int compareYesGainedCount;
        public int compareYesSuspensionCount;
        /**
         * The graph draws these left to right in list order, one bar and one label per element. It
         * gives the first six entries the rise colour by default and the rest the fall colour, so
         * the order matters.
         */
        public List<ListBean> list;

        public int getCompareYesDrawCount() {
            return compareYesDrawCount;
        }

        public int getCompareYesDropCount() {
            return compareYesDropCount;
        }

        public int getCompareYesGainedCount() {
            return compareYesGainedCount;
        }

        public int getCompareYesSuspensionCount() {
            return compareYesSuspensionCount;
        }

        public int getDrawCount() {
            return drawCount;
        }

        public int getDropCount() {
            return dropCount;
        }

        public int getGainedCount() {
            return gainedCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public int getSuspensionCount() {
            return suspensionCount;
        }

        public void setCompareYesDrawCount(int compareYesDrawCount) {
            this.compareYesDrawCount = compareYesDrawCount;
        }

        public void setCompareYesDropCount(int compareYesDropCount) {
            this.compareYesDropCount = compareYesDropCount;
        }

        public void setCompareYesGainedCount(int compareYesGainedCount) {
            this.compareYesGainedCount = compareYesGainedCount;
        }

        public void setCompareYesSuspensionCount(int compareYesSuspensionCount) {
            this.compareYesSuspensionCount = compareYesSuspensionCount;
        }

        public void setDrawCount(int drawCount) {
            this.drawCount = drawCount;
        }

        public void setDropCount(int dropCount) {
            this.dropCount = dropCount;
        }

        public void setGainedCount(int gainedCount) {
            this.gainedCount = gainedCount;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setSuspensionCount(int suspensionCount) {
            this.suspensionCount = suspensionCount;
        }

        /**
         * One column of the chart: a label, a bar and the count drawn above the bar.
         */
        public static class ListBean implements Serializable {

            /**
             * Label text drawn centred under the bar.
             */
            public String name;
            /**
             * Sets the bar height and the number drawn above it. The largest count in the list
             * gets the full height, and a zero or negative count draws no bar.
             */
            public int count;
            /**
             * Kept as a string; the graph never reads it.
             */
            public String rate;
            /**
             * Used only when color is non-empty. The graph passes it to
             * HXUISystemDimensHelper.getDimensionFromRes and uses the result as this label's text
             * size.
             */
            public int textSize;
            /**
             * Colour code: "0", "1" and "2" pick the fall, gray and rise colour. An empty value or
             * any other value keeps the position-based default. Any non-empty value also makes the
             * count text gray.
             */
            public String color;

            public String getColor() {
                return color;
            }

            public int getCount() {
                return count;
            }

            public String getName() {
                return name;
            }

            public String getRate() {
                return rate;
            }

            public int getTextSize() {
                return textSize;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }

            public void setTextSize(int textSize) {
                this.textSize = textSize;
            }
        }
    }
}
