/*
 * Builds the home screen: a RecyclerView of menu rows fed by BSEIPOHomeAdapter, optional notify
 * rows, and an optional risk notice dialog. onCreate writes showNotify into BSEIPOUtils.elderMode,
 * gathers rows from the overridable getMenuItems, routes clicks through the router, and then
 * attaches the adapter and layout manager. Subclasses change behaviour by overriding getMenuItems
 * or showNotify, and onCreate reads both.
 */
package com.evtanix.component.wt.bseipo.page

import androidx.recyclerview.widget.LinearLayoutManager

import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.app.event.param.EQParam
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.view.Menu
import com.evtanix.component.wt.bseipo.BSEIPOUtils
import com.evtanix.component.wt.bseipo.databinding.HxWtBseipoPageHomeBinding
import com.evtanix.component.wt.bseipo.property.BSEIPOPropertyUtils
import com.evtanix.plat.android.R

import javax.inject.Inject

@HXPageEntryPoint
open class BSEIPOHomePage
@Inject
constructor(): Hilt_BSEIPOHomePage() {

    // The binding is created on the first read of viewBinding through this delegate.
    val viewBindingLazy = ViewBindingLazy(
        HxWtBseipoPageHomeBinding::class, this, null
    )
    override val viewBinding: HxWtBseipoPageHomeBinding by viewBindingLazy

    // False here, while both elder subclasses back it with a field that starts true.
    open var showNotify: Boolean = false

    override fun onCreate() {
        super.onCreate()
        // The flag is written to BSEIPOUtils, not kept on this page.
        BSEIPOUtils.elderMode = showNotify
        val adapter = BSEIPOHomeAdapter(getMenuItems())
        // Notify rows always follow the rows returned by getMenuItems.
        if (BSEIPOPropertyUtils.getInstance().notifyEnabled) {
            val notifyItems = context.resources.getStringArray(R.array.hx_wt_bseipo_home_notify_item).toList()
            adapter.addMenuItems(notifyItems)
        }
        adapter.onMenuItemClickListener = object : BSEIPOHomeAdapter.OnMenuItemClickListener {
            override fun onMenuItemClick(index: Int, menu: Menu) {
                val pageId = menu.getInt(1, 0)
                val subPageId = menu.getInt(2, 0)
                val value = menu.getInt(3, 0)
                // A zero at index 3 sends no parameter. For example, a row whose index 3 holds 5
                // navigates with EQParam(18, 5).
                val param = if (value == 0) null else EQParam(18, value)
                // This matches the adapter's rule: only rows with a nonzero index-1 value
                // navigate.
                if (pageId != 0) {
                    HXRouterHelper.newFrameRequest(context)
                        .setPathId(pageId)
                        .setFragmentId(subPageId)
                        .withParam(param)
                        .navigation()
                }
            }
        }
        // The binding root is the RecyclerView itself.
        viewBinding.root.adapter = adapter
        viewBinding.root.layoutManager = LinearLayoutManager(context)
        BSEIPOUtils.applyElderTitleBar(context, titleBar)
        showRiskDialog()
    }

    // rpcEnabled chooses between two string arrays, and each string becomes one Menu row.
    open fun getMenuItems(): List<String> {
        return if (BSEIPOPropertyUtils.getInstance().rpcEnabled) {
            context.resources.getStringArray(R.array.hx_wt_bseipo_rpc_home).toList()
        } else {
            context.resources.getStringArray(R.array.hx_wt_bseipo_oem_home).toList()
        }
    }

    private fun showRiskDialog() {
        // Shown on every onCreate while the property is on; its single neutral button only
        // dismisses the dialog.
        if (BSEIPOPropertyUtils.getInstance().riskDialogEnabled) {
            HXDialogHelper.getSimpleDialogBuilder()
                .setTitle(context.resources.getString(R.string.hx_wt_bseipo_home_zcz_dialog_risk_title))
                .setContent(context.resources.getString(R.string.hx_wt_bseipo_home_zcz_dialog_risk_content))
                .addNeutralButton(
                    context.resources.getString(R.string.hx_wt_bseipo_home_zcz_dialog_risk_get_it),
                    TextStyle.Builder()
                        .setStrokeWidth(ThemeManager.getColor(context, R.color.hxui_color_4))
                        .setLineSpacing(context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_16))
                        .build()
                    , { _, iDialog ->
                        iDialog.dismiss()
                    }
                ).build(context)
                .show()
        }

    }
}
