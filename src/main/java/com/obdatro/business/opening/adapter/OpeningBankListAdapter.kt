/*
 * Shows bank beans as rows with a logo, a name, an optional remark and a tag image. A tap on a row
 * reports that row's bean to a listener. setBankList replaces the held list and redraws. Each bind
 * reads one bean by position and wires the row's click to onItemClickListener. That field is read
 * at click time, so it can be set or cleared after rows are bound.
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
 * 选择银行
 */
class OpeningBankListAdapter(private val mContext: Context) :
    RecyclerView.Adapter<OpeningBankListAdapter.BankViewHolder>() {
    private val mBankList: ArrayList<BankListBean> = ArrayList<BankListBean>()
    fun setBankList(bankList: List<BankListBean>) {
        mBankList.clear()
        mBankList.addAll(bankList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankViewHolder {
        return BankViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.opening_item_select_bank_layout, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: BankViewHolder, position: Int) {
        val item: BankListBean = mBankList[position]
        holder.bankNameTxt.text = item.bankname
        // The remark view is hidden when the remark is null or empty. Its text is set only
        // otherwise, so a hidden recycled row can keep an older remark text.
        holder.bankRemarkTxt.visibility =
            if (item.remark.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!item.remark.isNullOrEmpty()) {
            holder.bankRemarkTxt.text = item.remark
        }
        ImageLoader.with(mContext, item.newPng).load(holder.bankLogoImg)
        // The tag image is visible only when the bank name contains the fixed Chinese name in this
        // check; otherwise it is hidden.
        holder.bankTag.visibility = if (item.bankname.contains("招商银行")) View.VISIBLE else View.GONE
        // The listener is looked up when the tap happens, not at bind time; with none set, the tap
        // does nothing.
        holder.itemView.setOnClickListener { view: View? ->
            if (onItemClickListener != null) {
                onItemClickListener!!.onItemClick(item)
            }
        }
    }

    override fun getItemCount(): Int {
        return mBankList.size
    }

    class BankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bankLogoImg: ImageView = itemView.findViewById(R.id.img_opening_item_bank_logo)
        val bankNameTxt: TextView = itemView.findViewById(R.id.txt_opening_item_bank_name)
        val bankRemarkTxt: TextView = itemView.findViewById(R.id.txt_opening_item_bank_remark)
        val bankTag: ImageView = itemView.findViewById(R.id.img_opening_bank_724)
    }

    /**
     * Receives the bean of the row that was tapped.
     */
    interface OnItemClickListener {
        fun onItemClick(info: BankListBean)
    }

    /**
     * Null until setOnItemClickListener is called; passing null turns row taps off again.
     */
    private var onItemClickListener: OnItemClickListener? = null
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }
}
