/*
 * Shows the stored trading accounts in a list, lets the user tick accounts that are not logged in
 * and delete them after a confirm dialog, or open the page for adding an account. onCreate styles
 * the page and attaches an AccountListAdapter to the ListView, and onForeground reloads that
 * adapter from the view model each time the page comes to the front. Both updateDeleteButtonState
 * and deleteCheckedAccounts read the ListView's checkedItemPositions. The adapter keeps its own
 * copy of the accounts, so deletions are applied to the view model and the adapter separately.
 */
package com.evtanix.component.wtauth.normal

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.view.HXToast
import com.evtanix.app.event.param.EQParam
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wtauth.databinding.WtloginWtPageAccountManagerBinding
import com.evtanix.component.wtauth.normal.widget.getQsLogoResId
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.plat.android.R

@HXPageEntryPoint
class WTAccountManagePage : Hilt_WTAccountManagePage() {

    override val viewModel: WTLoginViewModel by viewModels()
    override val viewBinding: WtloginWtPageAccountManagerBinding by ViewBindingLazy(WtloginWtPageAccountManagerBinding::class, this, null)

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        viewBinding.root.setBackgroundColor(ThemeManager.getColor(context, com.evtanix.plat.android.R.color.wtlogin_userinfo_page_color))
        viewBinding.llAddAccount.setOnClickListener { navigateToAddAccount() }
        viewBinding.llAddAccount.setBackgroundColor(ThemeManager.getColor(context, com.evtanix.plat.android.R.color.wtlogin_apply_item_bg))

        viewBinding.ivAddAccount.setBackgroundResource(ThemeManager.getDrawableRes(context, R.drawable.ic_add_account))
        viewBinding.tvAddAccount.setTextColor(ThemeManager.getColor(context, R.color.wtlogin_add_account_text))
        viewBinding.viewDividerBelowAddAccount.setBackgroundColor(ThemeManager.getColor(context, R.color.wtlogin_userinfo_page_color))

