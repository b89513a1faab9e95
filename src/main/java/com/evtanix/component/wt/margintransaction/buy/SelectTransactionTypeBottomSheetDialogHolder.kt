/*
 * Looks up the name, alias and select icon views once for each inflated row. Because the
 * properties are non-null, a missing id in the row layout fails when the holder is constructed.
 */
package com.evtanix.component.wt.margintransaction.buy

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.lib.hxui.widget.basic.HXUIImageView
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.plat.android.R

class SelectTransactionTypeBottomSheetDialogHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val typeNameView: HXUITextView = itemView.findViewById(R.id.tv_transaction_type)

    val selectIcon: HXUIImageView = itemView.findViewById(R.id.iv_select)

    val aliasView: HXUITextView = itemView.findViewById(R.id.tv_transaction_type_alias)
}
