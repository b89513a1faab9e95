/*
 * Collects the account opener's job, income, education, contact address, tax and identity
 * categories, together with a recommender phone or a chosen branch, and submits them with the
 * agreed protocols. initView wires the inputs and loads the ID-card data into the working copy
 * idCardInfoCache, while initData registers LiveData observers and then fires the
 * account-constant, recommender and department requests. Picks update idCardInfoCache, brokenInfo
 * and paramsMap, which are shared by every step up to the final request. doConfirm validates,
 * shows the statement popup, then runs a channel-rate dialog or an ID-card record search before
 * completeIDCardInfo sends paramsMap. mSubmitFlag blocks a second submit until a response clears
 * it.
 */
package com.obdatro.business.opening.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.obdatro.business.opening.R
import com.obdatro.business.opening.bean.BrokenInfo
import com.obdatro.business.opening.bean.IDCardInfo
import com.obdatro.business.opening.bean.OpeningBrokerBean
import com.obdatro.business.opening.bean.OpeningBusinessJson
import com.obdatro.business.opening.bean.OpeningCommissionBean
import com.obdatro.business.opening.bean.OpeningConstantJson
import com.obdatro.business.opening.bean.OpeningDepartmentListBean
import com.obdatro.business.opening.bean.OpeningRoleInfoBean
import com.obdatro.business.opening.bean.ProvinceBean
import com.obdatro.business.opening.databinding.OpeningFragmentBaseBinding
import com.obdatro.business.opening.databinding.OpeningFragmentInfoConfirmBinding
import com.obdatro.business.opening.tools.SoftKeyboardListener
import com.obdatro.business.opening.viewmodel.OpeningContactViewModel
import com.obdatro.business.opening.viewmodel.OpeningInformationViewModel
import com.obdatro.business.opening.viewmodel.OpeningViewModel
import com.obdatro.business.opening.widget.OpeningBottomDialog
import com.obdatro.business.opening.widget.OpeningBusinessSelectorDialog
import com.obdatro.business.opening.widget.OpeningDateSelectDialog
import com.obdatro.business.opening.widget.SimpleSearchSelectListLayout
import com.obdatro.business.opening.widget.SimpleSelectListDialog
import com.obdatro.business.opening.widget.SimpleSelectListLayout
import com.obdatro.business.opening.widget.addresspicker.AddressPickerDialog
import com.obdatro.imaster.basics.uikit.widget.SimpleBottomDialog
import java.io.File
import kotlin.LazyThreadSafetyMode
import android.content.IntentFilter
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import com.obdatro.basics.uikit.style.EditTextInputStyle
import com.obdatro.business.opening.utils.DataReporterUtils
import com.obdatro.imaster.basics.uikit.style.AbsTextWatcher
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.obdatro.basics.storage.Storage
import com.obdatro.basics.uikit.common.ToastUtils
import com.obdatro.business.opening.bean.OpeningIDCardInfoBean
import com.obdatro.business.opening.bean.ProtocolInfo
import com.obdatro.business.opening.utils.OpeningDataStore
import com.obdatro.business.opening.utils.OpeningUtils
import com.jalvirex.mobile.tools.ProtocolEncryptionUtils
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONObject
import android.util.Base64
import com.google.gson.reflect.TypeToken
import com.obdatro.business.opening.bean.OpeningBrokerJson
import com.obdatro.business.opening.bean.OpeningChannelBean
import com.obdatro.business.opening.widget.OpeningCenterDialog
import com.obdatro.imaster.utils.FileUtils
import java.util.HashMap
import java.util.Locale
import com.obdatro.business.opening.bean.OpeningBindInfoBean
import com.obdatro.business.opening.bean.OpeningCityListBean
import com.obdatro.business.opening.bean.OpeningProvinceListBean
import com.obdatro.imageloader.ImageLoader
import com.obdatro.imageloader.option.ImageScaleType
import com.obdatro.business.opening.bean.OpeningConstantListBean
import com.obdatro.imaster.utils.ListUtils
import android.view.Gravity
import com.obdatro.business.opening.utils.OpeningDialogUtils
import com.obdatro.business.opening.widget.addresspicker.AddressListParser
import android.view.inputmethod.InputMethodManager
import com.obdatro.business.opening.adapter.OpeningBusinessDepartmentAdapter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.obdatro.business.opening.Constants
import com.obdatro.imaster.autoservice.AutoServiceUtil
import com.obdatro.imaster.business.browser_interface.IBrowserPage
import kotlin.Lazy

/**
 * Serves as the single-choice list listener (onSelectItem only records the row) and the
 * bottom-dialog listener (onClickConfirm applies that row to the form).
 */
