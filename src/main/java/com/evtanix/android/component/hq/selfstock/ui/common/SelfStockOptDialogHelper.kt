/*
 * Builds the self-stock group dialogs: rename, create and remove a group, plus a bottom sheet for
 * choosing the groups that one or more stocks belong to. The rename and create dialogs share one
 * input layout. A TextWatcher is attached when the dialog inflates its buttons; on each edit it
 * re-measures the trimmed name, refreshes the "n/12" counter and enables or disables one button
 * through a fixed chain of checks. Once a dialog is shown, its input is focused and a keyboard
 * request is queued on GlobalExecutor. Results leave only through caller lambdas or
 * OnReplaceStockGroupDialogBtnClickListener, and the object keeps no fields between calls. In the
 * replace dialog, ReplaceStockGroupItemHolder flips ReplaceGroupItemState objects in place, so
 * Save reads the current choice straight from ReplaceStockGroupItemAdapter.
 */
package com.evtanix.android.component.hq.selfstock.ui.common

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.android.component.hq.selfstock.ui.databinding.HxHqSelfstockDialogContentInputGroupNameBinding
import com.evtanix.android.component.hq.selfstock.ui.databinding.HxHqSelfstockDialogContentReplaceStockGroupBinding
import com.evtanix.android.component.hq.selfstock.ui.databinding.HxHqSelfstockDialogRemoveGroupBinding
import com.evtanix.android.component.hq.selfstock.ui.databinding.HxHqSelfstockItemReplaceStockGroupBinding
import com.evtanix.android.component.hq.selfstock.ui.databinding.HxHqSelfstockItemReplaceStockGroupCreateGroupBinding
import com.evtanix.android.component.hq.selfstock.ui.interf.OnReplaceStockGroupDialogBtnClickListener
import com.evtanix.android.component.hq.selfstock.ui.internal.IInternalSelfStockHelper
import com.evtanix.android.component.hq.selfstock.ui.manager.group.isType2Group
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.support.actions.WitchButton
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.view.CommonDivider
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.lib.utils.StringUtils
import com.evtanix.plat.android.R
import com.evtanix.securitylib.util.SPConfig

/**
 * 自选股操作弹窗创建辅助类
 */
object SelfStockOptDialogHelper {

    /** The helper itself, for callers that ask for an instance. */
    @JvmStatic
    fun getInstance(): SelfStockOptDialogHelper = this


    /**
     * 显示重命名分组弹窗
     * @param context 上下文
     * @param group 重命名分组
     * @param groupNameExistChecker 分组名称是否已存在检查函数
     * @param confirmClick 确定重命名回调
     */
    fun showRenameGroupDialog(
        context: Context,
        group: SelfStockGroup,
        groupNameExistChecker: (groupName: String) -> Boolean = { true },
        confirmClick: (group: SelfStockGroup, newGroupName: String) -> Unit
    ) {
        // The shared input layout is prefilled with the group's current label, so the field opens
        // with the name being renamed.
        val binding = HxHqSelfstockDialogContentInputGroupNameBinding.inflate(LayoutInflater.from(context))
        binding.etGroupName.setText(group.label)
        binding.tvInputLengthLimit.setTextColorResource(R.color.hxui_common_color_text3)
        // The counter uses measureGroupName, as the watcher does after each edit.
        binding.tvInputLengthLimit.text = "${measureGroupName(group.label)}/12"
        binding.ivBtnClearText.visibility = View.VISIBLE
        // Putting the caret after the prefilled label means typing appends to the name rather than
        // inserting before it.
        binding.etGroupName.setSelection(group.label.length)
        binding.ivBtnClearText.setDebouncedClickListener {
            // 点击删除按钮，清除输入内容
            binding.etGroupName.setText(null)
        }
        // The positive button is labelled cancel and the neutral one confirm. Only the neutral one
        // calls onRenameConfirmClick, which does not dismiss the dialog itself, unlike the create
        // flow.
        val builder = HXDialogHelper.getSimpleDialogBuilder()
            .setCustomView(binding.root)
            .setMessageRes(R.string.hx_hq_selfstock_stock_manager_rename_group_dialog_title)
            .addPositiveButton(R.string.hx_hq_selfstock_stock_manager_cancel)
            .addNeutralButton(R.string.hx_hq_selfstock_stock_manager_confirm) { view, dialog ->
                onRenameConfirmClick(binding, confirmClick, group, view, dialog)
            }
        // The inflate listener fires once per button with that button's index. No check runs until
        // the first edit, so the prefilled label is never validated up front.
        builder.setOnInflateListener { view, dialog, idx ->
            bindRenameValidation(binding, group, groupNameExistChecker, view, dialog, idx)
        }
        val dialog = builder.build2(context)
        // The keyboard is requested from the show listener, once the dialog's views are attached
        // and the EditText can take focus.
        dialog.addShowListener { d, v ->
            postShowKeyboard(context, binding, d, v)
        }
        dialog.show()
    }

