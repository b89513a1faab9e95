/*
 * Builds the title bar shown on the booking transaction screens: a title text plus a warning icon
 * that opens an explanatory dialog when tapped. The three public factories differ only in which
 * pair of string resources the dialog shows and, for buy or sell, the colour of its button. Each
 * one delegates to createWarningTipTitleView, which inflates the layout, copies the text size and
 * colour from the current HXUIStyleManager title bar style, and wires the icon click to
 * showWarningTipDialog.
 */
package com.evtanix.component.wt.transaction.booking.common

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionBookingWarningTipTitleViewBinding
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.titlebar.HXUIStyleManager
import com.evtanix.plat.android.R

/**
 * 预约交易的topbar帮助类
 *
 */
object BookingTitleBarHelper {

    /**
     * 创建撤单业务topbar
     */
    fun createWithdrawalWarningTipView(
        context: Context,
        title: String,
        parent: ViewGroup,
        attachToRoot: Boolean,
    ): View {

        // The withdrawal tip passes no button colour, so its dialog button keeps the plain
        // TextStyle.R3 style.
        return createWarningTipTitleView(
            context,
            title,
            parent,
            attachToRoot,
            R.string.hx_wt_transaction_booking_withdrawal_warning_tip_dialog_title,
            R.string.hx_wt_transaction_booking_withdrawal_warning_tip_dialog_content
        )
    }

    /**
     * 创建买入\卖出业务topbar
     */
    fun createTransactionWarningTipView(
        context: Context,
        title: String,
        parent: ViewGroup,
        attachToRoot: Boolean,
        direction: TransactionDirection,
    ): View {

        // A null attribute means the dialog button keeps the default R3 style. BUY gets null,
        // while SELL and every other direction get the hxui_color_transform_blue attribute.
        val warningTipColorRes = when (direction) {
            TransactionDirection.BUY -> null
            else -> {
                com.evtanix.plat.android.R.attr.hxui_color_transform_blue
            }
        }

        return createWarningTipTitleView(
            context,
            title,
            parent,
            attachToRoot,
            R.string.hx_wt_transaction_booking_transaction_warning_tip_dialog_title,
            R.string.hx_wt_transaction_booking_transaction_warning_tip_dialog_content,
            warningTipColorRes
        )
    }

    /**
     * 创建委托查单业务topbar
     */
    fun createQueryWarningTipView(
        context: Context,
        title: String,
        parent: ViewGroup,
        attachToRoot: Boolean,
    ): View {
        // Like the withdrawal factory, the query tip passes no button colour.
        return createWarningTipTitleView(
            context,
            title,
            parent,
            attachToRoot,
            R.string.hx_wt_transaction_booking_query_warning_tip_dialog_title,
            R.string.hx_wt_transaction_booking_query_warning_tip_dialog_content
        )
    }

    /**
     * The tipsTitle and tipsContent resource ids are not resolved here. They are captured by the
     * click lambda and only turned into text when the dialog is built on each tap.
     */
    private fun createWarningTipTitleView(
        context: Context,
        title: String,
        parent: ViewGroup,
        attachToRoot: Boolean,
        @StringRes tipsTitle: Int,
        @StringRes tipsContent: Int,
        @AttrRes buttonColorAttrRes: Int? = null
    ): View {

        // The parent and attachToRoot values go straight to the binding's inflate call. Callers
        // decide whether the view is added to the parent now or returned unattached.
        val viewBinding =
            HxWtTransactionBookingWarningTipTitleViewBinding.inflate(
                LayoutInflater.from(context),
                parent,
                attachToRoot
            )

        // The style is read once, when the view is created. A style change made later is not
        // applied to a view that already exists.
        val titleBarStyle = HXUIStyleManager.getTitleBarStyle(context)

        viewBinding.tvTitle.text = title

        // The style's titleTextSize is applied as raw pixels through COMPLEX_UNIT_PX, so the text
        // is not scaled a second time as sp or dp.
        viewBinding.tvTitle.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            titleBarStyle.titleTextSize.toFloat()
        )

        viewBinding.tvTitle.setTextColorResource(titleBarStyle.titleTextColor)

        // The icon is tinted with the same resource as the title text, resolved to a colour value,
        // so the icon and the title share one colour.
        viewBinding.ivWarningTips.setColorFilter(
            HXUIResHelper.getColor(
                context,
                titleBarStyle.titleTextColor
            )
        )

        // Each debounced tap on the icon builds and shows a new dialog.
        viewBinding.ivWarningTips.setDebouncedClickListener {

            showWarningTipDialog(
                context,
                tipsTitle,
                tipsContent,
                buttonColorAttrRes
            )
        }

        return viewBinding.root
    }

    /**
     * Only a neutral button is added, and it uses the same shared label for every kind of tip.
     */
    private fun showWarningTipDialog(
        context: Context,
        @StringRes title: Int,
        @StringRes content: Int,
        @AttrRes buttonColorAttrRes: Int? = null
    ) {
        // With no colour attribute, the R3 style is used as it is. Otherwise a clone of R3 is
        // rebuilt with the given colour attribute, so R3 itself is not the object being changed.
        val positiveButtonStyle =
            if (buttonColorAttrRes == null) TextStyle.R3 else TextStyle.R3.clone()
                .toBuilder().setColorAttrRes(buttonColorAttrRes).build()


        HXDialogHelper.getSimpleDialogBuilder()
            .setTitleRes(title)
            .setMessageRes(content)
            .addNeutralButton(R.string.hx_wt_transaction_booking_warning_tip_dialog_positive_btn,positiveButtonStyle)
            .build2(context)
            .show()
    }
}
