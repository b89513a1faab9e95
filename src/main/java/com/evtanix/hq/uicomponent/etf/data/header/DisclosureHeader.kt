/*
 * Holds column titles and matching ids for the disclosure table, with a default preset and a
 * three-day preset.
 */
package com.evtanix.hq.uicomponent.etf.data.header

import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import java.util.Collections

abstract class DisclosureHeader {
    var head: MutableList<String> = Collections.emptyList()
    /**
     * headId at index i is the key for column i's value, so it must align with head; both lists
     * stay the immutable empty list until reset().
     */
    var headId: MutableList<Int> = Collections.emptyList()

    abstract fun reset()

    companion object {

        val DEFAULT: DisclosureHeader =
            object : DisclosureHeader() {
                init {
                    // Fills the lists as soon as the preset is created.
                    reset()
                }

                override fun reset() {
                    head = Utils.e().resources.getStringArray(R.array.hx_hq_etf_disclosure_table_names).toMutableList()
                    headId = Utils.e().resources.getIntArray(R.array.hx_hq_etf_disclosure_table_ids).toMutableList()
                }

            }

        val THREE_DAY: DisclosureHeader = object: DisclosureHeader() {
            init {
                reset()
            }

            override fun reset() {
                head = Utils.e().resources.getStringArray(R.array.hx_hq_etf_disclosure_three_day_table_names).toMutableList()
                headId = Utils.e().resources.getIntArray(R.array.hx_hq_etf_disclosure_three_day_table_ids).toMutableList()
            }

        }
    }

}