class InformationConfirmFragment :
    OpeningBaseFragment<OpeningInformationViewModel, OpeningFragmentBaseBinding>(),
    SimpleSelectListLayout.SimpleSelectListener, SimpleBottomDialog.SimpleDialogClickListener {

    companion object {

        /**
         * Holds the same text as the storage key that initData writes out literally when it caches
         * and restores the account constants.
         */
        const val key = "key_openingConstantJson"

        /**
         * Matches the file name that initData uses to build filePath for the cached address tree.
         */
        val fileName = "address.txt"

    }

    /**
     * Scoped to the activity, so any owner of the same activity shares this instance; initObserve
     * listens to its idCardInfo and reloads the form. LazyThreadSafetyMode.NONE assumes first
     * access happens on the main thread.
     */
    private val mContactViewModel: OpeningContactViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(OpeningContactViewModel::class.java)
    }

    /**
     * Scoped to this fragment and used only to report the corrected home address after a state-2
     * resubmission succeeds.
     */
    private val mOpeningViewModel: OpeningViewModel by lazy {
        ViewModelProvider(this).get(OpeningViewModel::class.java)
    }

    /**
     * Option lists for every picker. It stays null until accountInfo arrives or a cached copy is
     * read on an error, and resetData requests it again while it is null.
     */
    private var openingConstantJson: OpeningConstantJson? = null

    /**
     * Department tree for the branch selector. resetDefaultDepartmentData may replace or rewrite
     * its defaultCompany using the bound role info.
     */
    private var businessJson: OpeningBusinessJson? = null

    /**
     * Last province, city and county chosen in the address picker, kept so the next picker opens
     * on the same place.
     */
    private var optionsProvince: String? = null

    private var optionsCity: String? = null

    private var optionsCounty: String? = null

    /**
     * Display names of the list now in the bottom dialog, rebuilt by resetData. The order matches
     * the source constant list, so currentPosition indexes both lists.
     */
    private var data = ArrayList<String>()

    /**
     * Statement popup, recreated on each showStatement call. Its confirm button starts the submit
     * chain.
     */
    private var phoneWindow: StatementPopWindow? = null

    /**
     * Built once on the first tap of the customer-manager link and reused afterwards, because
     * brokerView is already kept up to date.
     */
    private var brokerDialog: SimpleBottomDialog? = null

    /**
     * Dialog body that upBrokerDataUI fills on each broker result, even before brokerDialog
     * exists. Opening the dialog therefore shows the latest match.
     */
    private val brokerView: View by lazy(LazyThreadSafetyMode.NONE) {
        LayoutInflater.from(context).inflate(R.layout.opening_dialog_customer_manager_layout, null)
    }

    /**
     * Spins the phone-lookup icon once per second without end. It runs from 0 to 359 degrees, so
     * the restart at 0 does not repeat the end frame, and it is paused rather than cancelled so it
     * can resume.
     */
    private val loadingPhoneNumberAnimator: ObjectAnimator by lazy(LazyThreadSafetyMode.NONE) {
        ObjectAnimator.ofFloat(mBinding.openingPhoneSearchLoadingIv, "rotation", 0f, 359f).setDuration(1000).apply {
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }
    }

    /**
     * Same endless spinner as above, for the department-list loading icon.
     */
    private val loadingCompanyListAnimator: ObjectAnimator by lazy(LazyThreadSafetyMode.NONE) {
        ObjectAnimator.ofFloat(mBinding.openingInputSelectCompanyLoadingIv, "rotation", 0f, 359f).setDuration(1000).apply {
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }
    }

    /**
     * Picker code: 1 occupation, 2 education, 3 address status, 4 controller and beneficiary, 5
     * tax residency, 6 natural-person category, 7 income. It is -1 until resetData runs with
     * constants loaded.
     */
    private var currentType: Int = -1

    /**
     * Row index chosen in the bottom dialog. upDateSelectUI reads it into both data and the
     * matching constant list.
     */
    private var currentPosition: Int = 0

    /**
     * Cache file for the address tree under the activity cache dir, set in initData before any
     * address request can finish.
     */
    private var filePath: File? = null

    /**
     * Live role and broker ids. The same instance sits in paramsMap under "brokerInfo", so each
     * later change reaches the submitted request.
     */
    private val brokenInfo: BrokenInfo by lazy(LazyThreadSafetyMode.NONE) { BrokenInfo() }

    /**
     * Source ID-card record. idCardInfoCache is the editable copy, and the two are merged back
     * only after a successful submit.
     */
    private var idCardInfo: IDCardInfo = IDCardInfo()

    /**
     * Set to true when either agreement link in the footer text is tapped.
     */
    private var isClickAgreement :Boolean = false

    private var initIDCardCode: Boolean = false

    /**
     * Role and broker ids from the last phone lookup. They are restored into brokenInfo when the
     * user switches back to having a recommender.
     */
    private val brokenInfoCache: BrokenInfo by lazy(LazyThreadSafetyMode.NONE) { BrokenInfo() }

    /**
     * One-shot flag that makes the phone watcher skip the next text change, so filling the field
     * from code does not start a new lookup.
     */
    private var phoneNumberEditIsInit: Boolean = false

    /**
     * Working copy that every input writes into. initIDCardInfo replaces it and re-points
     * paramsMap["idCardInfo"] at the new object.
     */
    private var idCardInfoCache: IDCardInfo = IDCardInfo()

    /**
     * Request body for completeIDCardInfo. Its keys are filled by many observers: brokerInfo,
     * idCardInfo, channel fields, commission fields, protocolInfo and accountId.
     */
    private var paramsMap = HashMap<String, Any?>()

    /**
     * One dialog reused by all seven list pickers; only its title and data change per call.
     */
    private var openingBottomDialog: SimpleSelectListDialog? = null

    private var businessSelectorDialog: OpeningBusinessSelectorDialog? = null

    private var nationalitySelDialog: OpeningBottomDialog? = null

    private var addressPickerDialog: AddressPickerDialog? = null

    private var openingDateSelectDialog: OpeningDateSelectDialog? = null

    /**
     * The agreement views below come from the footer layouts inflated in initView and must be
     * assigned before initSetProtocol reads openingAgreeTv.
     */
    private lateinit var openingAgreeTv: TextView

    private lateinit var openingAgreeIv: ImageView
    private lateinit var signedProtocolView: View
    private lateinit var signedProtocolPromptView: View
    private lateinit var openingProtocolPrompt: LinearLayout

    /**
     * Commission result for the current role or broker. It is cleared before each request, and
     * ticking the agreement needs it to be non-null to fetch protocols.
     */
    private var openingCommissionBean: OpeningCommissionBean? = null

    /**
     * Matched broker or recommender from the last lookup, or null after the phone changes.
     * checkBrokerInfo and getContractNo decide by its presence.
     */
    private var brokerBean: OpeningBrokerBean? = null

    /**
     * Branch shown by default: the first department of the first city in defaultCompany, or one
     * built from openingRoleInfoBean.
     */
    private var businessDefaultDepartment: OpeningDepartmentListBean? = null

    /**
     * Branch the user picked in the selector. When set, it wins over the default when commission
     * is restored.
     */
    private var businessSelectorDepartment: OpeningDepartmentListBean? = null

    /**
     * Name of the default branch returned when no broker matched. When it is not empty,
     * checkBrokerInfo accepts the phone even with brokerBean null.
     */
    private var businessRecommendRoleName: String? = null

    /**
     * Role info from a cached bind record that must change. With businessJson present, it
     * overrides the default department.
     */
    private var openingRoleInfoBean: OpeningRoleInfoBean? = null

    /**
     * Created and registered in initView and unregistered in onDestroy.
     */
    private var openingSelectReceiver: OpeningSelectReceiver? = null

    /**
     * Province tree for the address picker, filled from the network or the cache file. An empty
     * list makes the picker request data first.
     */
    private val options1Items: MutableList<ProvinceBean> = ArrayList()

    private var nationalityList: List<String> = ArrayList()

    /**
     * Last confirmed row per picker code, used to preselect that row when the same picker opens
     * again.
     */
    private var staticTypeMap = HashMap<Int, Int>()

    private var simpleSelectListLayout: SimpleSelectListLayout? = null

    private var simpleSearchSelectListLayout: SimpleSearchSelectListLayout? = null

    /**
     * Binding of the page body. The base class's binding holds the header, footer and buttons;
     * this one holds the form.
     */
    private lateinit var mBinding: OpeningFragmentInfoConfirmBinding

    /**
     * Global-layout listener added in initView and removed in onDestroy. Its show/hide callback
     * does nothing here.
     */
    private val keyboardListener: SoftKeyboardListener by lazy(LazyThreadSafetyMode.NONE) {
        SoftKeyboardListener(requireActivity()).apply {
            showHideCallback = { _ -> }
        }
    }

    override fun getContentId(): Int {
        return R.layout.opening_fragment_info_confirm
    }

    /**
     * Inflates without a parent and stores the binding before returning it. Every later mBinding
     * access depends on this call having run first.
     */
    override fun getViewBinding(): ViewBinding {
        this.mBinding = OpeningFragmentInfoConfirmBinding.inflate(layoutInflater, null, false)
        return this.mBinding
    }

    // Own JVM name: the lazy property of the same name already has this getter.
    @JvmName("getBrokenInfoValue")
    private fun getBrokenInfo(): BrokenInfo = brokenInfo

    // Own JVM name: the lazy property of the same name already has this getter.
    @JvmName("getBrokenInfoCacheValue")
    private fun getBrokenInfoCache(): BrokenInfo = brokenInfoCache

    // Own JVM name: the lazy property of the same name already has this getter.
    @JvmName("getBrokerViewValue")
    private fun getBrokerView(): View = brokerView

    // Reacts to the progress "select again" and recommend-change broadcasts
    inner class OpeningSelectReceiver : BroadcastReceiver(){
        /**
         * "OPENING_PROGRESS_SELECT_AGAIN" resubmits the personal info right away, and
         * "OPENING_RECOMMEND_DIFF_CHANGE" reloads the recommender from the stored phone. Any other
         * action is ignored.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                if ("OPENING_PROGRESS_SELECT_AGAIN" == it.action) {
                    completeIDCardInfo()
                }else if("OPENING_RECOMMEND_DIFF_CHANGE" == it.action){
                    searchRecommendByDiffChange()
                }
            }
        }
    }

    /**
     * Order matters here. Footer layouts are inflated before the agreement views are looked up and
     * initSetProtocol runs, and the ID-card data is loaded before initIDCardInfo and
     * checkPeopleAge read idCardInfoCache.
     */
    override fun initView(rootView: View) {
        super.initView(rootView)
        setHeaderTitle("完善个人信息")
        // State 2 is the correction pass, in which initData shows the reject reason. Here the
        // button only confirms and the back button is hidden.
        if (2 == getCurState()) {
            binding.nextBtn.text = "确定"
            binding.preBtn.visibility = View.GONE
        } else {
            binding.nextBtn.text = "下一步，风险评测"
            binding.preBtn.visibility = View.VISIBLE
        }
        binding.openingLayout.viewTreeObserver?.addOnGlobalLayoutListener(getKeyboardListener())
        // With attachToRoot true, inflate returns the parent container, so the findViewById calls
        // below search the whole footer.
        signedProtocolView = LayoutInflater.from(context).
                inflate(R.layout.opening_layout_signed_protocol, binding.footerFloat,true)

        signedProtocolPromptView = LayoutInflater.from(context).
                inflate(R.layout.opening_layout_signed_protocol_prompt,
                    binding.footerPrompt,
                    true)
        openingAgreeIv = signedProtocolView.findViewById(R.id.opening_info_confirm_agree_iv)
        openingAgreeTv = signedProtocolView.findViewById(R.id.opening_info_confirm_agree_tv)//确认协议
        openingProtocolPrompt = signedProtocolPromptView.findViewById(R.id.opening_protocol_prompt_ll)
        binding.footerFloat.visibility = View.VISIBLE
        initSetProtocol()
        // A null from getIDCardInfo falls back to an empty record, so idCardInfo is never null
        // after this line.
        idCardInfo = getIDCardInfo() ?: IDCardInfo()
        if (null == idCardInfo) {
            idCardInfo = IDCardInfo()
        }
        initIDCardInfo()
        initViewByData()
        // The boolean result is not used here. An invalid age shows a dialog whose action leaves
        // the opening flow.
        checkPeopleAge()
        DataReporterUtils.reporterInformationLoading()
        openingAgreeIv.setOnClickListener(this)
        mBinding.openingCustomerManagerInfoTv.setOnClickListener(this)
        mBinding.openingRecommendExistIv.setOnClickListener(this)
        mBinding.openingRecommendExistTv.setOnClickListener(this)
        mBinding.openingRecommendNothingIv.setOnClickListener(this)
        mBinding.openingRecommendNothingTv.setOnClickListener(this)
        // The company field routes to onClick, which matches it through findDataTextViewId.
        mBinding.openingInputSelectCompanyOl.setContentOnClickListener(this)
        mBinding.openingInputSelectCompanyOl.setContentTextMaxLines(1)
        // Each picker calls resetData before showBottomDialog, because resetData sets currentType
        // and fills data, which the dialog and its preselection read.
        mBinding.openingInputSelectWorkOl.setContentOnClickListener {
            resetData(1)//重置部分信息
            showBottomDialog(it, "请选择职业")
            DataReporterUtils.reporterInformationOccupation()
        }
        mBinding.openingInputSelectIncomeOl.setContentOnClickListener {
            resetData(7)
            showBottomDialog(it, "请选择年收入")
        }
        mBinding.openingInputSelectSchoolOl.setContentOnClickListener {
            resetData(2)
            showBottomDialog(it, "请选择学历")
            DataReporterUtils.reporterInformationEducational()
        }
        // PRC 时不显示联系地址
        mBinding.openingInputSelectContactAddressContent.visibility = if (isPRC) View.GONE else View.VISIBLE
        // Checked means the contact address equals the ID-card native place, and it starts checked
        // unless isPRC holds.
        mBinding.openingInputSelectContactAddressOl.apply {
            setChecked(!isPRC)
            visibility = if (isPRC) View.GONE else View.VISIBLE
            // Checking hides the area picker, detail field and divider and copies nativePlace into
            // addr when there is one. Otherwise addr falls back to the typed detail.
            setOnCheckedChangeListener { buttonView, isChecked ->
                mBinding.openingInputSelectContactAddressPicker.visibility = if (isChecked) View.GONE else View.VISIBLE
                mBinding.openingInputSelectContactAddressEl.visibility = if (isChecked) View.GONE else View.VISIBLE
                mBinding.line3.visibility = if (isChecked) View.GONE else View.VISIBLE
                if (isChecked && !TextUtils.isEmpty(idCardInfoCache.nativePlace)) {
                    idCardInfoCache.addr = idCardInfoCache.nativePlace
                } else {
                    idCardInfoCache.addr = mBinding.openingInputSelectContactAddressEl.dataEt.text.toString()
                }
                DataReporterUtils.reporterInformationContactAddress()
            }
        }
        // With no province data, getAddressList is requested and the addressList observers open
        // the picker once data arrives. Otherwise the picker opens at once.
        mBinding.openingInputSelectContactAddressPicker.setContentOnClickListener {
            DataReporterUtils.reporterInformationProvinces()
            if (options1Items.isEmpty()) {
                mViewModel.getAddressList(true)
            } else {
                showAddressPicker()
            }
        }
        mBinding.openingInputSelectActualPeopleOl.setContentOnClickListener {
            resetData(4)
            showBottomDialog(it, "请选择实际控制人和实际受益人")
            DataReporterUtils.reporterInformationActual()
        }
        mBinding.openingInputSelectIdentityOl.setContentOnClickListener {
            resetData(5)
            showBottomDialog(it, "请选择纳税身份")
            DataReporterUtils.reporterInformationRevenue()
        }
        mBinding.openingInputSelectIdentityTypeOl.setContentOnClickListener {
            resetData(6)
            showBottomDialog(it, "请选择自然人身份类别")
            DataReporterUtils.reporterInformationNatural()
        }
        // Keeps addr equal to the trimmed detail text on every edit.
        mBinding.openingInputSelectContactAddressEl.dataEt.addTextChangedListener(object : AbsTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                idCardInfoCache.addr = s.toString().trim()
            }
        })
        mBinding.openingInputSelectContactAddressEl.setEditTextFocusChangeListener { v, hasFocus -> if (hasFocus) DataReporterUtils.reporterInformationDetailed() }
        // Limits the field to 11 characters with no spaces, so the exact-length check in
        // onPhoneNumberChange sees digits only.
        mBinding.openingInputRecommendEt.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11), EditTextInputStyle.BlankSpaceInputFilter())
        // 根据手机号查询客户经理
        mBinding.openingInputRecommendEt.addTextChangedListener(object : AbsTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                s?.let {
                    if (phoneNumberEditIsInit) {//第一次进来赋值默认值不在改变界面UI
                        phoneNumberEditIsInit = false
                        return
                    }
                    onPhoneNumberChange(it.toString().trim())
                }
            }
        })
        mBinding.openingInputRecommendEt.setFocusChangeListener {
            if (it)
                DataReporterUtils.reporterInformationAccountManager()
        }
        // Registered as not exported, so only broadcasts from this app's own senders reach these
        // two actions.
        openingSelectReceiver = OpeningSelectReceiver()
        context?.let {
            val filter = IntentFilter()
            filter.addAction("OPENING_RECOMMEND_DIFF_CHANGE")
            filter.addAction("OPENING_PROGRESS_SELECT_AGAIN")
            ContextCompat.registerReceiver(it, openingSelectReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
        // Asks for the postcode of the native place, and the searchPostCode observer stores the
        // answer in postid.
        if (!TextUtils.isEmpty(idCardInfoCache.nativePlace)) {
            mViewModel.searchPostCodeByAddress(idCardInfoCache.nativePlace)
        }
    }

    /**
     * 根据手机号查询客户经理的信息
     *
     * @param isShowLoading 是否显示详细的加载过程，当前的界面是否显示loading
     */
    private fun onPhoneNumberChange(phoneNumber: String, isShowLoading: Boolean = false) {
        hideBrokerError()
        hideBrokerData()
        hideDefaultBusinessDepartmentUI()
        if (openingAgreeIv.isSelected)
            openingAgreeIv.isSelected = false
        resetBrokenInfoBean()
        businessRecommendRoleName = ""
        brokerBean = null
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length == 11) {
            showPhoneSearchLoading()
            clearFocusable()
            mViewModel.searchBrokerByPhone(phoneNumber, isShowLoading)
        }
    }

    /**
     * 清空推荐人 role_id 和客户经理 id
     */
    private fun resetBrokenInfoBean(){
        getBrokenInfo().roleId = ""
        getBrokenInfo().brokerId = ""
        getBrokenInfoCache().roleId = ""
        getBrokenInfoCache().brokerId = ""
    }

    /*** 显示寻找手机号码加载动画*/
    private fun showPhoneSearchLoading(){
        mBinding.openingInputRecommendLoadingLayout.visibility = View.VISIBLE
        if(loadingPhoneNumberAnimator.isPaused){
            loadingPhoneNumberAnimator.resume()
        }else if(!loadingPhoneNumberAnimator.isRunning){
            loadingPhoneNumberAnimator.start()
        }
    }

    /*** 隐藏寻找手机号码加载动画*/
    private fun hidePhoneSearchLoading(){
        mBinding.openingInputRecommendLoadingLayout.visibility = View.GONE
        if(loadingPhoneNumberAnimator.isRunning){
            loadingPhoneNumberAnimator.pause()
        }
    }

    /**
     * 重置协议提示的底部边距
     */
    private fun resetPrompt(){
        if(binding.footerPrompt != null) {
            val p = binding.footerPrompt?.layoutParams as RelativeLayout.LayoutParams
            if (p.bottomMargin != -binding.footerFloat.top) {
                p.bottomMargin = -binding.footerFloat.top
                binding.footerPrompt.layoutParams = p
            }
        }
    }

    private fun setEditTextView(dataEt: EditText) {
        dataEt.filters = arrayOf(EditTextInputStyle.BlankSpaceInputFilter())
    }

    /**
     * Registers the observers before the requests near the end fire, so no response is missed. The
     * address observers come last because only a user action triggers them.
     */
    override fun initData() {
        //状态为2时,提示为什么需要修改信息
        if (entranceBean != null && getCurState() == 2) {
            // 拒绝原因不为空时显示提示
            val reason = entranceBean?.getNeedHomeaddrReason()
            if (reason != null) {
                mBinding.openAnomalyLayout.root.visibility = View.VISIBLE
                mBinding.openAnomalyLayout.openAnomalyTv.text = "$reason，请修改后重新提交。"
            }
            mBinding.openRiskProgressOpl.visibility = View.GONE
        }
        // Without an activity the parent directory is null, and the file is just the bare name.
        val dir = activity?.cacheDir?.path
        filePath = File(dir, "address.txt")

        // The answer is a JSON string, and the literal text "null" means no postcode was found;
        // otherwise postId is copied into the working copy.
        mViewModel.searchPostCode.observe(this, Observer {
            if ("null" != it) {
                val postObj = JSONObject(it)
                idCardInfoCache.postid = postObj.optString("postId")
            }
        })

        //获取默认的分部列表数据
        mViewModel.businessDepartmentList.observe(
                this.viewLifecycleOwner,
                Observer {
                    hideDepartmentListDataLoading()
                    businessJson = it
                    businessDefaultDepartment = businessJson?.defaultCompany?.cities?.get(0)?.departments?.get(0)
                    resetDefaultDepartmentData()
                })
        //获取默认分部信息发生了接口异常
        mViewModel.businessDepartmentListApiError.observe(this.viewLifecycleOwner,
                Observer {
                    hideDepartmentListDataLoading()
                    ToastUtils.showCusToast(context, if (TextUtils.isEmpty(it.msg)) "网络连接错误" else it.msg)
                })
        //获取默认分部信息发生了网络异常
        mViewModel.businessDepartmentListNetState.observe(this.viewLifecycleOwner,
                Observer {
                    hideDepartmentListDataLoading()
                    ToastUtils.showCusToast(context, "网络连接错误")
                })
        //获取对应服务人员信息
        mViewModel.broker.observe(this, Observer {
            showBrokerData(it)
            hidePhoneSearchLoading()
        })
        mViewModel.brokerApiError.observe(this, Observer {
            showBrokerError(if (TextUtils.isEmpty(it.msg)) "网络连接错误，请稍后重试" else it.msg)
            hidePhoneSearchLoading()
        })
        mViewModel.brokerNetError.observe(this, Observer {
            showBrokerError("网络连接错误，请稍后重试")
            hidePhoneSearchLoading()
        })
        // Only non-PRC data is cached, and only when no cache exists yet, so the first saved copy
        // stays. initSelectUI then shows the stored codes as names.
        mViewModel.accountInfo.observe(this, Observer {
            openingConstantJson = it
            //缓存accountInfo接口返回的数据
            if (!isPRC && TextUtils.isEmpty(Storage.kv().getStr("key_openingConstantJson"))) {
                Storage.kv().putStr("key_openingConstantJson", Gson().toJson(openingConstantJson))
            }
            initSelectUI()
        })
        //获取accountInfo接口异常
        mViewModel.accountInfoApiError.observe(this, Observer {
            //数据为空且缓存有数据时,从缓存中获取
            if (openingConstantJson == null && !TextUtils.isEmpty(Storage.kv().getStr("key_openingConstantJson"))) {
                openingConstantJson = Gson().fromJson(Storage.kv().getStr("key_openingConstantJson"), OpeningConstantJson::class.java)
            }
        })
        //获取accountInfo接口网络异常
        mViewModel.accountInfoNetError.observe(this, Observer {
            //数据为空且缓存有数据时,从缓存中获取
            if (openingConstantJson == null && !TextUtils.isEmpty(Storage.kv().getStr("key_openingConstantJson"))) {
                openingConstantJson = Gson().fromJson(Storage.kv().getStr("key_openingConstantJson"), OpeningConstantJson::class.java)
            }
        })
        // The rate is parsed inside try, so bad text leaves it at 0.0, and it is scaled to per
        // mille. For example, "0.0025" gives 2.5, so the VIP dialog shows 2.50‰, while "0.0003"
        // gives 0.3 and goes straight to the record search.
        mViewModel.channelInfo.observe(this, Observer {
            val bean = it
            var rate = 0.0
            // 匹配是数字或者.
            val p = Pattern.compile("[\\d.]*")
            if(!TextUtils.isEmpty(bean.rate) && p.matcher(bean.rate).find()) {
                try {
                    rate = bean.rate.toDouble()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            val tempRate = rate * 1000
            if(tempRate >= 1){
                showRateAgreesDialog(bean, tempRate)
            }else{
                searchOpenRecordByIDCard()
            }
        })
        // Clears the submit guard so the user can submit again after the failed completion.
        mViewModel.informationApiError.observe(this, Observer {
            mSubmitFlag = 0
            it.msg
        })
        //查询我步骤成功后 接口调用
        mViewModel.channelInfoLog.observe(this,Observer{
            searchOpenRecordByIDCard()
        })
        //身份证查询开户进度
        mViewModel.openingRecordCheck.observe(this, Observer {
            if("null" == it){
                completeIDCardInfo()
            }else{
                mSubmitFlag = 0
                val obj = JSONObject(it)
                val id = obj.optString("id")
                if(id.length > 0){
                    val mobileno = obj.optString("mobileno")
                    val idno = idCardInfoCache.idno
                    val idname = obj.optString("custname")
                    val lastcompleteStepName = obj.optString("lastcompleteStepName")
                    OpeningProgressActivity.openProgressActivity(context, accountId, id, mobileno, OpeningDataStore.mobilePhone, idno, idname, lastcompleteStepName)
                }
            }
        })
        // Builds one JSON entry per protocol with its number, MD5 summary and a signature made
        // from that MD5 and accountId. These are stored with the commission fields as protocolInfo
        // in the request.
        mViewModel.protocolList.observe(this, Observer {
            val productArray = JSONArray()
            for (bean in it) {
                val obj = JSONObject()
                obj.put("protocol_id", bean.econtractNo)
                obj.put("summary", bean.econtractMd5)
                obj.put("protocol_dcsig", ProtocolEncryptionUtils.encryption(context, bean.econtractMd5, accountId))
                productArray.put(obj)
            }

            this.paramsMap.put("protocolInfo", ProtocolInfo(this.accountId,productArray.toString(),
                openingCommissionBean?.brokerage,openingCommissionBean?.brokerFareKindStr,openingCommissionBean?.commFareKindStr))
        })
        // Failure to fetch protocols undoes the agreement tick and shows the prompt again, so
        // submit stays blocked until the user ticks it once more.
        mViewModel.protocolListError.observe(this, Observer {
            ToastUtils.showCusToast(context, "获取协议失败,请重新勾选")
            this.openingProtocolPrompt.visibility = View.VISIBLE
            binding.footerPrompt.visibility = View.VISIBLE
            this.openingAgreeIv.isSelected = false
        })
        // Stores the commission, which getContractNo and the agreement tick need, and copies
        // brokerage, branch and template id into the request.
        mViewModel.agreementCommission.observe(this, Observer {
            this.openingCommissionBean = it
            this.paramsMap.put("brokerage", it.brokerage)
            this.paramsMap.put("branchno" , it.branchno)
            this.paramsMap.put("commTmplId",it.commTmplId)
        })
        // Saved recommender data goes through the cached path, which also applies bind-info rules
        // and skips the default-branch error.
        mViewModel.recommendInfo.observe(this, Observer {
            showBrokerData(it, isCache = true)
        })
        mViewModel.recommendInfoError.observe(this, Observer {
        })
        // On success in state 2 the rejection is marked fixed, the working copy is merged back
        // into idCardInfo, and the flow moves on. The stored recommender phone and the submit
        // guard are then cleared.
        mViewModel.idCardInfoComplete.observe(this, Observer {
            //修改信息更新开户信息
            if (2 == getCurState()) {
                mOpeningViewModel.modifyRejectState(accountId, "homeaddr")
                binding.nextBtn.text = "确定"
            }
            OpeningUtils.resetIDCardInfo(idCardInfo as OpeningIDCardInfoBean, idCardInfoCache as OpeningIDCardInfoBean)
            OpeningUtils.resetIDCardInfoData(this.idCardInfo, this.idCardInfoCache)
            //进入下一步
            doNextStep()
            OpeningDataStore.recommendDiffPhone = ""
            mSubmitFlag = 0
        })

        // Channel users only reach this point: after the progress update, commission is fetched
        // with the service person's role and no broker id.
        mViewModel.accountUpdateProgress.observe(this,Observer{
            //更新进度后查询佣金协议
            val roleId = customUser?.servicePerson?.roleId

            getAgreementCommission(roleId)
        })

        mViewModel.accountUpdateProgressApiError.observe(this,Observer{
        })


        // Stores the live brokenInfo object itself, so later role or broker id changes are seen at
        // submit time.
        paramsMap.put("brokerInfo", getBrokenInfo())
        getAccountInfo()
        // With customUser null, none of the branches below run, so the recommender section keeps
        // its layout default and no department list is requested.
        customUser?.let {
            paramsMap.put("channelFlag", it.channelFlag.toString())
            // Channel users skip the recommender section: the role comes from the service person,
            // and changeProgress leads to the commission request.
            if (isChannelUser()){//渠道用户
                getBrokenInfo().roleId = it.servicePerson?.roleId
                paramsMap.put("channelId", it.servicePerson?.channelId)
                mBinding.openingInfoRecommendTitleLayout.visibility = View.GONE
                changeProgress()
            }else{
                mBinding.openingInfoRecommendTitleLayout.visibility = View.VISIBLE
                //跳转过来的,需要显示推荐人,并校验号码并查询号码
                if(!TextUtils.isEmpty(OpeningDataStore.recommendDiffPhone) && OpeningDataStore.recommendDiffPhone.length == 11 ){
                    setPhoneNumberEditText(OpeningDataStore.recommendDiffPhone)
                    showSelectRecommendUI()
                    mViewModel.searchBrokerByPhone(OpeningDataStore.recommendDiffPhone, false)
                }else{
                    mViewModel.getRecommendInfo(accountId)
                }
                //获取分部数据
                getBusinessDepartmentList()
            }
        }
        // Appends the fetched provinces, writes the cache file if it is missing, then opens the
        // picker the user asked for.
        mViewModel.addressList.observe(this,Observer{
            for (index in 0 until it.size) {
                options1Items.add(it[index])
            }
            cacheAddressData()

            showAddressPicker()
        })
        // On either failure the picker is filled from the cache file written by an earlier
        // successful load.
        mViewModel.addressListApiError.observe(this.viewLifecycleOwner,
                Observer {
                    val addressData = getAddressData()
                    for (index in addressData.indices) {
                        options1Items.add(addressData[index])
                    }
                    showAddressPicker()
                })
        //获取地址列表发生了网络异常
        mViewModel.addressListNetState.observe(this.viewLifecycleOwner,
                Observer {
                    val addressData = getAddressData()
                    for (index in addressData.indices) {
                        options1Items.add(addressData[index])
                    }
                    showAddressPicker()
                })
    }

    /**
     * Writes only when the file does not exist and data is present, so the first saved tree stays
     * until the file is removed.
     */
    private fun cacheAddressData() {
        if (!FileUtils.isFileExist(filePath?.path) && options1Items.isNotEmpty()) {
            val json: String = Gson().toJson(options1Items)
            FileUtils.writeFile(filePath?.path, json)
        }
    }

    /**
     * Reads the cache file as UTF-8 text and parses it into a province list through a Gson
     * TypeToken.
     */
    private fun getAddressData(): List<ProvinceBean> {
        val file = filePath
        val result = FileUtils.readFile(file?.path, "utf-8")
        return Gson().fromJson(result.toString(), object : TypeToken<List<ProvinceBean>>() {}.type)
    }

    /**
     * An empty name changes nothing. Otherwise the name is remembered for checkBrokerInfo and
     * shown under the phone field.
     */
    private fun showDefaultBusinessDepartmentUI(roleName: String?) {
        if (TextUtils.isEmpty(roleName)) {
            return
        }
        businessRecommendRoleName = roleName
        mBinding.openingDefaultBusinessDepartmentTv.visibility = View.VISIBLE
        mBinding.openingDefaultBusinessDepartmentTv.text = roleName
    }

    private fun hideDefaultBusinessDepartmentUI() {
        if (mBinding.openingDefaultBusinessDepartmentTv.isShown) {
            mBinding.openingDefaultBusinessDepartmentTv.visibility = View.GONE
        }
    }

    /**
     * Only an explicit tap passes true to show the spinner. Every department observer hides it
     * again.
     */
    private fun getBusinessDepartmentList(isLoading: Boolean = false) {
        if (isLoading) {
            startDepartmentListLoading()
        }
        mViewModel.getBusinessDepartmentList()
    }

    /**
     * Resumes the spinner when it is paused and starts it otherwise.
     */
    private fun startDepartmentListLoading() {
        mBinding.openingInputSelectCompanyLoadingLayout.visibility = View.VISIBLE
        if (loadingCompanyListAnimator.isPaused) {
            loadingCompanyListAnimator.resume()
        } else {
            loadingCompanyListAnimator.start()
        }
    }

    private fun hideDepartmentListDataLoading() {
        mBinding.openingInputSelectCompanyLoadingLayout.visibility = View.GONE
        if (loadingCompanyListAnimator.isRunning) {
            loadingCompanyListAnimator.pause()
        }

    }

    /**
     * Sends the user's channel flag as text and the service person's channel id. With customUser
     * null the flag becomes the text "null" through Kotlin's nullable toString.
     */
    private fun changeProgress(isAlertLoading: Boolean = false) {
        val progress: String = customUser?.channelFlag.toString()
        val channelId: String? = customUser?.servicePerson?.channelId
        mViewModel.updateAccountProgress(
            mobilephone = OpeningDataStore.mobilePhone,
            channelFlag = progress,
            channelId = channelId,
            showLoading = isAlertLoading
        )
    }

    /**
     * Tax type "1" leads to risk assessment, and any other non-empty type gets a plain next label.
     * An empty type leaves the label set in initView.
     */
    private fun initViewByData() {
        if (!TextUtils.isEmpty(idCardInfoCache.taxType)) {
            if ("1" == idCardInfoCache.taxType) {
                binding.nextBtn.text = "下一步，风险评测"
            } else {
                binding.nextBtn.text = "下一步"
            }

        }
    }

    /**
     * Reloads the form whenever the shared ID-card record changes while the fragment is attached.
     * Values of any other type are ignored.
     */
    override fun initObserve() {
        super.initObserve()
        mContactViewModel.idCardInfo.observe(viewLifecycleOwner) { bean ->
            if (isAdded) {
                if (bean is IDCardInfo) {
                    idCardInfo = bean
                    initIDCardInfo()
                    initViewByData()
                }
            }
        }
    }

    /**
     * Starts a fresh working copy and points paramsMap at it before copying in the source data, so
     * edits made on the old copy are dropped.
     */
    private fun initIDCardInfo() {
        idCardInfoCache = IDCardInfo()
        paramsMap["idCardInfo"] = idCardInfoCache
        OpeningUtils.resetIDCardInfoCache(idCardInfoCache, idCardInfo)
        OpeningUtils.resetIDCardInfoData(idCardInfoCache, idCardInfo)
        if (idCardInfo.userSex != null) {
            idCardInfo.userSex = idCardInfo.userSex
        }
    }

    /**
     * Sets the submit guard before the request. The cache is copied into a new object, so the
     * Base64 ID number and the merged address never touch idCardInfoCache, whose plain idno the
     * record search still uses.
     */
    private fun completeIDCardInfo() {
        mSubmitFlag = 1
        val addr =
            idCardInfoCache.addr
        val area =
            idCardInfoCache.area.trim().toString().replace(" ", "")
        // For isPRC these fields are sent as the fixed values "--", "--" and "I" rather than user
        // input.
        if (isPRC) {
            idCardInfoCache.nativePlace = "--"
            idCardInfoCache.postid = "--"
            idCardInfoCache.idtype = "I"
        }
        val params = IDCardInfo()

        OpeningUtils.resetIDCardInfoCache(params, idCardInfoCache)
        OpeningUtils.resetIDCardInfoData(params, idCardInfoCache)
        // The ID number is sent Base64 encoded
        params.idno = Base64.encodeToString(params.idno.toByteArray(), Base64.NO_WRAP)

        paramsMap["idCardInfo"] = params
        paramsMap["idEn"] = "1"
        // The area's spaces are removed before it is joined in front of the detail: area "A B C"
        // and detail "No. 5" give "ABCNo. 5".
        if (paramsMap["idCardInfo"] != null) {
            val idInfo = paramsMap["idCardInfo"] as IDCardInfo
            idInfo.addr = area + addr
        }

        mViewModel.completeIDCardInfo(accountId, paramsMap)

    }

    /**
     * Shows the per-mille fee with two decimals. Disagreeing undoes the tick and clears the submit
     * guard; agreeing logs the consent, and its observer continues. Without a context the dialog
     * is skipped and the record search runs directly.
     */
    private fun showRateAgreesDialog(channelBean: OpeningChannelBean, feeIn: Double) {
        if (context != null) {
            context?.run {
               var dialog = OpeningCenterDialog(this)
                dialog.setTitleTxt("温馨提示")
                val msg = "您是我司的VIP客户，享受特殊VIP服务，" +
                        "服务包含：免费为您提供多项增值服务，并指定“一对一”服务人员等，" +
                        "因此您签署的《网上开户交易佣金收取标准》协议中，关于A股股票交易、基金交易、港股通初始交易佣金的收费标准分别为成交金额的【%.2f‰】，双向收取，起点5元，您对此情况是否知晓并同意？"
                dialog.setContentTxt(
                    java.lang.String.format(
                        Locale.getDefault(),
                        msg,
                        feeIn
                    )
                )
                dialog.setLeftTxt("不同意")
                dialog.setRightTxt("已知晓，同意")
                dialog.setLeftClickListener {
                    openingAgreeIv.isSelected = false
                    mSubmitFlag = 0
                }
                dialog.setRightClickListener {
                    mViewModel.channelInfoLog(
                        OpeningDataStore.userId,
                        OpeningDataStore.mobilePhone,
                        idCardInfoCache.custname,
                        channelBean.rate
                    )
                }
                dialog.show()
            }

        } else {
            searchOpenRecordByIDCard()
        }
    }

    /**
     * Only a channelFlag of exactly 1 counts, and a missing user is not a channel user.
     */
    private fun isChannelUser(): Boolean {
        return customUser?.channelFlag == 1
    }

    /**
     * Clears the old commission first, so a tick made while the new request is loading cannot use
     * rates from the previous role or broker.
     */
    private fun getAgreementCommission(
        roleId: String? = "",
        brokerId: String? = ""

    ) {
        openingCommissionBean = null
        mViewModel.getAgreementCommission(
            roleId = roleId,
            brokerId = brokerId
        )
    }

    /**
     * Picks the broker in the order buser, then recommend, then defaultBranch, copying ids into
     * both the live and cached sets. The default branch counts only for live lookups. Commission
     * is requested at the end in every case with the resulting ids.
     */
    private fun showBrokerData(it: OpeningBrokerJson, isCache: Boolean = false) {
        if (it.buser != null) {
            upBrokerDataUI(it.buser.canBroke, it.buser)
            getBrokenInfo().roleId = it.buser.role
            getBrokenInfo().brokerId = it.buser.bid
            getBrokenInfoCache().roleId = it.buser.role
            getBrokenInfoCache().brokerId = it.buser.bid
        } else if (it.recommend != null) {
            upBrokerDataUI(it.recommend.canBroke, it.recommend)
            getBrokenInfo().roleId = it.recommend.role
            getBrokenInfo().brokerId = it.recommend.bid
            getBrokenInfoCache().roleId = it.recommend.role
            getBrokenInfoCache().brokerId = it.recommend.bid
        } else {
            if (!isCache) {
                getBrokenInfo().roleId = it.defaultBranch?.role
                getBrokenInfoCache().roleId = it.defaultBranch?.role
                getBrokenInfo().brokerId = ""
                showBrokerError(it.defaultBranch?.remark)
                showDefaultBusinessDepartmentUI(it.defaultBranch?.roleName)
            }
        }
        // For saved recommender data, a bind record that must change sets the radio state. When
        // the record belongs to a role, its role id is used with no broker and the default
        // department is rebuilt.
        if (isCache) {
            if (it.bindInfo != null) {
                if (it.bindInfo.isNeedChange) {
                    showBindInfoUI(it.bindInfo)
                    if (it.bindInfo.isBelongRole) {
                        getBrokenInfo().roleId = it.bindInfo.roleInfo?.role
                        getBrokenInfo().brokerId = ""
                        openingRoleInfoBean = it.bindInfo.roleInfo
                        resetDefaultDepartmentData()
                    }
                }
            }
        }
        getAgreementCommission(
            roleId = getBrokenInfo().roleId,
            brokerId = getBrokenInfo().brokerId
        )
    }

    /**
     * 重置选定的营业部
     */
    private fun resetDefaultDepartmentData() {
        //根据身份证联网获取信息接口获取营业部
        if (null != businessJson && null != openingRoleInfoBean) {
            if (null == businessDefaultDepartment) {
                val departmentListBean = OpeningDepartmentListBean()
                departmentListBean.id = openingRoleInfoBean?.role
                departmentListBean.districtName = openingRoleInfoBean?.districtName
                departmentListBean.district = openingRoleInfoBean?.roleDistrict
                departmentListBean.name = openingRoleInfoBean?.roleName
                businessDefaultDepartment = departmentListBean
                businessJson?.let {
                    val provinceListBean = OpeningProvinceListBean()
                    provinceListBean.province = openingRoleInfoBean?.roleProvince
                    provinceListBean.provinceName = openingRoleInfoBean?.provinceName
                    val cityListBeans = arrayListOf<OpeningCityListBean>()
                    val cityListBean = OpeningCityListBean()
                    cityListBean.city = openingRoleInfoBean?.roleCity
                    cityListBean.cityName = openingRoleInfoBean?.cityName
                    cityListBean.departments = arrayListOf()
                    cityListBean.departments.add(businessDefaultDepartment)
                    cityListBeans.add(cityListBean)
                    provinceListBean.cities = cityListBeans
                    it.defaultCompany = provinceListBean
                }
            } else {
                businessDefaultDepartment!!.id = openingRoleInfoBean?.role
                businessDefaultDepartment!!.districtName = openingRoleInfoBean?.districtName
                businessDefaultDepartment!!.district = openingRoleInfoBean?.roleDistrict
                businessDefaultDepartment!!.name = openingRoleInfoBean?.roleName
                businessJson?.apply {
                    this.defaultCompany?.let {
                        it.province = openingRoleInfoBean?.roleProvince
                        it.provinceName = openingRoleInfoBean?.provinceName
                        it.cities?.let {
                            it[0]?.apply {
                                this.city = openingRoleInfoBean?.roleCity
                                this.cityName = openingRoleInfoBean?.cityName

                            }
                        }
                    }
                }
            }
        }
        // A default department with this one fixed name gets an empty label and a hidden agreement
        // footer, so the user must choose a branch.
        if ("湖北网络经纪" == businessDefaultDepartment?.name) {
            mBinding.openingInputSelectCompanyOl.setContentText("")
            openingProtocolPrompt.gone()
            binding.footerFloat.gone()
        } else {
            mBinding.openingInputSelectCompanyOl.setContentText(businessDefaultDepartment?.name)
            openingProtocolPrompt.visible()
            binding.footerFloat.visible()
        }
        // The recommender path keeps the footer visible regardless of the department name.
        if (mBinding.openingRecommendExistIv.isSelected)  {
            openingProtocolPrompt.visible()
            binding.footerFloat.visible()
        }
        // Pushes the possibly rewritten tree and current pick into an already built selector
        // dialog.
        businessSelectorDialog?.setData(businessJson, businessSelectorDepartment)
    }

    /**
     * 控制 推荐人 界面显示
     * @param bindInfo OpeningBindInfoBean
     */
    private fun showBindInfoUI(bindInfo: OpeningBindInfoBean) {
        mBinding.openingRecommendExistIv.isSelected = bindInfo.isBelongRecommend
        mBinding.openingRecommendNothingIv.isSelected = bindInfo.isBelongRole
        if (openingAgreeIv.isSelected) {
            openingAgreeIv.isSelected = false
        }
        if (mBinding.openingRecommendSelectorErrorLayout.isShown) {
            mBinding.openingRecommendSelectorErrorLayout.gone()
        }
        mBinding.openingInputPhoneNumberLayout.visibility =
            if (bindInfo.isBelongRecommend) View.VISIBLE else View.GONE
        mBinding.openingInputSelectCompanyLl.visibility =
            if (bindInfo.isBelongRole) View.VISIBLE else View.GONE
    }

    /**
     * 更新经纪人信息
     * brokeFlag 为 "1" 时显示经纪人详情，否则显示营业部
     */
    private fun upBrokerDataUI(brokeFlag: String, recommend: OpeningBrokerBean?) {
        if (recommend != null) {
            if (TextUtils.isEmpty(
                    mBinding.openingInputRecommendEt.text
                ) && !TextUtils.isEmpty(recommend.mobilephone)
            ) {
                phoneNumberEditIsInit = true
                mBinding.openingInputRecommendEt.setText(recommend.mobilephone)
            }
            if ("1" == brokeFlag) {
                mBinding.openingRecommendNameTv.text = recommend.name + " | " + recommend.roleName
                mBinding.openingRecommendCodeTv.text = recommend.sacId
                mBinding.openingRecommendNameRv.visible()
                // Fills the manager dialog view. Each optional title and value pair is shown only
                // when its value is not empty, and hidden otherwise.
                getBrokerView().let {
                    ImageLoader.with(it.context, recommend.avater)
                        .scaleType(ImageScaleType.CENTER_CROP)
                        .round(4 * it.context.resources.displayMetrics.density)
                        .placeholder(R.drawable.opening_user_manager_head_icon)
                        .load(it.findViewById<ImageView>(R.id.opening_dialog_manager_icon))
                    it.findViewById<TextView>(R.id.opening_dialog_manager_name_tv).text =
                        recommend.name
                    it.findViewById<TextView>(R.id.opening_dialog_manager_content_tv).text =
                        recommend.desc
                    it.findViewById<TextView>(R.id.opening_dialog_certification_number_content_tv).text =
                        recommend.sacId
                    if (!TextUtils.isEmpty(recommend.roleName)) {
                        it.findViewById<TextView>(R.id.opening_dialog_work_station_content_tv)?.let {
                            it.text = recommend.roleName
                            it.visible()
                        }
                        it.findViewById<TextView>(R.id.opening_dialog_work_station_title_tv).visible()
                    } else {
                        it.findViewById<TextView>(R.id.opening_dialog_work_station_content_tv).gone()
                        it.findViewById<TextView>(R.id.opening_dialog_work_station_title_tv).gone()
                    }
                    if (!TextUtils.isEmpty(recommend.region)) {
                        it.findViewById<TextView>(R.id.opening_dialog_work_scope_content_tv)?.let {
                            it.text = recommend.region
                            it.visible()
                        }
                        it.findViewById<TextView>(R.id.opening_dialog_work_scope_title_tv).visible()
                    } else {
                        it.findViewById<TextView>(R.id.opening_dialog_work_scope_content_tv).gone()
                        it.findViewById<TextView>(R.id.opening_dialog_work_scope_title_tv).gone()
                    }
                    // The service period reads start + "至" + end, and an empty start date hides
                    // both period rows.
                    val useTime = if (TextUtils.isEmpty(recommend.contractStartTime)) {
                        ""
                    } else {
                        recommend.contractStartTime + "至" + recommend.contractEndTime
                    }
                    if (!TextUtils.isEmpty(useTime)) {
                        it.findViewById<TextView>(R.id.opening_dialog_end_time_content_tv)?.let {
                            it.text = useTime
                            it.visible()
                        }
                        it.findViewById<TextView>(R.id.opening_dialog_end_time_title_tv).visible()
                    } else {
                        it.findViewById<TextView>(R.id.opening_dialog_end_time_content_tv).gone()
                        it.findViewById<TextView>(R.id.opening_dialog_end_time_title_tv).gone()
                    }
                    if (!TextUtils.isEmpty(recommend.authority)) {
                        it.findViewById<TextView>(R.id.opening_dialog_agent_power_content_tv)?.let {
                            it.text = recommend.authority
                            it.visible()
                        }
                        it.findViewById<TextView>(R.id.opening_dialog_agent_power_title_tv).visible()
                    } else {
                        it.findViewById<TextView>(R.id.opening_dialog_agent_power_content_tv).gone()
                        it.findViewById<TextView>(R.id.opening_dialog_agent_power_title_tv).gone()
                    }
                }
            } else {
                mBinding.openingDefaultBusinessDepartmentTv.text =
                    "营业部：" + recommend.roleName
                mBinding.openingDefaultBusinessDepartmentTv.visible()
            }
            brokerBean = recommend
        }
    }

    /**
     * 隐藏经纪人数据
     */
    private fun hideBrokerData() {
        mBinding.openingRecommendNameRv.gone()
    }

    /**
     * 显示经纪人错误信息
     */
    private fun showBrokerError(errorMessage: String?) {
        if (!TextUtils.isEmpty(errorMessage)) {
            mBinding.openingBrokerErrorMessageIv.visible()
            mBinding.openingBrokerErrorMessageTv.text = errorMessage
            mBinding.openingBrokerErrorMessageTv.visible()
            mBinding.openingBrokerErrorMessageInvisibleTv.invisible()
        }
    }

    /**
     * Each error view is hidden only when it is shown, so repeated calls change nothing.
     */
    private fun hideBrokerError() {
        if (mBinding.openingBrokerErrorMessageIv.isShown) {
            mBinding.openingBrokerErrorMessageIv.visibility = View.GONE
        }
        if (mBinding.openingBrokerErrorMessageTv.isShown) {
            mBinding.openingBrokerErrorMessageTv.visibility = View.GONE
        }
        if (mBinding.openingBrokerErrorMessageInvisibleTv.isShown) {
            mBinding.openingBrokerErrorMessageInvisibleTv.visibility = View.GONE
        }
    }

    /**
     * Turns stored item codes into display names by matching itemValue in each constant list, then
     * sets the address toggle and tax defaults from the working copy.
     */
    private fun initSelectUI() {
        openingConstantJson?.let { json ->
            if (ListUtils.isNotEmpty(json.occupational)) {
                if (!TextUtils.isEmpty(idCardInfoCache.professionCode)) {
                    json.occupational.forEach {
                        if (it.itemValue.equals(idCardInfoCache.professionCode)) {
                            mBinding.openingInputSelectWorkOl.setContentText(it.itemName)
                        }
                    }
                }
            }
            if (ListUtils.isNotEmpty(json.adapter)) {
                if (!TextUtils.isEmpty(idCardInfoCache.edu)) {
                    json.adapter.forEach {
                        if (it.itemValue.equals(idCardInfoCache.edu)) {
                            mBinding.openingInputSelectSchoolOl.setContentText(it.itemName)
                        }
                    }
                }
            }
            if (ListUtils.isNotEmpty(json.incomes)) {
                if (!TextUtils.isEmpty(idCardInfoCache.income)) {
                    json.incomes.forEach {
                        if (it.itemValue.equals(idCardInfoCache.income)) {
                            mBinding.openingInputSelectIncomeOl.setContentText(it.itemName)
                        }
                    }
                }
            }
            // For isPRC, any stored contact address is dropped and the full address form is shown
            // for new input.
            if (isPRC) {
                //  所有联系地址全部需要用户重新选择
                idCardInfoCache.addr = ""
                mBinding.openingInputSelectContactAddressOl.setChecked(false)
                mBinding.openingInputSelectContactAddressEl.visibility = View.VISIBLE
                mBinding.openingInputSelectContactAddressEl.setEditInitDataText(idCardInfoCache.addr)
                mBinding.openingInputSelectContactAddressPicker.visibility = View.VISIBLE
                mBinding.line3.visibility = View.VISIBLE
            } else {
                // Non-PRC: an empty addr copies nativePlace and ticks the toggle. An addr that
                // differs is shown again only in state 2 and cleared otherwise, leaving the form
                // open.
                if (!TextUtils.isEmpty(idCardInfoCache.nativePlace)) {
                    if (TextUtils.isEmpty(idCardInfoCache.addr)) {
                        mBinding.openingInputSelectContactAddressOl.setChecked(true)
                        mBinding.openingInputSelectContactAddressEl.visibility = View.GONE
                        mBinding.openingInputSelectContactAddressPicker.visibility = View.GONE
                        mBinding.line3.visibility = View.GONE
                        idCardInfoCache.addr = idCardInfoCache.nativePlace
                    }
                    if (idCardInfoCache.nativePlace.equals(idCardInfoCache.addr)) {
                        mBinding.openingInputSelectContactAddressOl.setChecked(true)
                        mBinding.openingInputSelectContactAddressEl.visibility = View.GONE
                        mBinding.openingInputSelectContactAddressPicker.visibility = View.GONE
                        mBinding.line3.visibility = View.GONE
                    } else {
                        if (getCurState() == 2) {  //  重新回显
                            mBinding.openingInputSelectContactAddressEl.setEditInitDataText(
                                idCardInfoCache.addr
                            )
                            mBinding.openingInputSelectContactAddressPicker.setContentText(
                                idCardInfoCache.area
                            )
                        } else {
                            //  所有联系地址全部需要用户重新选择
                            idCardInfoCache.addr = ""
                            mBinding.openingInputSelectContactAddressEl.setEditInitDataText(
                                idCardInfoCache.addr
                            )
                        }
                        mBinding.openingInputSelectContactAddressOl.setChecked(false)
                        mBinding.openingInputSelectContactAddressEl.visibility = View.VISIBLE
                        mBinding.openingInputSelectContactAddressPicker.visibility = View.VISIBLE
                        mBinding.line3.visibility = View.VISIBLE
                    }
                }
            }

            // The controller, tax and natural-person pickers show the first option as their
            // default label.
            if (ListUtils.isNotEmpty(json.beneficiaryAndController)) {
                mBinding.openingInputSelectActualPeopleOl.setContentText(json.beneficiaryAndController[0].itemName)
            }
            // For isPRC, a stored tax type shows its name and tips. Without one, the first status
            // is shown and its value is saved so the submit carries a tax type.
            if (isPRC) {
                if (ListUtils.isNotEmpty(json.taxResidentStatus)) {
                    if (json.taxResidentStatus.isNotEmpty()) {
                        if (!TextUtils.isEmpty(idCardInfoCache.taxType)) {
                            for (i in 0 until json.taxResidentStatus.size) {
                                if (idCardInfoCache.taxType == json.taxResidentStatus[i].itemValue) {
                                    mBinding.openingInputSelectIdentityOl.setContentText(json.taxResidentStatus[i].itemName)
                                    val tips = json.taxResidentStatus[i].tips
                                    mBinding.openingInputSelectIdentityOl.setTipMessage(tips)
                                }
                            }
                        } else {
                            mBinding.openingInputSelectIdentityOl.setContentText(json.taxResidentStatus[0].itemName)
                            val tips = json.taxResidentStatus[0].tips
                            if (tips != null) {
                                mBinding.openingInputSelectIdentityOl.setTipMessage(tips)
                            }
                            idCardInfoCache.taxType = json.taxResidentStatus[0].itemValue
                        }
                    }
                }
            } else {
                if (ListUtils.isNotEmpty(json.taxResidentStatus)) {
                    mBinding.openingInputSelectIdentityOl.setContentText(json.taxResidentStatus[0].itemName)
                }
            }
            if (ListUtils.isNotEmpty(json.naturalPersonStatus)) {
                //  默认为同一自然人身份
                mBinding.openingInputSelectIdentityTypeOl.setContentText(json.naturalPersonStatus[0].itemName)
            }
        }
    }

    /**
     * Fills data from the list for the chosen code. When the constants are missing or that list is
     * empty, account info is requested again, and the dialog opens with whatever data holds.
     */
    private fun resetData(type: Int) {
        data.clear()
        var needRefresh = false
        openingConstantJson?.let { json ->
            currentType = type
            needRefresh = when (type) {
                1 -> {
                    resetDataList(json.occupational)
                }

                2 -> {
                    resetDataList(json.adapter)
                }

                3 -> {
                    resetDataList(json.addressStatus)
                }

                4 -> {
                    resetDataList(json.beneficiaryAndController)
                }

                5 -> {
                    resetDataList(json.taxResidentStatus)
                }

                6 -> {
                    resetDataList(json.naturalPersonStatus)
                }

                7 -> {
                    resetDataList(json.incomes)
                }

                else -> {
                    false
                }
            }
        }
        if (openingConstantJson == null || needRefresh) {
            getAccountInfo()
        }

    }

    /**
     * Appends names in list order and returns true only for an empty list, which means the caller
     * should refresh.
     */
    private fun resetDataList(listData: List<OpeningConstantListBean>): Boolean {
        if (ListUtils.isNotEmpty(listData)) {
            listData.forEach {
                data.add(it.itemName)
            }
        } else {
            return true
        }
        return false
    }

    /**
     * The dialog is created once and then updated. The preselected row is the stored one when it
     * is above 0; otherwise it is found by matching the field text, so a stored 0 is found by
     * text.
     */
    private fun showBottomDialog(view: View, title: String) {
        if (openingBottomDialog == null) {
            openingBottomDialog = SimpleSelectListDialog(requireContext())
        }
        openingBottomDialog?.setTitle(title)
            ?.setItemClickListener { position ->
                currentPosition = position
                onClickConfirm()
            }
            ?.show()
        currentPosition = if ((staticTypeMap[currentType] ?: 0) > 0) {
            staticTypeMap[currentType] ?: 0
        } else {
            data.indexOf((view as? TextView)?.text?.toString() ?: "")
        }
        openingBottomDialog?.setData(data, currentPosition)
        clearFocusable()
    }

    /**
     * 显示地址选择器
     */
    private fun showAddressPicker() {

        val addressPickerDialog = activity?.let { AddressPickerDialog(it) }

        addressPickerDialog?.setAddressMode(
            options1Items,
            0,
            AddressListParser.Builder().addressList(options1Items).build()
        )

        addressPickerDialog?.setOnAddressPickedListener { province, city, county ->
            optionsProvince = province.getName()
            optionsCity = city.getName()
            optionsCounty = county.getName()
            val addressName = "$optionsProvince $optionsCity $optionsCounty"
            idCardInfoCache.area = addressName
            mBinding.openingInputSelectContactAddressPicker.setContentText(addressName)
            mBinding.openingInputSelectContactAddressPicker.hideErrorText()
        }

        optionsProvince?.let {
            addressPickerDialog?.setDefaultValue(
                it,
                optionsCity,
                optionsCounty
            )
        }

        // Closes the soft keyboard first so it does not cover the picker.
        hideInput()
        addressPickerDialog?.show()
    }

    /**
     * Drops focus from whichever view in rootView holds it, so any open keyboard input ends.
     */
    private fun clearFocusable() {
        val focusView = rootView?.findFocus()
        focusView?.clearFocus()
    }

    /**
     * Requests the constants with type "I" for isPRC and "00" otherwise.
     */
    fun getAccountInfo() {
        mViewModel.getAccountInfo(accountId, if (isPRC) "I" else "00")
    }

    override fun doConfirm() {
        DataReporterUtils.reporterInformationNext()
        checkAndCommitInfo()
    }

    /**
     * Checks run in order: broker (non-channel only), then personal fields, then the agreement
     * tick, then the submit guard. A positive result is a scroll offset to the bad field; -1 means
     * it passed.
     */
    private fun checkAndCommitInfo() {
        if(!isChannelUser()){
            //非渠道用户需要校验营业部/推荐人信息
            val recommendErrorHeightDp = checkBrokerInfo()
            if (recommendErrorHeightDp > 0) {
                binding.openingParentScrollView.smoothScrollTo(0, recommendErrorHeightDp)
                return
            }
        }


        val checkWorkInfo = checkWorkInfo()
        if (checkWorkInfo > 0) {
            binding.openingParentScrollView.smoothScrollTo(0, checkWorkInfo)
            return
        }

        if (!openingAgreeIv.isSelected){
            openingProtocolPrompt.visibility = View.VISIBLE
            resetPrompt()
            binding.footerPrompt.visibility = View.VISIBLE
            return
        }

        // accountId is stored before the guard check, so even a blocked tap refreshes it in the
        // request.
        paramsMap["accountId"] = accountId
        if (mSubmitFlag == 1) {
            //避免重复提交
            return
        }
        showStatement()
    }

    /**
     * Inflates the page layout only as an anchor for showAtLocation. A new popup is built on each
     * call, and its confirm button starts goSubmitId.
     */
    private fun showStatement() {
        val acrView: View =
            LayoutInflater.from(context).inflate(R.layout.opening_fragment_info_confirm, null)
        phoneWindow = StatementPopWindow(context)

        phoneWindow?.showAtLocation(acrView, Gravity.BOTTOM, 0, 0)

        phoneWindow?.isFocusable = true
        phoneWindow?.isOutsideTouchable = true
        phoneWindow?.setConfirmClickListener {
            goSubmitId()
        }

        phoneWindow?.update()
    }

    /**
     * Sets the guard so a second confirm returns early. Channel users first get the channel rate
     * check; others go straight to the record search.
     */
    private fun goSubmitId() {
        mSubmitFlag = 1
        if (isChannelUser()) {
            //请求渠道信息接口
            mViewModel.getChannelInfo(accountId, customUser?.servicePerson?.channelId)
        } else {
            //检查完毕之后,我们需要再调用身份证查询开户记录的接口
            searchOpenRecordByIDCard()
        }
    }

    /**
     * 校验年龄，不合法的进行弹窗提示
     * 返回true说明年龄不合法
     */
    private fun checkPeopleAge(): Boolean {
        val checkResult = OpeningUtils.checkPeopleAge(idCardInfoCache.getBirthday())
        if (checkResult) {
            context?.let {
                OpeningDialogUtils.showPeopleAgeDialog(it) {
                    exitOpening()
                }
            }
        }
        return checkResult
    }

    /**
     * 检查个人基础信息
     */
    private fun checkWorkInfo(): Int {
        val top = mBinding.openingPeoplePersonalInfoRl.top
        //职业
        if (TextUtils.isEmpty(idCardInfoCache.professionCode)) {
            mBinding.openingInputSelectWorkOl.showErrorMessage("请选择职业信息")
            return mBinding.openingInputSelectWorkOl.top + top
        }
        //年收入
        if (TextUtils.isEmpty(idCardInfoCache.income)) {
            mBinding.openingInputSelectIncomeOl.showErrorMessage("请选择年收入信息")
            return mBinding.openingInputSelectIncomeOl.top + top
        }
        //学历
        if (TextUtils.isEmpty(idCardInfoCache.edu)) {
            mBinding.openingInputSelectSchoolOl.showErrorMessage("请选择学历信息")
            return mBinding.openingInputSelectSchoolOl.top + top
        }

        if (TextUtils.isEmpty(idCardInfoCache.area)) {
            if (mBinding.openingInputSelectContactAddressPicker.isShown) {
                mBinding.openingInputSelectContactAddressPicker.showErrorMessage("省市区不能为空")
                return mBinding.openingInputSelectContactAddressPicker.top + top
            }
        }
        if (TextUtils.isEmpty(idCardInfoCache.addr)) {
            if (mBinding.openingInputSelectContactAddressEl.isShown) {
                mBinding.openingInputSelectContactAddressEl.showErrorText("请输入详细地址")
                return mBinding.openingInputSelectContactAddressEl.top + top
            }
        }
        if (mBinding.openingInputSelectActualPeopleOl.errorIsShown()) {
            return mBinding.openingInputSelectActualPeopleOl.top + top
        }
        if (mBinding.openingInputSelectIdentityOl.errorIsShown()) {
            return mBinding.openingInputSelectIdentityOl.top + top
        }
        if (mBinding.openingInputSelectIdentityTypeOl.errorIsShown()) {
            return mBinding.openingInputSelectIdentityTypeOl.top + top
        }
        return -1
    }

    /**
     * 检查营业部/推荐人信息
     */
    private fun checkBrokerInfo(): Int {
        //先检查营业部/推荐人的合法性 再检查工作信息的合法性
        //其次提交接口
        if (!mBinding.openingRecommendExistIv.isSelected) {
            //如果是否有推荐人没有被选中 检查营业部
            //没有被选中的走这里 统一处理为都没有
            //经纪人们或者总部营业部为空 那么给予提示用户去选择营业部
            if (mBinding.openingRecommendNothingIv.isSelected) {
                if (businessJson !=null && businessDefaultDepartment != null){
                    if (TextUtils.isEmpty(mBinding.openingInputSelectCompanyOl.getContentText())){
                        mBinding.openingInputSelectCompanyOl.showErrorMessage("请选择所属营业部")
                        return mBinding.openingInfoRecommendTitleLayout.top
                    }else{
                        return -1
                    }
                }else{
                    mBinding.openingInputSelectCompanyOl.showErrorMessage("请选择所属营业部")
                    return mBinding.openingInfoRecommendTitleLayout.top
                }
            } else {
                //如果都没有被选中，那么应该提示用户选择是否有推荐人
                mBinding.openingRecommendSelectorErrorLayout.visibility = View.VISIBLE
                mBinding.openingRecommendSelectorErrorLayout.setTipTxt("请选择是否有推荐人")
                return mBinding.openingInfoRecommendTitleLayout.top
            }

        } else {
            //如果是有推荐人的话 需要检查经纪人信息 这里统一处理为有推荐人的情况
            //检查经纪人输入框是否为空 若为空，无法提示具体的哪个 需要提示用户是手机号还是号码
            val text = mBinding.openingInputRecommendEt.text
            val brokerNo = text?.toString() ?: ""
            if (brokerNo.isEmpty()) {
                showBrokerError("请输入推荐人手机号")
                return mBinding.openingInfoRecommendTitleLayout.top
            }
            if (brokerNo.length < 11) {
                showBrokerError("请输入11位手机号码")
                return mBinding.openingInfoRecommendTitleLayout.top
            }
            if (brokerBean == null && TextUtils.isEmpty(businessRecommendRoleName)) {
                //需要显示具体的提示信息
                showBrokerError("找不到匹配的客户经理或推荐人信息，请检查后重新输入")
                return mBinding.openingInfoRecommendTitleLayout.top
            }
        }
        return -1
    }

    /**
     * 根据身份证号查询开户相关信息
     */
    private fun searchOpenRecordByIDCard() {
        mViewModel.searchOpenRecordByIDCard(accountId, idCardInfoCache.idno)
    }

    /**
     * 返回合同号
     */
    private fun getContractNo(): String {
        var origin = openingCommissionBean?.branchno
        if (brokerBean != null && (TextUtils.isEmpty(getBrokenInfo().roleId) || !TextUtils.isEmpty(getBrokenInfo().brokerId))
        ) {
            //有经纪人时合同号追加_ts后缀
            origin += "_ts"
        } else {
            if (openingCommissionBean != null && !TextUtils.isEmpty(openingCommissionBean?.commTmplId) && "9999" != openingCommissionBean?.commTmplId) {
                origin += "_" + openingCommissionBean?.commTmplId
            }
        }
        return origin ?: ""
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v != null) {
            when (v.id) {
                R.id.opening_customer_manager_info_tv -> {
                    if (brokerDialog == null) {
                        brokerDialog = OpeningBottomDialog.OpeningBottomDialogBuilder(v.context)
                                .setTitle("客户经理")
                                .setContentView(getBrokerView())
                                .build()
                    }
                    brokerDialog?.show()
                    clearFocusable()
                }
                // Only ticking fetches the protocols, and unticking just flips the state. Without
                // a commission the tick is undone and the commission is requested again along the
                // user's path, so the next tick can succeed.
                R.id.opening_info_confirm_agree_iv -> {
                    openingAgreeIv.isSelected = !openingAgreeIv.isSelected
                    if (openingAgreeIv.isSelected) {
                        DataReporterUtils.reporterInformationAgreement()

                        openingProtocolPrompt.visibility = if (openingAgreeIv.isSelected) View.GONE else View.VISIBLE
                        binding.footerPrompt.visibility = if (!openingAgreeIv.isSelected) View.VISIBLE else View.GONE
                        if (openingCommissionBean != null) {
                            mViewModel.getProtocolList(accountId, getContractNo(), openingCommissionBean?.brokerage
                                    ?: "")
                        } else {
                            openingAgreeIv.isSelected = false
                            openingProtocolPrompt.visibility = View.VISIBLE
                            binding.footerPrompt.visibility = View.VISIBLE
                            ToastUtils.showCusToast(context, "获取协议失败,请重新勾选")
                            if (isChannelUser()) {
                                changeProgress(true)
                            } else {
                                if (mBinding.openingRecommendNothingIv.isSelected) {
                                    getAgreementCommission(getBrokenInfo().roleId)
                                } else {
                                    val text = mBinding.openingInputRecommendEt.text?.toString() ?: ""
                                    if (text.length == 11) {
                                        mViewModel.searchBrokerByPhone(text, true)
                                    } else {
                                        if (!TextUtils.isEmpty(OpeningDataStore.recommendDiffPhone) && OpeningDataStore.recommendDiffPhone.length == 11) {
                                            mViewModel.searchBrokerByPhone(OpeningDataStore.recommendDiffPhone, true)
                                        } else {
                                            mViewModel.getRecommendInfo(accountId, true)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Footer and prompt are always shown. Switching from the branch mode unticks the
                // agreement and restores the broker ids from the last lookup.
                R.id.opening_recommend_exist_iv,
                R.id.opening_recommend_exist_tv -> {
                    openingProtocolPrompt.visibility = View.VISIBLE
                    binding.footerFloat.visibility = View.VISIBLE
                    DataReporterUtils.reporterInformationReferrer()
                    if (!mBinding.openingRecommendExistIv.isSelected) {
                        openingAgreeIv.isSelected = false
                        mBinding.openingRecommendSelectorErrorLayout.visibility = View.GONE
                        showSelectRecommendUI()
                        //还原 协议
                        resetRecommendAgreementCommission()

                    }
                }
                // A missing tree or default starts a department fetch with spinner. Switching from
                // recommender mode restores branch commission and unticks the agreement.
                R.id.opening_recommend_nothing_iv,
                R.id.opening_recommend_nothing_tv -> {
                    DataReporterUtils.reporterInformationReferrer()
                    if (businessJson == null || businessDefaultDepartment == null) {
                        getBusinessDepartmentList(true)
                    }
                    if (!mBinding.openingRecommendNothingIv.isSelected) {
                        openingAgreeIv.isSelected = false
                        mBinding.openingRecommendSelectorErrorLayout.visibility = View.GONE
                        showSelectCompanyUI()
                        clearFocusable()
                        //还原 协议
                        resetSelectorAgreementCommission()
                    }
                }
                // Opens the selector only with a loaded tree and default; otherwise the tree is
                // fetched again. The agreement is unticked first because picking a branch changes
                // the commission.
                mBinding.openingInputSelectCompanyOl.findDataTextViewId() -> {
                    DataReporterUtils.reporterInformationSalesDepartment()
                    mBinding.openingInputSelectCompanyOl.hideErrorText()
                    if (businessJson != null && businessDefaultDepartment != null) {
                        if (businessSelectorDialog == null) {
                            businessSelectorDialog = OpeningBusinessSelectorDialog(context, object : OpeningBusinessDepartmentAdapter.ItemClickListener {
                                override fun onItemClickListener(bean: OpeningCityListBean?) {}

                                override fun onItemClickListener(bean: OpeningProvinceListBean?, position: Int) {}

                                // Re-picking the same department only refreshes the label. A new
                                // pick sets its id as the role, clears the broker and fetches its
                                // commission.
                                override fun onItemClickListener(bean: OpeningDepartmentListBean) {
                                    openingProtocolPrompt.visibility = View.VISIBLE
                                    binding.footerFloat.visibility = View.VISIBLE
                                    businessSelectorDialog?.dismiss()
                                    mBinding.openingInputSelectCompanyOl.setContentText(bean.name)
                                    if (businessSelectorDepartment != null && businessSelectorDepartment?.id == bean.id) {
                                        return
                                    }
                                    businessSelectorDepartment = bean
                                    getBrokenInfo().roleId = bean.id
                                    getBrokenInfo().brokerId = ""

                                    getAgreementCommission(bean.id)
                                }
                            })
                            businessSelectorDialog?.setData(businessJson, businessSelectorDepartment)
                        }
                        openingAgreeIv.isSelected = false
                        businessSelectorDialog?.show()
                    } else {
                        //再次拉取 公司营业部的信息
                        getBusinessDepartmentList(true)
                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * The user's pick wins over the default. The department with the fixed name hides the
     * agreement footer unless recommender mode is active. With neither department present nothing
     * changes.
     */
    private fun resetSelectorAgreementCommission() {
        if (businessSelectorDepartment != null) {
            getBrokenInfo().roleId = businessSelectorDepartment?.id
            getBrokenInfo().brokerId = ""
            getAgreementCommission(businessSelectorDepartment?.id)
        } else {
            businessDefaultDepartment?.let {
                if (it.name.equals("湖北网络经纪", false)
                    && !mBinding.openingRecommendExistIv.isSelected) {
                    openingProtocolPrompt.visibility = View.GONE
                    binding.footerFloat.visibility = View.GONE
                } else {
                    openingProtocolPrompt.visibility = View.VISIBLE
                    binding.footerFloat.visibility = View.VISIBLE
                }
                getBrokenInfo().roleId = businessDefaultDepartment?.id
                getBrokenInfo().brokerId = ""
                getAgreementCommission(businessDefaultDepartment?.id)
            }
        }
    }

    /**
     * A full 11-character phone restores the ids cached from its last lookup and refetches
     * commission. A shorter phone instead focuses the field and opens the keyboard.
     */
    private fun resetRecommendAgreementCommission() {
        val text = mBinding.openingInputRecommendEt.text?.toString() ?: ""
        if (text.length == 11) {
            getBrokenInfo().roleId = getBrokenInfoCache().roleId
            getBrokenInfo().brokerId = getBrokenInfoCache().brokerId
            getAgreementCommission(getBrokenInfo().roleId, getBrokenInfo().brokerId)
        } else {
            showKeyBoard()
        }
    }

    /**
     * Acts only in recommender mode, putting the cursor at the end of the text before asking for
     * the keyboard.
     */
    private fun showKeyBoard() {
        if (mBinding.openingRecommendExistIv.isSelected) {
            mBinding.openingInputRecommendEt.isFocusable = true
            mBinding.openingInputRecommendEt.isFocusableInTouchMode = true
            mBinding.openingInputRecommendEt.requestFocus()
            mBinding.openingInputRecommendEt.setSelection(mBinding.openingInputRecommendEt.text?.length
                    ?: 0)
            val imm = mBinding.openingInputRecommendEt.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(mBinding.openingInputRecommendEt, 0)
        }
    }

    /**
     * Ignores positions outside data, so an empty list changes nothing. Otherwise the row is
     * remembered for its picker code and applied.
     */
    override fun onClickConfirm() {
        if (ListUtils.isNotEmptyAndIndexInBounds(data, currentPosition)) {
            staticTypeMap?.put(currentType, currentPosition)
            upDateSelectUI()
        }
    }

    /**
     * 更新所有用到InputSelectPicker样式的地方
     */
    private fun upDateSelectUI() {
        when (currentType) {
            1 -> {
                idCardInfoCache.professionCode = openingConstantJson?.occupational?.get(currentPosition)?.itemValue ?: ""

                mBinding.openingInputSelectWorkOl.setContentText(data[currentPosition])
            }
            2 -> {
                idCardInfoCache.edu = openingConstantJson?.adapter?.get(currentPosition)?.itemValue ?: ""
                mBinding.openingInputSelectSchoolOl.setContentText(data[currentPosition])
            }
            3 -> {
                val addressStatusValue = openingConstantJson?.addressStatus?.get(currentPosition)?.itemValue
                val currentAddressNative = "1" == addressStatusValue
                mBinding.openingInputSelectContactAddressEl.visibility = if (currentAddressNative) View.GONE else View.VISIBLE
                mBinding.openingInputSelectContactAddressPicker.visibility = if (currentAddressNative) View.GONE else View.VISIBLE

                if (currentAddressNative && !TextUtils.isEmpty(idCardInfoCache.nativePlace)) {
                    idCardInfoCache.addr = idCardInfoCache.nativePlace
                } else {
                    idCardInfoCache.addr = mBinding.openingInputSelectContactAddressEl.dataEt.text.toString()
                }
            }
            4 -> {
                mBinding.openingInputSelectActualPeopleOl.setContentText(data[currentPosition])
                if (currentPosition != 0) {
                    mBinding.openingInputSelectActualPeopleOl.showErrorMessage("根据证券法规的相关要求，不得以他人名义设立账户或者利用他人账户买卖证券。")
                } else {
                    mBinding.openingInputSelectActualPeopleOl.hideErrorText()
                }
            }
            5 -> {
                mBinding.openingInputSelectIdentityOl.setContentText(data[currentPosition])

                if (!isPRC) {
                    if (currentPosition != 0) {
                        mBinding.openingInputSelectIdentityOl.showErrorMessage("根据《非居民金融账户涉税信息尽职调查管理办法》规定，非中国税收居民，需提供账户持有人或控制人的税收居民身份声明文件。请您前往我司相关营业部提供证明文件，然后办理开户业务。给您带来不便敬请谅解。")
                    } else {

                        mBinding.openingInputSelectIdentityOl.hideErrorText()
                    }
                } else {
                    // For isPRC, rows 0 to 2 set the button label and rows 0 and 1 a fixed notice.
                    // The item's own tips then replace or clear that message, and its value
                    // becomes the tax type.
                    when (currentPosition) {
                        0 -> {
                            mBinding.openingInputSelectIdentityOl.showErrorMessage(resources.getString(R.string.opening_chinese_taxpayers_instruction))
                            binding.nextBtn.text = ("下一步，风险评测")
                        }
                        1 -> {
                            mBinding.openingInputSelectIdentityOl.showErrorMessage(resources.getString(R.string.opening_chinese_no_taxpayers_instruction))
                            binding.nextBtn.text = ("下一步")
                        }
                        2 -> {
                            binding.nextBtn.text = ("下一步")
                        }
                        else -> {}
                    }


                    openingConstantJson?.let { opJson ->
                        val taxResidentBean = opJson.taxResidentStatus[currentPosition]
                        if (TextUtils.isEmpty(taxResidentBean.tips)) {
                            mBinding.openingInputSelectIdentityOl.hideErrorText()
                        } else {
                            mBinding.openingInputSelectIdentityOl.setTipMessage(taxResidentBean.tips)
                        }
                        setTaxTypeInfo(taxResidentBean.itemName)
                        idCardInfoCache.taxType = taxResidentBean.itemValue
                        setTaxType(taxResidentBean.itemValue)
                    }
                }
            }
            6 -> {
                mBinding.openingInputSelectIdentityTypeOl.setContentText(data[currentPosition])
                if (currentPosition != 0) {
                    mBinding.openingInputSelectIdentityTypeOl.showErrorMessage("您选择的自然人身份类别属于特殊类型人群，为进一步核实身份请您携带有效身份识别文件临柜办理开户业务，由此带来的不便敬请谅解。")
                } else {
                    mBinding.openingInputSelectIdentityTypeOl.hideErrorText()
                }
            }
            7 -> {
                idCardInfoCache.income = openingConstantJson?.incomes?.get(currentPosition)?.itemValue ?: ""
                mBinding.openingInputSelectIncomeOl.setContentText(data[currentPosition])
            }
            else -> {}
        }
    }

    /**
     * 设置开户协议文字及其点击跳转
     */

    private fun initSetProtocol() {
        val showMessageText = "我已阅读并同意《证券经纪业务协议书》《网上开户交易佣金收取标准》相关开户协议及风险揭示内容"
        val positionDotStart = showMessageText.indexOf("《")
        val positionDotEnd = showMessageText.indexOf("》")
        val spannableStringBuilder = SpannableStringBuilder(showMessageText)
        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                isClickAgreement = true
                if (isPRC) {
                    toAgreementPage()
                } else {
                    toAgreementPage()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        spannableStringBuilder.setSpan(clickableSpan1, positionDotStart, positionDotEnd + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        val controlColor1 = ContextCompat.getColor(openingAgreeTv.context, R.color.color_e8ab79)
        spannableStringBuilder.setSpan(ForegroundColorSpan(controlColor1), positionDotStart, positionDotEnd + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        val lastPositionDotStart = showMessageText.lastIndexOf("《")
        val lastPositionDotEnd = showMessageText.lastIndexOf("》")
        val clickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                isClickAgreement = true
                if (isPRC) {
                    toAgreementPage()
                } else {
                    toAgreementPage()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        spannableStringBuilder.setSpan(clickableSpan2, lastPositionDotStart, lastPositionDotEnd + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        val controlColor2 = ContextCompat.getColor(openingAgreeTv.context, R.color.color_e8ab79)
        spannableStringBuilder.setSpan(ForegroundColorSpan(controlColor2), lastPositionDotStart, lastPositionDotEnd + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        openingAgreeTv.text = spannableStringBuilder
        // LinkMovementMethod is needed for taps on the ClickableSpans to reach their onClick, and
        // the transparent highlight hides the tap flash.
        openingAgreeTv.movementMethod = LinkMovementMethod.getInstance()
        openingAgreeTv.highlightColor = ContextCompat.getColor(openingAgreeTv.context, R.color.transparent)
    }


    /**
     * Only records the row; onClickConfirm applies it.
     */
    override fun onSelectItem(position: Int) {
        currentPosition = position
    }

    override fun onClickDismiss() {}

    override fun onBackClick() {
        DataReporterUtils.reporterInformationBack()
    }

    override fun doPreStep() {
        DataReporterUtils.reporterInformationLastStep()
        super.doPreStep()
    }

    /**
     * Fills the agreement URL template with the account id, contract number, brokerage and
     * commission name. Missing commission values become empty strings, and the page opens only if
     * a browser service is found.
     */
    private fun toAgreementPage() {
        DataReporterUtils.reporterInformationView()
        val browserPage = AutoServiceUtil.getServiceImpl(IBrowserPage::class.java)
        val contractNo = getContractNo()
        val brokerage =
            if (openingCommissionBean == null || openingCommissionBean?.brokerage == null) "" else openingCommissionBean?.brokerage
        val name =
            if (openingCommissionBean == null || openingCommissionBean?.name == null) "" else openingCommissionBean?.name
        val url = String.format(
            Locale.CHINA,
            Constants.ACCOUNT_WEB_AGREEMENT_URL,
            accountId,
            contractNo,
            brokerage,
            name,
        )
        setProtocolUrl(url)
        browserPage?.start(getContext(), url, "")
    }

    /**
     * Needs an 11-character stored phone. The field is filled without the watcher, recommender
     * mode is selected, and the lookup runs with loading shown.
     */
    private fun searchRecommendByDiffChange() {
        if (!TextUtils.isEmpty(OpeningDataStore.recommendDiffPhone) && OpeningDataStore.recommendDiffPhone.length == 11) {
            setPhoneNumberEditText(OpeningDataStore.recommendDiffPhone)
            showSelectRecommendUI()
            onPhoneNumberChange(OpeningDataStore.recommendDiffPhone, true)
        }
    }

    /**
     * Selects recommender mode and keeps the agreement footer and prompt visible.
     */
    private fun showSelectRecommendUI() {
        mBinding.openingInputPhoneNumberLayout.visibility = View.VISIBLE
        mBinding.openingInputSelectCompanyLl.visibility = View.GONE
        mBinding.openingRecommendNothingIv.isSelected = false
        mBinding.openingRecommendExistIv.isSelected = true
        binding.footerFloat.visibility = View.VISIBLE
        openingProtocolPrompt.visibility = View.VISIBLE
    }

    private fun showSelectCompanyUI() {
        mBinding.openingInputSelectCompanyLl.visibility = View.VISIBLE
        mBinding.openingInputPhoneNumberLayout.visibility = View.GONE
        mBinding.openingRecommendNothingIv.isSelected = true
        mBinding.openingRecommendExistIv.isSelected = false
    }

    /**
     * Sets the skip flag before setText because the watcher runs during setText.
     */
    private fun setPhoneNumberEditText(phoneNumber: String) {
        phoneNumberEditIsInit = true
        mBinding.openingInputRecommendEt.setText(phoneNumber)
    }

    private fun hideInput() {
        val inputMethodManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = activity?.window?.currentFocus
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    // Own JVM name: the lazy property of the same name already has this getter.
    @JvmName("getKeyboardListenerValue")
    private fun getKeyboardListener(): SoftKeyboardListener {
        return keyboardListener
    }

    /**
     * Drops focus from the phone field, the address detail and any statement popup input, so no
     * keyboard input stays active.
     */
    internal fun addEditTextKeyboardListener() {
        if (mBinding.openingInputRecommendEt.isFocusable) {
            mBinding.openingInputRecommendEt.clearFocus()
        }
        mBinding.openingInputSelectContactAddressEl.clearEditTextFocus()

        phoneWindow?.clearEditTextFocus()
    }

    /**
     * Unregisters the receiver added in initView and removes the keyboard layout listener from the
     * window's view tree.
     */
    override fun onDestroy() {
        super.onDestroy()
        context?.let {
            openingSelectReceiver?.let { receiver ->
                it.unregisterReceiver(receiver)
            }
        }
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(getKeyboardListener())
    }
}
