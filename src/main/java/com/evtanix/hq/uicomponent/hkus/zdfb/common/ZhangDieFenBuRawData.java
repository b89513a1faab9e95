/*
 * Gson-mapped, Serializable model of a two-part distribution payload: a range-bucket section under
 * key zdfb_qjfb and a counts section under zdfb_szxd. Both parts are object references, so a
 * missing key leaves the matching field null, while every int inside them stays 0 when its key is
 * absent. Public fields and the getter/setter pairs read and write the same storage, so callers
 * may use either. The nested classes are Serializable too, which Java serialization of the outer
 * object needs because it writes both parts.
 */
package com.evtanix.hq.uicomponent.hkus.zdfb.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 涨跌分布（原始）实体
 */

public class ZhangDieFenBuRawData implements Serializable {

    /**
     * 涨跌区间分布
     */
    @SerializedName("zdfb_qjfb")
    public QuJianFenBu quJianFenBu;
    /**
     * 涨跌统计
     */
    @SerializedName("zdfb_szxd")
    public ZhangDieTongJi zhangDieTongJi;


    /**
     * Sets nothing, so both parts start null until deserialization or the setters fill them.
     */
    public ZhangDieFenBuRawData() {
    }

    /**
     * Returns null when the payload lacked the zdfb_qjfb key, so callers must check before reading
     * its counts.
     */
    public QuJianFenBu getQuJianFenBu() {
        return quJianFenBu;
    }

    /**
     * Same null rule as getQuJianFenBu, for the zdfb_szxd section.
     */
    public ZhangDieTongJi getZhangDieTongJi() {
        return zhangDieTongJi;
    }

    /**
     * Stores the reference exactly as passed, null included.
     */
    public void setQuJianFenBu(QuJianFenBu quJianFenBu) {
        this.quJianFenBu = quJianFenBu;
    }

    public void setZhangDieTongJi(ZhangDieTongJi zhangDieTongJi) {
        this.zhangDieTongJi = zhangDieTongJi;
    }


    /**
     * 涨跌统计
     */
    public static class ZhangDieTongJi implements Serializable {

        /**
         * 今日下跌家数
         */
        @SerializedName("jrxd")
        public int todayFallCount;
        /**
         * 今日下跌差值
         */
        @SerializedName("diff_xd")
        public int todayFallDiff;
        /**
         * 今日上涨家数
         */
        @SerializedName("jrsz")
        public int todayRiseCount;
        /**
         * 今日上涨差值
         */
        @SerializedName("diff_sz")
        public int todayRiseDiff;

        /**
         * The four counters are plain ints with no range checks. A diff key missing from the JSON
         * reads back as 0, which cannot be told apart from a real zero difference.
         */
        public int getTodayFallCount() {
            return todayFallCount;
        }

        public int getTodayFallDiff() {
            return todayFallDiff;
        }

        public int getTodayRiseCount() {
            return todayRiseCount;
        }

        public int getTodayRiseDiff() {
            return todayRiseDiff;
        }

        /**
         * Values are stored unchanged, so negative numbers are accepted.
         */
        public void setTodayFallCount(int todayFallCount) {
            this.todayFallCount = todayFallCount;
        }

        public void setTodayFallDiff(int todayFallDiff) {
            this.todayFallDiff = todayFallDiff;
        }

        public void setTodayRiseCount(int todayRiseCount) {
            this.todayRiseCount = todayRiseCount;
        }

        public void setTodayRiseDiff(int todayRiseDiff) {
            this.todayRiseDiff = todayRiseDiff;
        }
    }

    /**
     * 涨跌区间分布
     */
    public static class QuJianFenBu implements Serializable {
        /**
         * Only these four totals use annotated JSON keys that differ from the camelCase field
         * names. Renaming the Java field keeps the mapping, while changing the annotation string
         * breaks it.
         */
        @SerializedName("risecount")
        public int riseCount;
        @SerializedName("fallcount")
        public int fallCount;
        @SerializedName("riselimit")
        public int riseLimit;
        @SerializedName("falllimit")
        public int fallLimit;
        /**
         * From here on the fields carry no annotation, so Gson matches each JSON key to the exact
         * field name. Renaming any of these 21 fields silently stops it being filled, and it stays
         * 0. The rise side has an extra rise0 bucket with no fall counterpart, giving eleven rise
         * buckets against ten fall buckets.
         */
        public int rise0;
        public int rise0to1;
        public int rise1to2;
        public int rise2to3;
        public int rise3to4;
        public int rise4to5;
        public int rise5to6;
        public int rise6to7;
        public int rise7to8;
        public int rise8to9;
        public int rise9to10;
        public int fall0to1;
        public int fall1to2;
        public int fall2to3;
        public int fall3to4;
        public int fall4to5;
        public int fall5to6;
        public int fall6to7;
        public int fall7to8;
        public int fall8to9;
        public int fall9to10;

