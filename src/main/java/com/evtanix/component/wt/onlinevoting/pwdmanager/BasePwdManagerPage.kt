/*
 * Runs a form page for a voting password service: the user picks market, code and operation from
 * bottom list dialogs, types a verify code on a bound number keyboard, and submits. onCreate wires
 * the click handlers, then the keyboard, then the view-model observers. The observers copy
 * view-model values into the fields and raise dialogs or toasts, so the pickers never write to the
 * views directly. Submitting checks the fields in a fixed order and, if all pass, hands only the
 * verify code to the view model. The inner list adapter sends row taps through the same view-model
 * item handler as the dialogs.
 */
package com.evtanix.component.wt.onlinevoting.pwdmanager

import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.support.builder.ContentHolderListBuilder
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.inputmanager.IHXInputManager
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.view.HXToast
import com.evtanix.blade.uiframework.uicontroller.viewmodel.createViewModelLazy
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.HXBladePage
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.base.view.ViewBindingAdapter
import com.evtanix.component.eventcollect.bean.EventParam
import com.evtanix.component.wt.onlinevoting.databinding.HxWtOnlinevotingPwdmanagerItemBinding
import com.evtanix.component.wt.onlinevoting.databinding.PageWtOnlinevotingPwdManagerPageBinding
import com.evtanix.component.wt.onlinevoting.utils.VotingUtils
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import com.evtanix.ui.style.keyboard.key.TextKeyBinder
import com.evtanix.ui.style.keyboard.keyboard.impl.INumberKeyboard
import java.util.ArrayList
import javax.inject.Inject

/**
 * viewBinding and viewModel are getters over lazies, so both are created on first access, which
 * happens inside initView during onCreate.
 */
open class BasePwdManagerPage @Inject constructor() : HXBladePage() {

    private val viewBindingLazy =
        ViewBindingLazy(PageWtOnlinevotingPwdManagerPageBinding::class, this, null)

