/*
 * Shows bank beans as plain cells, each with a logo loaded from newPng and the bank name, with no
 * click handling. setBankList copies the given list into the adapter's own list and redraws every
 * cell. Each bind reads one bean by position from that list.
 */
package com.obdatro.business.opening.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obdatro.business.opening.R
import com.obdatro.business.opening.bean.BankListBean
import com.obdatro.imageloader.ImageLoader

/**
 * 银行图标及名称列表
 */
class OpeningBindBankAdapter(private val mContext: Context) :
    RecyclerView.Adapter<OpeningBindBankAdapter.BankViewHolder>() {
    /**
     * Holds the adapter's own copy, so later changes to the caller's list are not seen until
     * setBankList is called again.
     */
    private val mBankList: ArrayList<BankListBean> = ArrayList<BankListBean>()
    fun setBankList(bankList: List<BankListBean>) {
        mBankList.clear()
        mBankList.addAll(bankList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankViewHolder {
        return BankViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.opening_bank_icon_layout, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: BankViewHolder, position: Int) {
        val item: BankListBean = mBankList[position]
        ImageLoader.with(mContext, item.newPng).load(holder.bankLogoImg)
        holder.bankNameTxt.text = item.bankname
    }

    override fun getItemCount(): Int {
        return mBankList.size
    }

    /**
     * Child views are found once when the cell is inflated and reused across binds.
     */
    class BankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bankLogoImg: ImageView = itemView.findViewById(R.id.img_bank_icon)
        val bankNameTxt: TextView = itemView.findViewById(R.id.txt_bank_name)
    }
}