    /**
     * 是否含有非法字符
     * */
    private fun hasIllegalChar(bkName: String): Boolean {
        // 去除首尾空白字符后判断是否为空
        var start = 0
        // start and end close in from both ends. Characters with code 32 or lower are skipped from
        // the front until a visible one sets hasFilterBlankChar, then from the back until another
        // visible one breaks the loop. Example: "  ab " ends with start=2 and end=3.
        var end = bkName.length - 1
        var hasFilterBlankChar = false
        while (start <= end) {
            val c =
                if (hasFilterBlankChar) bkName[end] else bkName[start]
            if (c.code <= 32) {
                if (hasFilterBlankChar) {
                    end--
                    continue
                }
                start++
                continue
            }
            if (hasFilterBlankChar) {
                break
            }
            hasFilterBlankChar = true
        }
        // For an empty or all-blank name, start passes end and nameText is empty, so the method
        // returns false. Empty names are left to the callers' earlier isNullOrEmpty branch.
        val nameText = bkName.subSequence(start, end + 1).toString()
        if (!TextUtils.isEmpty(nameText)) {
            val size = bkName.length.toFloat()
            // The whole original string is checked one character at a time, blanks included. Any
            // character outside ASCII letters, digits and the U+4E00 to U+9FA5 range returns true
            // at once. Callers pass trimmed text, so inner spaces or punctuation trip it: "a b"
            // returns true because of the space.
            for (i in 0 until size.toInt()) {
                val charAt = bkName.substring(i, i + 1)
                if (!Regex("^[a-zA-Z0-9\\u4e00-\\u9fa5]+$").matches(charAt)) {
                    return true
                }
            }
        }
        return false
    }

    private fun onRenameConfirmClick(
        binding: HxHqSelfstockDialogContentInputGroupNameBinding,
        confirmClick: (
            group: SelfStockGroup, newGroupName: String
        ) -> Unit,
        group: SelfStockGroup,
        view: View,
        dialog: IDialog
    ) {
        // A null text ends the click without calling back. Otherwise the trimmed text goes to
        // confirmClick with no check repeated here, so confirmClick gets whatever the field holds.
        val newName = binding.etGroupName.text?.toString()?.trim() ?: return
        confirmClick(group, newName)
    }

