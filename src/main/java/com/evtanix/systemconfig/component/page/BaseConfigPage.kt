/*
 * Base for settings pages that handles the row clicks and switch toggles reported by
 * SystemConfigAdapter. A click goes to mSystemConfigHelper first. If the helper does not take it,
 * the row either navigates to its configured page or runs the action selected by its tag through
 * SystemConfigManager. A toggle also goes to the helper first, and then to tag-specific handling
 * that writes the resulting state back through the subclass's view model with setState. Subclasses
 * supply that view model and the view binding.
 */
package com.evtanix.systemconfig.component.page

import android.provider.Settings
import android.view.View
import androidx.viewbinding.ViewBinding
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.base.HXBladePage
import com.evtanix.lib.hxui.widget.HXUIRecyclerView
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.plat.android.R
import com.evtanix.systemconfig.component.ISystemConfigHelper
import com.evtanix.systemconfig.component.base.SystemConfigManager
import com.evtanix.systemconfig.component.data.SystemConfigDataModel
import com.evtanix.systemconfig.component.widget.PermissionHelper
import com.evtanix.systemconfig.component.widget.SystemConfigAdapter
import javax.inject.Inject

abstract class BaseConfigPage : HXBladePage(), SystemConfigAdapter.ClickListener {

    /**
     * This must be set through setRecyclerView before the first click or toggle, because any
     * earlier access to this lateinit property throws.
     */
    lateinit var mRecyclerView: HXUIRecyclerView

    /**
     * The helper is asked first on every click and toggle, so its answers decide whether the
     * default handling below runs.
     */
    @Inject
    lateinit var mSystemConfigHelper: ISystemConfigHelper

    /**
     * This supplies the list state that the toggle handlers write back to with setState.
     */
    abstract fun getConfigViewModel(): BaseConfigViewMoudel

    fun setRecyclerView(recyclerView: HXUIRecyclerView) {
        mRecyclerView = recyclerView
    }

    abstract override val viewBinding: ViewBinding

    override fun onItemClick(view: View, dataModel: SystemConfigDataModel, position: Int) {
        // When the helper reports the row as applicable, only that row is redrawn, and the
        // navigation and tag actions are skipped.
        if (mSystemConfigHelper.isConfigApplicable(view, dataModel)) {
            mRecyclerView.adapter?.notifyItemChanged(position)
        } else {
            // A non-zero pageId makes the row a link; a pageId of 0 falls through to the tag
            // actions.
            if (dataModel.pageId != 0) {
                // When pageNaviId is set, navigation goes to that page and passes pageId as its
                // target; for example, pageId 7 with pageNaviId 0 gives HXIntent(7).
                val intent = when {
                    dataModel.pageNaviId != 0 -> {
                        HXIntent(dataModel.pageNaviId).setTargetPageId(dataModel.pageId)
                    }

                    else -> {
                        HXIntent(dataModel.pageId)
                    }
                }
                // paramId is attached only when it is non-zero, as the value of an EQParam with
                // valueType 5.
                if (dataModel.paramId != 0) {
                    val param = EQParam()
                    param.valueType = 5
                    param.value = dataModel.paramId
                    intent.param = param
                }
                navigate(intent)
                // Returning here keeps a link row from also running a tag action.
                return
            }

            // Tags that have no branch here do nothing.
            when (dataModel.tag) {

                3 -> {
                    SystemConfigManager.instance.copyWechatToClipboard()
                }

                11 -> {
                    navigate(HXIntent(2806))
                }

                12 -> {
                    SystemConfigManager.instance.showLoginLengthDialog()
                }

                16 -> {
                    // A null subtitle is passed on as an empty string.
                    SystemConfigManager.instance.dialPhone(dataModel.subtitle ?: "")
                }

                20 -> {
                    SystemConfigManager.instance.clearAppData()
                }

                21 -> {
                    SystemConfigManager.instance.clearAppData()
                }

                25 -> {
                    navigate(HXIntent(25453))
                }

                26 -> {
                    navigate(HXIntent(25451))
                }

                27 -> {
                    SystemConfigManager.instance.showUserAgreement()
                }

                28 -> {
                    SystemConfigManager.instance.showPrivacyPolicy()
                }

                29 -> {
                    SystemConfigManager.instance.showDisclaimer()
                }

                32 -> {
                    navigate(HXIntent(25452))
                }

                35 -> {
                    SystemConfigManager.instance.checkAppUpdate()
                }

                36 -> {
                    // Tags 36 to 38 open a URL taken from string resources and use the row title
                    // as the page title; only tag 38 supplies a fallback title when the title is
                    // null.
                    SystemConfigManager.instance.openUrl(
                        context.getString(R.string.product_url),
                        dataModel.title ?: ""
                    )
                }

                37 -> {
                    SystemConfigManager.instance.openUrl(
                        context.getString(R.string.customservice_url_qs),
                        dataModel.title ?: ""
                    )
                }

                38 -> {
                    SystemConfigManager.instance.openUrl(
                        context.getString(R.string.aboutus_website_url),
                        dataModel.title ?: "官网"
                    )
                }

                40 -> {
                    // A blank URL resource makes this row do nothing, instead of opening an empty
                    // address.
                    if (context.getString(R.string.icp_url).run { isBlank() || length <= 0 }) {
                        return
                    } else {
                        SystemConfigManager.instance.openUrl(context.getString(R.string.icp_url), "")
                    }

                }

                41 -> {
                    navigate(HXIntent(25454))
                }

                42 -> {
                    SystemConfigManager.instance.clearAppData()
                }
            }
        }
    }

    override fun onItemToggle(
        view: View,
        dataModel: SystemConfigDataModel,
        position: Int,
        enabled: Boolean
    ) {
        // The row is redrawn when the helper reports a state change, and the tag handling below
        // runs in either case.
        if (mSystemConfigHelper.updateConfigState(view, dataModel, enabled)) {
            mRecyclerView.adapter?.notifyItemChanged(position)
        }

        when (dataModel.tag) {
            19 -> {//自动旋转开关

                // The switch state is settled only in the callback: on grant it is kept and
                // written to the system setting, and on denial it is reset to the opposite value.
                SystemConfigManager.instance
                    .requestWritePermission(object : PermissionHelper.PermissionGrantedCallback {
                        override fun granted() {
                            getConfigViewModel().setState(position, enabled)
                            // Writing the system setting can still fail; the exception is printed,
                            // and the view model keeps the new state.
                            try {
                                Settings.System.putInt(
                                    context.contentResolver,
                                    Settings.System.ACCELEROMETER_ROTATION,
                                    if (enabled) 1 else 0
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun deny() {
                            getConfigViewModel().setState(position, !enabled)
                        }
                    })
            }

            25 -> {
                // RecyclerView rejects adapter updates while it is computing layout, so a toggle
                // that arrives then skips the theme change.
                if (!mRecyclerView.isComputingLayout) {
                    SystemConfigManager.instance.toggleSystemTheme()
                    // The state is read from isDarkTheme after toggling rather than taken from
                    // enabled, so the switch shows the theme actually in effect.
                    getConfigViewModel().setState(position, SystemConfigManager.instance.isDarkTheme)
                }
            }
        }
    }
}
