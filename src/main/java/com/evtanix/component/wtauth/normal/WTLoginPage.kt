/*
 * Drives the brokerage login screen: it sets up the form from configuration flags, wires custom
 * keyboards, listeners and pickers, and hands the entered credentials to WTLoginViewModel. User
 * actions flow through onViewClick, onInputTouch and the keyboard confirm keys into view-model
 * calls such as login, selectYYB or deleteAccount. Results come back through LiveData observers
 * registered in initLiveData, which refill fields, show toasts or navigate back. The view model's
 * flags isHideVerifyCtrl and isAddAccount are shared state read and reset by both sides. onCreate
 * must run handleIntent before initLiveData so the account-type observer sees the add-account
 * flag.
 */
package com.evtanix.component.wtauth.normal

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import com.evtanix.android.component.dialogplus.DialogPlus
import com.evtanix.android.component.dialogplus.MaxLimitListHolder
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.auth.mobileauth.IMobileAuthService
import com.evtanix.component.gm.IGMService
import com.evtanix.component.gm.certification.GMCertificationManager
import com.evtanix.component.property.AuthServicePropertyUtils
import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wtauth.databinding.WtloginPageLoginBinding
import com.evtanix.component.wtauth.normal.widget.setHighLightTextViewSpan
import com.evtanix.component.wtauth.normal.widget.showLoginToast
import com.evtanix.component.wtauth.properties.HxPropertyUtils
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.input.keyboard.impl.INumberLetterKeyboard
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.SPUtils
import com.evtanix.lib.utils.ScreenUtils
import com.evtanix.plat.android.R
import com.evtanix.router.Router

/**
 * 登录页
 *
 */
@HXPageEntryPoint
class WTLoginPage : Hilt_WTLoginPage() {

    /**
     * Any listType other than LIST_TYPE_YYB is handled as the account-type list by showListDialog
     * and WtloginAdapter.
     */
    companion object {
        const val SP_SAVE_ACCOUNT = "sp_wt_save_account"
        const val SP_SAVE_ACCOUNT_KEY = "sp_wt_save_account_key"

        const val LIST_TYPE_YYB = 0 //证券营业部选择列表
        const val LIST_TYPE_ACCOUNT_TYPE = 1 //账号类型选择列表
    }

    override val viewModel: WTLoginViewModel by viewModels()

    override val viewBinding: WtloginPageLoginBinding by ViewBindingLazy(WtloginPageLoginBinding::class, this, null)

    /**
     * Resolved when the page is constructed; the !! throws a NullPointerException at that point if
     * the router has no IGMService.
     */
    val gmService: IGMService = Router.getService(IGMService::class.java)!!

    /**
     * Both lateinit fields are assigned only when the popup or dialog is built, and the adapters
     * dismiss them from row clicks; reading either before showAccountPopup or showDialog has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var accountPopupWindow: PopupWindow
    lateinit var accountTypeOrYYbDialog: IDialog

    /**
     * Applies configuration flags first and then runs the init steps in a fixed order. With
     * rememberPassword set, the extra auth inputs start hidden and isHideVerifyCtrl records that,
     * so a failed login can show them again.
     */
    private fun initView() {
        if (HxPropertyUtils.getLoginProperty().rememberPassword) {
            viewModel.isHideVerifyCtrl = true;
            hideAuthTypeViews()
        }

        if (HxPropertyUtils.getHxWTAuthProperty().firstTimeHideCheckLayout) {
            viewBinding.sbWeituoCbAccount.visibility = View.GONE
        }

        // The PIN row only becomes visible here; whether its controls are enabled is decided later
        // by updatePinCodeState.
        if (AuthServicePropertyUtils.getProperty().gmEnabled) {
            viewBinding.rlPinCode.visibility = View.VISIBLE
        }
        if (!HxPropertyUtils.getLoginProperty().rememberPassword) {
            showAuthTypeVisible()
        }

        initKeyboards()
        initAccountView()
        initKeepOnlineTime()
        initPrivacyTip()
        initListeners()
    }

