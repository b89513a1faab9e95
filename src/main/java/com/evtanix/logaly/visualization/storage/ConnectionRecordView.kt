/*
 * Shows saved connection logs. It creates one text button per file in the directory given by
 * VisualController.config.conSavePath, plus a RecyclerView that lists the lines of the file whose
 * button was tapped. onFinishInflate builds the buttons, onForeground reconciles them with the
 * directory through updateFileView, and a tap calls updateFileContent. Nothing is shown while
 * VisualController.config is null. A button's label is the file name without its extension, and
 * that label is the only link back to the file.
 */
package com.evtanix.logaly.visualization.storage

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.logaly.visualization.OnScreenHeightChangeListener
import com.evtanix.logaly.visualization.VisualController
import com.evtanix.logaly.visualization.view.Component
import com.evtanix.plat.android.R
import java.io.File

class ConnectionRecordView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs),
    Component, OnScreenHeightChangeListener {

    private val llFileContainer: LinearLayout by lazy {
        findViewById(R.id.ll_file_container)
    }
    private val rvConnectionRecord: RecyclerView by lazy {
        findViewById(R.id.rv_connection_record)
    }
    private val adapter = SimpleAdapter()

    /**
     * Builds a fixed-size button labelled with name. Its click handler reads the label back to
     * find the file, so the label must equal the file's base name.
     */
    private fun getFileView(name: String): TextView {
        val textView = TextView(context)

        textView.layoutParams = LinearLayout.LayoutParams(
            context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_80),
            context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_25)
        )

        textView.gravity = Gravity.CENTER

        // getDimension already returns pixels, and COMPLEX_UNIT_PX stops the size from being
        // scaled a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.hxui_dp_12))

        textView.setTextColor(ResourcesCompat.getColor(context.resources,
            R.color.logaly_color_ff8168, null))

        textView.text = name

        textView.setOnClickListener {
            var item = (it as TextView).text
            updateFileContent(item.toString())
        }

        return textView
    }

    /**
     * Rebuilds every button from scratch, in the order listFiles returns, which File does not
     * sort. A file whose base name is blank, such as ".log", gets no button.
     */
    private fun initFileView() {
        llFileContainer.removeAllViews()

        VisualController.config?.let {
            val file =
                File(it.conSavePath)
            if (file.exists()) {
                val files = file.listFiles()
                files?.let {
                    for (childFile in it) {
                        val name = childFile.nameWithoutExtension
                        if (!name.isNullOrBlank()) {
                            llFileContainer.addView(getFileView(name))
                        }
                    }
                }

            }
        }
    }

    /**
     * Clears the list first, so a missing or empty file leaves it empty. Otherwise the whole file
     * is read and each line becomes one row. For example, tapping "conn1" reads
     * conSavePath/conn1.log; because the label drops the extension, only .log files can show
     * content.
     */
    private fun updateFileContent(filePath: String) {
        adapter.clearData()

        VisualController.config?.let {
            val file = File(it.conSavePath + "/"  + filePath + ".log")
            if (file.exists()) {
                val data = arrayListOf<String>()
                for (line in file.readLines()) {
                    data.add(line)
                }

                if (data.isNotEmpty()) {
                    adapter.setData(data)
                }
            }
        }
    }

    /**
     * If the file count differs from the button count, all buttons are rebuilt. Otherwise only
     * positions whose label no longer matches the file at that index are replaced, and matching
     * buttons are kept. A missing directory, or a listing that returns null, removes every button.
     */
    private fun updateFileView() {
        VisualController.config?.let {
            val file =
                File(it.conSavePath)
            if (file.exists()) {
                val files = file.listFiles()
                files?.let {
                    // 更新视图
                    if (files.size != llFileContainer.childCount) {
                        llFileContainer.removeAllViews()
                        for (childFile in it) {
                            val name = childFile.nameWithoutExtension
                            if (!name.isNullOrBlank()) {
                                llFileContainer.addView(getFileView(name))
                            }
                        }
                    } else {
                        for (i in 0 until files.size) {
                            val childFile = files[i]
                            val name = childFile.nameWithoutExtension ?: ""
                            val tv = llFileContainer.getChildAt(i) as TextView
                            val textViewValue = tv.text.toString() ?: ""
                            if (textViewValue != name) {
                                llFileContainer.removeViewAt(i)
                                llFileContainer.addView(getFileView(name), i)
                            }
                        }
                    }
                    // 更新试图结束
                } ?: llFileContainer.removeAllViews()

            } else {
                llFileContainer.removeAllViews()
            }
        }
    }

    /**
     * Buttons are built once at inflation, so they are present before the first onForeground.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        initFileView()
        rvConnectionRecord.layoutManager = LinearLayoutManager(context)
        rvConnectionRecord.adapter = adapter
    }

    override fun onHeightChange(height: Int) {

    }

    override fun onForeground() {
        updateFileView()
    }

    override fun onBackground() {

    }

    /**
     * content holds the line as shown in the row, and contentTotal is the second view that reveals
     * the full line.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val content: TextView = view.findViewById<TextView>(R.id.tv_content)

        val contentTotal: TextView = view.findViewById<TextView>(R.id.tv_content_total)
    }

    inner class SimpleAdapter() :
        RecyclerView.Adapter<ViewHolder>() {

        private var contentList = arrayListOf<String>()

        fun clearData() {
            contentList.removeAll(contentList)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return contentList.size
        }

        fun setData(fileList: List<String>) {
            this.contentList.removeAll(this.contentList)
            this.contentList.addAll(fileList)
            notifyDataSetChanged()
        }

        /**
         * Holders are reused and may still be expanded from an earlier row, so each bind collapses
         * the full-text view.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.content.text = contentList[position]
            holder.contentTotal.visibility = View.GONE
            holder.contentTotal.text = ""
            holder.content.setOnClickListener {
                // Taps only toggle when the first line is ellipsized; lines that fit ignore taps,
                // and a second tap collapses the full text.
                if (holder.content.layout.getEllipsisCount(0) > 0) {
                    if (holder.contentTotal.visibility == View.VISIBLE) {
                        holder.contentTotal.visibility = View.GONE
                        holder.contentTotal.text = ""
                    } else {
                        holder.contentTotal.visibility = View.VISIBLE
                        holder.contentTotal.text = contentList[position]
                    }
                }
            }
        }

        /**
         * Inflates with the enclosing view's context, which the adapter can reach because it is an
         * inner class.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(context).inflate(
                R.layout.logaly_layout_connection_record_item,
                parent,
                false
            ))
        }
    }
}
