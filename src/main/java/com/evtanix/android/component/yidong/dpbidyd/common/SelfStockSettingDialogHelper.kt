/*
 * Keeps a three-way display setting and shows a dialog for changing it, along with a float toast
 * flag and two one-time guide and dialog flags. The setting (auto, keep closed or keep open) is
 * stored as an int under the "sp_name_dp_bid" file and the "sp_key_dp_bid_setting" key.
 * showSettingDialog reads the stored value, inflates the layout, wires the three switches through
 * initSettingView, and then builds and shows the dialog. Each time a switch is turned on, the
 * shared listener updates a local model, redraws the switches and description colors, and saves
 * the model at once. The two companion vars hold process-wide state that is shared by every
 * caller.
 */
package com.evtanix.android.component.yidong.dpbidyd.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.base.constant.HQSPConfig
import com.evtanix.lib.hxui.widget.HXUISwitchButton
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

class SelfStockSettingDialogHelper {
    companion object {
        /**
         * AUTO_MODEL is also the default that getSettingModel returns when nothing is stored; a
         * stored int outside 0..2 matches no branch in the when blocks below, so the switches and
         * colors are left as they are.
         */
        const val AUTO_MODEL = 0
        const val KEEP_CLOSE_MODEL = 1
        const val KEEP_OPEN_MODEL = 2

        //浮动吐司开关，默认打开
        private var floatToastEnabled = true
        fun enableFloatToast(enabled: Boolean) {
            floatToastEnabled = enabled
        }
        fun isFloatToastEnabled(): Boolean {
            return floatToastEnabled
        }
        //浮动吐司展示设置的缓存，为空时从本地读取
        private var floatToastCache : Boolean? = null
        /**
         * Passing null clears the cache, so the next isShowFloatToast call reads storage again.
         */
        fun cacheShowFloatToast(cache : Boolean?) {
            floatToastCache = cache
        }
        fun getCachedShowFloatToast() : Boolean? {
            return floatToastCache
        }

        /**
         * Loads lazily: the first call reads storage (default false) and later calls return the
         * cached value, so a value saved by any path that does not update this cache stays unseen
         * until the cache is cleared.
         */
        fun isShowFloatToast() : Boolean {
            if (getCachedShowFloatToast() == null) {
                floatToastCache = HQSPConfig.getBoolean(Utils.getContext(), "sp_name_dp_bid", "sp_key_dp_bid_show_float_toast",false)
            }
            return getCachedShowFloatToast()!!
        }

        /**
         * Writes through: the cache is set first, so isShowFloatToast returns the new value
         * without reading storage.
         */
        fun setShowFloatToast(open: Boolean) {
            floatToastCache = open
            HQSPConfig.saveBoolean(Utils.getContext(), "sp_name_dp_bid", "sp_key_dp_bid_show_float_toast", open)
        }

        /**
         * Whether the float-entrance guide bubble has been shown once; stored, false until set.
         */
        fun hasShownGuide(): Boolean {
            return HQSPConfig.getBoolean(Utils.getContext(), "sp_name_dp_bid", "sp_key_dp_bid_guide_shown", false)
        }

        fun setGuideShown(shown: Boolean) {
            HQSPConfig.saveBoolean(Utils.getContext(), "sp_name_dp_bid", "sp_key_dp_bid_guide_shown", shown)
        }

        /**
         * The guide bubble is offered only while it has not been shown yet.
         */
        fun isGuideEnabled(): Boolean {
            // Stays true until setGuideShown(true) is called; setGuideShown(false) makes the guide
            // available again.
            return !hasShownGuide()
        }

        /**
         * Whether the setting dialog has been opened once from closing the float entrance; stored.
         */
        fun isDialogShown(): Boolean {
            return HQSPConfig.getBoolean(Utils.getContext(), "sp_name_dp_bid", "sp_key_dp_bid_dialog_shown", false)
        }

        /**
         * Stored in the same preference file as the setting, and defaults to false.
         */
        fun setDialogShown(shown: Boolean) {
            HQSPConfig.saveBoolean(Utils.getContext(), "sp_name_dp_bid", "sp_key_dp_bid_dialog_shown", shown)
        }

        /**
         * Builds and shows the setting dialog; the same as showSettingDialog.
         */
        fun createDialog(context: Context): IDialog {
            // Each call inflates a fresh view and shows a new dialog.
            return showSettingDialog(context)
        }

        /**
         * 获取设置结果
         */
        fun getSettingModel(): Int {
            // Returns AUTO_MODEL (0) when no value has been stored yet.
            return HQSPConfig.getInt(Utils.getContext(), "sp_name_dp_bid", "sp_key_dp_bid_setting", AUTO_MODEL)
        }

        /**
         * 展示设置弹窗
         */
        fun showSettingDialog(context: Context): IDialog {
            // The stored value is read before inflation so that the switches start from the saved
            // choice.
            val currentModel = getSettingModel()
            val view =
                LayoutInflater.from(context).inflate(R.layout.dp_bid_setting_dialog_layout, null)
            initSettingView(view, context, currentModel)
            val title = context.getString(R.string.dp_bid_setting_dialog_title)
            val confirmText = context.getString(R.string.confirm_button)
            // The confirm button only gets its text here; choices are saved by the switch listener
            // as they are made, not by confirming.
            val dialog = HXDialogHelper.getSimpleDialogBuilder()
                .setContentView(view)
                .setTitle(title)
                .setConfirmText(confirmText)
                .create(context)
            dialog.show()
            // The returned dialog is already showing, so the caller may keep it in order to
            // dismiss it.
            return dialog
        }

        /**
         * Applies the theme text colors, attaches one listener to all three switches, and then
         * syncs the switches and description colors to currentModel.
         */
        fun initSettingView(rootView: View, context: Context, currentModel: Int) {
            val colorTextDesc = ThemeManager.getColor(context, R.color.hx_base_text_dark_color)
            rootView.findViewById<TextView>(R.id.text_ai_auto).setTextColor(colorTextDesc)
            rootView.findViewById<TextView>(R.id.text_keep_close).setTextColor(colorTextDesc)
            rootView.findViewById<TextView>(R.id.text_keep_open).setTextColor(colorTextDesc)

            // This local copy is captured by the listener closure, so it holds the latest choice
            // across toggles within one dialog.
            var currentModel = currentModel
            val aiAutoSwitch: HXUISwitchButton = rootView.findViewById(R.id.switch_ai_auto)
            val aiAutoTextDesc: TextView = rootView.findViewById(R.id.text_ai_auto_desc)
            val keepCloseSwitch: HXUISwitchButton = rootView.findViewById(R.id.switch_keep_close)
            val keepCloseTextDesc: TextView = rootView.findViewById(R.id.text_keep_close_desc)
            val keepCloseTextDesc2: TextView = rootView.findViewById(R.id.text_keep_close_desc2)
            // The second keep-close description gets a fixed gray that updateTextDescColor never
            // changes.
            keepCloseTextDesc2.setTextColor(ThemeManager.getColor(context, R.color.gray_999999))
            val keepOpenSwitch: HXUISwitchButton = rootView.findViewById(R.id.switch_keep_open)
            val keepOpenTextDesc: TextView = rootView.findViewById(R.id.text_keep_open_desc)

            // One listener is shared by the three switches and tells them apart by reference. For
            // example, if the stored value is 2 and the user turns auto on, currentModel becomes
            // 0, auto is opened and disabled, the other two are closed, and 0 is saved.
            val onToggleListener = HXUISwitchButton.OnSwitchListener{ hxuiSwitchButton, open ->
                if(!open) {
                    return@OnSwitchListener
                }
                if (hxuiSwitchButton == aiAutoSwitch) {
                    currentModel = AUTO_MODEL
                } else if (hxuiSwitchButton == keepCloseSwitch) {
                    currentModel = KEEP_CLOSE_MODEL
                } else if (hxuiSwitchButton == keepOpenSwitch) {
                    currentModel = KEEP_OPEN_MODEL
                }
                updateSwitchState(currentModel, aiAutoSwitch, keepCloseSwitch, keepOpenSwitch)
                updateTextDescColor(context, currentModel, aiAutoTextDesc, keepCloseTextDesc, keepOpenTextDesc)
                //保存设置
                HQSPConfig.saveInt(
                    context,
                    "sp_name_dp_bid",
                    "sp_key_dp_bid_setting",
                    currentModel
                )
            }
            aiAutoSwitch.setOnToggleListener(onToggleListener)
            keepCloseSwitch.setOnToggleListener(onToggleListener)
            keepOpenSwitch.setOnToggleListener(onToggleListener)
            // This initial sync shows the stored model; an unknown value leaves the switches and
            // colors untouched.
            updateSwitchState(currentModel, aiAutoSwitch, keepCloseSwitch, keepOpenSwitch)
            updateTextDescColor(context, currentModel, aiAutoTextDesc, keepCloseTextDesc, keepOpenTextDesc)
        }

        /**
         * 三个开关控制保持打开的互斥状态
         */
        fun updateSwitchState(
            currentModel: Int,
            aiAutoSwitch: HXUISwitchButton,
            keepCloseSwitch: HXUISwitchButton,
            keepOpenSwitch: HXUISwitchButton
        ) {
            // Exactly one switch ends up open and disabled, so it cannot be turned off directly,
            // while the other two are closed and enabled.
            when (currentModel) {
                AUTO_MODEL -> {
                    aiAutoSwitch.isOpen = true
                    aiAutoSwitch.isEnabled = false
                    keepCloseSwitch.isOpen = false
                    keepCloseSwitch.isEnabled = true
                    keepOpenSwitch.isOpen = false
                    keepOpenSwitch.isEnabled = true
                }
                KEEP_CLOSE_MODEL -> {
                    keepCloseSwitch.isOpen = true
                    keepCloseSwitch.isEnabled = false
                    aiAutoSwitch.isOpen = false
                    aiAutoSwitch.isEnabled = true
                    keepOpenSwitch.isOpen = false
                    keepOpenSwitch.isEnabled = true
                }
                KEEP_OPEN_MODEL -> {
                    keepOpenSwitch.isOpen = true
                    keepOpenSwitch.isEnabled = false
                    aiAutoSwitch.isOpen = false
                    aiAutoSwitch.isEnabled = true
                    keepCloseSwitch.isOpen = false
                    keepCloseSwitch.isEnabled = true
                }
            }
        }

        /**
         * 描述文字设置
         */
        fun updateTextDescColor(
            context: Context, currentModel: Int,
            aiAutoTextDesc: TextView,
            keepCloseTextDesc: TextView,
            keepOpenTextDesc: TextView
        ) {
            // The selected color comes straight from the resources, while the unselected color
            // goes through ThemeManager.
            val colorSelected = context.resources.getColor(R.color.dp_bid_selected_text_color)
            val colorUnSelected = ThemeManager.getColor(context, R.color.hx_base_text_light_color)
            // One description gets the selected color and the other two the unselected color; a
            // model outside 0..2 leaves all three as they were.
            when (currentModel) {
                AUTO_MODEL -> {
                    aiAutoTextDesc.setTextColor(colorSelected)
                    keepOpenTextDesc.setTextColor(colorUnSelected)
                    keepCloseTextDesc.setTextColor(colorUnSelected)
                }
                KEEP_CLOSE_MODEL -> {
                    keepCloseTextDesc.setTextColor(colorSelected)
                    aiAutoTextDesc.setTextColor(colorUnSelected)
                    keepOpenTextDesc.setTextColor(colorUnSelected)
                }
                KEEP_OPEN_MODEL -> {
                    keepOpenTextDesc.setTextColor(colorSelected)
                    aiAutoTextDesc.setTextColor(colorUnSelected)
                    keepCloseTextDesc.setTextColor(colorUnSelected)
                }
            }
        }

    }
}
