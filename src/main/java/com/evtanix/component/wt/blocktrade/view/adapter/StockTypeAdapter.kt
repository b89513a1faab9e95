/*
 * Turns a packed stock-type string into paired value and label lists and serves them to a spinner.
 * The constructor reads "selected#value|label|..." once and keeps the code before '#' as the
 * selected type. createView stores each row's binding in the view tag so bindView can reuse it for
 * the label. getValue and getLabel fall back to the default code or a prompt text when a position
 * is out of range. reset empties both lists and restores the default code.
 */
package com.evtanix.component.wt.blocktrade.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evtanix.component.base.view.HXUISpinnerView
import com.evtanix.component.wt.blocktrade.databinding.HxWtBlocktradeStocktypeSpinnerItemBinding

class StockTypeAdapter(stockType: String? = null) : HXUISpinnerView.SpinnerAdapter {
    private val defaultCode = "0"
    private var selectedType: String
    private val values = ArrayList<String>()
    private val labels = ArrayList<String>()

    init {
        selectedType = defaultCode
        if (!stockType.isNullOrEmpty()) {
            // Format: "selected#value|label|value|label..."
            val stockTypes = stockType.split("#")
            // Input without '#' leaves both lists empty and the selection at the default code.
            if (stockTypes.size > 1) {
                selectedType = stockTypes[0]
                val typeElements = stockTypes[1].split("|")
                var i = 0
                // Elements are read in pairs and a trailing unpaired element is dropped, e.g.
                // "1#A|x|B" gives values [A] and labels [x].
                while (i + 1 < typeElements.size) {
                    values.add(typeElements[i])
                    labels.add(typeElements[i + 1])
                    i += 2
                }
            }
        }
    }

    fun reset() {
        values.clear()
        labels.clear()
        selectedType = defaultCode
    }

    fun getSelectedType(): String {
        return selectedType
    }

    fun getLabel(position: Int): String {
        return if (position < 0 || position >= labels.size) {
            "请选择股份类型"
        } else labels[position]
    }

    override fun getCount(): Int {
        return values.size
    }

    override fun createView(position: Int, parent: ViewGroup, inflater: LayoutInflater): View {
        val binding = HxWtBlocktradeStocktypeSpinnerItemBinding.inflate(inflater, parent, false)
        binding.root.tag = binding
        return binding.root
    }

    override fun bindView(position: Int, itemView: View, parent: ViewGroup) {
        // Works only on views made by createView, which put the binding in the tag.
        val binding = itemView.tag as HxWtBlocktradeStocktypeSpinnerItemBinding
        binding.tvContent.text = labels[position]
    }

    fun getValue(position: Int): String {
        // The bound checks labels, which stays the same length as values because both are filled
        // and cleared together.
        return if (position < 0 || position >= labels.size){
            defaultCode
        }else{
            values[position]
        }
    }

    fun getDefaultCode(): String {
        return defaultCode
    }
}
