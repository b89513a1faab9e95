/*
 * Shows short toast-style dialogs after self-stock group changes and runs the dialog that moves
 * one stock between groups. The replace-group dialog collects the groups that already hold the
 * stock and pre-checks them. When the user picks groups, it compares the choice against that set
 * and sends the differences to the internal self-stock helper as adds and removes. The success
 * callbacks post a toast through GlobalHandler. Creating a new group from the dialog requires an
 * HQ login, and afterwards the dialog reopens with the new group checked. Every toast is a Dialog
 * closed by a delayed post, and the edit-group toast is tracked in currentDialog so a newer one
 * replaces it.
 */
package com.evtanix.android.component.hq.selfstock.ui.common

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.annotation.StringRes
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.android.component.hq.selfstock.ui.common.SelfStockUtil.containsGroup
import com.evtanix.android.component.hq.selfstock.ui.common.SelfStockUtil.isSameStock
import com.evtanix.android.component.hq.selfstock.ui.databinding.HxHqSelfstockToastEditGroupBinding
import com.evtanix.android.component.hq.selfstock.ui.databinding.HxHqSelfstockToastModifyGroupResultBinding
import com.evtanix.android.component.hq.selfstock.ui.interf.BaseOptionCallback
import com.evtanix.android.component.hq.selfstock.ui.interf.OnReplaceStockGroupDialogBtnClickListener
import com.evtanix.android.component.hq.selfstock.ui.internal.IInternalSelfStockHelper
import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockService
import com.evtanix.android.component.hq.selfstock.ui.service.OnLoginCallback
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import java.lang.ref.WeakReference

class SelfStockOptResultToastHelper {

    /**
     * Runs the helper's async group query with the stocks and chosen groups. Only onSuccess is
     * overridden, so a failed query shows no toast. The toast is shown through GlobalHandler.post.
     */
    fun addMultiSelfStockToGroups(
        context: Context,
        userSelectGroup: List<SelfStockGroup>,
        stockList: List<StockInfo>,
    ) {
        IInternalSelfStockHelper.getSelfStockHelper().queryGroupStocksAsync(
            context,
            stockList,
            userSelectGroup,
            object : BaseOptionCallback<Map<SelfStockGroup, List<StockInfo>>>() {
                override fun onSuccess(map: Map<SelfStockGroup, List<StockInfo>>) {
                    GlobalHandler.post {
                        showMessageToast(
                            context,
                            R.string.hx_hq_selfstock_modify_self_stock_group_success
                        )
                    }
                }
            }
        )
    }

    /**
     * Same flow as the add method, but it goes through the non-async queryGroupStocks. The replace
     * dialog passes showRemoveSuccessToast as false when an add also ran, so the user sees one
     * success toast, not two.
     */
    fun removeMultiSelfStockFromGroups(
        context: Context,
        userSelectGroup: List<SelfStockGroup>,
        stockList: List<StockInfo>,
        showRemoveSuccessToast: Boolean,
    ) {
        IInternalSelfStockHelper.getSelfStockHelper().queryGroupStocks(
            context,
            stockList,
            userSelectGroup,
            object : BaseOptionCallback<Map<SelfStockGroup, List<StockInfo>>>() {
                override fun onSuccess(map: Map<SelfStockGroup, List<StockInfo>>) {
                        if (!showRemoveSuccessToast) {
                            return
                        }
                        GlobalHandler.post {
                            showMessageToast(
                                context,
                                R.string.hx_hq_selfstock_modify_self_stock_group_success
                            )
                        }
                }
            }
        )
    }

    /**
     * Returns true only when logged in for HQ. Otherwise it starts the login flow with the default
     * callback and returns false, and callers stop, so the user has to repeat the action after
     * logging in. The !! throws if Router returns no ISelfStockService.
     */
    fun checkLogin(context: Context): Boolean {
        val service = Router.getService(ISelfStockService::class.java)!!
        if (service.isLogin(OnLoginCallback.LoginType.HQ)) {
            return true
        }
        service.callLogin(
            context, OnLoginCallback.LoginType.HQ,
            OnLoginCallback.defaultCallback()
        )
        return false
    }