    // The page itself is the store owner; its own default factory is the fallback
    private val viewModelLazy: Lazy<BasePwdManagerViewModel> = run {
        // LazyThreadSafetyMode.NONE skips locking, so this lazy is only consistent when read from
        // a single thread.
        val ownerLazy = lazy<ViewModelStoreOwner>(LazyThreadSafetyMode.NONE) { this }
        // The owner is this page, so the factory lambda takes the page's own default factory if it
        // implements HasDefaultViewModelProviderFactory, and otherwise falls back to the same page
        // property.
        createViewModelLazy(
            BasePwdManagerViewModel::class,
            { ownerLazy.value.viewModelStore },
            {
                (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: defaultViewModelProviderFactory
            }
        )
    }

    /**
     * Only onPopItemSelected touches this; while it is null, the dismiss call does nothing.
     */
    private var popWindow: PopupWindow? = null

    /**
     * Fetched once at construction; every use goes through ?., so a missing service skips keyboard
     * hiding and binding instead of crashing.
     */
    private val inputManager2: IHXInputManager? = Router.getService(IHXInputManager::class.java)

    open fun initView() {
        // Reports the page event each time initView runs.
        VotingUtils.reportEvent("pwd_manager_page", EventParam())
        val binding = viewBinding
        binding.btnConfirm.setDebouncedClickListener {
            inputManager2?.hideCurrentKeyboard()
            submitPwdEntrust()
        }
        binding.tvMarketValue.setDebouncedClickListener {
            // The numbers 1, 2 and 3 choose which list getDataList returns, and the same number
            // goes back to popwindowItemOnClick with the chosen index.
            showTypeDialog(1)
        }
        binding.tvCodeValue.setDebouncedClickListener {
            showTypeDialog(2)
        }
        binding.tvOperateValue.setDebouncedClickListener {
            showTypeDialog(3)
        }
        // On ACTION_DOWN the result of hiding the keyboard becomes the consumed flag; with no
        // input manager, or for any other action, false lets the event go on.
        binding.vGlobal.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                inputManager2?.hideCurrentKeyboard() ?: false
            } else {
                false
            }
        }
        titleBar.setTitle(context.getString(R.string.hx_wt_voting_pwdmanager_title))
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        setupKeyboard()
        // Runs last, so the initial list request starts only after the click handlers and keyboard
        // binding are in place.
        observeViewModel()
    }

    override val viewBinding: PageWtOnlinevotingPwdManagerPageBinding get() {
        return viewBindingLazy.value
    }

    override val viewModel: BasePwdManagerViewModel get() {
        return viewModelLazy.value
    }

    private fun setupKeyboard() {
        // Binds a number keyboard to the verify field and gives its point key a binder with empty
        // text.
        inputManager2?.bindKeyboard(this, viewBinding.etVerifyCodeValue, INumberKeyboard::class.java)?.apply {
            setPointKeyBinder(TextKeyBinder(""))
        }
    }

    private fun validateInputs(): Boolean {
        val binding = viewBinding
        // The first empty field wins: with market filled but gdzh empty, only the gdzh tip shows
        // and later fields are not checked.
        val contentTip = when {
            binding.tvMarketValue.text.isNullOrEmpty() ->
                context.getString(R.string.hx_wt_voting_market_valid)

            binding.tvGdzhValue.text.isNullOrEmpty() ->
                context.getString(R.string.hx_wt_voting_gdzh_valid)

            binding.tvCodeValue.text.isNullOrEmpty() ->
                context.getString(R.string.hx_wt_voting_service_valid)

            binding.tvOperateValue.text.isNullOrEmpty() ->
                context.getString(R.string.hx_wt_voting_servicetype_valid)

            // The verify code is required only while its field is enabled, so an empty code passes
            // when the field is disabled.
            binding.etVerifyCodeValue.isEnabled && binding.etVerifyCodeValue.text.isNullOrEmpty() ->
                context.getString(R.string.hx_wt_voting_verify_valid)

            else -> null
        }

        if (contentTip != null) {
            showToast(contentTip)
            return false
        }
        return true
    }

    open fun observeViewModel() {
        viewModel.getShareHolderAndExchangeIdList()
        viewModel.run {
            beforeConfirmMessage.observe(this) { info ->
                HXDialogHelper.getSimpleDialogBuilder()
                    .setTitle(info.title)
                    .setContent(info.content)
                    .setCancelable(true)
                    .create(this@BasePwdManagerPage.context)
                    .show()
            }

            marketValue.observe(this) { markValue ->
                viewBinding.tvMarketValue.text = markValue
            }

            gdzhValue.observe(this) { gdzhValue ->
                viewBinding.tvGdzhValue.text = gdzhValue
            }

            operateValue.observe(this) { operateValue ->
                viewBinding.tvOperateValue.text = operateValue
            }

            verifyCode.observe(this) { verifyCode ->
                viewBinding.etVerifyCodeValue.setText(verifyCode)
            }

            verifyEditEnable.observe(this) { enable ->
                setVerifyEditEnabled(enable!!)
            }

            confirmContent.observe(this) {
                showConfirmDialog(it)
            }

            inValidTip.observe(this) {
                // The !! throws if a null tip is emitted.
                showToast(it!!)
            }

            codeAndNameValue.observe(this) {
                viewBinding.tvCodeValue.text = it
            }
        }
    }

    private fun submitPwdEntrust() {
        inputManager2?.hideCurrentKeyboard()
        // The extension event is reported on every tap, even when validation then fails.
        VotingUtils.reportExtensionEvent("tr_6_1_3_6", EventParam())
        if (validateInputs()) {
            val verifyCode = viewBinding.etVerifyCodeValue.text.toString()
            // Only the verify code is read from the views; the other selections are not passed
            // here.
            viewModel.requestPwdServerEntrust(verifyCode)
        }
    }

    private fun showConfirmDialog(message: MessageInfo?) {
        // Pressing the positive button calls clearAllData on the view model.
        HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(context.getString(R.string.hx_wt_voting_dialog_title))
            .setContent(message?.content)
            .addPositiveButton(context.getString(R.string.hx_wt_voting_dialog_confirm),
                TextStyle.Builder()
                    .setStrokeWidth(
                        ThemeManager.getColor(
                            context,
                            R.color.hxui_common_color_red
                        )
                    )
                    .build()
            ) { _, _ ->
                viewModel.clearAllData()
            }
            .create(context)
            .show()
    }

    open fun showToast(contentTip: String) {
        HXToast.makeText(context, contentTip, HXToast.DURATION_LONGEST, HXToast.TYPE_DEFAULT)
            .show()
    }

    private fun setVerifyEditEnabled(enable: Boolean) {
        val binding = viewBinding
        binding.etVerifyCodeValue.isEnabled = enable
        // An enabled field hides layoutVerifycode and shows a hint; a disabled field shows that
        // layout with a themed background and clears the hint.
        if (enable) {
            binding.layoutVerifycode.visibility = View.GONE
            binding.etVerifyCodeValue.hint =
                context.resources.getString(R.string.hx_wt_voting_verify_jy_hint)
        } else {
            binding.layoutVerifycode.visibility = View.VISIBLE
            binding.layoutVerifycode.setBackgroundColor(
                ThemeManager.getColor(
                    context,
                    R.color.hxui_color_19_night
                )
            )
            binding.etVerifyCodeValue.hint = null
        }
    }

    private fun showTypeDialog(type: Int) {
        val dataList = viewModel.getDataList(type)
        // With no options the method returns, so tapping that field opens nothing.
        if (dataList.isEmpty()) {
            return
        }
        HXDialogHelper.getSimpleDialogBuilder()
            .setContentHolder(
                ContentHolderListBuilder()
                    .setItems(viewModel.getDataList(type))
                    .setOnItemSelected { index, _ ->
                        viewModel.popwindowItemOnClick(
                            index,
                            type
                        )
                    }
            ).setNegativeButton(R.string.hx_wt_voting_dialog_cancel)
            .setCanceledOnTouchOutside(true)
            .setGravity(Gravity.BOTTOM)
            .create(context)
            .show()
    }

    private fun onPopItemSelected(dataList: List<String>?, index: Int, type: Int) {
        // Ignores a null or empty list and an index past the end; with 3 items, index 3 returns
        // early.
        if ((dataList.isNullOrEmpty()) || dataList.size <= index) {
            return
        }
        viewModel.popwindowItemOnClick(index, type)
        popWindow?.dismiss()
    }

    /**
     * setData stores the type and list, then refreshes every row; each row tap forwards its
     * position and the stored type to onPopItemSelected.
     */
    inner class ListAdapter : ViewBindingAdapter<HxWtOnlinevotingPwdmanagerItemBinding>() {
        var dataList: List<String>? = ArrayList()
        var type: Int = 0

        fun setData(type: Int, dataList: List<String>?) {
            this.type = type
            this.dataList = dataList
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            // Throws if setData was given a null list.
            return dataList?.size!!
        }

        override fun bindView2(
            viewBinding: HxWtOnlinevotingPwdmanagerItemBinding,
            position: Int
        ) {
            viewBinding.tvItem.run {
                this.text = dataList?.get(position)
                this.rootView.setOnClickListener {
                    onPopItemSelected(dataList, position, type)
                }
            }
        }
    }
}
