/*
 * Binds a logged-out row for the business given at construction. It fills the name line with a
 * business-specific description and opens that business's entry when the account link is tapped.
 */
package com.evtanix.component.wt.homepage.adapter.provider.login

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.repository
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.plat.android.R

internal class LoggedOutYHProvider(private var business: HomeBusiness) :
    HomePageMultiAdapter.BaseHomePageItemProvider() {

    override val itemViewType: Int
        get() = -10004

    override val layoutId: Int
        get() = R.layout.hx_wt_view_logout_yh

    override fun convert(helper: BaseViewHolder, item: ViewEntity) {
        val context = helper.getView<TextView>(R.id.qs_name_text)
        val accountTxt = helper.getView<TextView>(R.id.more_account_txt)
        context.transformationMethod = null
        // OPTIONS gets its own description, and every other business, MARGIN included, gets the
        // general one.
        context.text = context.context.resources.getString(when (business) {
            HomeBusiness.OPTIONS -> R.string.hx_wt_login_description_option
            else -> R.string.hx_wt_login_description3
        })

        // A null repository at tap time makes the tap a no-op.
        accountTxt.setOnClickListener {
            repository?.showBusinessEntry(business, it)
        }
    }
}
