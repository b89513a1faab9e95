/*
 * Lists the files in a crash folder in a RecyclerView. Tapping a file's name opens a share dialog
 * for it, and tapping its detail shows its full text in a scroll panel. On inflation, the view
 * sets up the list, loads the folder listing once and wires the close button. The inner adapter
 * uses the outer view's panel views and dialog, so its rows work only after inflation has
 * finished.
 */
package com.evtanix.logaly.visualization.crash

import android.content.Context
import android.os.Build
import android.os.Environment
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
import android.view.WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.logaly.behavior.Behavior
import com.evtanix.logaly.visualization.OnScreenHeightChangeListener
import com.evtanix.logaly.visualization.storage.FileActionDialog
import com.evtanix.logaly.visualization.view.Component
import com.evtanix.plat.android.R
import java.io.File

class CrashView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    Component, OnScreenHeightChangeListener {
    /**
     * These lazy lookups resolve on first use, which comes in onFinishInflate, after the child
     * views exist.
     */
    private val rvCrash: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_crash) }
    private val svContent: ScrollView by lazy { findViewById<ScrollView>(R.id.sv_content) }
    private val tvContent: TextView by lazy { findViewById<TextView>(R.id.tv_content) }
    private val ivClose: ImageView by lazy { findViewById<ImageView>(R.id.iv_close) }

    private val adapter = SimpleAdapter()

    /**
     * Created on the first share request and reused after that, with only its file path changed.
     */
    private var fileActionDialog: FileActionDialog? = null

    /**
     * Adds one entry for each direct child of the crash folder, without recursing. If the folder
     * is missing, the list stays empty. The listing runs only from onFinishInflate, so files
     * written later appear only after the view is inflated again.
     */
    private fun initFileView() {
        try {
            val dir = initSaveDir()
            val file = File(dir)
            if (file.exists()) {
                val fileList = mutableListOf<CrashModel>()
                file.listFiles()?.forEach {
                    fileList.add(CrashModel(it.name, it.path))
                }
                adapter.setData(fileList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * For example, if storage is mounted and the external files dir is /x/files, this returns
     * /x/files/logaly/crash. Otherwise the cache dir path gets the same suffix.
     */
    private fun initSaveDir(): String {
        val path = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            // getExternalFilesDir can return null even when storage is mounted, so the cache dir
            // is the fallback.
            context.getExternalFilesDir(null)?.path ?: context.cacheDir.path
        } else {
            context.cacheDir.path
        }
        return "$path/logaly/crash"
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        Behavior.postPoint(R.array.logaly_page_visual_crash)
        rvCrash.layoutManager = LinearLayoutManager(context)
        rvCrash.adapter = adapter
        initFileView()
        // Hides the panel, clears its text and scrolls it back to the top, so the next file opens
        // at its start.
        ivClose.setOnClickListener {
            svContent.visibility = GONE
            ivClose.visibility = GONE
            tvContent.text = ""
            svContent.scrollTo(0, 0)
        }
    }

    /**
     * The window type follows the API level: the overlay type on O and later, the system alert
     * type below that.
     */
    private fun showShareDialog(filePath: String) {
        if (fileActionDialog == null) {
            fileActionDialog =
                FileActionDialog(context, R.style.tipDialog).apply {
                    this.setFilePath(filePath)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        window?.setType(TYPE_APPLICATION_OVERLAY)
                    } else {
                        window?.setType(TYPE_SYSTEM_ALERT)
                    }
                    setOnDismissListener {
                    }
                    show()
                }
        } else {
            fileActionDialog?.setFilePath(filePath)
            fileActionDialog?.show()
        }
    }

    inner class SimpleAdapter : RecyclerView.Adapter<ViewHolder>() {
        private var nameList = mutableListOf<CrashModel>()

        override fun getItemCount(): Int {
            return nameList.size
        }

        fun setData(fileList: List<CrashModel>) {
            // Empties the list before copying in the new entries, so setData replaces the contents
            // instead of appending.
            nameList.removeAll(nameList)
            nameList.addAll(fileList)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.name.text = nameList[position].name
            // Each listener captures the position at bind time. notifyDataSetChanged rebinds every
            // row, which keeps the captured positions current after a data change.
            holder.name.setOnClickListener {
                showShareDialog(nameList[position].path)
            }
            holder.detail.setOnClickListener {
                try {
                    svContent.visibility = VISIBLE
                    ivClose.visibility = VISIBLE
                    val file = File(nameList[position].path)
                    // Reads the whole file into the text view in one call.
                    tvContent.text = file.readText()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.logaly_layout_crash_item, parent, false)
            return ViewHolder(view)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tv_name)
        val detail: TextView = itemView.findViewById(R.id.tv_detail)
    }

    /**
     * Display name and full path of one crash file.
     */
    data class CrashModel(var name: String, var path: String)

    override fun onHeightChange(height: Int) {}
}
