/*
 * Shows a file listing in a RecyclerView. When isCache is set, it lists the entries of the app's
 * data directory; otherwise it lists the primary and secondary directories from FileUtil. On every
 * onForeground it rebuilds the whole FileModel list through generateModel and passes it to
 * SimpleAdapter, which binds each entry into a CacheFileItemView row. onFinishInflate attaches the
 * layout manager and adapter, so the view must be inflated from a layout that contains
 * rvStorageCacheFile.
 */
package com.evtanix.logaly.visualization.storage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.base.util.FileUtil
import com.evtanix.logaly.visualization.OnScreenHeightChangeListener
import com.evtanix.logaly.visualization.view.Component
import com.evtanix.plat.android.R
import java.io.File

class CacheFileView(context: Context, attr: AttributeSet) : LinearLayout(context, attr),
    Component, OnScreenHeightChangeListener {

    private val rvStorageCacheFile: RecyclerView by lazy {
        findViewById(R.id.rvStorageCacheFile)
    }
    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    private val adapter = SimpleAdapter(context)

    /**
     * Chooses the source for the next onForeground: true lists the data directory's entries, false
     * lists the two FileUtil directories. Changing it shows nothing new until then.
     */
    var isCache: Boolean = false

    /**
     * Builds a model only one level deep. A directory gets its immediate children as childModels,
     * but child directories are added without their own children, so nested folders are not
     * expanded. Returns null when the path is neither a file nor a directory, for example when it
     * no longer exists.
     */
    private fun generateModel(file: File): FileModel? {
        when {
            file.isDirectory -> {
                val model = FileModel(file.name, file.absolutePath, true)
                val models = arrayListOf<FileModel>()
                val l = file.listFiles()

                // listFiles returns null when the directory cannot be read; in that case, and for
                // an empty directory, childModels keeps its empty default.
                if (l != null && l.isNotEmpty()) {
                    // File's natural ordering compares pathnames, so siblings come out sorted by
                    // name.
                    l.sort()

                    for (childFile in l) {
                        when {
                            childFile.isFile -> {
                                val childModel = FileModel(childFile.name, childFile.absolutePath)
                                childModel.extension = childFile.extension
                                childModel.length = childFile.length()

                                models.add(childModel)
                            }
                            childFile.isDirectory -> {
                                models.add(FileModel(childFile.name, childFile.absolutePath, true))
                            }
                        }
                    }

                    model.childModels = models
                }

                return model
            }
            file.isFile -> {
                val model = FileModel(file.name, file.absolutePath)
                model.extension = file.extension
                model.length = file.length()

                return model
            }
            else -> {
                return null
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        rvStorageCacheFile.layoutManager = layoutManager
        rvStorageCacheFile.adapter = adapter
    }

    /**
     * Example: a data directory holding "cache" and "files" yields two directory models, each
     * carrying its own sorted children.
     */
    override fun onForeground() {
        val data = arrayListOf<FileModel>()

        if (isCache) {
            context.dataDir?.let {
                val files = it.listFiles()

                if (files != null) {
                    files.sort()

                    for (file in files) {
                        val model: FileModel? = generateModel(file)

                        if (model != null) {
                            data.add(model)
                        }
                    }
                }
            }
        } else {
            // A root that is missing or not a directory is skipped, so this branch produces zero,
            // one or two entries.
            FileUtil.getPrimaryDir(context)?.let {
                if (it.isDirectory()) {
                    val model: FileModel? = generateModel(it)

                    if (model != null) {
                        data.add(model)
                    }
                }
            }
            FileUtil.getSecondaryDir(context)?.let {
                if (it.isDirectory()) {
                    val model: FileModel? = generateModel(it)

                    if (model != null) {
                        data.add(model)
                    }
                }
            }
        }

        // Replaces the adapter contents even when data is empty, so rows shown earlier are cleared
        // when nothing could be listed.
        adapter.setData(data)
    }

    /**
     * Reassigning layoutParams after changing the height requests a new layout, so the list takes
     * exactly the given pixel height.
     */
    override fun onHeightChange(height: Int) {
        val layoutParams = rvStorageCacheFile.layoutParams
        layoutParams.height = height
        rvStorageCacheFile.layoutParams = layoutParams
    }

    override fun onBackground() {

    }

    /**
     * Equality and hash use only name, path and isDirectory, so two models of the same file are
     * equal even if length, extension or childModels differ.
     */
    data class FileModel(var name: String, var path: String, var isDirectory: Boolean = false) {
        var length: Long = 0
        var childModels: List<FileModel> = arrayListOf()
        var exit: Boolean = true
        var extension: String = ""

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FileModel) return false

            if (name != other.name) return false
            if (path != other.path) return false
            if (isDirectory != other.isDirectory) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + path.hashCode()
            result = 31 * result + if (isDirectory) 1 else 0
            return result
        }

        override fun toString(): String {
            return "FileModel(name=$name, path=$path, isDirectory=$isDirectory)"
        }

    }

    /**
     * setData clears the held list, copies in the new entries and then calls notifyDataSetChanged,
     * which rebinds every row.
     */
    class SimpleAdapter(val context: Context) :
        RecyclerView.Adapter<ViewHolder>() {

        private var fileList = arrayListOf<FileModel>()

        override fun getItemCount(): Int {
            return fileList.size
        }

        fun setData(fileList: List<FileModel>) {
            this.fileList.removeAll(this.fileList)
            this.fileList.addAll(fileList)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val file = fileList[position]
            val view = holder.itemView

            when (view) {
                is CacheFileItemView -> {
                    view.initData(file)
                }
            }
        }

        /**
         * The cast requires the layout's root to be a CacheFileItemView, or a ClassCastException
         * is thrown. Passing attachToRoot false leaves attaching the row to RecyclerView.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.logaly_layout_cache_file_view_item,
                    parent,
                    false
                ) as CacheFileItemView
            )
        }

    }

    class ViewHolder(view: CacheFileItemView) : RecyclerView.ViewHolder(view) {

    }

}
