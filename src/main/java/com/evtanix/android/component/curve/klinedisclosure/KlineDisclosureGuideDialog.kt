/*
 * Shows a guide dialog about the disclosure flag as a GuideManager guide. showGuide builds a
 * custom dialog from a layout and fills its text with the flag image placed inline. It then shows
 * the dialog and tells the listener. Any dismissal reports the guide as removed and adds one to a
 * shown-count stored in preferences. dismissGuide lets outside code close the dialog.
 */
package com.evtanix.android.component.curve.klinedisclosure

import android.content.Context
import android.view.View
import android.widget.TextView
import com.evtanix.android.dialogmanager.api.ICustomDialogBuilder
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.base.constant.HQSPConfig
import com.evtanix.lib.utils.SpanUtils
import com.evtanix.plat.android.R
import com.evtanix.util.guide.GuideManager

class KlineDisclosureGuideDialog(private val context: Context) : GuideManager.HexinGuide {

    /**
     * Stays null until showGuide runs, and each call replaces it.
     */
    private var dialog: IDialog? = null

    override fun showGuide(listener: GuideManager.OnGuideDismissListener) {
        dialog = HXDialogHelper.getCustomDialogBuilder()
            .setThemeResId(R.layout.dialog_kline_disclosure_guide)
            .setOnInflateListener(object : ICustomDialogBuilder.OnInflateListener {
                override fun onInflated(rootView: View, dialog: IDialog) {
                    // The flag image goes after the first two characters of the text
                    rootView.findViewById<TextView>(R.id.tv_content).text =
                        context.resources.getString(R.string.kline_disclosure_guide_dialog_content)
                            .let {
                                // The string resource must have at least two characters, or
                                // substring throws. For text "ABCDEF" the result is "AB", a 4dp
                                // space, the image, another 4dp space, then "CDEF".
                                SpanUtils()
                                    .append(it.substring(0, 2))
                                    .appendSpace(
                                        context.resources.getDimensionPixelSize(
                                            R.dimen.hxui_dp_4
                                        )
                                    )
                                    .appendImage(R.drawable.kline_disclosure_guide_flag, 3)
                                    .appendSpace(
                                        context.resources.getDimensionPixelSize(
                                            R.dimen.hxui_dp_4
                                        )
                                    )
                                    .append(it.substring(2))
                                    .create()
                            }

                    // Closes through the outer field, so the dismiss listener added below still
                    // fires.
                    rootView.findViewById<View>(R.id.iv_close).setOnClickListener {
                        this@KlineDisclosureGuideDialog.dialog?.dismiss()
                    }

                    super.onDismiss(rootView, dialog)
                }
            })
            .build2(context)

        // Runs on every dismissal, whether from the close button or from dismissGuide. The count
        // is read and then written back plus one. The default is 0, so the first dismissal stores
        // 1, and a stored 2 becomes 3.
        dialog?.addDismissListener {
            listener.onGuideRemoved(this)
            var count: Int = HQSPConfig.getInt(
                context, "sp_name_kline_disclosure", "sp_key_kline_disclosure_guide_shown_count", 0
            )
            HQSPConfig.saveInt(
                context, "sp_name_kline_disclosure", "sp_key_kline_disclosure_guide_shown_count", count + 1
            )
        }

        dialog?.show()
        // Reported only after show() has been called.
        listener.onGuideShowChanged(true)
    }

    fun dismissGuide() {
        dialog?.dismiss()
    }

}
