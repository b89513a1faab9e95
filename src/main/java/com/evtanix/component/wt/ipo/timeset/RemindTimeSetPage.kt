/*
 * Provides the screen where the user picks a daily reminder time and switches it on or off. It
 * reads the saved setting into a time picker and switch on creation, falling back to 10:26 when
 * nothing is stored. Saving checks the chosen time against the trading window, replaces the queued
 * WorkManager reminder through AlarmManagerHelper, and stores the model as JSON in shared
 * preferences. Both the back key and the Cancel button go through handleExit, which asks to save
 * first when the screen differs from the stored setting.
 */
package com.evtanix.component.wt.ipo.timeset

import android.view.KeyEvent
import android.view.View
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.weituo.data.WeituoDateTimeManager
import com.evtanix.component.base.BasePage
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.wt.ipo.Utils
import com.evtanix.component.wt.ipo.databinding.PageWtIpoRemindTimeSetBinding
import com.evtanix.component.wt.ipo.timeset.data.RemindTimeSetModel
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.lib.utils.SPUtils
import com.evtanix.plat.android.R

/**
 * 提醒时间设置页面
 *
 * 提供用户设置新股申购提醒时间的UI界面，支持开启/关闭提醒功能
 */
class RemindTimeSetPage : BasePage<PageWtIpoRemindTimeSetBinding>() {

    /**
     * These defaults fill the picker only when no setting has been stored yet.
     */
    companion object {
        /**
         * 默认提醒时间：10点26分
         */
        const val DEFAULT_HOUR = 10
        const val DEFAULT_MINUTE = 26
    }

    override fun onCreate() {
        super.onCreate()
        // The title bar is set up before the settings are loaded; loadSettings itself only touches
        // the binding views.
        setupTitleBar()
        loadSettings()
    }

    /**
     * 拦截返回键，检查是否有未保存的修改
     *
     * @return 是否拦截事件
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is always consumed here, so the page closes only through handleExit's
        // paths.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleExit()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 配置标题栏
     */
    private fun setupTitleBar() {
        setDisplayHomeAsUpEnabled(false)
        // The Save action on the right runs the same validation and storage as the confirm
        // dialog's Save button.
        titleBar.addRightView(TitleBarUtils.createRightTextView(context, "保存").apply {
            setOnClickListener {
                saveSettings()
            }
        })
        // The left Cancel view routes through handleExit, so unsaved changes still prompt before
        // leaving.
        titleBar.addLeftView(TitleBarUtils.createRightTextView(context, "取消").apply {
            setOnClickListener {
                handleExit()
            }
        })
    }

    /**
     * 处理退出逻辑
     * <p>
     * 如果有未保存的修改，弹出保存确认框；否则直接返回
     * </p>
     */
    fun handleExit() {
        if (isModified()) {
            showSaveConfirmDialog()
        } else {
            navigateBack()
        }
    }

    /**
     * 加载已保存的设置
     * <p>
     * 从配置中读取提醒时间和开关状态，显示在UI上；如果有已保存的时间，显示删除按钮
     * </p>
     */
    fun loadSettings() {
        val remindSetting = Utils.getRemindTimeSetting()
        // The delete button is made visible only when a setting exists, but its click listener is
        // attached in both cases.
        if (remindSetting != null) {
            viewBinding.timePickView.initTimePickView(remindSetting.hour, remindSetting.minute)
            viewBinding.switchButton.setOpen(remindSetting.on)
            viewBinding.deleteButton.setVisibility(View.VISIBLE)
        } else {
            viewBinding.timePickView.initTimePickView(DEFAULT_HOUR, DEFAULT_MINUTE)
        }
        viewBinding.deleteButton.setOnClickListener {
            showDeleteConfirmDialog()
        }
    }

    /**
     * 保存当前设置
     * <p>
     * 验证时间合法性，取消旧任务，设置新任务（如开启），保存配置，返回上一页
     * </p>
     */
    fun saveSettings() {
        // A picker value that does not parse as an integer stops the save silently, with no
        // message shown.
        val hour = viewBinding.timePickView.getHour().toIntOrNull() ?: return
        val minute = viewBinding.timePickView.getMinute().toIntOrNull() ?: return
        val enabled = viewBinding.switchButton.isOpen()
        // A time outside the trading window shows a tip and keeps the page open, so nothing is
        // cancelled, scheduled or stored.
        if (!WeituoDateTimeManager.getInstance().isWithinTradingWindow(hour, minute)) {
            val tip = context.getString(R.string.hx_wt_ipo_time_setting_invalid_time)
            showTipDialog(tip)
            return
        }
        if (Utils.getRemindTimeSetting() != null) {
            // Existing work is cleared only when a setting was stored before. A disabled save
            // therefore relies on this step to stop the old reminder.
            AlarmManagerHelper.cancelAllWork()
        }
        val remindTimeSetModel = RemindTimeSetModel(hour, minute, enabled)
        if (enabled) {
            // The new model is passed directly because it is not stored until the next step.
            // scheduleRemindWork also cancels tagged work before queuing.
            AlarmManagerHelper.scheduleRemindWork(remindTimeSetModel)
        }
        // The model is written as JSON under the same key that Utils.getRemindTimeSetting
        // presumably reads back for later loads and for doNotify.
        SPUtils.d("sp_name_hx_wt_ipo")
            .b("ipo_remind_time_setting", GsonUtils.a(remindTimeSetModel))
        navigateBack()
    }

