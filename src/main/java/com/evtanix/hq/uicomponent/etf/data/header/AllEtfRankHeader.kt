/*
 * Holds column titles and matching column ids for the ETF ranking table, with one preset for all
 * ETFs and one for gold ETFs.
 */
package com.evtanix.hq.uicomponent.etf.data.header

import com.evtanix.lib.utils.StringUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import java.util.Collections

abstract class AllEtfRankHeader {
    /**
     * Both lists start as the immutable empty list until reset() replaces them. toQueryModel takes
     * head as titles and headId at the same index as the lookup key, so the two must stay aligned.
     */
    var head: MutableList<String> = Collections.emptyList()
    var headId: MutableList<Int> = Collections.emptyList()

    abstract fun reset()

    companion object {
        val DEFAULT: AllEtfRankHeader = object : AllEtfRankHeader() {
            init {
                // Runs on creation so each preset is filled before first use; a later reset()
                // reloads both lists from resources.
                reset()
            }

            override fun reset() {
                head = StringUtils.getStringArray(R.array.hx_hq_etf_all_etf_default_head).toMutableList()
                headId = Utils.e().resources.getIntArray(R.array.hx_hq_etf_common_list_all_rank_default_head_id).toMutableList()
            }
        }

        // 黄金
        val GOLD_ETF_DEFAULT: AllEtfRankHeader = object : AllEtfRankHeader() {
            init {
                reset()
            }

            override fun reset() {
                head = StringUtils.getStringArray(R.array.hx_hq_etf_common_gold_rank_default_head).toMutableList()
                headId = Utils.e().resources.getIntArray(R.array.hx_hq_etf_common_list_gold_rank_default_head_id).toMutableList()
            }

        }
    }
}
