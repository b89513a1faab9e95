/*
 * Builds a bottom sheet dialog fragment whose dialog is created once, lazily, around an empty
 * FrameLayout that subclasses fill with page content. onCreateDialog returns that same lazy
 * dialog, so rootView and sheetDialog are first built when the fragment asks for its dialog and
 * need an attached context by then. Dismissal runs the default handling and then an optional
 * listener, and show commits its add transaction allowing state loss.
 */
package com.evtanix.component.wtauth.floating.toolbox

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Built on first access only; requireContext throws if the fragment is not yet attached.
     */
    val sheetDialog: BottomSheetDialogCompat by lazy {
        BottomSheetDialogCompat(
            requireContext(),
            theme
        )
            .apply {
                // Putting rootView into the dialog gives it a parent, which the background call at
                // the end of this block casts to View.
                setContentView(rootView)
                setCancelable(true)
                setCanceledOnTouchOutside(true)
                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                //下面为修改bottomsheet弹出时的高度
                val bottomSheet =
                    findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout?
                if (bottomSheet != null) {
                    // The sheet peeks at 88% of the display height, e.g. 1760 px on a 2000 px
                    // screen.
                    BottomSheetBehavior.from(bottomSheet).peekHeight =
                        (resources.displayMetrics.heightPixels * 0.88).toInt()
                }
                (rootView.parent as View).setBackgroundColor(resources.getColor(android.R.color.transparent))
            }
    }

    var dismissListener: DialogInterface.OnDismissListener? = null
    val rootView: FrameLayout by lazy { FrameLayout(requireContext()) }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return sheetDialog
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
        // Runs after the fragment's own dismiss handling.
        dismissListener?.onDismiss(dialogInterface)
    }

    // Sets DialogFragment's private state by reflection so the transaction can be committed allowing state loss
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // Four hops reach DialogFragment only when the runtime class extends this class directly,
        // as HXUIFloatingFragment does; at any other depth getDeclaredField throws
        // NoSuchFieldException.
        val superSuperSuperSuperClass = javaClass.superclass.superclass.superclass.superclass
        val mDismissedField = superSuperSuperSuperClass.getDeclaredField("mDismissed")
        val mShownByMeField = superSuperSuperSuperClass.getDeclaredField("mShownByMe")
        val mViewDestroyedField = superSuperSuperSuperClass.getDeclaredField("mViewDestroyed")
        val mBackStackIdField = superSuperSuperSuperClass.getDeclaredField("mBackStackId")
        mDismissedField.isAccessible = true
        mShownByMeField.isAccessible = true
        mViewDestroyedField.isAccessible = true
        mBackStackIdField.isAccessible = true
        // These flags are set before the add, and the view flag after it.
        mDismissedField.setBoolean(this, false)
        mShownByMeField.setBoolean(this, true)
        transaction.add(this, tag)
        mViewDestroyedField.setBoolean(this, false)
        // The returned id is stored in the back stack field and also returned to the caller.
        val transactionId = transaction.commitAllowingStateLoss()
        mBackStackIdField.setInt(this, transactionId)
        return transactionId
    }
}