        /**
         * Each getter returns its field directly with no derivation. The totals are therefore
         * never checked against the sum of the buckets.
         */
        public int getFall0to1() {
            return fall0to1;
        }

        public int getFall1to2() {
            return fall1to2;
        }

        public int getFall2to3() {
            return fall2to3;
        }

        public int getFall3to4() {
            return fall3to4;
        }

        public int getFall4to5() {
            return fall4to5;
        }

        public int getFall5to6() {
            return fall5to6;
        }

        public int getFall6to7() {
            return fall6to7;
        }

        public int getFall7to8() {
            return fall7to8;
        }

        public int getFall8to9() {
            return fall8to9;
        }

        public int getFall9to10() {
            return fall9to10;
        }

        public int getFallCount() {
            return fallCount;
        }

        public int getFallLimit() {
            return fallLimit;
        }

        public int getRise0() {
            return rise0;
        }

        public int getRise0to1() {
            return rise0to1;
        }

        public int getRise1to2() {
            return rise1to2;
        }

        public int getRise2to3() {
            return rise2to3;
        }

        public int getRise3to4() {
            return rise3to4;
        }

        public int getRise4to5() {
            return rise4to5;
        }

        public int getRise5to6() {
            return rise5to6;
        }

        public int getRise6to7() {
            return rise6to7;
        }

        public int getRise7to8() {
            return rise7to8;
        }

        public int getRise8to9() {
            return rise8to9;
        }

        public int getRise9to10() {
            return rise9to10;
        }

        public int getRiseCount() {
            return riseCount;
        }

        public int getRiseLimit() {
            return riseLimit;
        }

        /**
         * The setters mirror the getters one to one and write the same public fields that Gson
         * would otherwise fill.
         */
        public void setFall0to1(int fall0to1) {
            this.fall0to1 = fall0to1;
        }

        public void setFall1to2(int fall1to2) {
            this.fall1to2 = fall1to2;
        }

        public void setFall2to3(int fall2to3) {
            this.fall2to3 = fall2to3;
        }

        public void setFall3to4(int fall3to4) {
            this.fall3to4 = fall3to4;
        }

        public void setFall4to5(int fall4to5) {
            this.fall4to5 = fall4to5;
        }

        public void setFall5to6(int fall5to6) {
            this.fall5to6 = fall5to6;
        }

        public void setFall6to7(int fall6to7) {
            this.fall6to7 = fall6to7;
        }

        public void setFall7to8(int fall7to8) {
            this.fall7to8 = fall7to8;
        }

        public void setFall8to9(int fall8to9) {
            this.fall8to9 = fall8to9;
        }

        public void setFall9to10(int fall9to10) {
            this.fall9to10 = fall9to10;
        }

        public void setFallCount(int fallCount) {
            this.fallCount = fallCount;
        }

        public void setFallLimit(int fallLimit) {
            this.fallLimit = fallLimit;
        }

        public void setRise0(int rise0) {
            this.rise0 = rise0;
        }

        public void setRise0to1(int rise0to1) {
            this.rise0to1 = rise0to1;
        }

        public void setRise1to2(int rise1to2) {
            this.rise1to2 = rise1to2;
        }

        public void setRise2to3(int rise2to3) {
            this.rise2to3 = rise2to3;
        }

        public void setRise3to4(int rise3to4) {
            this.rise3to4 = rise3to4;
        }

        public void setRise4to5(int rise4to5) {
            this.rise4to5 = rise4to5;
        }

        public void setRise5to6(int rise5to6) {
            this.rise5to6 = rise5to6;
        }

        public void setRise6to7(int rise6to7) {
            this.rise6to7 = rise6to7;
        }

        public void setRise7to8(int rise7to8) {
            this.rise7to8 = rise7to8;
        }

        public void setRise8to9(int rise8to9) {
            this.rise8to9 = rise8to9;
        }

        public void setRise9to10(int rise9to10) {
            this.rise9to10 = rise9to10;
        }

        public void setRiseCount(int riseCount) {
            this.riseCount = riseCount;
        }

        public void setRiseLimit(int riseLimit) {
            this.riseLimit = riseLimit;
        }


    }


}
