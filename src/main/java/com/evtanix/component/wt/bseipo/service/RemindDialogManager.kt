/*
 * Decides whether to show a once-a-day reminder dialog that lists inquiry and purchase IPO items,
 * then builds and shows it. showBseIpoRemindDialog is the entry point. It first checks the local
 * gates: the never-show flag, the time window, whether a reminder was already shown today, and a
 * 2-second throttle. It then checks the config switch and asks BseIpoService for permission. After
 * that it runs the inquiry and purchase requests one after the other and passes both lists to
 * showRemindDialog. lastShownTime is in-memory state shared across calls, while the stored remind
 * time and the never-show flag live in BSEIPOUtils.
 */
package com.evtanix.component.wt.bseipo.service

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.provider.ui.IHXUiManagerService
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.component.wt.bseipo.BSEIPOUtils
import com.evtanix.component.wt.bseipo.data.IPOEditModel
import com.evtanix.component.wt.bseipo.databinding.HxWtBseipoDialogRemindBinding
import com.evtanix.component.wt.bseipo.property.BSEIPOPropertyUtils
import com.evtanix.lib.uiframework.HXUIManager
import com.evtanix.lib.utils.DateUtil
import com.evtanix.plat.android.R
import com.evtanix.router.Router

object RemindDialogManager {
    /**
     * Time of the last call that passed every gate. It is kept only in memory and starts at 0, so
     * the first call is never throttled.
     */
    private var lastShownTime: Long = 0
    private const val MIN_INTERVAL_MS: Int = 2000

    private fun shouldShowRemindDialog(): Boolean {
        // 1. 读取“不再提醒”
        val neverShow = BSEIPOUtils.isNeverShow()

        // 2. 读取最近一次提醒时间
        val lastRemindTtime = BSEIPOUtils.getRemindTime()

        // 3. 获取当前时间
        val nowTime = System.currentTimeMillis()

        // 4. 综合判断，满足条件时才记录本次显示时间
        if (!neverShow
            && isInNewStockDialogPeriod()
            && !BSEIPOUtils.isToday(lastRemindTtime) && ((nowTime - lastShownTime) >= MIN_INTERVAL_MS)
        ) {
            // Recorded only when every gate passes, so rejected calls do not move the window
            // forward; two passing calls 1500 ms apart give true, then false.
            lastShownTime = nowTime
            return true
        }
        return false
    }

    fun showBseIpoRemindDialog(isXY: Boolean) {

        // This runs before the config switch, so a passing check records lastShownTime even when
        // the switch below is off.
        if (!shouldShowRemindDialog()) {
            return
        }

        // 检查配置开关
        if (!BSEIPOPropertyUtils.getInstance().remindEnabled) {
            return
        }

        // 通过路由调用新股申购模块的方法
        val bseIpoService = Router.getService(BseIpoService::class.java) as? BseIpoService
        // If the router returns no BseIpoService, nothing further runs.
        bseIpoService?.getBSEPermission { hasPermission ->
            if (hasPermission) {
                // 权限正常，依次发起两个请求
                BSEIPOUtils.saveRemindTime()
                // The purchase request starts only inside the inquiry callback, so both lists are
                // available when the emptiness check below runs.
                bseIpoService.requestInquiryData(isXY) { inquiryList ->
                    bseIpoService.requestPurchaseData(isXY) { purchaseList ->
                        // 两个请求都完成后，如果有数据才显示弹窗
                        if (inquiryList.isNotEmpty() || purchaseList.isNotEmpty()) {
                            showRemindDialog(inquiryList, purchaseList)
                        }
                    }
                }
            }
        }
    }

    private fun showRemindDialog(
        inquiryList: List<IPOEditModel>,
        purchaseList: List<IPOEditModel>,
    ) {
        // A missing service, current UI manager or activity ends the call silently, and the lists
        // are dropped.
        val uiManagerService =
            Router.getService(IHXUiManagerService::class.java) as? IHXUiManagerService

        if (uiManagerService == null) {
            return
        }

        val hxUiManager = uiManagerService.curUiManager

        if (hxUiManager == null) {
            return
        }

        val activity = hxUiManager.activity

        if (activity == null) {
            return
        }
        // 确保在主线程执行
        activity.runOnUiThread {
            // 创建弹窗
            val dialogView = createDialogView(activity, inquiryList, purchaseList)

            // 创建并显示弹窗
            HXDialogHelper.getSimpleDialogBuilder()
                .setTitle(activity.getString(R.string.hx_wt_bseipo_remind_dialog_title))
                .setContentView(dialogView)
                .setPositiveButton(R.string.hx_wt_bseipo_remind_go_to_apply) { _, _ ->
                    // 没有申购数据时额外指定子页面
                    if (purchaseList.isEmpty()) {
                        // Both branches open the same path id; only the no-purchase case adds a
                        // fragment id.
                        HXRouterHelper
                            .newFrameRequest(activity)
                            .setPathId(23360)
                            .setFragmentId(23361)
                            .navigation()
                    } else {
                        HXRouterHelper
                            .newFrameRequest(activity)
                            .setPathId(23360)
                            .navigation()
                    }
                }
                .setNegativeButton(R.string.hx_wt_bseipo_cancel) { _, dialog -> // 取消按钮，点击后关闭弹窗
                    dialog.dismiss()
                }
                .build(activity)
                .show()
        }
    }

    private fun createDialogView(
        context: Context,
        inquiryList: List<IPOEditModel>,
        purchaseList: List<IPOEditModel>,
    ): View {
        // 使用 ViewBinding inflate 布局
        val binding =
            HxWtBseipoDialogRemindBinding.inflate(LayoutInflater.from(context))

        // 创建 RecyclerView Adapter
        val adapter = RemindDialogAdapter(context)
        binding.rvList.layoutManager = LinearLayoutManager(context)
        binding.rvList.adapter = adapter

        // 设置数据
        adapter.setData(inquiryList, purchaseList)

        // 不再提醒
        binding.cbNewStockNotify.isChecked = BSEIPOUtils.isNeverShow()
        // The box is set before the listener is attached, so the initial value is not written
        // back; each later toggle is saved at once, before the dialog closes.
        binding.cbNewStockNotify.setOnCheckedChangeListener { _, isChecked ->
            BSEIPOUtils.setNeverShow(isChecked)
        }

        return binding.root
    }

    private fun isInNewStockDialogPeriod(): Boolean {
        val context = HXUIManager.getAppContext() ?: return false
        val now = System.currentTimeMillis()
        val start = DateUtil.toDateFromHourMinute(
            context.resources.getInteger(R.integer.zxqygz_new_stock_dialog_start_time)
        ).time
        val end = DateUtil.toDateFromHourMinute(
            context.resources.getInteger(R.integer.zxqygz_new_stock_dialog_end_time)
        ).time
        // Start is inclusive and end is exclusive, so if end is not after start the range is empty
        // and this returns false; a null app context also gives false.
        return now in start..<end
    }
}
