/*
 * Lists the ranking indicators. Each one pairs a tab's display name with an oldOrder value, a sort
 * column title and a sortId. The names are read from app resources when the enum is first
 * initialized, so they stay in the language that was active at that moment. getSelectTypeByTabName
 * maps the tab text chosen in RankingSortTabContainer back to a type.
 */
package com.evtanix.hq.uicomponent.hushen.ranking

import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

/**
 * 排行榜指标类型
 */
enum class SelectType(
        val tabName: String,
        val oldOrder: Int,
        val sortTitle: String,
        val sortId: Int,//和oldOrder没有对应关系
    ) {
        /**
         * PRICE_RISE and PRICE_FALL share the same sortTitle and sortId and differ only in tabName
         * and oldOrder. Any rising or falling direction has to come from elsewhere.
         */
        PRICE_RISE(
            Utils.getApp().getString(R.string.hx_hangqing_zhangfubang),
                1,
                Utils.getApp().getString(R.string.hx_hangqing_zhangfu),
                34818
            ),
        PRICE_FALL(
            Utils.getApp().getString(R.string.hx_hangqing_diefubang),
                2,
                Utils.getApp().getString(R.string.hx_hangqing_zhangfu),
                34818
            ),
        RISE_SPEED(
            Utils.getApp().getString(R.string.hx_hangqing_kuaisuzhangfu),
                3,
                Utils.getApp().getString(R.string.hx_hangqing_zhangsu),
                48
            ),
        /**
         * The oldOrder values do not follow declaration order: TRANSACTION is 6 while
         * VOLUME_RELATIVE_RATIO is 5 and TURNOVER_RATE is 4. Each of the nine values is distinct.
         */
        TRANSACTION(
            Utils.getApp().getString(R.string.hx_hangqing_chengjiaoe),
                6,
                Utils.getApp().getString(R.string.hx_hangqing_jine),
                19
            ),
        NET_VOLUME(
            Utils.getApp().getString(R.string.hx_hangqing_dadanjinliang),
                7,
                Utils.getApp().getString(R.string.hx_hangqing_dadanjinliang),
                34370
            ),
        VOLUME_RELATIVE_RATIO(
            Utils.getApp().getString(R.string.hx_hangqing_liangbibang),
                5,
                Utils.getApp().getString(R.string.hx_hangqing_liangbi),
                34311
            ),
        TURNOVER_RATE(
            Utils.getApp().getString(R.string.hx_hangqing_huanshoulv),
                4,
                Utils.getApp().getString(R.string.hx_hangqing_huanshou),
                34312
            ),
        NET_INFLOW(
            Utils.getApp().getString(R.string.hx_hangqing_zljlr),
                8,
                Utils.getApp().getString(R.string.hx_hangqing_zljlr),
                34391
            ),
        /**
         * AMPLITUDE uses the same resource string for its tab name and its sort title.
         */
        AMPLITUDE(
                Utils.getApp().getString(R.string.hx_hangqing_zhenfubang),
                9,
                Utils.getApp().getString(R.string.hx_hangqing_zhenfubang),
                34819
            );

    companion object{

        /**
         * Scans the values in declaration order and returns the first exact match. Names that are
         * empty or unknown fall through to PRICE_RISE, so callers cannot tell a missing match from
         * the real rise tab.
         */
        fun getSelectTypeByTabName(tabName: String): SelectType{
            SelectType.values().forEach {
                if(it.tabName == tabName){
                    return it
                }
            }

            return PRICE_RISE //默认是涨幅榜
        }
    }
}