    /**
     * Enables or disables every PIN control as a group, depending on whether gmService accepts the
     * typed account as a gray target. For an accepted, non-empty account whose certification uses
     * the system PIN, the field is filled with the service's system PIN and locked again. Focus is
     * cleared so the PIN keyboard is not left open.
     */
    fun updatePinCodeState() {
        val account = viewBinding.etAccountView.text.toString()
        if (!gmService.checkGrayTarget(account)) {
            viewBinding.etPinCode.isEnabled = false
            viewBinding.ivPinCode.isEnabled = false
            viewBinding.rlPinCode.isEnabled = false
            viewBinding.tvCertificationManage.isEnabled = false
        } else {
            viewBinding.etPinCode.isEnabled = true
            viewBinding.ivPinCode.isEnabled = true
            viewBinding.rlPinCode.isEnabled = true
            viewBinding.tvCertificationManage.isEnabled = true
            if (!TextUtils.isEmpty(account)) {
                val network = GMCertificationManager.getCertification(account)
                if (network != null && network.isUseSystemPin()) {
                    viewBinding.etPinCode.setText(gmService.getSystemPinCode())
                    viewBinding.etPinCode.isEnabled = false
                }
            }
            viewBinding.etPinCode.clearFocus()
        }
    }

    /**
     * Each register call may return null, and then ?.apply skips the confirm-key setup for that
     * field. The account field gets a digits-only keyboard and the other fields a digit-and-letter
     * keyboard.
     */
    private fun initKeyboards() {
        val inputManager = Router.getService(IHXInputManager::class.java)!!
        inputManager.register(
            this,
            viewBinding.etAccountView,
            INumberKeyboard::class.java,
            topView = viewBinding.weituoBtnLogin
        )?.apply {
            // The confirm keys on the account and password fields get a label but no callback.
            // Only the three fields registered below start a login from their confirm key.
            setConfirmKey("下一步")
        }

        inputManager.register(
            this,
            viewBinding.etPasswordView,
            INumberLetterKeyboard::class.java,
            topView = viewBinding.weituoBtnLogin
        )?.apply {
            setConfirmKey("下一步")
        }

        inputManager.register(
            this,
            viewBinding.etNoticeComPwdView,
            INumberLetterKeyboard::class.java,
            topView = viewBinding.weituoBtnLogin
        )?.apply {
            setConfirmKey("登录") { _, _, _ ->
                // 触发登录按钮执行登录逻辑
                performLogin()
            }
        }

        inputManager.register(
            this,
            viewBinding.etWeituoEditComDynamicPassword,
            INumberLetterKeyboard::class.java,
            topView = viewBinding.weituoBtnLogin
        )?.apply {
            setConfirmKey("登录") { _, _, _ ->
                // 触发登录按钮执行登录逻辑
                performLogin()
            }
        }

        inputManager.register(
            this,
            viewBinding.etWeituoEditAuthenticode,
            INumberLetterKeyboard::class.java,
            topView = viewBinding.weituoBtnLogin
        )?.apply {
            setConfirmKey("登录") { _, _, _ ->
                // 触发登录按钮执行登录逻辑
                performLogin()
            }
        }
    }

    /**
     * Wires the account field: every edit resets the PIN state, non-digit input can be rejected,
     * and losing focus may prefix the branch code.
     */
    fun initAccountView() {
        viewBinding.etAccountView.addTextChangedListener(object : TextWatcher {
            //临时文本储存变量
            private var lastText: String? = null
            // An empty account also clears the password, so a stored password cannot stay paired
            // with a missing account.
            override fun afterTextChanged(s: Editable) {
                val password = s.toString()
                if (TextUtils.isEmpty(password)) {
                    viewBinding.etPasswordView.setText("")
                }
                resetPinCodeField()
            }

            // Stores the text as it was before the edit, so the warning dialog can put it back.
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                lastText = s.toString()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // The regex must match the whole string, so "" and "123" pass but "12a" fails. The
                // check runs only when zjzhEditTextLimit is on.
                val regex: Regex = "\\d*".toRegex()
                if (!regex.matches(s.toString()) && HxPropertyUtils.getHxWTAuthProperty().zjzhEditTextLimit) {
                    HXDialogHelper.getSimpleDialogBuilder().setTitle("系统信息").setContent("请输入有效的0-9数字账号！")
                        .setPositiveButton("确定") { _, dialog ->
                            viewBinding.etAccountView.setText(lastText)
                            dialog.dismiss()
                        }.build(context).show()
                }
            }
        })


