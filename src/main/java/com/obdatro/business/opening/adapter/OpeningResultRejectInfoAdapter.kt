/*
 * Lists reject reasons, each row showing a bean's title above its tips text. setDataList replaces
 * the held list and redraws every row. No clicks are handled.
 */
package com.obdatro.business.opening.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obdatro.business.opening.R
import com.obdatro.business.opening.bean.RejectInfoResponseBean

/**
 * 驳回原因列表
 */
class OpeningResultRejectInfoAdapter(private val mContext: Context) :
    RecyclerView.Adapter<OpeningResultRejectInfoAdapter.BankViewHolder>() {
    /**
     * Cleared and refilled by setDataList rather than sharing the caller's list.
     */
    private val mList: ArrayList<RejectInfoResponseBean> = ArrayList()
    fun setDataList(bankList: List<RejectInfoResponseBean>) {
        mList.clear()
        mList.addAll(bankList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankViewHolder {
        return BankViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.opening_result_reject_info, parent, false
            )
        )
    }

    /**
     * title goes to the card title view and tips goes to the content view.
     */
    override fun onBindViewHolder(holder: BankViewHolder, position: Int) {
        val item: RejectInfoResponseBean = mList[position]
        holder.title.text = item.title
        holder.content.text = item.tips
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class BankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.result_fail_card_title)
        val content: TextView = itemView.findViewById(R.id.result_fail_card_content)
    }
}
