/*
 * Base for capital services: it keeps one CapitalServiceConfig per instance, lets init change that
 * config in place through the handler, and shows the day profit/loss tip either through a
 * configured hook or a default dialog.
 */
package com.evtanix.component.wt.capital.service

import android.content.Context
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.component.wt.capital.config.CapitalServiceConfig
import com.evtanix.plat.android.R

abstract class BaseCapitalService : ICapitalService {

    val config = CapitalServiceConfig()

    override fun init(initHandler: (CapitalServiceConfig) -> Unit) {
        initHandler.invoke(config)
    }

    override fun showDayProfitLossTip(context: Context) {
        // A non-null contextFilter replaces the default dialog entirely: it receives the context,
        // and the method returns without building any dialog.
        config.contextFilter?.let {
            it.invoke(context)
            return
        }

        HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(context.getString(R.string.hx_wt_capital_day_profit_loss_title))
            .setContent(context.getString(R.string.hx_wt_capital_day_profit_loss_content))
            .setPositiveButton(R.string.hx_wt_capital_dialog_btn_positive)
            .build(context)
            .show()
    }

}
