/*
 * A full-width dialog anchored to the bottom that lists strings through SimpleSelectListAdapter.
 * Tapping a row passes its position to the stored click lambda and then dismisses the dialog. The
 * binding is created in init, so setTitle and setData work before the dialog is shown. Window
 * size, gravity and animation are applied in onCreate. setItemClickListener must be called before
 * any row is tapped, since the lateinit lambda is read on click.
 */
package com.obdatro.business.opening.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager

import com.obdatro.business.opening.R
import com.obdatro.business.opening.adapter.SimpleSelectListAdapter
import com.obdatro.business.opening.databinding.OpeningDialogSimpleSelectBinding

class SimpleSelectListDialog(context: Context) : Dialog(context, R.style.full_screen_dialog) {

    private lateinit var mListener: (Int) -> Unit

    private lateinit var binding: OpeningDialogSimpleSelectBinding

    private var mAdapter: SimpleSelectListAdapter? = null

    init {
        binding = OpeningDialogSimpleSelectBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )
        binding.btnClose.setOnClickListener { dismiss() }
        binding.dialogRiskRv.apply {
            layoutManager = LinearLayoutManager(context)
            mAdapter = SimpleSelectListAdapter(context) {
                mListener.invoke(it)
                dismiss()
            }
            adapter = mAdapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding already exists from init, so this only attaches its root as the dialog
        // content.
        setContentView(binding.root)
        initWindow()
    }

    private fun initWindow() {
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT

        // 设置底部显示
        val window = this.window
        window?.setGravity(Gravity.BOTTOM)
        window?.attributes = lp
        // 设置弹窗动画
        window?.setWindowAnimations(R.style.bottom_in_out)
    }

    fun setTitle(title: String): SimpleSelectListDialog {
        binding.tvTitle.text = title
        return this
    }

    fun setData(list: List<String>, curPosition: Int) {
        // A list that is already a MutableList is handed over as is. Any other list is copied
        // first.
        mAdapter?.setData((list as? MutableList<String>) ?: list.toMutableList(), curPosition)

        // Past index 5, and when it is not the last item, the target moves one row down so the row
        // below the current one is also brought into view. For example, with 20 items, 8 scrolls
        // to 9, 3 stays 3, and 19 stays 19.
        val scrollToPosition = if (curPosition > 5 && curPosition < list.size - 1)
            curPosition + 1
        else
            curPosition
        binding.dialogRiskRv.layoutManager?.scrollToPosition(scrollToPosition)
    }

    fun getAdapter() = mAdapter

    fun setItemClickListener(listener: (Int) -> Unit): SimpleSelectListDialog {
        this.mListener = listener
        return this
    }

}
