/*
 * Renders one operation slot built by the operation loader, showing its title and image and
 * opening its jump URL in a browser page when tapped.
 */
package com.evtanix.hq.ui.controller.convertible.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import com.evtanix.android.imageloader.ImageLoader
import com.evtanix.component.container.core.Cell
import com.evtanix.component.container.support.view.IContainerCellLifecycle
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.plat.android.R
import com.evtanix.util.business.ClientHtmlJump

class HangQingConvertibleOperationItem @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null
) : HXUILinearLayout(context, attr), IContainerCellLifecycle {
    /**
     * The lazy lookups run on first bind, after the layout has been inflated into this view, and
     * are then reused.
     */
    private val icon: ImageView by lazy { findViewById(R.id.iv_operation_image) }
    private val content: TextView by lazy { findViewById(R.id.tv_operation_tittle) }

    override fun postBindView(cell: Cell) {
        val title = cell.getStringOr("title","--")
        val imageUrl = cell.getStringOr("imageUrl","--")
        content.setText(title)
        ImageLoader.instance.request().load(imageUrl).into(icon)
        val jumpUrl = cell.getStringOrEmpty("jumpUrl")
        // The listener is replaced on every bind and captures this cell's jumpUrl, so a recycled
        // view opens the link of the cell it now shows.
        setOnClickListener { ClientHtmlJump.openBrowserPage(jumpUrl, null, 2804) }
    }

    override fun postUnbindView(cell: Cell) {

    }
}
