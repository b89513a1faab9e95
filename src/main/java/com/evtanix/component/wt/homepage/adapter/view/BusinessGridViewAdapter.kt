/*
 * Binds NodeItemData rows into GridViewHolder cells using the grid layout passed as resId. Each
 * new cell gets a holder built with the adapter's itemViewType and isElder. On every bind, the
 * adapter-wide subText, labelText and extraText are copied into the holder before bindItem, so the
 * holder already has them when bindItem runs.
 */
package com.evtanix.component.wt.homepage.adapter.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.evtanix.component.wt.homepage.adapter.view.holder.GridViewHolder
import com.evtanix.component.wt.homepage.node.NodeItemData

/**
 * 交易首页功能适配器
 */
@SuppressLint("RtlHardcoded")
open class BusinessGridViewAdapter(
    context: Context,
    @LayoutRes resId: Int,
    val isNeedInterceptorClick: Boolean = false,
    var itemViewType: Int = -1,
    val isElder: Boolean= false,
) : BaseBusinessViewAdapter<GridViewHolder>(context) {

    override val layoutResId = resId

    override fun createHolder(view: View?): GridViewHolder {
        // view is non-null here because the base getView calls createHolder only right after
        // inflating.
        return GridViewHolder(context, view!!, itemViewType, isElder)
    }

    override fun bindHolder(
        itemData: NodeItemData,
        holder: GridViewHolder,
        position: Int,
        parent: ViewGroup?
    ) {
        // These texts are reassigned on every bind, so a change to the adapter's texts reaches
        // recycled cells the next time they are bound.
        holder.secondaryTag = subText
        holder.primaryTag = labelText
        holder.badgeText = extraText
        holder.bindItem(itemData, isNeedInterceptorClick)
    }

}
