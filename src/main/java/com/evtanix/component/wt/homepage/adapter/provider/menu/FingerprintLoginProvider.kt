/*
 * Draws the fingerprint-login row (view type -10011). Its subtitle shows the account number
 * reported by the event service, or a fixed string when there is none, and a tap is passed to that
 * service. The card style is skipped in the ELDER UI model.
 */
package com.evtanix.component.wt.homepage.adapter.provider.menu

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.setCardStyle
import com.evtanix.component.wt.homepage.login.HomeUIModel
import com.evtanix.component.wt.homepage.service.IHomePageEventService
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

class FingerprintLoginProvider constructor(private val uiModel: HomeUIModel) :
    HomePageMultiAdapter.BaseHomePageItemProvider() {
    override val layoutId: Int
        get() = R.layout.hx_wt_homepage_finger_login
    /**
     * This is read once from the application resources when the provider is constructed.
     */
    private val subTitleText = Utils.getApp().resources.getString(R.string.hx_wt_homepage_finger_login_sub_title_text)

    override val itemViewType: Int
        get() = -10011

    override fun convert(helper: BaseViewHolder, item: ViewEntity) {
        if (uiModel != HomeUIModel.ELDER) {
            helper.itemView.setCardStyle()
        }
        val subTitle = helper.getView<TextView>(R.id.tv_finger_menu_comment)
        // orEmpty turns a missing service or a null result into an empty string, so the fixed
        // subtitle below is shown.
        val fingerLoginAccountNum = IHomePageEventService.service?.getFingerLoginAccountNum().orEmpty()

        if (!TextUtils.isEmpty(fingerLoginAccountNum)) {
            subTitle.text = fingerLoginAccountNum
        } else {
            subTitle.text = subTitleText
        }

        helper.itemView.setOnClickListener {
            // When no event service is present, the click does nothing.
            IHomePageEventService.service?.fingerLoginClick()
        }
    }
}
