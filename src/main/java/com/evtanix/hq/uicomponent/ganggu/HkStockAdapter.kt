/*
 * Stock list adapter that changes only how each row's tag is built: on the AH table every row uses
 * the fixed flag "512" instead of its own flag.
 */
package com.evtanix.hq.uicomponent.ganggu

import android.content.Context
import android.widget.TextView
import com.evtanix.android.view.TagTextViewHelper
import com.evtanix.hq.uicomponent.stocklist.StockAdapter

class HkStockAdapter(context: Context) : StockAdapter(context) {

    /**
     * Null until set; any value other than AHGU keeps each row's own flag.
     */
    var hkItemType :HKStockListComponent.TableBar? =null


    override fun buildTagTextView(textView: TextView?, flag: String?, market: String?) {
        val localFlag = if (hkItemType == HKStockListComponent.TableBar.AHGU) {
            "512"
        } else {
            flag
        }
        TagTextViewHelper.setTagByFlag(mContext, textView, TagTextViewHelper.parseFlagToTagType(localFlag, market))
    }


}
