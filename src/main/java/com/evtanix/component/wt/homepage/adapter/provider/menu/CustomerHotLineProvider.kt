/*
 * Draws the customer hotline row (view type -10009): a default text followed by a phone text, with
 * only the phone part coloured from the theme. Tapping either the text or the icon opens a confirm
 * dialog, and confirming opens the dialer with the phone number filled in.
 */
package com.evtanix.component.wt.homepage.adapter.provider.menu

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.lib.hxui.widget.basic.HXUIImageView
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.plat.android.R

open class CustomerHotLineProvider : HomePageMultiAdapter.BaseHomePageItemProvider() {

    override val layoutId: Int
        get() = R.layout.hx_wt_homepage_customer_hotline

    override val itemViewType: Int
        get() = -10009

    override fun convert(helper: BaseViewHolder, item: ViewEntity) {
        val defaultText = context.resources.getString(R.string.hx_wt_homepage_elder_hotline_default_text)
        val phoneText = context.resources.getString(R.string.hx_wt_homepage_elder_hotline_phone_text)
        val defaultLength = defaultText.length
        val color = ThemeManager.getColor(context, R.color.hx_wt_homepage_hotline_phone_text_color)
        // The same joined string is shown in the row and is also used as the dialog's content.
        val content = defaultText.plus(phoneText)

        val spannableString = SpannableStringBuilder(content)
        // The span runs from defaultLength to the end, so it covers exactly the phone part. For
        // example, a 10-character default text and an 11-character phone text colour the range
        // from 10 to 21.
        spannableString.setSpan(
            ForegroundColorSpan(color),
            defaultLength, content.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )

        helper.getView<HXUITextView>(R.id.tv_hotline_phone).apply {
            text = spannableString
            setOnClickListener {
                // Inside apply, context resolves to the view's own context, which the dialog and
                // the dial intent both use.
                showCallDialog(content, phoneText, context)
            }
        }

        helper.getView<HXUIImageView>(R.id.iv_hotline_phone).apply {
            setOnClickListener {
                showCallDialog(content, phoneText, context)
            }
        }
    }

    fun showCallDialog(content: String, phoneText: String, context: Context) {
        HXDialogHelper.getSimpleDialogBuilder()
            .setContent(content)
            .setConfirmButton(R.string.hx_wt_login_call) { _, dialog ->
                dialog.dismiss()
                // ACTION_DIAL only fills in the number in the dialer and does not place the call.
                // The phone text goes into the tel: URI unchanged.
                context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneText")))
            }
            .setCancelButton(context.getString(R.string.hx_wt_login_cancel)).create(context).show()
    }
}
