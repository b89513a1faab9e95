/*
 * Adapts the self-stock tag interface to the app's view-level tag helper.
 */
package com.evtanix.selfstock

import android.content.Context
import android.widget.TextView
import com.evtanix.android.component.hq.selfstock.ui.service.ITagTextViewHelper

class TagTextViewHelper:ITagTextViewHelper {
    override fun buildTagTextView(
        context: Context,
        textView: TextView,
        flag: String?,
        market: String?
    ) {
        // Converts flag and market into a tag type, then applies that tag to textView.
        com.evtanix.android.view.TagTextViewHelper.setTagByFlag(context,textView,com.evtanix.android.view.TagTextViewHelper.parseFlagToTagType(flag,market))
    }
}
