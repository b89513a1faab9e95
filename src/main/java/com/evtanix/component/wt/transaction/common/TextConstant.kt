/*
 * Shared placeholder texts for empty data: a fixed dash string and a localized no-data string.
 */
package com.evtanix.component.wt.transaction.common

import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

object TextConstant {


    /**
     * 通用的空数据占位文字
     * */
    const val EMPTY_PLACEHOLDER = "--"

    /**
     * 暂无数据
     * */
    @JvmField
    val NO_DATA_TEXT: String = Utils.e().resources.getString(R.string.hx_wt_transaction_query_no_data_style_1)
    /**
     * Returns the same string as NO_DATA_TEXT, which is read from resources once, when this object
     * is first initialized.
     */
    val noDataText: String
        get() = NO_DATA_TEXT


}
