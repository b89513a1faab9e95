/*
 * Provides the same three-way setting dialog and cached float toast flag as
 * SelfStockSettingDialogHelper, using the same preference file and keys, so both classes read and
 * write the same stored values. It calls the HQSPConfig overloads that take no Context, uses the
 * systemsetting_* colors, and has no guide or dialog-shown flags. Its companion vars are separate
 * from the other class's, so setShowFloatToast here updates storage but not the other class's
 * cache. Turning a switch on updates a local model, redraws the switches and description colors,
 * and saves the model at once.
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
import com.evtanix.plat.android.R

class SettingDialogHelper {
    companion object {
        /**
         * These constants have the same values as in SelfStockSettingDialogHelper, so a stored int
         * means the same in both classes.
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
         * Passing null clears the cache and forces the next isShowFloatToast call to read storage.
         */
        fun cacheShowFloatToast(cache : Boolean?) {
            floatToastCache = cache
        }
        fun getCachedShowFloatToast() : Boolean? {
            return floatToastCache
        }

        /**
         * The first call reads storage (default false) into the cache and later calls skip
         * storage, so a value saved through SelfStockSettingDialogHelper after that point is not
         * seen here.
         */
        fun isShowFloatToast() : Boolean {
            if (getCachedShowFloatToast() == null) {
                floatToastCache = HQSPConfig.getBoolean( "sp_name_dp_bid", "sp_key_dp_bid_show_float_toast",false)
            }
            return getCachedShowFloatToast()!!
        }

        /**
         * Writes through: the cache is set before saving, so later reads here need no storage
         * access.
         */
        fun setShowFloatToast(open: Boolean) {
            floatToastCache = open
            HQSPConfig.saveBoolean("sp_name_dp_bid", "sp_key_dp_bid_show_float_toast", open)
        }

        /**
         * 获取设置结果
         */
        fun getSettingModel(): Int {
            // Returns AUTO_MODEL (0) when no value has been stored.
            return HQSPConfig.getInt("sp_name_dp_bid", "sp_key_dp_bid_setting", AUTO_MODEL)
        }

        /**
         * 展示设置弹窗
         */
        fun showSettingDialog(context: Context): IDialog {
            // Reads the stored value first so that the inflated switches start at the saved
            // choice.
            val currentModel = getSettingModel()
            val view =
                LayoutInflater.from(context).inflate(R.layout.dp_bid_setting_dialog_layout, null)
            initSettingView(view, context, currentModel)
            val title = context.getString(R.string.dp_bid_setting_dialog_title)
            val confirmText = context.getString(R.string.confirm_button)
            // Only the confirm text is set; the switch listener has already saved each choice.
            val dialog = HXDialogHelper.getSimpleDialogBuilder()
                .setContentView(view)
                .setTitle(title)
                .setConfirmText(confirmText)
                .create(context)
            dialog.show()
            return dialog
        }

        /**
         * Applies the theme colors, wires one shared listener to all three switches, and then
         * syncs the switches and description colors to currentModel.
         */
        fun initSettingView(rootView: View, context: Context, currentModel: Int) {
            val colorTextDesc = ThemeManager.getColor(context, R.color.systemsetting_text)
            rootView.findViewById<TextView>(R.id.text_ai_auto).setTextColor(colorTextDesc)
            rootView.findViewById<TextView>(R.id.text_keep_close).setTextColor(colorTextDesc)
            rootView.findViewById<TextView>(R.id.text_keep_open).setTextColor(colorTextDesc)

            // Captured by the listener, so it keeps the latest choice while the dialog is open.
            var currentModel = currentModel
            val aiAutoSwitch: HXUISwitchButton = rootView.findViewById(R.id.switch_ai_auto)
            val aiAutoTextDesc: TextView = rootView.findViewById(R.id.text_ai_auto_desc)
            val keepCloseSwitch: HXUISwitchButton = rootView.findViewById(R.id.switch_keep_close)
            val keepCloseTextDesc: TextView = rootView.findViewById(R.id.text_keep_close_desc)
            val keepCloseTextDesc2: TextView = rootView.findViewById(R.id.text_keep_close_desc2)
            // The second keep-close description keeps this fixed gray; updateTextDescColor does
            // not touch it.
            keepCloseTextDesc2.setTextColor(ThemeManager.getColor(context, R.color.gray_999999))
            val keepOpenSwitch: HXUISwitchButton = rootView.findViewById(R.id.switch_keep_open)
            val keepOpenTextDesc: TextView = rootView.findViewById(R.id.text_keep_open_desc)

            // The switch is matched by reference, and turn-off events return early. For example,
            // with keep-closed (1) active, turning keep-open on sets currentModel to 2, opens and
            // disables that switch, closes the others, and saves 2.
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
                    "sp_name_dp_bid",
                    "sp_key_dp_bid_setting",
                    currentModel
                )
            }
            aiAutoSwitch.setOnToggleListener(onToggleListener)
            keepCloseSwitch.setOnToggleListener(onToggleListener)
            keepOpenSwitch.setOnToggleListener(onToggleListener)
            // This initial sync shows the stored model; a value outside 0..2 changes nothing.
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
            // Leaves only the chosen switch open and disabled, and the other two closed and
            // enabled; any other value matches no branch.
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
            // The selected color is read straight from the resources, and the unselected color
            // through ThemeManager.
            val colorSelected = context.resources.getColor(R.color.dp_bid_selected_text_color)
            val colorUnSelected = ThemeManager.getColor(context, R.color.systemsetting_status_text)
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
