/*
 * Binds the logged-out home page row, where a tip line and a login button depend on the business
 * given at construction. MARGIN gets its own tip string, and any other business gets the general
 * one. A tap asks the shared repository to open that business's entry.
 */
package com.evtanix.component.wt.homepage.adapter.provider.login

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.repository
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.plat.android.R

internal class LoggedOutProvider(private var business: HomeBusiness) :
    HomePageMultiAdapter.BaseHomePageItemProvider() {

    override val itemViewType: Int
        get() = -10004

    override val layoutId: Int
        get() = R.layout.hx_wt_view_logout

    override fun convert(helper: BaseViewHolder, item: ViewEntity) {
        val context = helper.getView<TextView>(R.id.tv_login_tip)
        val goToLoginBtn = helper.getView<TextView>(R.id.tv_go_to_login_btn)
        // Clearing the transformation method makes the tip show exactly as the resource string
        // reads.
        context.transformationMethod = null;

        val text = when (business) {
            HomeBusiness.MARGIN -> context.context.resources.getString(R.string.hx_wt_login_margin_description);
            else -> context.context.resources.getString(R.string.hx_wt_login_description)
        }

        context.text = text

        // The repository is looked up at tap time, so a null repository then makes the tap do
        // nothing.
        goToLoginBtn.setOnClickListener {
            repository?.showBusinessEntry(business, it)
        }
    }
}
