/*
 * Shows a bottom-sheet dialog containing a keep-online list, building its content in
 * onCreateDialog rather than in a view callback. The dialog inflates a binding, sets up a vertical
 * RecyclerView with a divider, and makes the sheet's container transparent. It installs a
 * KeepOnlineAdapter whose callback dismisses the dialog.
 */
package com.evtanix.component.wtauth.floating.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evtanix.component.wtauth.databinding.ViewWtLoginPopWindowBinding
import com.evtanix.component.wtauth.floating.setting.KeepOnlineAdapter
import com.evtanix.plat.android.R

class KeepOnlineFragment : BottomSheetDialogFragment() {

    /**
     * Lazy, so requireContext is called only when the dialog is built, after the fragment is
     * attached. If the drawable resolves to null, the decoration keeps its default divider.
     */
    private val defaultDividerItemDrawable: Drawable? by lazy {
        ResourcesCompat.getDrawable(
            requireContext().resources,
            R.drawable.hxui_drawable_divider_horizontal,
            requireContext().theme
        )
    }

    @SuppressLint("UseGetLayoutInflater")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The view is inflated with no parent because it is placed into the dialog later by
        // setContentView.
        val binding = ViewWtLoginPopWindowBinding.inflate(layoutInflater, null, false)
        binding.lengthList.layoutManager = LinearLayoutManager(requireContext())
        binding.lengthList.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
            defaultDividerItemDrawable?.let { drawable ->
                this.setDrawable(drawable)
            }
        })
        // The root gets its parent only after setContentView, so the background change below must
        // come after this call, or the cast to View would throw on null.
        dialog.setContentView(binding.root)
        (binding.root.parent as View).setBackgroundColor(
            resources.getColor(
                android.R.color.transparent
            )
        )
        // The adapter's callback closes the whole sheet.
        binding.lengthList.adapter = KeepOnlineAdapter {
            dialog.dismiss()
        }
        return dialog
    }

}