    private fun bindRenameValidation(
        binding: HxHqSelfstockDialogContentInputGroupNameBinding,
        group: SelfStockGroup,
        groupNameExistChecker: (groupName: String) -> Boolean,
        view: View,
        dialog: IDialog,
        idx: Int,
    ) {
        // Only the button inflated at WitchButton.POSITIVE.index gets the watcher, and only if its
        // tv_button view is a TextView. Every other index returns here untouched.
        if (idx != WitchButton.POSITIVE.index) {
            return
        }
        val button = view.findViewById<View>(R.id.tv_button)
        if (button is TextView) {
            binding.etGroupName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // On each edit the trimmed text is measured and the counter refreshed. The checks
                // then run in order and the first match wins: empty, equal to the group's label,
                // rejected by groupNameExistChecker, over 12 units, illegal characters. A name
                // that is both taken and too long therefore shows only the taken tip, with the
                // counter left in the normal colour.
                override fun afterTextChanged(s: Editable?) {
                    val newName =
                        s?.toString()?.trim()
                    val textLength = measureGroupName(newName)
                    binding.tvInputLengthLimit.text = "$textLength/12"
                    binding.ivBtnClearText.visibility = View.VISIBLE
                    if (newName.isNullOrEmpty()) {
                        // 为空不给创建
                        button.isEnabled = false
                        binding.tvInputLengthLimit.setTextColorResource(R.color.hxui_common_color_text3)
                        binding.tvInvalidNameTips.text = null
                    } else if (newName == group.label) {
                        button.isEnabled = true
                        binding.tvInputLengthLimit.setTextColorResource(R.color.hxui_common_color_text3)
                        binding.tvInvalidNameTips.text = null
                    } else if (!groupNameExistChecker(newName)) {
                        // 重复不给创建
                        button.isEnabled = false
                        binding.tvInputLengthLimit.setTextColorResource(R.color.hxui_common_color_text3)
                        binding.tvInvalidNameTips.setText(R.string.hx_hq_selfstock_stock_group_name_exist)
                    } else if (textLength > 12) {
                        // 长度不满足要求/内容不满足要求不给创建
                        button.isEnabled = false
                        binding.tvInputLengthLimit.setTextColorResource(R.color.hxui_common_color_red)
                        binding.tvInvalidNameTips.setText(R.string.hx_hq_selfstock_input_name_length_over_limit)
                    } else if (hasIllegalChar(newName)) {
                        button.isEnabled = false
                        binding.tvInputLengthLimit.setTextColorResource(R.color.hxui_common_color_red)
                        binding.tvInvalidNameTips.setText(R.string.hx_hq_selfstock_input_name_length_illegal)
                    } else {
                        button.isEnabled = true
                        binding.tvInputLengthLimit.setTextColorResource(R.color.hxui_common_color_text3)
                        binding.tvInvalidNameTips.text = null
                    }
                }
            })
        }
    }

    private fun postShowKeyboard(
        context: Context,
        binding: HxHqSelfstockDialogContentInputGroupNameBinding,
        dialog: IDialog,
        view: View,
    ) {
        // The EditText is focused first, then the keyboard request is handed to GlobalExecutor.
        binding.etGroupName.requestFocus()
        GlobalExecutor.getLazyInstance().execute {
            showInputKeyboard2(context, binding)
        }
    }

    private fun showInputKeyboard2(
        context: Context,
        binding: HxHqSelfstockDialogContentInputGroupNameBinding
    ) {
        // The safe cast yields null when the service is not an InputMethodManager, and then no
        // keyboard request is made.
        val inputMethodManager: InputMethodManager? =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(binding.etGroupName, 0)
    }

    /**
     * 显示创建分组弹窗
     * @param context 上下文
     * @param groupNameExistChecker 分组名称是否已存在检查函数
     * @param confirmClick 确定创建回调
     * @return 创建的弹窗
     */
    fun showCreateGroupDialog(
        context: Context,
        groupNameExistChecker: (groupName: String) -> Boolean = { true },
        confirmClick: (groupName: String) -> Unit
    ): IDialog {
        // The create dialog starts with an empty field, so the counter begins at "0/12".
        val binding = HxHqSelfstockDialogContentInputGroupNameBinding.inflate(LayoutInflater.from(context))
        binding.ivBtnClearText.setDebouncedClickListener {
            // 点击删除按钮，清除输入内容
            binding.etGroupName.setText(null)
        }
        binding.tvInputLengthLimit.text = "0/12"
        binding.ivBtnClearText.visibility = View.VISIBLE

        // With setCancelable(false) the dialog closes only through its buttons or the IDialog
        // returned to the caller. The negative button cancels it via onCancelClick, and the
        // neutral one creates via onCreateConfirmClick.
        val builder = HXDialogHelper.getSimpleDialogBuilder()
            .setCustomView(binding.root)
            .setMessageRes(R.string.hx_hq_selfstock_stock_manager_create_group_dialog_title)
            .setCancelable(false)
            .addNegativeButton(R.string.hx_hq_selfstock_stock_manager_cancel) { view, dialog ->
                onCancelClick(view, dialog)
            }
            .addNeutralButton(R.string.hx_hq_selfstock_stock_manager_confirm) { view, dialog ->
                onCreateConfirmClick(binding, confirmClick, view, dialog)
            }
        builder.setOnInflateListener { view, dialog, idx ->
            bindCreateValidation(binding, groupNameExistChecker, view, dialog, idx)
        }
        val dialog = builder.build2(context)
        // The show listener focuses the field and queues the keyboard request, as the rename
        // dialog does.
        dialog.addShowListener { d, v ->
            focusAndShowKeyboard(binding, context, d, v)
        }
        dialog.show()
        return dialog
    }

    private fun onCancelClick(view: View, dialog: IDialog) {
        dialog.cancel()
    }

    private fun onCreateConfirmClick(
        binding: HxHqSelfstockDialogContentInputGroupNameBinding,
        confirmClick: (groupName: String) -> Unit,
        view: View,
        dialog: IDialog
    ) {
        // The dialog is dismissed before the name is read. The binding still references the
        // EditText, so the text is taken from it afterwards. A null text closes the dialog without
        // calling confirmClick.
        dialog.dismiss()
        val groupName = binding.etGroupName.text?.toString()?.trim() ?: return
        confirmClick(groupName)
    }

    private fun bindCreateValidation(
        binding: HxHqSelfstockDialogContentInputGroupNameBinding,
        groupNameExistChecker: (groupName: String) -> Boolean,
        view: View,
        dialog: IDialog,
        idx: Int,
    ) {
        if (idx != WitchButton.POSITIVE.index) {
            return
        }
        val button = view.findViewById<View>(R.id.tv_button)
        if (button is TextView) {
            // The watched button starts disabled, because an empty field never passes. The first
            // edit re-evaluates it.
            button.isEnabled = false
            binding.etGroupName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // This is the rename chain without the unchanged-label step: empty, taken, over 12
                // units, illegal characters, else enabled. An existing name is rejected even
                // before its length is considered.
                override fun afterTextChanged(s: Editable?) {
                    val groupName =
                        s?.toString()?.trim()
                    val textLength = measureGroupName(groupName)
                    binding.tvInputLengthLimit.text = "$textLength/12"
                    binding.ivBtnClearText.visibility = View.VISIBLE
                    if (groupName.isNullOrEmpty()) {
                        // 为空不给创建
                        button.isEnabled = false
                        binding.tvInputLengthLimit.setTextColorResource(R.color.hxui_common_color_text3)
                        binding.tvInvalidNameTips.text = null
                    } else if (!groupNameExistChecker(groupName)) {
                        // 重复不给创建
                        button.isEnabled = false
                        binding.tvInputLengthLimit.setTextColorResource(R.color.hxui_common_color_text3)
                        binding.tvInvalidNameTips.setText(R.string.hx_hq_selfstock_stock_group_name_exist)
                    } else if (textLength > 12) {
                        // 长度不满足要求/内容不满足要求不给创建
                        button.isEnabled = false
                        binding.tvInputLengthLimit.setTextColorResource(R.color.hxui_common_color_red)
                        binding.tvInvalidNameTips.setText(R.string.hx_hq_selfstock_input_name_length_over_limit)
                    } else if (hasIllegalChar(groupName)) {
                        button.isEnabled = false
                        binding.tvInputLengthLimit.setTextColorResource(R.color.hxui_common_color_red)
                        binding.tvInvalidNameTips.setText(R.string.hx_hq_selfstock_input_name_length_illegal)
                    } else {
                        button.isEnabled = true
                        binding.tvInputLengthLimit.setTextColorResource(R.color.hxui_common_color_text3)
                        binding.tvInvalidNameTips.text = null

                    }
                }
            })
        }
    }

    private fun focusAndShowKeyboard(
        binding: HxHqSelfstockDialogContentInputGroupNameBinding,
        context: Context,
        dialog: IDialog,
        view: View,
    ) {
        // The field is focused first, then the showSoftInput call is queued on GlobalExecutor.
        binding.etGroupName.requestFocus()
        GlobalExecutor.getLazyInstance().execute {
            showInputKeyboard(
                context,
                binding
            )
        }

    }

    private fun showInputKeyboard(
        context: Context,
        binding: HxHqSelfstockDialogContentInputGroupNameBinding
    ) {
        // A context whose input method service is not an InputMethodManager leaves the manager
        // null, and the call is skipped.
        val inputMethodManager: InputMethodManager? =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(binding.etGroupName, 0)
    }

    /**
     *  分组名称长度测量
     *  汉字算两个长度，其它字符算一个长度
     */
    private fun measureGroupName(groupName: String?): Int = when (groupName) {
        // Null and empty both measure 0. Otherwise each index is taken as a one-character
        // substring: those StringUtils.isAllChinese accepts add 2, all others add 1. For example,
        // "ab" followed by two accepted characters measures 1+1+2+2 = 6.
        null, "" -> 0
        else -> {
            var length = 0
            for (index in groupName.indices) {
                val char = groupName.substring(index, index + 1)
                if (StringUtils.isAllChinese(char)) {
                    length += 2
                } else {
                    length++
                }
            }
            length
        }
    }

    /**
     * 显示删除分组弹窗
     * @param context 上下文
     * @param group 删除分组
     * @param onConfirmRemoveClick 确定删除回调
     */
    fun showRemoveGroupDialog(
        context: Context,
        group: SelfStockGroup,
        onConfirmRemoveClick: (group: SelfStockGroup, reserveGroupStocks: Boolean) -> Unit
    ) {
        val binding =
            HxHqSelfstockDialogRemoveGroupBinding.inflate(LayoutInflater.from(context))
        // The title text is the placeholder string formatted with the group's label.
        val text = context.resources.getString(
            R.string.hx_hq_selfstock_stock_manager_delete_group_dialog_title_placeholder,
            group.label
        )
        binding.tvRemoveGroupTitleHint.text = text
        // With no stocks the reserve row is hidden and the flag forced off, so the callback always
        // receives reserveGroupStocks = false. Otherwise the icon's selected state serves as the
        // checkbox, flipped on each debounced click.
        if (group.stocks.isEmpty()) {
            // 分组下没有的股票，移除弹窗不显示保留复选框
            binding.groupReserveGroupStock.visibility = View.GONE
            binding.ivReserveGroupStock.isSelected = false
        } else {
            binding.ivReserveGroupStock.setDebouncedClickListener {
                it.isSelected = !it.isSelected
            }
        }
        // The dialog has a cancel button and a confirm button and no title message. Only confirm
        // reaches onRemoveConfirmClick.
        HXDialogHelper.getSimpleDialogBuilder()
            .setCustomView(binding.root)
            .addPositiveButton(R.string.hx_hq_selfstock_stock_manager_cancel)
            .addNeutralButton(R.string.hx_hq_selfstock_stock_manager_confirm) { view, dialog ->
                onRemoveConfirmClick(binding, onConfirmRemoveClick, group, view, dialog)
            }
            .build2(context).show()

    }

    private fun onRemoveConfirmClick(
        binding: HxHqSelfstockDialogRemoveGroupBinding,
        onConfirmRemoveClick: (
            group: SelfStockGroup, reserveGroupStocks: Boolean
        ) -> Unit,
        group: SelfStockGroup,
        view: View,
        dialog: IDialog,
    ) {
        // The reserve flag is read at click time from the icon's selected state, not cached when
        // the dialog was built.
        onConfirmRemoveClick(
            group, binding.ivReserveGroupStock.isSelected
        )
    }

    /**
     * 显示替换分组弹窗
     * @param context 上下文
     * @param groupList 当前分组列表
     * @param disabledGroups 不可操作分组列表. 代表这些分组不可选中，需要选中其它分组
     * @param selectedGroups 当前股票所在分组
     * @param stockList 当前操作股票列表. 即这些股票需要操作
     * @param clickListener 弹窗按钮点击事件
     * @param isOptMultipleStock 是否操作多个股票. false为单个股票，true为多个股票
     */
    fun showReplaceStockGroupDialog(
        context: Context,
        groupList: List<SelfStockGroup>,
        disabledGroups: List<SelfStockGroup>,
        selectedGroups: List<SelfStockGroup>,
        stockList: List<StockInfo>,
        clickListener: OnReplaceStockGroupDialogBtnClickListener,
        isOptMultipleStock: Boolean
    ): IDialog {
        val binding =
            HxHqSelfstockDialogContentReplaceStockGroupBinding.inflate(LayoutInflater.from(context))
        // The sheet sits at the bottom, and both back and outside touches close it.
        val builder = HXDialogHelper.getSimpleDialogBuilder()
            .setCustomView(binding.root)
            .setGravity(Gravity.BOTTOM)
            .setCanceledOnTouchOutside(true)
        // The dialog is built and shown before its content is filled in. Clearing ll_root's
        // background leaves only the custom view's own background visible, and animation is turned
        // off.
        val dialog = builder.build2(context)
        dialog.view.findViewById<View>(R.id.ll_root)
            ?.setBackgroundResource(R.color.transparent)
        dialog.setCancelable(true)
        dialog.setAnimated(false)
        dialog.show()
        // The guide visibility is read once per dialog and defaults to true, so the guide shows
        // until it is switched off. Only a successful save while it is showing writes false.
        val tipGetsVisible =
            SPConfig.getEncryptedBoolean(
                context,
                "sp_name_edit_its_group_is_tip_show",
                "sp_key_edit_its_group_is_tip_show",
                true
            )
        // 配置弹窗提示
        val hasTag = groupList.any {  it.isType2Group() }
        // The guide wording depends only on whether any group in groupList passes isType2Group.
        // The preference flag decides whether it shows at all.
        if (hasTag) {
            binding.tvGuide.setText(R.string.hx_hq_selfstock_group_guild_text_change_group)
        } else {
            binding.tvGuide.setText(R.string.hx_hq_selfstock_group_guild_text_create_group_to_set_stock)
        }
        binding.tvGuide.visibility = if (tipGetsVisible) View.VISIBLE else View.GONE
        // The listener is told about the cancel before the dialog is dismissed.
        binding.ivCloseBtn.setDebouncedClickListener {
            // 点击关闭
            clickListener.onDialogCancel(dialog)
            dialog.dismiss()
        }
        // The create cell's callback checks IInternalSelfStockHelper.isLoggedIn. When it is false,
        // the listener's onDialogConfirm gets the dialog and the sheet is dismissed; when true,
        // this lambda does nothing further.
        val groupItemAdapter =
            ReplaceStockGroupItemAdapter(groupList, disabledGroups, selectedGroups) {
                // 点击创建分组
                val loggedIn = IInternalSelfStockHelper.isLoggedIn(context)
                if (!loggedIn) {
                    clickListener.onDialogConfirm(dialog)
                    dialog.dismiss()
                }

            }
        // buildStockSummary indexes stockList[0], so this dialog requires at least one stock.
        val spannableStringBuilder = buildStockSummary(context, stockList, isOptMultipleStock)
        binding.tvReplaceGroupStockDesc.text = spannableStringBuilder
        // Save reads the adapter's current picks and lets onGroupsSelected decide. A false result
        // keeps the sheet open and leaves the guide flag unchanged.
        binding.tvSaveBtn.setDebouncedClickListener {
            // 点击保存
            val selectedGroups = groupItemAdapter.getSelectedGroups()
            if (clickListener.onGroupsSelected(dialog, selectedGroups)) {
                if (tipGetsVisible) {
                    SPConfig.putEncryptedBoolean(
                        context,
                        "sp_name_edit_its_group_is_tip_show",
                        "sp_key_edit_its_group_is_tip_show", false
                    )
                }
                dialog.dismiss()
            }
        }
        binding.rvGroupList.adapter = groupItemAdapter
        // Three columns, with the create cell at position 0, so groups fill the grid from its
        // second cell.
        binding.rvGroupList.layoutManager = GridLayoutManager(context, 3)
        // Both decorations use the same transparent 8dp spacing. The horizontal one adds a gap
        // below each cell, and the vertical one a gap to the right of every column but the last
        // (see Divider).
        val colorSize = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_8)
        val transparent = context.resources.getColor(R.color.transparent)
        val horizontalDecoration =
            Divider(
                Divider.ORIENTATION_HORIZONTAL,
                colorSize,
                transparent
            )
        val verticalDecoration =
            Divider(
                Divider.ORIENTATION_VERTICAL,
                colorSize,
                transparent
            )
        binding.rvGroupList.addItemDecoration(horizontalDecoration)
        binding.rvGroupList.addItemDecoration(verticalDecoration)
        return dialog
    }

    /**
     * 构建股票摘要
     */
    private fun buildStockSummary(
        context: Context,
        stockList: List<StockInfo>,
        isOptMultipleStock: Boolean
    ): CharSequence {
        val spannableStringBuilder = SpannableStringBuilder()
        // Example: three stocks, first named "Alpha", give "Alpha 等 3只股票". The name is coloured
        // text2, " 等 " text3, the count red and the trailing text text3.
        if (isOptMultipleStock) {
            spannableStringBuilder.append(stockList[0].stockName)
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(ThemeManager.getColor(context, R.color.hxui_common_color_text2)),
                0,
                spannableStringBuilder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Each later span starts where the previous text ended. With exactly one stock no " 等
            // " is appended, so the span below covers zero characters and the result reads
            // "Alpha1只股票".
            var spanRedIndex = spannableStringBuilder.length
            if (stockList.size > 1) {
                spannableStringBuilder.append(" ")
                spannableStringBuilder.append("等")
                spannableStringBuilder.append(" ")
            }
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(ThemeManager.getColor(context, R.color.hxui_common_color_text3)),
                spanRedIndex,
                spannableStringBuilder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spanRedIndex = spannableStringBuilder.length
            spannableStringBuilder.append(stockList.size.toString())
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(ThemeManager.getColor(context, R.color.hxui_common_color_red)),
                spanRedIndex,
                spannableStringBuilder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spanRedIndex = spannableStringBuilder.length
            spannableStringBuilder.append("只股票")
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(ThemeManager.getColor(context, R.color.hxui_common_color_text3)),
                spanRedIndex,
                spannableStringBuilder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        } else {
            // With a single stock, the summary is its code, a space and its name, all coloured
            // text2.
            spannableStringBuilder.append(stockList[0].stockCode)
            spannableStringBuilder.append(" ")
            spannableStringBuilder.append(stockList[0].stockName)
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(ThemeManager.getColor(context, R.color.hxui_common_color_text2)),
                0,
                spannableStringBuilder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return spannableStringBuilder
    }

    /**
     * 替换分组列表数据适配器
     * @param groupList 当前分组列表
     * @param disabledGroups 不可操作分组列表. 代表这些分组不可选中，需要选中其它分组
     * @param selectedGroups 当前股票所在分组
     * @param onCreateGroupClick 点击创建分组回调
     */
    class ReplaceStockGroupItemAdapter(
        groupList: List<SelfStockGroup>,
        disabledGroups: List<SelfStockGroup>,
        selectedGroups: List<SelfStockGroup>,
        private val onCreateGroupClick: () -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * VIEW_TYPE_CREATE marks the one create cell, and VIEW_TYPE_ITEM marks every group cell.
         */
        companion object {
            const val VIEW_TYPE_CREATE = 0
            const val VIEW_TYPE_ITEM = 1
        }

        /**
         * 创建分组item项数据
         *
         */
        private val createItem = ReplaceGroupItemState(addItem = true)

        /**
         * 数据列表. 第一项是创建分组，后面是分组列表
         */
        private val dataList = arrayListOf(
            createItem,
            *groupList.map {
                // Groups are matched by code, not by object identity. selected and preselected use
                // the same test, so they always start equal. A group found in both selectedGroups
                // and disabledGroups starts selected and can never be toggled off, so it always
                // comes back from getSelectedGroups.
                val selected = selectedGroups.any { s -> s.code == it.code }
                val preselected =
                    selectedGroups.any { s -> s.code == it.code }
                val disabled =
                    disabledGroups.any { dg ->
                        dg.code == it.code
                    }
                ReplaceGroupItemState(
                    group = it,
                    selected = selected,
                    preselected = preselected,
                    disabled = disabled
                )
            }.toTypedArray())

        /**
         * The count includes the create cell: n groups give n + 1 items.
         */
        override fun getItemCount(): Int = dataList.size

        /**
         * Only the leading createItem has addItem set, so position 0 is the only create view type.
         */
        override fun getItemViewType(position: Int): Int {
            return if (dataList[position].addItem) {
                VIEW_TYPE_CREATE
            } else {
                VIEW_TYPE_ITEM
            }
        }

        /**
         * Only group holders are bound. The create holder shows fixed content and wires its click
         * in init.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ReplaceStockGroupItemHolder) {
                holder.bind(dataList[position])
            }
        }

        /**
         * The view type from getItemViewType picks which layout and holder are built.
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            if (viewType == VIEW_TYPE_CREATE) {
                val binding = HxHqSelfstockItemReplaceStockGroupCreateGroupBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ReplaceStockCreateGroupItemHolder(binding, onCreateGroupClick)
            } else {
                val binding = HxHqSelfstockItemReplaceStockGroupBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ReplaceStockGroupItemHolder(binding)
            }
        }

        /**
         * 获取已选中分组
         */
        fun getSelectedGroups(): List<SelfStockGroup> {
            // dataList is read directly, and holders mutate its states in place, so picks are
            // current without any notify call. mapNotNull drops entries whose group is null, and
            // the result keeps groupList's order.
            return dataList.filter { it.selected }.mapNotNull { it.group }
        }
    }

    /**
     * 创建分组Item
     */
    class ReplaceStockCreateGroupItemHolder(
        private val binding: HxHqSelfstockItemReplaceStockGroupCreateGroupBinding,
        private val onCreateGroupClick: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The click is wired once per holder and simply forwards to the adapter's
            // onCreateGroupClick.
            itemView.setDebouncedClickListener {
                onCreateGroupClick()
            }
        }
    }

    /**
     * 替换股票分组Item状态
     * @param group 分组，为null代表不是分组，而是添加分组Item
     * @param selected 是否选中
     * @param addItem 是否是添加分组Item
     * @param preselected 是否预先选中
     * @param disabled 是否不可用
     *
     */
    class ReplaceGroupItemState(
        val group: SelfStockGroup? = null,
        var selected: Boolean = false,
        val addItem: Boolean = false,
        val preselected: Boolean = false,
        val disabled: Boolean = false
    )

    /**
     * 替换股票分组Item
     */
    class ReplaceStockGroupItemHolder(
        private val binding: HxHqSelfstockItemReplaceStockGroupBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * bind sets this field and the click listener reads it, because a holder is reused across
         * positions. A click before any bind returns without effect.
         */
        private var item: ReplaceGroupItemState? = null

        init {
            itemView.setDebouncedClickListener {
                val item = item ?: return@setDebouncedClickListener
                toggleSelected(item)
            }
        }

        /**
         * 绑定可选分组项
         */
        private fun bindSelected(item: ReplaceGroupItemState) {
            // For selectable groups, the check view's selected state mirrors item.selected, so a
            // recycled view shows the state left by earlier toggles.
            binding.ivGroupCheckedBtn.visibility = View.VISIBLE
            binding.ivGroupCheckedBtn.isSelected = item.selected
            binding.ivGroupCheckedBtn.setImageResource(R.drawable.hx_hq_selfstock_select_state_2)
            binding.tvGroupName.text = item.group?.label
            binding.tvGroupName.setTextColorResource(R.color.hxui_common_color_text2)
            binding.root.setBackgroundResource(R.drawable.hx_hq_selfstock_gray_border_radius_6_rect_bg)
        }

        /**
         * 绑定不可用分组项
         */
        private fun bindUnselected(item: ReplaceGroupItemState) {
            // Disabled groups always get the unselected check icon and the same border as
            // selectable ones.
            binding.ivGroupCheckedBtn.visibility = View.VISIBLE
            binding.ivGroupCheckedBtn.setImageResource(R.drawable.hx_hq_selfstock_check_state_unselected_3)
            binding.tvGroupName.text = item.group?.label
            binding.tvGroupName.setTextColorResource(R.color.hxui_common_color_text2)
            binding.root.setBackgroundResource(R.drawable.hx_hq_selfstock_gray_border_radius_6_rect_bg)
        }

        /**
         * 切换选中状态
         */
        private fun toggleSelected(item: ReplaceGroupItemState) {
            // States with no group, and disabled states, ignore clicks. Otherwise the state is
            // flipped in place and only the check view is updated, without asking the adapter to
            // rebind.
            if (item.group == null) {
                // 添加分组项，不处理点击事件
                return
            }
            if (item.disabled) {
                return
            }
            item.selected = !item.selected
            binding.ivGroupCheckedBtn.isSelected = item.selected
        }


        /**
         * 绑定数据
         */
        fun bind(item: ReplaceGroupItemState) {
            // The item is stored before drawing so later clicks act on this position's state.
            // Disabled groups are drawn by bindUnselected and other groups by bindSelected.
            this.item = item
            if (item.addItem) {
                bindAddItem()
            } else if (item.disabled) {
                bindUnselected(item)
            } else {
                bindSelected(item)
            }
        }

        /**
         * 绑定添加分组项
         */
        private fun bindAddItem() {
            binding.ivGroupCheckedBtn.visibility = View.VISIBLE
            binding.ivGroupCheckedBtn.isClickable = false
            binding.ivGroupCheckedBtn.isSelected = false
            binding.ivGroupCheckedBtn.setImageResource(R.drawable.hx_hq_selfstock_add_icon_2)
            binding.tvGroupName.setText(R.string.hx_hq_selfstock_stock_manager_create_group)
            binding.tvGroupName.setTextColorResource(R.color.hxui_color_4)
            binding.root.setBackgroundResource(R.drawable.hx_hq_selfstock_red_border_radius_6_rect_bg)
        }
    }

    /**
     * 通用分隔线
     * @param orientation 分隔线方向
     * @param spacingArg 分隔线宽度或高度
     * @param mColor 分隔线颜色
     */
    class Divider(
        orientation: Int,
        spacingArg: Int,
        @ColorInt mColor: Int
    ) : CommonDivider(orientation, spacingArg, mColor) {

        companion object {
            const val ORIENTATION_VERTICAL = 0
            const val ORIENTATION_HORIZONTAL = 1
        }

        private var headerCount = 0
        /**
         * A negative spacing becomes 1 pixel; zero stays zero.
         */
        private val spacing = if (spacingArg < 0) {
            1
        } else {
            spacingArg
        }
        private val orientation2 = orientation

        /** 是否显示最后一个item的分割线  */
        private var showEdge = true

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Positions below headerCount get no offset. With headerCount 0 this still covers
            // NO_POSITION (-1), for views no longer tied to an adapter position.
            if (parent.getChildAdapterPosition(view) < headerCount) {
                //headerView 不设置偏移量
                return
            }
            val layoutManager = parent.layoutManager
            // Grids report their own span count; any other layout manager is treated as a single
            // column.
            val spanCount = if (layoutManager is GridLayoutManager) {
                layoutManager.spanCount
            } else {
                1
            }

            // item position
            val position = parent.getChildAdapterPosition(view)
            // Kotlin's indexed assignment calls Rect.set(left, top, right, bottom), so [0, 0, 0] =
            // spacing sets only the bottom. The horizontal divider therefore adds a gap below
            // every item, including the last row.
            if (orientation2 == ORIENTATION_HORIZONTAL) {
                // 水平分割线
                outRect[0, 0, 0] = spacing
            } else {
                // The vertical divider sets only the right edge. In a grid, cells whose position %
                // spanCount equals spanCount - 1 get none. With 3 columns, positions 0, 1, 3 and 4
                // get the gap, while 2 and 5 do not.
                if (spanCount <= 1) {
                    // 垂直方向单列
                    outRect[0, 0, spacing] = 0
                } else {
                    // 是否最后一列
                    if (position % spanCount == spanCount - 1) {
                        outRect[0, 0, 0] = 0
                    } else {
                        // 非最后一列
                        outRect[0, 0, spacing] = 0
                    }

                }
            }

        }

        /**
         * The flag is kept locally and also passed on to CommonDivider.
         */
        override fun setShowLastDivider(show: Boolean) {
            showEdge = show
            super.setShowLastDivider(show)
        }

        /**
         * headerCount is kept locally for getItemOffsets, which compares adapter positions against
         * it, and the value is also passed to CommonDivider.
         */
        override fun setHeaderCount(count: Int) {
            headerCount = count
            super.setHeaderCount(count)
        }
    }
}
