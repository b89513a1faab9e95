/*
 * Shows a vertical list of title and value text pairs, each with its own colours, inside a
 * RecyclerView child of this linear layout. Callers build ContentItem entries and pass them to
 * setData, which attaches a Myadapter and a LinearLayoutManager. The adapter inflates one row view
 * per holder and binds text and colours by position.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.dodeclare

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.framework.ui.util.Utils
import com.evtanix.lib.hxui.widget.HXUIRecyclerView
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.plat.android.R

class DodeclareDialogContentView : HXUILinearLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    /**
     * The layout must already contain a HXUIRecyclerView with id rv_content; each call installs a
     * new adapter and layout manager, replacing any earlier rows.
     */
    fun setData(mutableList: MutableList<ContentItem>) {
        findViewById<HXUIRecyclerView>(R.id.rv_content).apply {
            adapter = Myadapter(mutableList)
            layoutManager = LinearLayoutManager(getContext())
        }

    }

    class Myadapter(mutableList: MutableList<ContentItem>) :
        RecyclerView.Adapter<Myadapter.MyViewHolder>() {

        /**
         * Holds the caller's list itself rather than a copy, so the item count and bound values
         * come from that list.
         */
        var items: MutableList<ContentItem> = ArrayList()
        init {
            items = mutableList
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Not attached to parent here because RecyclerView attaches the row itself; the row
            // layout must hold tv_title and tv_value.
            val view =
                inflater.inflate(
                    com.evtanix.plat.android.R.layout.item_bond_trading_content_view,
                    parent,
                    false
                )
            return MyViewHolder(view)
        }

        /**
         * Text and colour are both reset on every bind, so a recycled row never keeps values from
         * its previous item.
         */
        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            holder.titleView.text = items[position].getTitleText()
            holder.valueView.text = items[position].getValueText()
            holder.titleView.setTextColor(items[position].getTitleColorValue())
            holder.valueView.setTextColor(items[position].getValueColorValue())
        }

        class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleView: TextView = itemView.findViewById(R.id.tv_title)
            val valueView: TextView = itemView.findViewById(R.id.tv_value)
        }
    }

    /**
     * Default colours are read from the resources of the activity returned by
     * Utils.currentUiManager() whenever an item is built without explicit colours; fields stay
     * private and are read through the getters.
     */
    data class ContentItem(
        private val title: String = "",
        private val value: String = "",
        private val valueColor: Int =
            Utils.currentUiManager().getActivity().resources.getColor(R.color.hxui_color_16),
        private val titleColor: Int =
            Utils.currentUiManager().getActivity().resources.getColor(R.color.hxui_color_18)
    ) {
        fun getTitleText(): String {
            return title
        }

        fun getValueText(): String {
            return value
        }

        fun getValueColorValue(): Int {
            return valueColor
        }

        fun getTitleColorValue(): Int {
            return titleColor
        }
    }
}
