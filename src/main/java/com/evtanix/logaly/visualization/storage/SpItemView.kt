/*
 * Shows one SharedPreferences file as a collapsible section: a name row that toggles a list of
 * SpKeyValueView children, one per stored entry. initSpName chooses which preferences file is
 * read. onFinishInflate starts the section collapsed and keeps the open or closed state as a
 * Boolean in llKeyValue's tag. Expanding calls getKeyValue, which builds one child per entry on
 * the first open and on later opens reconciles the existing children with the current preferences
 * through each child's spModel.exit flag. Collapsing calls hideView on every child before hiding
 * the list.
 */
package com.evtanix.logaly.visualization.storage

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evtanix.plat.android.R

class SpItemView : LinearLayout, View.OnClickListener {

    private val llKeyValue by lazy { findViewById<LinearLayout>(R.id.llSpViewKeyValue) }
    private val ivNameArrow by lazy { findViewById<ImageView>(R.id.ivSpViewNameArrow) }
    private val llName by lazy { findViewById<LinearLayout>(R.id.llSpViewName) }
    private val tvName by lazy { findViewById<TextView>(R.id.tvSpViewName) }

    /**
     * Stays empty until initSpName is called; getKeyValue treats an empty name as no file and
     * clears the list.
     */
    private var spName = ""

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    /**
     * Lets the view be created in code with no attributes.
     */
    constructor(context: Context) : this(context, null)

    /**
     * Reconciles by key. Every child is first marked absent. Each entry then re-marks or rebinds a
     * child with the same key, or appends a new one. Children whose model still has exit false at
     * the end are removed. Example: children a=1 and b=2 with prefs now holding only a=1 gives a
     * re-marked present and b removed.
     */
    private fun getKeyValue() {
        if (spName != "") {
            val sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
            if (llKeyValue.childCount == 0) {
                for (entry in sp.all.entries) {
                    val key = entry.key
                    val value = entry.value
                    val spModel = SpModel(spName)
                    spModel.key = key
                    spModel.value = value
                    val spKeyValueView = SpKeyValueView(context)
                    spKeyValueView.initKeyValue(spModel)
                    llKeyValue.addView(spKeyValueView)
                }
            } else {
                //先将已有条目全部标记为不存在
                val childCount = llKeyValue.childCount
                if (childCount > 0) {
                    for (index in 0 until childCount) {
                        // The cast assumes llKeyValue holds only SpKeyValueView children; any
                        // other child throws ClassCastException.
                        val kv = llKeyValue.getChildAt(index) as SpKeyValueView
                        kv.spModel?.exit = false
                    }
                }
                for (entry in sp.all.entries) {
                    val key = entry.key
                    val value = entry.value
                    val spModel = SpModel(spName)
                    spModel.key = key
                    spModel.value = value
                    var isGoOn = false
                    // Read again for each entry because appends in this loop grow the list, so
                    // later entries are also matched against rows just added.
                    val currentChildCount = llKeyValue.childCount
                    if (currentChildCount > 0) {
                        for (index in 0 until currentChildCount) {
                            val kv = llKeyValue.getChildAt(index) as SpKeyValueView
                            if (kv.spModel?.key == key) {
                                // A changed value rebinds the existing row to a fresh SpModel
                                // instead of adding a second row for the same key.
                                if (kv.spModel?.value != value) {
                                    isGoOn = true
                                    kv.initKeyValue(spModel)
                                    break
                                }
                                isGoOn = true
                                kv.spModel?.exit = true
                                break
                            }
                        }
                    }
                    if (!isGoOn) {
                        val spKeyValueView = SpKeyValueView(context)
                        spKeyValueView.initKeyValue(spModel)
                        llKeyValue.addView(spKeyValueView)
                    }
                }
                //移除仍标记为不存在的条目
                if (llKeyValue.childCount > 0) {
                    // Walks backwards so that removeViewAt does not shift the indices of rows
                    // still to be checked.
                    var index = llKeyValue.childCount - 1
                    while (index >= 0) {
                        val kv = llKeyValue.getChildAt(index) as SpKeyValueView
                        // Rows with no model are never removed here.
                        kv.spModel?.also {
                            if (!it.exit) {
                                llKeyValue.removeViewAt(index)
                            }
                        }
                        index--
                    }
                }
            }
        } else {
            llKeyValue.removeAllViews()
        }
    }

    private fun hideChildView() {
        val childCount = llKeyValue.childCount
        if (childCount > 0) {
            for (index in 0 until childCount) {
                val kv = llKeyValue.getChildAt(index) as SpKeyValueView
                kv.hideView()
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == llName) {
            // Relies on onFinishInflate having set the tag to a Boolean; the click listener is
            // attached there too.
            val open = llKeyValue.tag as Boolean
            if (open) {
                hideChildView()
                llKeyValue.tag = false
                llKeyValue.visibility = GONE
                ivNameArrow.setBackgroundResource(R.drawable.logaly_gray_right_arrow)
            } else {
                // Preferences are re-read on every expand, so edits made while the section was
                // collapsed appear on the next open.
                getKeyValue()
                llKeyValue.tag = true
                llKeyValue.visibility = VISIBLE
                ivNameArrow.setBackgroundResource(R.drawable.logaly_gray_down_arrow)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        llKeyValue.tag = false
        llKeyValue.visibility = GONE
        ivNameArrow.setBackgroundResource(R.drawable.logaly_gray_right_arrow)
        llName.setOnClickListener(this)
    }

    /**
     * Only records the name; rows are filled on the next expand, so calling this while expanded
     * keeps the old rows until the section is collapsed and reopened.
     */
    fun initSpName(name: String) {
        spName = name
        tvName.text = spName
    }
}
