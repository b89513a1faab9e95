/*
 * A drop-down list view: a themed ListView shows an array of strings and reports which row the
 * user tapped. onFinishInflate binds the inflated layout and styles the list. setAdapter must come
 * after it, because it fills the list, makes this view the list's click listener and stores the
 * caller's listener. onItemClick then forwards each tap to that listener, together with the type
 * number given to setAdapter. clearData drops the stored adapter and listener.
 */
package com.evtanix.component.wt.etf.TimeSetViewStyle3

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.LinearLayout
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.wt.etf.databinding.SpinnerExpandViewBinding
import com.evtanix.component.wt.etf.databinding.SpinnerExpandViewItemBinding
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.plat.android.R

class SpinnerExpandView : HXUILinearLayout, AdapterView.OnItemClickListener {

    /**
     * Held by each SpinnerExpandView, so its own onFinishInflate and setAdapter calls decide
     * which binding and adapter it uses.
     */
    var adapter: SpinnerAdapter? = null
    /**
     * Set only in onFinishInflate, so calling setAdapter before inflation finishes throws because
     * this lateinit property is still unset.
     */
    lateinit var viewBinding: SpinnerExpandViewBinding

    /**
     * Replaced by each setAdapter call and set to null by clearData.
     */
    var listener: ISpinnerOnItemClickLister? = null

    interface ISpinnerOnItemClickLister {
        /**
         * type carries the value passed to setAdapter, so one listener can tell apart several
         * lists that use it.
         */
        fun onSpinnerItemClick(parent: AdapterView<*>?, linearLayout: LinearLayout?, position: Int, id: Long, type: Int)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binds from the view with id spinner_view found in this view's hierarchy, so the inflated
        // layout must contain that id.
        viewBinding = SpinnerExpandViewBinding.bind(findViewById<SpinnerExpandView>(R.id.spinner_view))

        //下拉列表背景色
        viewBinding.lvSpinner.setBackgroundResource(
            ThemeManager.getDrawableRes(
                context,
                R.drawable.hx_wt_etf_pulldown_listview
            )
        )
        viewBinding.lvSpinner.setDivider(
            ColorDrawable(
                ThemeManager.getColor(
                    context,
                    R.color.hx_base_list_divide_color
                )
            )
        )
        // Height is in pixels, giving a one-pixel line between rows.
        viewBinding.lvSpinner.setDividerHeight(1)

        //设置select状态下的背景
        viewBinding.lvSpinner.setSelector(
            ThemeManager.getDrawableRes(
                context,
                R.drawable.hx_wt_etf_list_item_pressed
            )
        )
    }

    /**
     * Each call builds a new adapter, so earlier items and type are replaced rather than merged.
     */
    fun setAdapter(context: Context, textStr: Array<String>, type: Int, listener: ISpinnerOnItemClickLister) {
        adapter = SpinnerAdapter(context, textStr, type)
        viewBinding.lvSpinner.adapter = adapter
        viewBinding.lvSpinner.onItemClickListener = this
        this.listener = listener
    }

    /**
     * Shows one row per string in data, and a row's id equals its position: the third string has
     * id 2.
     */
    class SpinnerAdapter(val context: Context, val data: Array<String>, val type: Int) : BaseAdapter() {
        override fun getCount(): Int {
            return data.size
        }

        override fun getItem(position: Int): Any {
            return data[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            val item = data[position]
            // Rows are inflated only when there is no view to reuse; the text is trimmed, so "
            // 09:30 " shows as "09:30".
            if (convertView == null) {
                convertView =
                    LayoutInflater.from(context).inflate(R.layout.spinner_expand_view_item, parent, false)
                val viewBinding = SpinnerExpandViewItemBinding.bind(convertView)
                viewBinding.tvContent.apply {
                    setTextColor(
                        ThemeManager.getColor(
                            context,
                            R.color.hx_base_text_dark_color
                        )
                    )
                    text = item.trim()
                    gravity = Gravity.CENTER_VERTICAL
                }
                val holder = ViewHolder()
                convertView.tag = holder
            } else {
                val holder = convertView.tag as ViewHolder
            }
            // Runs for both new and reused rows, so a reused row shows the text for the current
            // position, not the text it was created with.
            SpinnerExpandViewItemBinding.bind(convertView).tvContent.text = item.trim()
            return convertView
        }

        inner class ViewHolder
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Taps are ignored while no adapter is stored, for example after clearData. The tapped row
        // is passed on as a LinearLayout.
        adapter?.let { adapter ->
            listener?.onSpinnerItemClick(parent, view as LinearLayout, position, id, adapter.type)
        }
    }

    /**
     * Clears only the references held here. The list keeps showing its rows, but onItemClick then
     * forwards nothing.
     */
    fun clearData() {
        adapter?.let {
            adapter = null
        }

        listener?.let {
            listener = null
        }
    }
}
