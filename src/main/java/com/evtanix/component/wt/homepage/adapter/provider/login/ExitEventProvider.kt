/*
 * Renders the logout card on the home page. The card is visible only while the repository reports
 * a logged-in user, and tapping it opens a confirmation dialog. The look (card dimension, text
 * color, exit icon) switches to the new style when the second or third style flag is on, unless a
 * subclass enables compact mode.
 */
package com.evtanix.component.wt.homepage.adapter.provider.login

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.wt.homepage.setCardStyle
import com.evtanix.component.wt.homepage.repository
import com.evtanix.component.wt.homepage.useSecondStyle
import com.evtanix.component.wt.homepage.useThirdStyle
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.property.HomePagePropertyUtils
import com.evtanix.plat.android.R

/**
 * 首页_退出登录块
 */
open class ExitEventProvider : HomePageMultiAdapter.BaseHomePageItemProvider() {

    override val itemViewType: Int
        get() = -10000

    override val layoutId: Int
        get() = R.layout.hx_wt_item_exit_event

    /**
     * Lazy, so the style flags are read on first use instead of at construction, then cached for
     * this instance.
     */
    private val secondStyle = lazy { useSecondStyle }
    private val thirdStyle = lazy { useThirdStyle }

    /**
     * Subclasses override this to keep the older look even when a new style flag is on.
     */
    open val isCompactMode = false

    fun isSecondStyleEnabled()  = secondStyle.value

    fun isThirdStyleEnabled()  = thirdStyle.value

    override fun convert(helper: BaseViewHolder, item: ViewEntity) {
        // A null repository counts as logged out, which hides the card.
        val isLogin = repository?.isLoggedIn() ?: false
        var isNewStyle = false
        // Example: compact false with the third style on gives the new style. Compact true always
        // gives the old one, whatever the flags.
        if (!isCompactMode && (isSecondStyleEnabled() || isThirdStyleEnabled())) {
            isNewStyle = true
        }
        helper.itemView.apply {
            visibility = if (isLogin) View.VISIBLE else View.GONE
            // The new style passes the 8dp dimension resource and the old style the 4dp one.
            setCardStyle(if (isNewStyle) R.dimen.hxui_dp_8 else R.dimen.hxui_dp_4)
            setOnClickListener {
                // Confirming registers a session callback whose only action is dismissing the
                // dialog. Cancel uses the builder's default handling.
                HXDialogHelper.getSimpleDialogBuilder()
                    .setTitle(context.getString(R.string.weituo_loginout_title))
                    .setMessage(context.getString(R.string.weituo_firstpage_exit_msg_text))
                    .setPositiveButton(R.string.hx_wt_login_confirm) { _, dialog ->
                        repository?.registerSessionCallback { _, _, _ ->
                            dialog.dismiss()
                        }
                    }
                    .setNegativeButton(R.string.hx_wt_login_cancel)
                    .create(context).show()
            }
        }
        helper.getView<TextView>(R.id.exit_btn_textview).apply {
            if(isNewStyle){
                val color = ThemeManager.getColor(context, R.color.hx_wt_homepage_exit_text_color)
                setTextColor(color)
            }
        }
        // The icon is only ever made visible here and never hidden. In the old style it keeps
        // whatever the layout declares.
        if (isNewStyle) {
            helper.setVisible(R.id.iv_icon_exit, true)
        }
    }
}
