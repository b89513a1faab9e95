/*
 * Shows account beans as rows that can be picked, with at most one row marked selected. Only rows
 * whose shacctStatus is "00" are enabled. The caller supplies the list and a starting selection
 * through setAccountList. Tapping a row toggles selectIndex, calls the listener, then redraws
 * every row. getAccountBean reads the same selectIndex back and returns the chosen bean only when
 * its status is "00".
 */
package com.obdatro.business.opening.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obdatro.business.opening.R
import com.obdatro.business.opening.bean.AccountOpenListBean
import com.obdatro.imaster.utils.ScreenUtils

/**
 * 选择开户账户
 */
class OpeningAccountListAdapter(private val mContext: Context, val listener: () -> Unit) :
    RecyclerView.Adapter<OpeningAccountListAdapter.AccountViewHolder>() {
    private val mAccountList: MutableList<AccountOpenListBean> = ArrayList()
    /**
     * -1 means no row is selected; any other value is a position in mAccountList.
     */
    private var selectIndex = -1

    /**
     * Replaces the whole list and stores selectIndex exactly as given, without checking it against
     * the new list.
     */
    fun setAccountList(bankList: List<AccountOpenListBean>, selectIndex: Int) {
        this.selectIndex = selectIndex
        mAccountList.clear()
        mAccountList.addAll(bankList)
        notifyDataSetChanged()
    }

    fun getAccountBean(): AccountOpenListBean? {
        // Gives null when the list is empty, nothing is selected, or the selected account's status
        // is not "00". For example, selectIndex 1 pointing at a row with status "01" yields null,
        // even though that row still draws as selected.
        return (if (mAccountList.size > 0 && selectIndex >= 0) mAccountList.get(selectIndex) else null)?.takeIf { it.shacctStatus == "00" }
    }

    fun getSelectIndex(): Int {
        return selectIndex
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        return AccountViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.opening_item_select_account_layout,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        val item: AccountOpenListBean = mAccountList[position]
        holder.accountTrdacct.text = item.trdacct
        // The row and its three child views are enabled only for status "00". isSelected
        // separately marks the current choice.
        holder.itemView.isEnabled = item.shacctStatus == "00"
        holder.accountState.isEnabled = item.shacctStatus == "00"
        holder.accountTrdacct.isEnabled = item.shacctStatus == "00"
        holder.accountSelect.isEnabled = item.shacctStatus == "00"
        holder.itemView.isSelected = selectIndex == position

        // The state label is hidden for any status other than "00".
        holder.accountState.visibility = if (item.shacctStatus != "00") View.GONE else View.VISIBLE
        // Tapping the already selected row clears the choice to -1; tapping another row moves the
        // choice there. The listener runs before the redraw, and notifyDataSetChanged rebinds all
        // rows so the previously selected row loses its selected state.
        holder.itemView.setOnClickListener {
            if (selectIndex != position) {
                selectIndex = position
            } else {
                selectIndex = -1
            }
            listener()
            notifyDataSetChanged()
        }
        // Only the first row gets the extra 10dp top margin; a recycled row at another position
        // gets its top margin back to 0.
        val params: ViewGroup.MarginLayoutParams? =
            holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams
        params?.let {
            it.topMargin = if (position == 0) ScreenUtils.dpToPx(mContext, 10f).toInt() else 0
        }
    }

    override fun getItemCount(): Int {
        return mAccountList.size
    }

    /**
     * Looks up the row's child views once per inflated row; they are reused on every rebind.
     */
    class AccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val accountTrdacct: TextView = itemView.findViewById(R.id.account_trdacct)
        val accountSelect: ImageView = itemView.findViewById(R.id.account_select)
        val accountState: TextView = itemView.findViewById(R.id.account_state)
    }
}
