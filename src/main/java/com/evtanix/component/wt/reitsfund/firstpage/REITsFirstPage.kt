/*
 * Entry page for the REITs fund flow. When the feature property is enabled, it checks whether the
 * user lacks the right and shows a prompt if so. onCreate subscribes to the view model's
 * hasNoRight before it starts the query, so the query's result reaches the observer. The view
 * model comes from viewModels() and replaces the base navigator's default through the getViewModel
 * override.
 */
package com.evtanix.component.wt.reitsfund.firstpage

import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.dialog.bindLifecycle
import com.evtanix.component.base.dialog.wrapper.ConnectionStatusDialogWrapper
import com.evtanix.component.wt.reitsfund.base.property.REITsFundPropertyUtils
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.plat.android.R

/**
 * 委托进入不动产基金页面。
 */
@HXPageEntryPoint
class REITsFirstPage : Hilt_REITsFirstPage() {

    private val viewModelLazy: Lazy<REITsFirstPageViewModel> = viewModels()

    private fun initViewModel(): Unit = getViewModel().run {
        hasNoRight.observe(this) {
            if (it) {
                // The dialog is built only on a true value; a false value or no emission shows
                // nothing. The red-styled neutral button navigates to the route held in
                // hx_wt_reitsfund_right_url.
                val dialog = HXDialogHelper
                    .getSimpleDialogBuilder()
                    .setTitle(context.resources.getString(R.string.hx_wt_reitsfund_right_tip_title))
                    .setMessage(context.resources.getString(R.string.hx_wt_reitsfund_right_tip_content))
                    .setCancelable(true)
                    .addPositiveButton(R.string.hx_wt_reitsfund_common_dialog_cancel_btn)
                    .addNeutralButton(
                        R.string.hx_wt_reitsfund_common_dialog_ok_btn,
                        TextStyle.POSITIVE_BUTTON.toBuilder().setTextColor(
                            HXUIResHelper.getColor(context, R.color.hxui_common_color_transform_red)
                        ).build(),
                    ) { _, _ ->
                        HXRouterHelper.newBaseRequest(context, context.getString(R.string.hx_wt_reitsfund_right_url)).navigation()
                    }
                    .build(context)
                    .bindLifecycle(this)
                // The dialog is queued through the connection-status wrapper rather than shown
                // directly.
                ConnectionStatusDialogWrapper(dialog, this).enqueue()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        initViewModel()
        // When the property is disabled no query runs, so hasNoRight never emits and no dialog
        // appears.
        if (REITsFundPropertyUtils.instance.enabled) {
            getViewModel().queryUserHolderRight()
        }
    }

    override fun getViewModel(): REITsFirstPageViewModel = viewModelLazy.value
}
