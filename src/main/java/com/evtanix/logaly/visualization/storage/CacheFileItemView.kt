/*
 * Renders one row of a collapsible file tree. initData binds a FileModel and shows either a child
 * count with an arrow for a directory or a size label for a file. Tapping a directory's name row
 * toggles a container of nested rows of this same class. Those rows are built or reconciled from
 * the model's childModels after the next level of subdirectories is rescanned. Tapping a file row
 * opens a FileActionDialog for its path. The expanded state lives in the container's tag as a
 * Boolean, which onFinishInflate must set before any click reads it.
 */
package com.evtanix.logaly.visualization.storage

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evtanix.base.util.FileUtil
import com.evtanix.plat.android.R
import java.math.RoundingMode
import java.text.DecimalFormat

class CacheFileItemView : LinearLayout, View.OnClickListener {

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context) : this(context, null)


  /**
   * Set by initData. While it is null, clicks do nothing and showChildView clears the container.
   */
  private var model: CacheFileView.FileModel? = null

  /**
   * Holds the nested rows. Its tag is the Boolean expanded flag, and it is read with an unchecked
   * cast.
   */
  private val llKeyValue: LinearLayout by lazy { findViewById(R.id.llCacheFileViewKeyValue) }

  private val ivNameArrow: ImageView by lazy { findViewById(R.id.ivCacheFileViewNameArrow) }

  private val rlName: RelativeLayout by lazy { findViewById(R.id.rlCacheFileViewName) }

  private val tvName: TextView by lazy { findViewById(R.id.tvCacheFileViewName) }

  private val tvNum: TextView by lazy { findViewById(R.id.tvCacheFileViewNum) }

  private val tvSpace: TextView by lazy { findViewById(R.id.tvCacheFileViewSpace) }

  /**
   * Created on the first file tap and then kept, so later taps only update its path and show it
   * again.
   */
  private var fileActionDialog: FileActionDialog? = null

  override fun onFinishInflate() {
    super.onFinishInflate()
    // Starts collapsed. The tag must be set here because onClick and hideView cast it to Boolean
    // without a null check.
    llKeyValue.tag = false
    llKeyValue.visibility = View.GONE
    ivNameArrow.setBackgroundResource(R.drawable.logaly_gray_right_arrow)
    rlName.setOnClickListener(this)
  }

  override fun onClick(v: View?) {
    if (v == rlName) {
      val model = this.model
      if (model != null) {
        if (model.isDirectory) {
          if (llKeyValue.tag as Boolean) {
            hideChildView()
            llKeyValue.tag = false
            llKeyValue.visibility = View.GONE
            ivNameArrow.setBackgroundResource(R.drawable.logaly_gray_right_arrow)
          } else {
            // Rescans the children's subdirectories before building rows, so each child row's
            // initData can show an up-to-date entry count.
            checkDirectoryChild()
            showChildView()
            llKeyValue.tag = true
            llKeyValue.visibility = View.VISIBLE
            ivNameArrow.setBackgroundResource(R.drawable.logaly_gray_down_arrow)
          }
        } else {
          showLogcatDialog()
        }
      }
    }
  }

  private fun checkDirectoryChild() {
    val model = this.model
    if (model != null) {
      model.childModels.forEach {
        if (it.isDirectory) {
          // Only subdirectories are rescanned. Their childModels is replaced only when the listing
          // is non-null and non-empty.
          val files = FileUtil.b(it.path)
          val list = arrayListOf<CacheFileView.FileModel>()
          if (files != null && files.isNotEmpty()) {
            // Sorts by File's natural ordering, which compares pathnames.
            files.sort()
            files.forEach { file ->
              when {
                file.isFile -> {
                  val fileModel = CacheFileView.FileModel(file.name, file.absolutePath)
                  fileModel.extension = file.extension
                  fileModel.length = file.length()
                  list.add(fileModel)
                }

                // Entries that are neither files nor directories are skipped.
                file.isDirectory -> {
                  val fileModel = CacheFileView.FileModel(file.name, file.absolutePath, true)
                  list.add(fileModel)
                }
              }
            }
            it.childModels = list
          }
        }
      }
    }
  }

  private fun showLogcatDialog() {
    if (fileActionDialog == null) {
      fileActionDialog = FileActionDialog(context, R.style.tipDialog)
      fileActionDialog!!.setFilePath(model?.path ?: "")
      // TYPE_APPLICATION_OVERLAY takes the place of TYPE_SYSTEM_ALERT from API 26, so the window
      // type is picked by SDK level.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        fileActionDialog!!.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
      } else {
        fileActionDialog!!.window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
      }
      fileActionDialog!!.setOnDismissListener {
      }
      fileActionDialog!!.show()
    } else {
      fileActionDialog!!.setFilePath(model?.path ?: "")
      fileActionDialog!!.show()
    }
  }

  fun initData(model: CacheFileView.FileModel) {
    // This is an identity check. Binding a different instance collapses the row and drops its
    // nested rows, while rebinding the same instance keeps both the expansion and the children.
    if (this.model !== model) {
      llKeyValue.removeAllViews()
      llKeyValue.tag = false
      llKeyValue.visibility = View.GONE
      ivNameArrow.setBackgroundResource(R.drawable.logaly_gray_right_arrow)
    }
    this.model = model
    tvName.text = model.name
    if (model.isDirectory) {
      if (model.childModels.size > 0) {
        tvNum.text = "(${model.childModels.size})"
        tvNum.visibility = View.VISIBLE
      } else {
        tvNum.visibility = View.GONE
      }
      ivNameArrow.visibility = View.VISIBLE
      tvSpace.visibility = View.GONE
    } else {
      when {
        // Sizes use binary units with at most one decimal, rounded half up. For example, 1536
        // bytes gives 1.5KB and 1100 bytes gives 1.1KB. Lengths below 1024, negative lengths and
        // Long.MAX_VALUE fall to the else branch and print raw bytes, such as 1023B.
        model.length >= 1024 && model.length < 1024 * 1024 -> {
          val df = DecimalFormat("0.#")
          df.roundingMode = RoundingMode.HALF_UP
          tvSpace.text = "${df.format(model.length / 1024.0)}KB"
        }

        model.length >= 1024 * 1024 && model.length < 1024 * 1024 * 1024 -> {
          val df = DecimalFormat("0.#")
          df.roundingMode = RoundingMode.HALF_UP
          tvSpace.text = "${df.format(model.length / (1024 * 1024.0))}MB"
        }

        model.length >= 1024 * 1024 * 1024 && model.length < Long.MAX_VALUE -> {
          val df = DecimalFormat("0.#")
          df.roundingMode = RoundingMode.HALF_UP
          tvSpace.text = "${df.format(model.length / (1024 * 1024 * 1024.0))}GB"
        }

        else -> {
          tvSpace.text = "${model.length}B"
        }
      }
      // INVISIBLE keeps the arrow's space in the layout, unlike GONE.
      ivNameArrow.visibility = View.INVISIBLE
      tvNum.visibility = View.GONE
      tvSpace.visibility = View.VISIBLE
    }
  }

  /**
   * Collapses this row and, through hideChildView, every expanded descendant. The child views stay
   * attached, so expanding again goes through the reconciling branch of showChildView.
   */
  private fun hideView() {
    if (llKeyValue.tag as Boolean) {
      hideChildView()
      llKeyValue.tag = false
      llKeyValue.visibility = View.GONE
      ivNameArrow.setBackgroundResource(R.drawable.logaly_gray_right_arrow)
    }
  }

  private fun hideChildView() {
    for (i in 0 until llKeyValue.childCount) {
      // Every child in the container is cast to CacheFileItemView, so any other view type makes
      // this throw.
      val childView = llKeyValue.getChildAt(i) as CacheFileItemView
      childView.hideView()
    }
  }

  private fun showChildView() {
    val model = this.model
    if (model != null) {
      // On the first expansion, one row is inflated per child model, in list order.
      if (llKeyValue.childCount == 0) {
        model.childModels.forEach {
          val itemView = LayoutInflater.from(context).inflate(
            R.layout.logaly_layout_cache_file_view_item,
            llKeyValue,
            false
          ) as CacheFileItemView
          itemView.initData(it)
          llKeyValue.addView(itemView)
        }
      } else {
        // Mark every existing child as stale, re-mark those still present, add new ones, then drop the stale ones.
        for (i in 0 until llKeyValue.childCount) {
          val childView = llKeyValue.getChildAt(i) as CacheFileItemView
          childView.model?.exit = false
        }
        // Children are matched by name only. A matched row keeps its old model and position and is
        // not rebound. Unmatched models become new rows appended at the end. For example, rows a,b
        // with new children b,c end as b,c once a is removed.
        model.childModels.forEach out@{
          for (i in 0 until llKeyValue.childCount) {
            val childView = llKeyValue.getChildAt(i) as CacheFileItemView
            if (childView.model?.name == it.name) {
              childView.model?.exit = true
              return@out
            }
          }
          val itemView = LayoutInflater.from(context).inflate(
            R.layout.logaly_layout_cache_file_view_item,
            llKeyValue,
            false
          ) as CacheFileItemView
          itemView.initData(it)
          llKeyValue.addView(itemView)
        }

        // Iterates backwards so that removing a view does not shift the indices still to be
        // visited. Rows with a null model are kept.
        for (i in llKeyValue.childCount - 1 downTo 0) {
          val childView = llKeyValue.getChildAt(i) as CacheFileItemView
          if (childView.model != null && !childView.model!!.exit) {
            llKeyValue.removeViewAt(i)
          }
        }
      }
    } else {
      llKeyValue.removeAllViews()
    }
  }
}