    companion object {

        /**
         * Holds only the latest edit-group toast, through a weak reference. showToast never sets
         * it, so plain toasts are not dismissed by the next edit toast.
         */
        @JvmField
        var currentDialog: WeakReference<Dialog>? = null

        @JvmField
        val instance = SelfStockOptResultToastHelper()

        /**
         * Resolves the string resource and shows it for a fixed 1000 ms.
         */
        @JvmStatic
        fun showMessageToast(context: Context, @StringRes resId: Int) {
            showMessageToastWithDuration(context, resId, 1000)
        }

        @JvmStatic
        fun showMessageToastWithDuration(context: Context, @StringRes resId: Int, duration: Long) {
            val tips = context.resources.getString(resId)
            showToast(context, tips, duration)
        }

        /**
         * Opens the create-group dialog with a name check and a create action. Once createGroup
         * succeeds, the replace-group dialog reopens with the new group passed as addedGroup, so
         * it starts checked.
         */
        @JvmStatic
        fun showCreateGroupDialog(context: Context, stockInfo: StockInfo): IDialog {
            return SelfStockOptDialogHelper.getInstance().showCreateGroupDialog(
                context,
                // 分组名为空或未与已有分组重名时返回 true
                checkName@{ groupName: String? ->
                    if (groupName.isNullOrEmpty()) {
                        return@checkName true
                    }
                    val groupList =
                        IInternalSelfStockHelper.getSelfStockHelper().groups
                    // Exact label match against the helper's current groups: typing "Tech" while a
                    // "Tech" group exists returns false.
                    !groupList.any { it.label == groupName }

                },
                { label: String ->
                    IInternalSelfStockHelper.getSelfStockHelper().getSelfStockCenter().createGroup(
                        label,
                        object : BaseOptionCallback<SelfStockGroup>() {
                            override fun onSuccess(result: SelfStockGroup) {
                                GlobalHandler.post {
                                    showReplaceStockGroupDialogWithAdded(
                                        context,
                                        stockInfo,
                                        result
                                    )
                                }
                            }
                        }
                    )
                })
        }

        @JvmStatic
        fun openCreateGroupDialog(context: Context, stockInfo: StockInfo): IDialog {
            return showCreateGroupDialog(context, stockInfo)
        }

        @JvmStatic
        fun showEditGroupToast(context: Context, currentGroup: SelfStockGroup, stockInfo: StockInfo, duration: Long = 1000) {
            // Closes a still-live earlier edit toast so that two never stack.
            if (null != currentDialog && currentDialog!!.get() != null) {
                currentDialog!!.get()!!.dismiss()
            }
            val binding = HxHqSelfstockToastEditGroupBinding.inflate(LayoutInflater.from(context))
            binding.tvGroupNameTips.text = context.getString(R.string.hx_hq_selfstock_added_to_group, currentGroup.label)
            val dialog = Dialog(context, R.style.HxHqSelfStock_Toast)
            dialog.setContentView(binding.root)
            // FLAG_NOT_TOUCH_MODAL lets touches outside the toast go to the window behind it, so
            // the screen stays usable while the toast shows.
            dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
            dialog.show()
            // Stored after show so the next call can dismiss this dialog.
            currentDialog = WeakReference(dialog)
            // Dismisses the toast first, then opens the group picker for the same stock.
            binding.tvEditGroupBtn.setDebouncedClickListener{
                dialog.dismiss()
                showReplaceStockGroupDialog(context, stockInfo)
            }
            // Auto-dismisses after duration ms; this still runs if the edit button already closed
            // the dialog.
            GlobalHandler.postDelayed({ dialog.dismiss() }, duration)
        }


        @JvmStatic
        fun showToast(context: Context, message: String, duration: Long = 1000) {
            val topActivity = ActivityUtils.getTopActivity()
            // Prefers the current top activity unless it is the context passed in, so a toast
            // requested with another context is attached to the visible activity.
            val finalCtx = if (topActivity == context) context else topActivity
            val binding =
                HxHqSelfstockToastModifyGroupResultBinding.inflate(LayoutInflater.from(finalCtx))
            binding.tvTips.text = message
            val dialog =
                Dialog(finalCtx, R.style.HxHqSelfStock_Toast)
            // A tap outside closes the toast before the timer does.
            dialog.setCanceledOnTouchOutside(true)
            dialog.setContentView(binding.root)
            dialog.show()
            GlobalHandler.postDelayed( { dialog.dismiss() }, duration)
        }

        @JvmStatic
        fun showReplaceStockGroupDialog(context: Context, stockInfo: StockInfo) {
            showReplaceStockGroupDialogWithAdded(context, stockInfo, null)
        }

        @JvmStatic
        fun showReplaceStockGroupDialogWithAdded(context: Context, stockInfo: StockInfo, addedGroup: SelfStockGroup?) {
            val groupList =
                    IInternalSelfStockHelper.getSelfStockHelper().groups
            // The groups that already hold this stock, matched by isSameStock; this set is the
            // baseline the user's selection is compared against.
            val containsStockGroup = ArrayList<SelfStockGroup>()
            groupList.forEach { group ->
                if (group.stocks.any { stock -> isSameStock(stock, stockInfo) }) {
                    containsStockGroup.add(group)
                }
            }

            // A copy, so addedGroup can be pre-checked without counting as current membership; a
            // newly created group left checked therefore lands in needAddList.
            val containsAdded = ArrayList<SelfStockGroup>(containsStockGroup)
            if (addedGroup != null) {
                containsAdded.add(addedGroup)
            }

            val buttonCallback = object : OnReplaceStockGroupDialogBtnClickListener {

                // The confirm button leads to creating a group. It is gated by login, and
                // cancelling the create dialog reopens this picker for the same stock.
                override fun onDialogConfirm(dialog: IDialog) {
                    if (!instance.checkLogin(context)) {
                        return
                    }
                    openCreateGroupDialog(context, stockInfo).addCancelListener {
                        showReplaceStockGroupDialog(
                            context,
                            stockInfo
                        )
                    }
                }

                override fun onGroupsSelected(
                    dialog: IDialog,
                    selectGroups: List<SelfStockGroup>
                ): Boolean {
                    // Example: the stock is in {A, B} and the user selects {B, C}. needAddList
                    // becomes {C} and needRemoveList becomes {A}, while B is left alone. The
                    // remove toast shows only when nothing was added.
                    dialog.dismiss()
                    val needAddList = selectGroups.toMutableList()
                    val needRemoveList = containsStockGroup.toMutableList()
                    needRemoveList.removeAll {
                        selectGroups.containsGroup(it)
                    }
                    needAddList.removeAll {
                        containsStockGroup.containsGroup(it)
                    }
                    if (needAddList.isNotEmpty()) {
                        instance.addMultiSelfStockToGroups(
                            context,
                            needAddList,
                            listOf(stockInfo)
                        )
                    }
                    if (needRemoveList.isNotEmpty()) {
                        instance.removeMultiSelfStockFromGroups(
                            context,
                            needRemoveList,
                            listOf(stockInfo),
                            needAddList.isEmpty()
                        )
                    }
                    return true
                }
            }
            val groups = IInternalSelfStockHelper.getSelfStockHelper().groups

            SelfStockOptDialogHelper.getInstance().showReplaceStockGroupDialog(
                context,
                groups,
                emptyList(),
                containsAdded,
                listOf(stockInfo),
                buttonCallback,
                false
            )
        }
    }
}