        // Acts only on focus loss, and only when the qsid string resource equals "33" and both the
        // branch text and the account are non-empty.
        viewBinding.etAccountView.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && "33" == context.getString(R.string.qsid)) {
                var yyb = viewBinding.tvYybView.text.toString()
                if (yyb.isEmpty()) return@OnFocusChangeListener
                var account = viewBinding.etAccountView.text.toString()
                if (account.isEmpty()) return@OnFocusChangeListener
                val length = account.length + yyb.length
                // 营业部代码与账号之间补0，凑足12位
                if (length <= 12) {
                    for (i in length..11) {
                        yyb += "0"
                    }
                    account = yyb + account
                }
                // setText here fires the account TextWatcher again, which re-runs the digit check
                // and resets the PIN field.
                viewBinding.etAccountView.setText(account)
            }
        }
    }

    /**
     * Every clickable control goes through onViewClick, so the action for a view is chosen in a
     * single when block.
     */
    fun initListeners() {
        viewBinding.rvYybLayout.setOnClickListener { onViewClick(it) }
        viewBinding.rvZjlxLayout.setOnClickListener { onViewClick(it) }
        viewBinding.ivAccountArrowImage.setOnClickListener { onViewClick(it) }
        viewBinding.wtTextAuthenticode.setOnClickListener { onViewClick(it) }
        viewBinding.tvKeepOnlineTime.setOnClickListener { onViewClick(it) }
        viewBinding.tvOpenAccount.setOnClickListener { onViewClick(it) }
        viewBinding.weituoBtnLogin.setOnClickListener { onViewClick(it) }
        viewBinding.tvCertificationManage.setOnClickListener { onViewClick(it) }

        //屏蔽输入
        viewBinding.rvZjlxLayout.setOnTouchListener { v, event -> onInputTouch(v, event) }
        viewBinding.etAccountView.setOnTouchListener { v, event ->
            onInputTouch(
                v,
                event
            )
        }
        viewBinding.etPasswordView.setOnTouchListener { v, event ->
            onInputTouch(
                v,
                event
            )
        }
        viewBinding.etNoticeComPwdView.setOnTouchListener { v, event ->
            onInputTouch(
                v,
                event
            )
        }
        viewBinding.etWeituoEditComDynamicPassword.setOnTouchListener { v, event ->
            onInputTouch(
                v,
                event
            )
        }
        viewBinding.etWeituoEditAuthenticode.setOnTouchListener { v, event ->
            onInputTouch(
                v,
                event
            )
        }
        viewBinding.weituoBtnLogin.setOnTouchListener { v, event -> onInputTouch(v, event) }
    }

    /**
     * 初始化保持在线时间
     */
    fun initKeepOnlineTime() {
        // The stored minutes come from SharedPreferences. When nothing is stored yet, the integer
        // resource supplies the default; saveKeepOnlineTime later rewrites the same label.
        if (HxPropertyUtils.getHxWTAuthProperty().needWtKeepOnline) {
            //保持在线时间
            val keepOnlineTime = SPUtils.getInstance("_sp_quitweituo_timeout")
                .getInt(
                    "quitweituo_timeout",
                    context.resources.getInteger(R.integer.wtlogin_keep_time_default_value)
                )
            viewBinding.tvKeepOnlineTime.text =
                context.getString(R.string.wtlogin_format_keep_time, keepOnlineTime.toString())
            viewBinding.tvKeepOnlineTime.setTextColor(ThemeManager.getColor(context, R.color.wtlogin_keep_time_text_color))
            viewBinding.tvChangeKeepOnlineTime.setTextColor(ThemeManager.getColor(context, R.color.wtlogin_keep_time_change_text_color))
        }
    }

    /**
     * 初始化隐私协议提示
     */
    fun initPrivacyTip() {
        // The tip appears only when fingerprint login is off and auto login is on. The int array
        // resource gives the character positions that setHighLightTextViewSpan highlights.
        if (!HxPropertyUtils.getLoginProperty().fingerprintLogin
            && HxPropertyUtils.getLoginProperty().autoLogin
        ) {
            viewBinding.tvPrivacyTip.visibility = View.VISIBLE
            viewBinding.tvPrivacyTip.setTextColor(
                ThemeManager.getColor(
                    context,
                    R.color.gray_999999
                )
            )
            setHighLightTextViewSpan(
                context, context.resources.getString(R.string.wtlogin_login_read_tips),
                viewBinding.tvPrivacyTip,
                context.resources.getIntArray(R.array.wtlogin_privacy_policy_high_light_login_position)
            )
        }
    }

    /**
     * 登录验证
     */
    private fun performLogin() {
        val inputService = Router.getService(IHXInputManager::class.java)!!
        inputService.hideCurrentKeyboard()
        val account = viewBinding.etAccountView.text.toString()
        val password = viewBinding.etPasswordView.text.toString()
        val authenticode = viewBinding.etWeituoEditAuthenticode.text.toString()
        val param = WTLoginVerifyParam(password, authCode = authenticode) // 图形验证码 随机数
        if (AuthServicePropertyUtils.getProperty().gmEnabled) {
            val pinCode = viewBinding.etPinCode.text.toString()
            param.gmCode = pinCode
            gmService.addPinCode(account, pinCode)
        }
        // Captcha verification is requested only while the captcha row is visible. When
        // rememberPassword has hidden that row, the login is sent with verifyEnabled false.
        param.verifyEnabled = viewBinding.wtAuthenticodeLayout.visibility == View.VISIBLE
        viewModel.login(account, param)
    }

    /**
     * Registers the observers that turn view-model results into UI changes. It needs isAddAccount
     * already set by handleIntent.
     */
    private fun initLiveData() {
        viewModel.apply {
            yybName.observe(this) {
                viewBinding.tvYybView.text = it
            }
            // Outside add-account mode, the account field is filled with the last entry of
            // getAccountList(true, true), or the form is cleared when that list is empty. In
            // add-account mode the form is always cleared.
            accountType.observe(this) { value ->
                viewBinding.tvAccountTypeView.text = value
                if (!isAddAccount) {
                    val accountList = getAccountList(true, true)
                    if (accountList.isEmpty()) {
                        clearAllInputs()
                    } else {
                        val list = accountList[accountList.lastIndex]
                        viewBinding.etAccountView.setText(list.fundAccount)
                    }
                } else {
                    clearAllInputs()
                }
            }
            loginResult.observe(this) {
                if (it is LoginResult.LogInSuccess) {
                    // Navigation and the toast below are posted to GlobalHandler, so they run
                    // after this observer callback returns.
                    GlobalHandler.post { navigateBack() }
                } else if (it is LoginResult.LogInFailed) {
                    // The hidden auth inputs are shown again only once, because the flag is
                    // cleared first. A later failure then only shows the toast.
                    if (isHideVerifyCtrl) {
                        isHideVerifyCtrl = false // 隐藏复位
                        GlobalHandler.post { showAuthTypeVisible() } // 恢复认证方式输入框
                    }
                    if (!(it.response.getMessageText()).isBlank()) {
                        GlobalHandler.post { showLoginToast(message = it.response.getMessageText()) }
                    }
                }
            }
            // A new captcha value makes the old typed captcha invalid, so the input is emptied
            // together with the label update.
            random.observe(this) {
                viewBinding.wtTextAuthenticode.text = it
                viewBinding.etWeituoEditAuthenticode.setText("")
            }
        }
    }

    /**
     * Does nothing unless GM is enabled. Otherwise it empties the PIN and re-runs
     * updatePinCodeState, which may put a system PIN straight back for the current account.
     */
    private fun resetPinCodeField() {
        if (!AuthServicePropertyUtils.getProperty().gmEnabled) return // 未启用PIN码服务
        viewBinding.etPinCode.setText(null)
        updatePinCodeState()
    }

    /**
     * Clearing the account also fires its TextWatcher, which clears the password and resets the
     * PIN field.
     */
    private fun clearAllInputs() {
        viewBinding.apply {
            etAccountView.setText("")
            etNoticeComPwdView.setText("")
            etPasswordView.setText("")
            etWeituoEditAuthenticode.setText("")
            etWeituoEditComDynamicPassword.setText("")
        }
    }

    /**
     * A new PopupWindow is built on each call and stored in accountPopupWindow, because
     * AccountAdapter row clicks dismiss it through that field. The arrow icon points up while the
     * popup is open, and the dismiss listener sets it back to down.
     */
    fun showAccountPopup() {
        viewBinding.ivAccountArrowImage.setImageResource(
            ThemeManager.getDrawableRes(context, R.drawable.icon_wtlogin_arrow_up)
        )

        val accountPopupAdapter = AccountAdapter(context)
        // The popup lists getAccountList(true), while the account-type observer uses
        // getAccountList(true, true).
        accountPopupAdapter.setData(viewModel.getAccountList(true))
        val listView = ListView(context)
        listView.divider = ColorDrawable(ThemeManager.getColor(context, R.color.transparent))
        listView.dividerHeight =
            context.resources.getDimensionPixelSize(R.dimen.hxui_dp_1)
        listView.adapter = accountPopupAdapter
        listView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // 创建弹出框
        accountPopupWindow = PopupWindow(context)
        accountPopupWindow.apply {
            setBackgroundDrawable(
                ColorDrawable(
                    ThemeManager.getColor(context, R.color.wtlogin_new_firstpage_node_bg)
                )
            )
            contentView = listView
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            setOnDismissListener {
                viewBinding.ivAccountArrowImage.setImageResource(
                    ThemeManager.getDrawableRes(context, R.drawable.icon_wtlogin_arrow_down)
                )
            }
            // The popup is made focusable so it takes key input, such as back, while it is shown.
            isFocusable = true
            showAsDropDown(viewBinding.rvAccountLayout)
        }
    }

    /**
     * The dialog opens with the view model's stored keepOnlineTimeIndex already marked; selecting
     * a row goes to saveKeepOnlineTime through OnlineTimeAdapter.
     */
    fun showKeepTimeDialog() {
        val adapter = OnlineTimeAdapter(context)
        // setSelectedIndex does not notify the adapter, so it is called before the list is bound;
        // setData then triggers the refresh.
        adapter.setSelectedIndex(viewModel.keepOnlineTimeIndex)
        adapter.setData(viewModel.keepTimeTexts.toList())

        val headerView =
            LayoutInflater.from(context).inflate(R.layout.wtlogin_dialog_header_style2, null)
        headerView.setBackgroundColor(
            ThemeManager.getColor(
                context,
                R.color.wtlogin_new_firstpage_node_bg
            )
        )
        val headerTextView = headerView.findViewById<TextView>(R.id.tv_header)
        headerTextView.text = context.getString(R.string.wtlogin_dialog_header_keep_time)
        headerTextView.setTextColor(
            ThemeManager.getColor(
                context,
                R.color.wtlogin_dialog_header_style2_text_color
            )
        )

        val footerView =
            LayoutInflater.from(context).inflate(R.layout.wtlogin_dialog_footer_style1, null)
        footerView.setBackgroundColor(
            ThemeManager.getColor(
                context,
                R.color.wtlogin_new_firstpage_node_bg
            )
        )
        val footerTextView = footerView.findViewById<TextView>(R.id.tv_footer)
        footerTextView.setText(R.string.wtlogin_change_keep_time_tip)
        footerTextView.setTextColor(
            ThemeManager.getColor(context, R.color.wtlogin_dialog_footer_style1_text_color)
        )

        showDialog(adapter, headerView, footerView)
    }

    /**
     * The same dialog serves two lists. listType chooses both the data and the highlighted row,
     * and it is also stored on the adapter so a row click goes to selectYYB or selectAccountType.
     */
    fun showListDialog(listType: Int) {
        val adapter = WtloginAdapter(context)
        adapter.setListType(listType)

        val title: String
        if (listType == LIST_TYPE_YYB) {
            title = context.getString(R.string.wtlogin_dialog_header_select_yyb)
            adapter.setData(viewModel.getYYBNameList())
            adapter.setSelectedIndex(viewModel.yybIndex)
        } else {
            title = context.getString(R.string.wtlogin_dialog_header_select_account_type)
            adapter.setData(viewModel.getAccountTypeList())
            adapter.setSelectedIndex(viewModel.accountTypeIndex)
        }

        //初始化头布局
        val headerView =
            LayoutInflater.from(context).inflate(R.layout.wtlogin_dialog_header_style1, null)
        val headerTextView = headerView.findViewById<TextView>(R.id.tv_header)
        headerTextView.text = title
        headerTextView.setTextColor(
            ThemeManager.getColor(
                context,
                R.color.wtlogin_dialog_header_style1_text_color
            )
        )
        val divider = headerView.findViewById<View>(R.id.divider)
        divider.setBackgroundColor(
            ThemeManager.getColor(
                context,
                R.color.wtlogin_modify_pwd_pagenavi_bg_color
            )
        )
        headerView.setBackgroundColor(
            ThemeManager.getColor(
                context,
                R.color.wtlogin_new_firstpage_node_bg
            )
        )
        showDialog(adapter, headerView, null)
    }

    /**
     * Builds a DialogPlus layout and then shows only its holder view inside a simple HX dialog.
     * The result is kept in accountTypeOrYYbDialog so that all three list adapters can dismiss it
     * after a selection.
     */
    fun showDialog(listAdapter: BaseAdapter, headerView: View?, footerView: View?) {
        val listHolder =
            MaxLimitListHolder()
        // The list is capped at three fifths of the screen height, and the content is four fifths
        // of the screen width. On a 1080 x 2400 screen that gives a maximum height of 1440 px and
        // a width of 864 px.
        listHolder.setMaxHeight(ScreenUtils.getScreenHeight() * 3 / 5)
        val dialog =
            DialogPlus.newDialog(
                context
            )
                .setContentHolder(listHolder)
                .setContentBackgroundResource(R.drawable.bg_wtlogin_dialog)
                .setHeader(headerView)
                .setFooter(footerView)
                .setAdapter(listAdapter)
                .setContentWidth(ScreenUtils.getScreenWidth() * 4 / 5)
                .setGravity(Gravity.CENTER)
                .create()

        accountTypeOrYYbDialog = HXDialogHelper.getSimpleDialogBuilder().setContentView(dialog.getHolderView()).build(context)
        accountTypeOrYYbDialog.setCancelable(true)
        // Back is handled only on ACTION_DOWN: it closes the dialog and returns true to consume
        // the key. Any other key returns false and keeps its default handling.
        listHolder.setOnKeyListener { _, keyCode, event ->
            var result = false
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                accountTypeOrYYbDialog.dismiss()
                result = true
            }
            result
        }
        accountTypeOrYYbDialog.show()
    }

    /**
     * handleIntent must run before initLiveData, because the accountType observer reads
     * isAddAccount. clearFocusAll runs last so that no field starts focused.
     */
    override fun onCreate() {
        super.onCreate()
        initView()
        handleIntent(intent)
        initLiveData()
        clearFocusAll()
    }

    /**
     * Runs each time the page returns to the foreground. It re-requests branch info, issues a new
     * captcha and resets the PIN. Focus is cleared so no keyboard reopens.
     */
    override fun onForeground() {
        super.onForeground()
        // 告诉viewModel请求Yyb信息
        viewModel.requestYYBInfo(true)
        clearFocusAll()
        viewModel.createRandom()
        resetPinCodeField()
    }

    /**
     * On back, when the view model holds a current account, reLogin is called before the default
     * handling; the return value is super's result in both cases.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (viewModel.currAccount != null) {
                viewModel.reLogin()
                return super.onKeyDown(keyCode, event)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Binds saved accounts in the drop-down popup. A row tap selects the account, and the row's
     * delete icon removes it.
     */
    inner class AccountAdapter(context: Context) : SimpleAdapter<WtAccount>(
        context
    ) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
            var convertView = convertView
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.wtlogin_dialog_item_style3, null)
            }
            convertView!!.setBackgroundColor(
                ThemeManager.getColor(
                    mContext,
                    R.color.wtlogin_new_firstpage_node_bg
                )
            )
            val textView = convertView.findViewById<TextView>(R.id.tv_content)
            textView.setTextColor(
                ThemeManager.getColor(
                    mContext,
                    R.color.wtlogin_dialog_item_style1_text_color
                )
            )
            val deleteImg = convertView.findViewById<ImageView>(R.id.iv_delete)
            deleteImg.setBackgroundResource(
                ThemeManager.getDrawableRes(mContext, R.drawable.icon_wtlogin_delete)
            )

            val account = getData()[position]
            textView.text = account.fundAccount

            val divider = convertView.findViewById<View>(R.id.divider)
            // The divider is hidden on the last row, so only the gaps between rows show one.
            if (position == count - 1) {
                divider.visibility = View.GONE
            } else {
                divider.visibility = View.VISIBLE
            }

            // position is captured when the row is bound. After the delete, the list is replaced
            // with a copy that leaves out the removed account, so the rows are bound again with
            // new positions.
            deleteImg.setOnClickListener {
                val deleted = getData()[position]
                // If the deleted account is the one in the field, the field is emptied too, which
                // through the TextWatcher also clears the password.
                if (deleted.fundAccount == viewBinding.etAccountView.text.toString()) {
                    viewBinding.etAccountView.setText("")
                }
                viewModel.deleteAccount(deleted)
                setData(getData().filter { item -> item != deleted })
                notifyDataSetChanged()
            }
            convertView.setOnClickListener {
                accountPopupWindow.dismiss()
                val selected = getData()[position]
                // The password is cleared only when a different account is chosen, so picking the
                // current account again keeps the typed password.
                if (selected.fundAccount != viewBinding.etAccountView.text.toString()) {
                    viewBinding.etPasswordView.setText("")
                }
                viewBinding.etAccountView.setText(selected.fundAccount)
            }

            return convertView
        }
    }

    /**
     * Binds branch names or account types in the picker dialog. Each row marks the adapter's
     * selected index with a check image.
     */
    inner class WtloginAdapter(context: Context) : SimpleAdapter<String>(
        context
    ) {
        private var listType = LIST_TYPE_YYB

        //设置列表类型
        fun setListType(listTYpe: Int) {
            listType = listTYpe
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
            var convertView = convertView
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.wtlogin_dialog_item_style1, null)
            }

            val textView = convertView!!.findViewById<TextView>(R.id.tv_content)
            textView?.setTextColor(ThemeManager.getColor(mContext, R.color.wtlogin_dialog_item_style1_text_color))
            val checkImg = convertView.findViewById<ImageView>(R.id.iv_check)
            checkImg?.setBackgroundResource(ThemeManager.getDrawableRes(mContext, R.drawable.selector_wtlogin_dialog_item_check))
            val text = getData()[position]
            textView?.text = text

            val divider = convertView.findViewById<View>(R.id.divider)
            divider?.setBackgroundColor(ThemeManager.getColor(mContext, R.color.wtlogin_dialog_item_divider_color))

            // Checks only the row whose position equals the index set before the dialog was shown;
            // the selection does not change until the dialog is reopened.
            checkImg?.isSelected = position == getSelectedIndex()
            convertView.setBackgroundColor(ThemeManager.getColor(mContext, R.color.wtlogin_new_firstpage_node_bg))
            convertView.setOnClickListener {
                if (listType == LIST_TYPE_YYB) {
                    viewModel.selectYYB(position)
                } else {
                    viewModel.selectAccountType(position)
                }
                accountTypeOrYYbDialog.dismiss()
            }
            return convertView
        }
    }

    /**
     * Binds keep-online durations in the keep-time dialog. The selected row is shown through the
     * text view's selected state, which drives the colour state list set below.
     */
    inner class OnlineTimeAdapter(context: Context) : SimpleAdapter<String>(context) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
            var convertView = convertView
            if (convertView == null) {
                convertView = LayoutInflater.from(context)
                    .inflate(R.layout.wtlogin_dialog_item_style2, null)
            }

            val textView = convertView!!.findViewById<TextView>(R.id.tv_content)
            textView.setTextColor(
                ThemeManager.getColorStateList(
                    context,
                    R.drawable.selector_wtlogin_dialog_item_text
                )
            )
            val text: String = getData()[position]

            textView.text = text

            val divider = convertView.findViewById<View>(R.id.divider)
            divider.setBackgroundColor(
                ThemeManager.getColor(
                    context,
                    R.color.wtlogin_dialog_item_divider_color
                )
            )

            if (position == count - 1) {
                divider.visibility = View.GONE
            } else {
                divider.visibility = View.VISIBLE
            }

            textView.isSelected = position == getSelectedIndex()
            convertView.setBackgroundColor(
                ThemeManager.getColor(
                    context,
                    R.color.wtlogin_new_firstpage_node_bg
                )
            )
            // Saving uses the tapped position as the index into the view model's keep-time
            // options, and the dialog then closes.
            convertView.setOnClickListener {
                saveKeepOnlineTime(position)
                accountTypeOrYYbDialog.dismiss()
            }

            return convertView
        }
    }

    /**
     * Base adapter holding a list plus a selected index. The subclasses supply getView; the base
     * version returns null.
     */
    open class SimpleAdapter<T>(val mContext: Context) : BaseAdapter() {

        private var data: List<T> = ArrayList()
        private var selectedIndex = 0

        /**
         * 设置数据，调用此方法刷新
         *
         * @param dataList 数据
         */
        fun setData(dataList: List<T>) {
            // Replaces the list reference rather than copying it, so later changes to the caller's
            // list show up in the adapter.
            data = dataList
            notifyDataSetChanged()
        }

        /**
         * Stores the index without notifying the list, so callers set it before the data is bound.
         */
        fun setSelectedIndex(i: Int) {
            selectedIndex = i
        }

        override fun getCount(): Int {
            return data.size
        }

        override fun getItem(position: Int): Any? {
            return data[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        fun getData(): List<T> {
            return data
        }

        fun getSelectedIndex(): Int {
            return selectedIndex
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
            return null
        }
    }

    /**
     * Walks the IDs listed in the wt_login_auth_type_id resource and hides the layout mapped to
     * each ID. IDs other than 0, 1 and 2 are skipped, so the resource alone decides which auth
     * inputs take part.
     */
    fun hideAuthTypeViews() {
        val authTypes = context.resources.getIntArray(R.array.wt_login_auth_type_id)
        for (authType in authTypes){
            when(authType){
                0 -> viewBinding.rvNoticeComPwdLayout.visibility = View.GONE // 通讯密码
                1 -> viewBinding.llDynamicPass.visibility = View.GONE // 动态密码
                2 -> viewBinding.wtAuthenticodeLayout.visibility = View.GONE // 图形验证码
            }
        }

    }

    /**
     * Mirrors hideAuthTypeViews and uses the same resource array. It is called at startup when
     * rememberPassword is off, and after a failed login that had the inputs hidden.
     */
    private fun showAuthTypeVisible() {
        val authTypes = context.resources.getIntArray(R.array.wt_login_auth_type_id)
        for (authType in authTypes){
            when(authType){
                0 -> viewBinding.rvNoticeComPwdLayout.visibility = View.VISIBLE // 通讯密码
                1 -> viewBinding.llDynamicPass.visibility = View.VISIBLE // 动态密码
                2 -> viewBinding.wtAuthenticodeLayout.visibility = View.VISIBLE // 图形验证码
            }
        }

    }

    /**
     * Returns true only when the mobile auth service exists, is not temporary, has a non-blank
     * account, and a branch has been chosen. A temporary or blank mobile login also navigates with
     * HXIntent(0) before returning false; a missing service or an empty branch just returns false.
     */
    fun isMobileAuthValid(): Boolean {
        val service = Router.getService(IMobileAuthService::class.java)
        service?.apply {
            if (isTemporary() || getMobileAuthInfo().account.isBlank()) {
                navigate(HXIntent(0))
                return false
            }
            val yyb = viewBinding.tvYybView.text
            if (yyb.isNullOrBlank()) {
                return false
            }
            return true
        }
        return false
    }

    /**
     * onViewClick 根据点击的视图执行对应操作
     * @property view View 当前点击视图
     */
    fun onViewClick(v: View) {
        // when compares the clicked view against each binding property, so only the exact
        // registered instances match.
        when (v) {
            viewBinding.rvYybLayout -> {
                showListDialog(LIST_TYPE_YYB)
            }
            viewBinding.rvZjlxLayout -> {
                showListDialog(LIST_TYPE_ACCOUNT_TYPE)
            }
            viewBinding.ivAccountArrowImage -> {
                showAccountPopup()
            }
            viewBinding.wtTextAuthenticode -> {
                viewModel.createRandom()
            }
            viewBinding.wtPicYzm -> {
            }
            viewBinding.tvKeepOnlineTime -> {
                showKeepTimeDialog()
            }
            viewBinding.tvOpenAccount -> {
                onOpenAccount()
            }
            viewBinding.weituoBtnLogin -> {
                performLogin()
            }
            viewBinding.tvCertificationManage -> {
                gmService.goManageCertification()
            }
        }
    }

    /**
     * Checks only ACTION_DOWN. A true return consumes the press, so the touched control gets no
     * focus or click while isMobileAuthValid fails; later events in the gesture are not blocked.
     */
    fun onInputTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            if(viewBinding.tvYybView.text == null){ viewModel.requestYYBInfo(false); return false }
            if(!isMobileAuthValid()) { return true }
        }
        return false
    }

    /**
     * 保存保持在线时间选中项，并刷新显示
     * @param keepOnlineTimeIndex 选中项下标
     */
    fun saveKeepOnlineTime(keepOnlineTimeIndex: Int) {
        // Shows the value the view model returns after saving, so the label matches what was
        // stored rather than the text of the tapped row.
        val keepTimeString = viewModel.saveOnlineTime(keepOnlineTimeIndex).toString()
        //保持在线时间
        viewBinding.tvKeepOnlineTime.text =
            String.format(context.resources.getString(R.string.wtlogin_format_keep_time), keepTimeString)
    }

    /** 解析页面跳转参数 */
    fun handleIntent(intent: HXIntent) {
        // With no param, the view model's existing values stay. Missing keys fall back to false
        // for is_add_page and 1 for account_nature.
        intent.param?.also {
            viewModel.apply {
                isAddAccount = it.getBoolean("is_add_page", false)
                accountNature = it.getInt("account_nature", 1)
            }
        }
    }

    /**
     * Clears focus on the main inputs, checkboxes and login button so that no custom keyboard
     * opens on its own when the page appears or comes back to the foreground.
     */
    fun clearFocusAll() {
        viewBinding.apply {
            etAccountView.clearFocus()
            etPasswordView.clearFocus()
            etNoticeComPwdView.clearFocus()
            etWeituoEditComDynamicPassword.clearFocus()
            sbWeituoCbAccount.clearFocus()
            sbWeituoCbComPassword.clearFocus()
            weituoBtnLogin.clearFocus()
        }
    }

    fun onOpenAccount() { }
}
