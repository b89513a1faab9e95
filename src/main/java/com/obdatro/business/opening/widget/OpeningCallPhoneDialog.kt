/*
 * A centred dialog that offers to phone the number from the we_phone_first string resource. The
 * call button first requests the CALL_PHONE permission through PermissionsCheckUtil and starts the
 * call only once it is granted. The other button just dismisses the dialog.
 */
package com.obdatro.business.opening.widget

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.obdatro.basics.uikit.widget.SimpleCenterDialog
import com.obdatro.business.opening.R
import com.obdatro.business.opening.databinding.OpeningDialogPhoneCallLayoutBinding
import com.obdatro.imaster.utils.PermissionsCheckUtil

class OpeningCallPhoneDialog(context: Context) :
    SimpleCenterDialog<OpeningDialogPhoneCallLayoutBinding>(context) {
    override fun getLayoutId(): Int {
        return R.layout.opening_dialog_phone_call_layout
    }

    /**
     * Stretches the window to full width, with height fitting its content, and centres it. If
     * there is no window, nothing is changed.
     */
    override fun initWindow() {
        val dialogWindow = window
        if (dialogWindow != null) {
            val attributes = dialogWindow.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT

            dialogWindow.setGravity(Gravity.CENTER)
            dialogWindow.attributes = attributes
        }
    }

    override fun initView(rootView: View) {
        // 取消语音通话
        binding.openingDialogNoCallTv.setOnClickListener { dismiss() }

        // 语音通话
        binding.openingDialogCallTv.setOnClickListener {
            PermissionsCheckUtil.checkPermission(
                context, "授权我们开启电话权限进行业务沟通", { granted ->
                    if (granted == null) return@checkPermission
                    if (granted) {
                        // ACTION_CALL places the call directly instead of opening the dialer,
                        // which is why the CALL_PHONE permission is required first.
                        val intent = Intent(
                            Intent.ACTION_CALL,
                            Uri.parse("tel:${context.getString(R.string.we_phone_first)}")
                        )
                        context.startActivity(intent)
                        dismiss()
                    } else {
                        // On refusal the dialog stays open and shows a short toast. Any exception
                        // thrown while showing the toast is swallowed.
                        try {
                            Toast.makeText(
                                context,
                                "请打开拨打电话权限",
                                Toast.LENGTH_SHORT
                            ).show()
                        } catch (e: Exception) {
                        }
                    }
                }, Manifest.permission.CALL_PHONE
            )
        }
    }
}