    /**
     * 显示保存确认对话框
     * <p>
     * 当用户修改设置后尝试退出时，提示是否保存
     * </p>
     */
    fun showSaveConfirmDialog() {
        // Choosing Save may still stop at the trading-window check and leave the page open.
        // Choosing Cancel leaves without storing anything.
        HXDialogHelper.getSimpleDialogBuilder()
            .setMessageRes(
                R.string.hx_wt_ipo_time_setting_save_tip,
                TextStyle.Builder()
                    .setLineSpacing(context.resources.getDimensionPixelSize(R.dimen.hxui_dp_16))
                    .build()
            )
            .addPositiveButton(
                "保存",
                TextStyle.Builder()
                    .setStrokeWidth(ThemeManager.getColor(context, R.color.hx_wt_ipo_color_e93030))
                    .setLineSpacing(context.resources.getDimensionPixelSize(R.dimen.hxui_dp_18))
                    .build()
            ) { _, _ ->
                saveSettings()
            }
            .addNegativeButton(
                "取消",
                TextStyle.Builder()
                    .setStrokeWidth(ThemeManager.getColor(context, R.color.hxui_color_19))
                    .setLineSpacing(context.resources.getDimensionPixelSize(R.dimen.hxui_dp_18))
                    .build()
            ) { _, _ ->
                navigateBack()
            }
            .build(context)
            .show()
    }

    /**
     * 显示删除确认对话框
     * <p>
     * 用户确认后删除已保存的时间设置
     * </p>
     */
    fun showDeleteConfirmDialog() {
        // Confirming the deletion overwrites the stored value under the same key that saveSettings
        // writes.
        HXDialogHelper.getSimpleDialogBuilder()
            .setMessageRes(
                R.string.hx_wt_ipo_time_setting_delete_tip,
                TextStyle.Builder()
                    .setLineSpacing(context.resources.getDimensionPixelSize(R.dimen.hxui_dp_16))
                    .build()
            )
            .addPositiveButton(
                "删除",
                TextStyle.Builder()
                    .setStrokeWidth(ThemeManager.getColor(context, R.color.hx_wt_ipo_color_e93030))
                    .setLineSpacing(context.resources.getDimensionPixelSize(R.dimen.hxui_dp_18))
                    .build()
            ) { _, _ ->
                SPUtils.d("sp_name_hx_wt_ipo")
                    .b("ipo_remind_time_setting", "")
                // The page closes right after the overwrite, without waiting for any further
                // confirmation.
                navigateBack()
            }
            .addNegativeButton(
                "取消",
                TextStyle.Builder()
                    .setStrokeWidth(ThemeManager.getColor(context, R.color.hxui_color_19))
                    .setLineSpacing(context.resources.getDimensionPixelSize(R.dimen.hxui_dp_18))
                    .build()
            )
            .build(context)
            .show()
    }

    /**
     * 显示提示对话框
     *
     * @param tip 提示内容
     * @param buttonName 按钮文本，默认为"确定"
     */
    private fun showTipDialog(tip: String, buttonName: String = "确定") {
        // This dialog has a single neutral button with no handler, so tapping it only closes the
        // dialog.
        HXDialogHelper.getSimpleDialogBuilder()
            .setMessage(
                tip,
                TextStyle.Builder()
                    .setLineSpacing(context.resources.getDimensionPixelSize(R.dimen.hxui_dp_16))
                    .build()
            )
            .addNeutralButton(
                buttonName,
                TextStyle.Builder()
                    .setStrokeWidth(ThemeManager.getColor(context, R.color.hx_wt_ipo_color_e93030))
                    .setLineSpacing(context.resources.getDimensionPixelSize(R.dimen.hxui_dp_18))
                    .build()
            )
            .build(context)
            .show()
    }

    /**
     * 检查设置是否已修改
     *
     * @return 是否有未保存的修改
     */
    fun isModified(): Boolean {
        val remindSetting = Utils.getRemindTimeSetting()
        // With nothing stored, any picker change counts as unmodified, so a first visit exits
        // without a save prompt.
        if (remindSetting == null) {
            return false
        }
        val hour = viewBinding.timePickView.getHour().toIntOrNull()
        val minute = viewBinding.timePickView.getMinute().toIntOrNull()
        val isOpen = viewBinding.switchButton.isOpen()
        // Unparsed picker values are null and never equal a stored Int, so they count as modified.
        // For example, a stored 10:26 that is on, compared with a picker showing 10:30, returns
        // true.
        return hour != remindSetting.hour
                || minute != remindSetting.minute
                || isOpen != remindSetting.on
    }
}
