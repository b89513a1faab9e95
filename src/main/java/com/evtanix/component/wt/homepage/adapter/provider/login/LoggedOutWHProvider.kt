/*
 * Binds a logged-out row for the business given at construction, holding a name line, an account
 * link and a create-account block. A MARGIN flag picks which visibility switch and which strings
 * apply. Tapping the account link asks the shared repository to open the business entry. Tapping
 * the create-account block forwards the business to the home page event service.
 */
package com.evtanix.component.wt.homepage.adapter.provider.login

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.component.wt.homepage.Module
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.repository
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.property.HomePagePropertyUtils
import com.evtanix.plat.android.R

internal class LoggedOutWHProvider(private var business: HomeBusiness) :
    HomePageMultiAdapter.BaseHomePageItemProvider() {

    override val itemViewType: Int
        get() = -10004

    override val layoutId: Int
        get() = R.layout.hx_wt_view_logout_wh

    override fun convert(helper: BaseViewHolder, item: ViewEntity) {
        // This single flag drives four choices: name line visibility, the create-account switch,
        // the tip text and the button text.
        val isMarginModelCreditMode = business == HomeBusiness.MARGIN
        val context = helper.getView<TextView>(R.id.qs_name_text)
        val accountTxt = helper.getView<TextView>(R.id.more_account_txt)
        val noAccountTipTv = helper.getView<TextView>(R.id.tv_no_account_tip)
        val goCreateAccountTv = helper.getView<TextView>(R.id.tv_go_create_account)
        val createAccountRl = helper.getView<RelativeLayout>(R.id.rl_create_account)

        // For MARGIN the name line is hidden, but it still gets its text below.
        context.isVisible = !isMarginModelCreditMode
        context.transformationMethod = null
        context.text = context.context.resources.getString(R.string.hx_wt_login_description3)

        accountTxt.setOnClickListener {
            repository?.showBusinessEntry(business, it)
        }
        // The block's visibility comes from separate MARGIN and non-MARGIN property switches, read
        // fresh on every bind.
        createAccountRl.isVisible = if (isMarginModelCreditMode) HomePagePropertyUtils.getInstance().marginCreateAccountEnabled else HomePagePropertyUtils.getInstance().createAccountEnabled
        // The listener is attached even when the block is hidden. If the event service is null the
        // tap is dropped.
        createAccountRl.setOnClickListener {
            Module.getHomePageEventService()?.onCreateAccount(business)
        }
        // These two strings resolve through the provider's own context, not the TextView's.
        noAccountTipTv.text = this.context.resources.getString(if (isMarginModelCreditMode) R.string.hx_wt_login_margin_no_account_tip else R.string.hx_wt_login_no_account_tip)
        goCreateAccountTv.text = this.context.resources.getString(if (isMarginModelCreditMode) R.string.hx_wt_login_margin_go_create_account else R.string.hx_wt_login_go_create_account)
    }
}