        viewBinding.llDeleteAccount.setOnClickListener { showDeleteConfirmDialog() }
        viewBinding.llDeleteAccount.setBackgroundColor(ThemeManager.getColor(context, com.evtanix.plat.android.R.color.wtlogin_apply_item_bg))
        viewBinding.lvAccountList.apply {
            // The adapter gets ActivityUtils.getTopActivity() as its context, so its row inflation
            // and theme lookups use that activity rather than this page's context.
            adapter = AccountListAdapter(ActivityUtils.getTopActivity())
            divider = null
            // The listener ignores which row was tapped and only re-reads the list's checked
            // positions to refresh the delete button.
            setOnItemClickListener { _, _, _, _ -> updateDeleteButtonState() }
        }
    }

    /**
     * Walks the checked positions from the highest key down and stops at the first true entry, so
     * selectedAccount is the checked account with the largest position. For example, with {1:true,
     * 3:false, 4:true} the loop picks position 4. If that account is viewModel.currAccount, the
     * button keeps its previous state; otherwise it is enabled when something is checked and
     * disabled when nothing is.
     */
    fun updateDeleteButtonState() {
        val checkedItemPositions: SparseBooleanArray = viewBinding.lvAccountList.checkedItemPositions
        var selectedAccount: WtAccount? = null
        var hasChecked = false
        for (i in checkedItemPositions.size() - 1 downTo 0) {
            val position = checkedItemPositions.keyAt(i)
            // SparseBooleanArray can keep false entries for rows that were unchecked, so the value
            // is tested as well as the key.
            if (checkedItemPositions[position]) {
                val account = viewBinding.lvAccountList.adapter.getItem(position) as WtAccount
                selectedAccount = account
                hasChecked = true
                break
            }
        }
        // Leave the button state unchanged when the current account is selected
        if (selectedAccount != null && selectedAccount == viewModel.currAccount) {
            return
        }
        if (hasChecked) {
            viewBinding.llDeleteAccount.isClickable = true
            viewBinding.ivDeleteAccount.setBackgroundResource(ThemeManager.getDrawableRes(context, R.drawable.ic_delete_account))
            viewBinding.tvDeleteAccount.setTextColor(ThemeManager.getColor(context, R.color.wtlogin_weituo_login_button_bg))
        } else {
            viewBinding.llDeleteAccount.isClickable = false
            viewBinding.ivDeleteAccount.setBackgroundResource(ThemeManager.getDrawableRes(context, R.drawable.ic_delete_account_disable))
            viewBinding.tvDeleteAccount.setTextColor(ThemeManager.getColor(context, R.color.wtlogin_delete_account_text_disable))
        }
    }

    fun showDeleteConfirmDialog() {
        val title = context.resources.getString(com.evtanix.plat.android.R.string.wtlogin_tip_str)
        val content = context.resources.getString(com.evtanix.plat.android.R.string.wtlogin_wt_del_account_tips_content)
        val cancel = context.resources.getString(com.evtanix.plat.android.R.string.wtlogin_button_cancel)
        val confirm = context.resources.getString(com.evtanix.plat.android.R.string.wtlogin_ok)
        HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(title)
            .setContent(content)
            .setNegativeButton(cancel) { _, dialog -> dialog.dismiss() }
            .setPositiveButton(confirm) { _, dialog ->
                deleteCheckedAccounts()
                // Deleting ends with clearChoices, so this call finds nothing checked and disables
                // the button.
                updateDeleteButtonState()
                dialog.dismiss()
            }
            .build(context).show()
    }

    /**
     * The adapter is reloaded on every return to the page, so accounts added elsewhere show up.
     * The delete button is then recomputed against the new data.
     */
    override fun onForeground() {
        super.onForeground()
        with(viewBinding.lvAccountList.adapter as AccountListAdapter) {
            setAccounts(viewModel.getAccountList())
            rescaleLogo()
        }
        updateDeleteButtonState()
    }

    /**
     * Goes from the highest checked position down so that removeAccount does not shift rows that
     * are still waiting to be processed. With rows 1 and 3 checked, row 3 is removed first and
     * index 1 still points at the right account. Going upward would remove row 1 first, and index
     * 3 would then hit the account that was at 4.
     */
    fun deleteCheckedAccounts() {
        with(viewBinding.lvAccountList) {
            val positions = checkedItemPositions ?: return
            for (i in positions.size() - 1 downTo 0) {
                val position = positions.keyAt(i)
                if (positions[position]) {
                    val accountAdapter = adapter as AccountListAdapter
                    val account = accountAdapter.getItem(position)
                    viewModel.deleteAccount(account)
                    accountAdapter.removeAccount(position)
                }
            }
            // The stored check positions refer to rows that no longer exist, so they are cleared
            // after deleting.
            clearChoices()
        }
    }

    fun navigateToAddAccount() {
        HXToast.makeText(context, "添加", HXToast.DURATION_MEDIUM)
        navigate(
            HXIntent(4037).setParam(
                EQParam().apply {
                    // The target page receives a flag marking it as the add flow and the view
                    // model's account nature.
                    putBoolean("is_add_page", true)
                    putInt("account_nature", viewModel.accountNature)
                }
            )
        )
    }

    /**
     * Adapter for the account rows, backed by a private mutable list that setAccounts replaces and
     * removeAccount shrinks. Rows for logged-in accounts are disabled and show no check mark. Rows
     * with accountNature 2 show a logo to the right of the name.
     */
    class AccountListAdapter(private val context: Context) : BaseAdapter() {
        private val accountList = mutableListOf<WtAccount>()
        private var logoDrawable: Drawable = ThemeManager.getDrawable(context, com.evtanix.plat.android.R.drawable.rzrq_index_logo)
        /**
         * Parsed from a string resource, so a non-numeric value makes toFloat throw while the
         * adapter is being built.
         */
        private val imageScale = context.resources.getString(com.evtanix.plat.android.R.string.wtlogin_img_magnification).toFloat()
        private val inflater: LayoutInflater = LayoutInflater.from(context)

        init {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set here as
            // the intrinsic minimum size divided by imageScale. For example, 60 by 40 with scale
            // 2.0 gives 30 by 20.
            logoDrawable.setBounds(0, 0, (logoDrawable.minimumWidth / imageScale).toInt(), (logoDrawable.minimumHeight / imageScale).toInt())
        }

        fun setAccounts(accountList: List<WtAccount>) {
            this.accountList.run {
                clear()
                addAll(accountList)
            }
            // The list contents change right away, but the refresh is posted through GlobalHandler
            // and only runs on a later message.
            GlobalHandler.post {
                notifyDataSetChanged()
            }
        }

        /**
         * An out-of-range position leaves the list unchanged, but notifyDataSetChanged still runs.
         */
        fun removeAccount(position: Int) {
            if (position in accountList.indices) {
                accountList.removeAt(position)
            }
            notifyDataSetChanged()
        }

        /**
         * Rows for logged-in accounts are disabled, so the ListView does not deliver clicks for
         * them.
         */
        override fun isEnabled(position: Int): Boolean {
            return !getItem(position).isLoggedIn()
        }

        override fun getCount(): Int {
            return accountList.size
        }

        override fun getItem(position: Int): WtAccount {
            return accountList[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Reuses convertView when there is one. The cast requires the root of the inflated
            // layout to be a WtAccountManagerItem.
            val item = (convertView ?: inflater.inflate(R.layout.wtlogin_view_wtsales_setting, null)) as WtAccountManagerItem
            item.setCheckMarkDrawable(ThemeManager.getDrawableRes(context, R.drawable.selector_account_list))
            item.setBackgroundResource(ThemeManager.getDrawableRes(context, R.drawable.wtlogin_item_bg))

            val account = getItem(position)
            if (account.isLoggedIn()) {
                item.findViewById<CheckedTextView>(R.id.view_sales_check).visibility = View.INVISIBLE
            } else {
                item.findViewById<CheckedTextView>(R.id.view_sales_check).visibility = View.VISIBLE
            }

            val icon = getQsLogoResId()
            item.findViewById<ImageView>(R.id.iv_qs_logo).setImageResource(icon)

            item.findViewById<TextView>(R.id.tv_qs_name).apply {
                setTextColor(ThemeManager.getColor(this@AccountListAdapter.context, R.color.wtlogin_text_dark_color))
                // Throws if yybInfo is null.
                text = account.yybInfo!!.name
                setAccountVisibility(View.VISIBLE, convertView)
            }

            val accountView = item.findViewById<TextView>(R.id.tv_account).apply {
                setTextColor(ThemeManager.getColor(this@AccountListAdapter.context, R.color.wtlogin_weituo_firstpage_font_light_color))
            }

            val userNameView = item.findViewById<TextView>(R.id.user_name).apply {
                setTextColor(ThemeManager.getColor(this@AccountListAdapter.context, R.color.wtlogin_weituo_firstpage_font_light_color))
            }

            accountView.visibility = View.VISIBLE
            accountView.text = account.getAccountTypeWithoutIndex() + ":" + account.fundAccount
            userNameView.visibility = View.GONE
            // Both branches set the compound drawables, so a recycled row never keeps the logo
            // from an earlier account.
            if (account.accountNature == 2) {
                item.findViewById<TextView>(R.id.tv_qs_name).setCompoundDrawables(null, null, logoDrawable, null)
            } else {
                item.findViewById<TextView>(R.id.tv_qs_name).setCompoundDrawables(null, null, null, null)
            }
            item.findViewById<TextView>(R.id.login_tips).visibility = View.GONE
            val divider: View = item.findViewById(R.id.view_divider)
            // The last row hides its divider. INVISIBLE keeps the divider's space, so every row
            // keeps the same height.
            if (position == count - 1) {
                divider.visibility = View.INVISIBLE
            } else {
                divider.visibility = View.VISIBLE
                divider.setBackgroundColor(ThemeManager.getColor(context, R.color.wtlogin_list_divide_color_new))
            }
            return item
        }

        fun setAccountVisibility(visibility: Int, convertView: View?) {
            if (convertView == null) return
            convertView.findViewById<View>(R.id.tv_account).visibility = visibility
        }

        /**
         * Reloads the logo through context.resources rather than ThemeManager and applies the same
         * imageScale bounds. Only rows bound after this call pick up the new drawable.
         */
        fun rescaleLogo() {
            logoDrawable = context.resources.getDrawable(R.drawable.rzrq_index_logo)
            logoDrawable.setBounds(
                    0, 0, (logoDrawable.minimumWidth / imageScale).toInt(),
                    (logoDrawable.minimumHeight / imageScale).toInt()
            )
        }
    }
}
