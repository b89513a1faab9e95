/*
 * Shows the logger's files in two lists, one for cache directories and one for log directories,
 * and displays a chosen file's full text, with share and clear actions. onFinishInflate attaches
 * the two RecyclerViews to their adapters and makes this view the click listener for its buttons.
 * onClick toggles the file list, scanning the disk again each time the list opens, and fills both
 * SimpleAdapters through setData. Tapping a row hides the list and reads that file into
 * tvLogContent. onHeightChange resizes the content area to the height it is given minus a fixed
 * offset.
 */
package com.evtanix.logaly.visualization.logfile

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.logaly.behavior.Behavior
import com.evtanix.logaly.behavior.ExtDataBuilder
import com.evtanix.logaly.log.Log
import com.evtanix.logaly.visualization.OnScreenHeightChangeListener
import com.evtanix.logaly.visualization.view.Component
import com.evtanix.plat.android.R
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat

@Suppress("MemberVisibilityCanBePrivate")
class LogFileView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), Component,
    View.OnClickListener, OnScreenHeightChangeListener {
    /**
     * These views are looked up on first access and then cached, so the first access must come
     * after the layout's children exist, as in onFinishInflate.
     */
    private val tvLogFileList: TextView by lazy { findViewById(R.id.tv_log_file_list) }
    private val tvShare: TextView by lazy { findViewById(R.id.tv_share) }
    private val tvLogClear: TextView by lazy { findViewById(R.id.tv_log_clear) }
    private val rlContent: RelativeLayout by lazy { findViewById(R.id.rl_content) }
    private val llFileList: LinearLayout by lazy { findViewById(R.id.ll_file_list) }
    private val rvLogCache: RecyclerView by lazy { findViewById(R.id.rv_log_cache) }
    private val rvLogFile: RecyclerView by lazy { findViewById(R.id.rv_log_file) }
    private val tvLogContent: TextView by lazy { findViewById(R.id.tv_log_content) }
    private val llMongolianLayer: LinearLayout by lazy { findViewById(R.id.ll_mongolian_layer) }

    private var cacheLayoutManager: LinearLayoutManager =
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    private var fileLayoutManager: LinearLayoutManager =
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

    private var cacheAdapter: SimpleAdapter = SimpleAdapter()
    private var fileAdapter: SimpleAdapter = SimpleAdapter()

    /**
     * Only the constructor properties take part in equals and hashCode; length, extension and
     * parentName are filled in afterwards by generateModel.
     */
    data class FileModel(var name: String, var path: String, var isDirectory: Boolean = false) {
        var length: Long = 0
        var extension: String = ""
        var parentName: String = ""
    }

    /**
     * Returns null for anything that is not a regular file, so subdirectories are skipped rather
     * than searched. For "/data/logs/app.log", parentName is "logs".
     */
    private fun generateModel(file: File): FileModel? {
        if (file.isFile) {
            val model: FileModel = FileModel(file.name, file.absolutePath)
            model.parentName = file.parent?.substringAfterLast("/") ?: ""
            model.extension = file.extension
            model.length = file.length()
            return model
        }

        return null
    }

    private fun updateLogFileListView() {
        val cacheModelList: MutableList<FileModel> = mutableListOf()
        for (path in Log.logCacheDirs()) {
            // listFiles gives null when the path is not a readable directory; the safe call then
            // skips that path.
            File(path).listFiles()?.let {
                if (it.isNotEmpty()) {
                    for (file in it) {
                        val fileModel: FileModel? = generateModel(file)
                        fileModel?.let {
                            // Cache entries are shown with their folder as a prefix, e.g.
                            // "logs_app.log", so same-named files from different cache directories
                            // can be told apart.
                            fileModel.name = fileModel.parentName + "_" + fileModel.name
                            cacheModelList.add(fileModel)
                        }
                    }
                }
            }
        }
        // setData replaces the whole previous list, so files deleted since the last scan
        // disappear.
        cacheAdapter.setData(cacheModelList)

        val fileModelList: MutableList<FileModel> = mutableListOf()
        for (path in Log.logDirs()) {
            File(path).listFiles()?.let {
                if (it.isNotEmpty()) {
                    for (file in it) {
                        val fileModel: FileModel? = generateModel(file)
                        fileModel?.let {
                            fileModelList.add(fileModel)
                        }
                    }
                }
            }
        }
        fileAdapter.setData(fileModelList)
    }

    override fun onClick(v: View?) {
        if (v == tvLogFileList) {
            if (llFileList.visibility == VISIBLE) {
                llFileList.visibility = GONE
                Behavior.postPoint(
                    R.array.logaly_click_log_file_list,
                    ExtDataBuilder().addExtend("open", false).build()
                )
            } else {
                // The scan runs before the list is shown, so it reflects the files on disk at the
                // moment it opens.
                updateLogFileListView()
                llFileList.visibility = VISIBLE
                Behavior.postPoint(
                    R.array.logaly_click_log_file_list,
                    ExtDataBuilder().addExtend("open", true).build()
                )
            }
        } else if (v == tvShare) {
            // Send broadcast to close logcat dialog
            val intent = Intent()
            // A plain broadcast with this custom action goes out before sharing; only receivers
            // registered for the same action string react to it.
            intent.action = "close_logcat_dialog"
            context.sendBroadcast(intent)
            Log.shareLogFile(context)
            Behavior.postPoint(R.array.logaly_click_log_file_share)
        } else if (v == tvLogClear) {
            Log.clear()
            llFileList.visibility = GONE
            // The content text is emptied along with hiding the list, so text from cleared logs is
            // not left on screen.
            tvLogContent.text = ""
            Behavior.postPoint(R.array.logaly_click_log_file_clear)
        } else if(v == llMongolianLayer){
            // A tap on this layer only hides the file list.
            llFileList.visibility = GONE
        }
    }

    override fun onFinishInflate() {
        // The behavior point is posted before super.onFinishInflate, on every inflation of this
        // view.
        Behavior.postPoint(R.array.logaly_page_visual_log_file)
        super.onFinishInflate()

        rvLogCache.layoutManager = cacheLayoutManager
        rvLogCache.adapter = cacheAdapter

        rvLogFile.layoutManager = fileLayoutManager
        rvLogFile.adapter = fileAdapter

        tvLogFileList.setOnClickListener(this)
        tvShare.setOnClickListener(this)
        tvLogClear.setOnClickListener(this)
        llMongolianLayer.setOnClickListener(this)
    }

    override fun onHeightChange(height: Int) {
        val layoutParams: ViewGroup.LayoutParams = rlContent.layoutParams
        // If the dimension resolves to 72 px, a height of 1000 gives the content area 928 px; a
        // height below the offset gives a negative value.
        layoutParams.height =
            height - context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_36)
        rlContent.layoutParams = layoutParams
    }

    inner class SimpleAdapter : RecyclerView.Adapter<ViewHolder>() {
        private var fileList: MutableList<FileModel> = mutableListOf()

        override fun getItemCount(): Int {
            return fileList.size
        }

        fun setData(fileList: List<FileModel>) {
            // Empties the adapter's own list and copies the new entries into it, so later changes
            // to the caller's list do not reach the adapter.
            this.fileList.removeAll(this.fileList)
            this.fileList.addAll(fileList)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val model: FileModel = fileList[position]
            holder.tvName.text = model.name

            when {
                // "0.#" with HALF_UP keeps at most one decimal: 1536 bytes shows "1.5KB", and 1075
                // bytes (about 1.05) shows "1.1KB".
                model.length >= 1024 && model.length < (1024 * 1024) -> {
                    val df = DecimalFormat("0.#")
                    df.roundingMode = RoundingMode.HALF_UP
                    holder.tvSpace.text = df.format(model.length.toDouble() / 1024) + "KB"
                }
                model.length >= (1024 * 1024) && model.length < (1024 * 1024 * 1024) -> {
                    val df = DecimalFormat("0.#")
                    df.roundingMode = RoundingMode.HALF_UP
                    holder.tvSpace.text =
                        df.format(model.length.toDouble() / (1024 * 1024)) + "MB"
                }
                // A length of exactly Long.MAX_VALUE fails this check and falls through to the
                // byte branch.
                model.length >= (1024 * 1024 * 1024) && model.length < Long.MAX_VALUE -> {
                    val df = DecimalFormat("0.#")
                    df.roundingMode = RoundingMode.HALF_UP
                    holder.tvSpace.text =
                        df.format(model.length.toDouble() / (1024 * 1024 * 1024)) + "GB"
                }
                else -> {
                    // Sizes under 1024 are shown in bytes, e.g. 0 gives "0B" and 1023 gives
                    // "1023B".
                    holder.tvSpace.text = "" + model.length + "B"
                }
            }

            // The listener is set again on every bind, so a recycled row always opens the model at
            // its current position.
            holder.itemView.setOnClickListener {
                try {
                    // The list is hidden before the read, so if reading fails the list stays
                    // hidden and the previous text remains.
                    llFileList.visibility = GONE
                    // readText loads the whole file into memory at once and decodes it as UTF-8.
                    tvLogContent.text = File(model.path).readText()
                    Behavior.postPoint(R.array.logaly_click_log_file_select)
                } catch (e: Exception) {
                    Log.printErrorStackTrace("Logaly.Visual", e, "")
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself.
            val itemView: View = LayoutInflater.from(context)
                .inflate(R.layout.logaly_layout_log_file_view_item, parent, false)
            return ViewHolder(itemView)
        }
    }

    /**
     * The row's child views are looked up on first access and then cached for reuse when the
     * holder is rebound.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView by lazy { itemView.findViewById(R.id.tv_name) }
        val tvSpace: TextView by lazy { itemView.findViewById(R.id.tv_space) }
    }
}
