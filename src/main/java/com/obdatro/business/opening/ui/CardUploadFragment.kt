/*
 * Runs the identity-document step of account opening. The user photographs the front and back of a
 * mainland ID card, or of a permanent-residence card when isPRC is set. The images are recognised
 * and uploaded through OpeningInformationViewModel, and the extracted fields fill an editable
 * form. Each side's upload progress lives in upFaceLoading and upBackLoading. Recognised values go
 * into idCardInfo and the editable idCardInfoCache, which the watchers, pickers and validators
 * share. Pressing next runs doConfirm, a date check, an ID-difference check, a police check and
 * submitCardInfo, each step resumed by a LiveData observer.
 */
package com.obdatro.business.opening.ui

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.obdatro.basics.ocr.id.IDCardCallBack
import com.obdatro.basics.ocr.id.IDCardOCR
import com.obdatro.basics.uikit.common.ToastUtils
import com.obdatro.basics.uikit.style.EditTextInputStyle
import com.obdatro.business.opening.R
import com.obdatro.business.opening.bean.IDCardInfo
import com.obdatro.business.opening.bean.OpeningIDCardInfoBean
import com.obdatro.business.opening.bean.OpeningPRCIDCardInfoBean
import com.obdatro.business.opening.databinding.OpeningFragmentBaseBinding
import com.obdatro.business.opening.databinding.OpeningFragmentCardUploadBinding
import com.obdatro.business.opening.tools.SoftKeyboardListener
import com.obdatro.business.opening.utils.DataReporterUtils
import com.obdatro.business.opening.utils.OpeningDataStore
import com.obdatro.business.opening.utils.OpeningDialogUtils
import com.obdatro.business.opening.utils.OpeningUtils
import com.obdatro.business.opening.viewmodel.OpeningContactViewModel
import com.obdatro.business.opening.viewmodel.OpeningInformationViewModel
import com.obdatro.business.opening.viewmodel.OpeningViewModel
import com.obdatro.business.opening.widget.OpeningBottomDialog
import com.obdatro.business.opening.widget.OpeningDateSelectDialog
import com.obdatro.business.opening.widget.SimpleSearchSelectListLayout
import com.obdatro.imageloader.ImageLoader
import com.obdatro.imaster.basics.uikit.style.AbsTextWatcher
import com.obdatro.imaster.basics.uikit.widget.SimpleBottomDialog
import com.obdatro.imaster.camera.CameraAlbumHelper
import com.obdatro.imaster.dialog.OpeningCardPopWindow
import com.obdatro.imaster.dialog.PicturePopWindow
import com.obdatro.imaster.utils.ListUtils
import com.obdatro.imaster.utils.PermissionsCheckUtil
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern
import org.json.JSONObject

/**
 * 证件上传Fragment
 * 1、身份证人像面
 * 2、身份证国徽面
 */

class CardUploadFragment : OpeningBaseFragment<OpeningInformationViewModel, OpeningFragmentBaseBinding>(),
    OpeningDateSelectDialog.OpeningDateSelectListener {

    /**
     * Card-upload content binding created in getViewBinding; form fields are reached through it,
     * while the inherited binding holds the page around it (openingLayout, bottomLayout, preBtn,
     * nextBtn).
     */
    lateinit var mBinding: OpeningFragmentCardUploadBinding

    /**
     * Camera permission requested by upLoadCard before the non-PRC OCR capture starts; it is
     * spread into PermissionsCheckUtil.checkPermission as varargs.
     */
    val permissions: Array<String> = arrayOf(//相机
        Manifest.permission.CAMERA
    )

    /**
     * Nationality names appended by the nationalityList observer; onClick only requests the list
     * from the server while this is still empty, otherwise it reuses the names already collected.
     */
    private val nationalityList = mutableListOf<String>() // 国籍列表
    /**
     * Bottom dialog and its list content are built once on first use in showNationalitySelDialog
     * and reused afterwards.
     */
    private var nationalitySelDialog: OpeningBottomDialog? = null
    private var simpleSearchSelectListLayout: SimpleSearchSelectListLayout? = null

    /**
     * Assigned in initView; initObserve registers its image callback, so initObserve must run
     * after initView or the lateinit access throws.
     */
    private lateinit var helper: CameraAlbumHelper // 相机与相册
    /**
     * Created in initCardMgr only when a context is available; uploadFaceCard and uploadBackCard
     * call it.
     */
    private lateinit var idCardOCR: IDCardOCR     // 身份证拍照识别
    /**
     * Accumulates recognised fields across both sides; OpeningUtils.resetIDCardInfo merges each
     * result into it, and submitCardInfo compares its idno with the entrance idno in the reject
     * flow.
     */
    var openingIDCardInfoBean: OpeningIDCardInfoBean = OpeningIDCardInfoBean() //上传后识别得到的身份信息（数据存放类）
    /**
     * Values as recognised or restored, kept apart from user edits; dealIdCardDateSuccess compares
     * its idno with the edited one in idCardInfoCache.
     */
    private var idCardInfo:IDCardInfo = IDCardInfo()
    /**
     * Working copy the form reads and writes: text watchers, the sex buttons, date and nationality
     * pickers update it, and validation and submission read from it. initIDCardInfo replaces the
     * instance.
     */
    var idCardInfoCache = IDCardInfo()//camera user information
    /**
     * Only written by initIDCardInfo, which stores the current cache instance under "idCardInfo"
     * each time it is replaced.
     */
    private val paramsMap:HashMap<String, Any> = HashMap()

    private var openingDateSelectDialog: OpeningDateSelectDialog? = null

    /**
     * Values used by the code: -1 means nothing uploaded or a reset, 1 means an upload is running,
     * 2 means the side was recognised. doConfirm only proceeds when both fields hold 2.
     */
    private var upFaceLoading = -1 // 0 未开始 1上传中 2 上传后识别成功
    private var upBackLoading = -1 // 0 未开始 1上传中 2 上传后识别成功
    /**
     * One-shot flag for the ID-number watcher: while false, the next afterTextChanged only sets it
     * to true and returns, so text set by code does not clear idCardInfoCache.idno.
     */
    private var initIDCardCode = false


    /**
     * Side chosen for the PRC photo picker: 0 is the front and 1 is the back. The helper callback
     * reads it to decide which image view and recognition call to use.
     */
    private var cardType = -1
    /**
     * When true, a police-check result of type "2" shows the two-button dialog; when false that
     * result goes straight to submitCardInfo.
     */
    private var isfirstPop = true
    /**
     * Last PRC front image. The PRC success observer and the "upload anyway" button re-upload it,
     * so it must be assigned before they run.
     */
    private lateinit var faceBitmap: Bitmap
    private lateinit var backBitmap: Bitmap
    /**
     * Request map built up over the session: OCR values from upLoadByType, OpeningUtils merges,
     * then the fields submitCardInfo adds before confirmIDCardInfo. Lazy without synchronisation,
     * so it is only meant for the main thread.
     */
    val parameter: HashMap<String, Any> by lazy(LazyThreadSafetyMode.NONE) { HashMap<String, Any>() }

    /**
     * Scoped to the activity, so the stored front and back images and ID info it exposes are
     * shared with other fragments of the same activity.
     */
    private val mContactViewModel: OpeningContactViewModel by lazy {
        ViewModelProvider(requireActivity()).get(OpeningContactViewModel::class.java)
    }

    /**
     * Scoped to this fragment; it drives the reject-state and account-progress calls whose
     * observers chain into completeInfoSuccess.
     */
    private val mOpeningViewModel: OpeningViewModel by lazy {
        ViewModelProvider(this).get(OpeningViewModel::class.java)
    }

    /**
     * Built once on first access. Each show or hide event from the soft keyboard is handed to a
     * new CardUploadKeyboardListener wrapping this fragment.
     */
    private val keyboardListener: SoftKeyboardListener by lazy(LazyThreadSafetyMode.NONE) {
        SoftKeyboardListener(requireActivity()).apply {
            showHideCallback = {
                CardUploadKeyboardListener(this@CardUploadFragment).invoke(it)
            }
        }
    }

    override fun getContentId(): Int {
        return R.layout.opening_fragment_card_upload
    }

    override fun getViewBinding():ViewBinding {
        // Inflated with no parent, and stored in mBinding before being returned so that every
        // later view access goes through the same instance.
        mBinding =  OpeningFragmentCardUploadBinding.inflate(layoutInflater, null, false)
        return mBinding
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        // Hides the base page's bottom layout until both sides are recognised; resetIDCardData and
        // the PRC paths show it again.
        setHeaderTitle("身份认证")
        setNeedShowBottomLayout(false)
        binding.bottomLayout.visibility = View.GONE


        binding.openingLayout.setBackgroundResource(R.color.white)
        // Adds the lazily created keyboard listener to the page layout's tree observer; onDestroy
        // removes the same instance.
        binding.openingLayout.viewTreeObserver?.addOnGlobalLayoutListener(keyboardListener)

        binding.preBtn.visibility = View.GONE
        binding.nextBtn.text = "下一步,核对完善个人信息"
        // Loads the placeholder card images first, then writes any cached values into the form
        // before initCardInfo attaches the text watchers.
        initImageView()
        initViewByData()
        initCardInfo()
        showPicLayout()

        DataReporterUtils.reporterCardUploadLoading()
        editTextOnClick()
        mBinding.openingIdCardFaceIv.setOnClickListener(this)
        mBinding.openingIdCardCountryIv.setOnClickListener(this)
        mBinding.openingPeopleStartTimeTv.setOnClickListener(this)
        mBinding.openingPeopleEndTimeTv.setOnClickListener(this)
        mBinding.openingSexMaleIv.setOnClickListener(this)
        mBinding.openingSexMaleTv.setOnClickListener(this)
        mBinding.openingSexFemaleIv.setOnClickListener(this)
        mBinding.openingSexFemaleTv.setOnClickListener(this)
        mBinding.openingInputNationalityOl.setOnClickListener(this)
        mBinding.tvPepoleIdcardTitle.setText(if(isPRC) resources.getString(R.string.please_up_foreign_prc_photo) else resources.getString(R.string.please_up_id_card_photo_new))
        mBinding.openTakePhotoIdCardLayout.setText(if(isPRC) "外国人永久居留身份证拍照示例" else "身份证拍照示例")
        // The camera and album helper must exist before initObserve registers its callback and
        // before onClick opens any picker.
        helper = CameraAlbumHelper(activity)
        ////////	VIEWMODEL	//////////
        mViewModel.upIDCarFaceType.observe(this, {
            // The state is set to 2 before hideFaceError because hideFaceError runs
            // checkAndSetBottom, which reads both states to choose the bottom layout.
            upFaceLoading = 2
            hideFaceError()
            hideUpLottie(1)
            if(!isPRC) {
                // The returned idno is decoded with base64utils.base64Decode before being merged;
                // PRC results skip this because they come through upPRCCardFaceType instead.
                it.idno = base64utils.base64Decode(it.idno)
                resetIDCardData(it)
            }
        })
        mViewModel.upIDCardBackType.observe(this, {
            upBackLoading = 2
            hideBackError()
            hideUpLottie(2)
            if(!isPRC) {
                it.idno = base64utils.base64Decode(it.idno)
                resetIDCardData(it) }
        })
        mViewModel.upIDCardError.observe(this, {
            // An error code of 2 belongs to the back side and any other code to the front. The
            // animation for that side stops and its state returns to -1, so doConfirm asks for
            // that side again.
            hideUpLottie(it.code)
            if(it.code == 2) showBackError(it.msg) else showFaceError((it.msg))
            if(it.code == 2) upBackLoading = -1 else upFaceLoading = -1
        })
        mViewModel.confirmIDCardInfo.observe(this, {
            // In the reject flow, confirmation goes through modifyRejectState; its observer calls
            // updateAccountProgress, whose observer then calls completeInfoSuccess. Otherwise the
            // step completes at once.
            if(2 != getCurState()){//不为驳回流程
                completeInfoSuccess()
            }else{
                mOpeningViewModel.modifyRejectState(accountId, "photo")
            }
        })
        mViewModel.confirmIDCardInfoError.observe(this, {
            context?.let { c ->
                ToastUtils.showCusToast(c,it.msg)
            }
        })
        mViewModel.checkPoliceUserInfoLiveData.observe(this, {
            // The police check result decides whether the data is submitted. Types "1" and "3"
            // only show a message; "2" offers to continue or look up the earlier application; "4"
            // lets the user submit anyway; "5" submits directly; any other type shows a toast.
            if (it.isSuccess) { // 公安校验通过
                submitCardInfo()
            } else {
                if (it.type.equals("1")) {// 直接提示信息,没有任何操作
                    OpeingErrorDialog(requireContext(), it.tips, "温馨提示", "我知道了")
                        .apply {
                            setBtnOnclickListener {
                                dismiss()
                            }
                        }.show()
                } else if (it.type.equals("2")) {// 提示信息,同时提供两个按钮,可以跳转到流程查询界面
                    // "Continue current flow" first reports the earlier application with
                    // flowDisuseInfo and then submits. "Go directly" searches for the earlier
                    // application; its result arrives through openingRecordCheck.
                    if(isfirstPop){
                        OpeingTwoButtonErrorDialog(requireContext(), "温馨提示", it.tips
                            , "继续当前流程", "直接前往")
                            .apply {
                                setLeftBtnOnclickListener {
                                    DataReporterUtils.reporterCardUploadStayCurrent()
                                    // 点击留在当前流程,需要传参

                                    mViewModel.flowDisuseInfo(accountId,OpeningDataStore.mobilePhone,idCardInfoCache.idno)
                                    submitCardInfo()
                                    dismiss()
                                }
                                setRightBtnOnclickListener {
                                    DataReporterUtils.reporterCardUploadGoStraight()
                                    // 跳转流程查询界面
                                    // 查询开户流程记录
                                    dismiss()
                                    // The dialog is closed before the search starts, so the
                                    // openingRecordCheck observer can open the progress screen
                                    // without it on top.
                                    mViewModel.searchOpenRecordByIDCard(accountId,idCardInfoCache.idno)
                                }
                            }.show()
                    }else{
                        submitCardInfo()
                    }

                } else if (it.type.equals("5")) {// 身份证姓名校验不通过
                    submitCardInfo()
                }else if (it.type.equals("3")) {// 仅提示,点击确定不提交信息
                    OpeingErrorDialog(requireContext(), it.tips, "温馨提示", "我知道了")
                        .apply {
                            setBtnOnclickListener {
                                dismiss()
                            }
                        }.show()
                }else if (it.type.equals("4")) {// 仅提示,点击确定可点击提交
                    OpeingTwoButtonErrorDialog(requireContext(), "温馨提示", it.tips
                        , "继续提交", "返回确认")
                        .apply {
                            setLeftBtnOnclickListener {
                                DataReporterUtils.reporterCardUploadPublicCheckSubmit()
                                submitCardInfo()
                                dismiss()
                            }
                            setRightBtnOnclickListener {
                                DataReporterUtils.reporterCardUploadPublicCheckVerify()
                                dismiss()
                            }
                        }.show()
                } else {
                    ToastUtils.showCusToast(context,it.tips)
                }
            }
        })
        mViewModel.openingRecordCheck.observe(this, {
            // The literal string "null" means no earlier application was found, so the data is
            // submitted. Any other value is parsed as JSON, and the progress screen opens only
            // when its "id" is non-empty.
            if("null" == it) {
                submitCardInfo()
            }else{
                // mSubmitFlag is reset to 0 before the progress screen opens.
                mSubmitFlag = 0 // 提交失败,状态改变
                val bean  = JSONObject(it)
                val id = bean.optString("id")
                if(id.isNotEmpty() ){
                    OpeningProgressActivity.openProgressActivity(context,accountId,id,bean.optString("mobileno") ,OpeningDataStore.mobilePhone,idCardInfoCache.idno, bean.optString("custname"),bean.optString("lastcompleteStepName"))
                }
            }
        })
        mViewModel.checkPoliceUserInfoErrorLiveData.observe(this, {
            context?.let { c -> ToastUtils.showCusToast(c,it.msg) }
        })
        mViewModel.nationalityList.observe(this,{
            it?.let {
                // Names are appended, not replaced, so the list is only refetched while empty (see
                // onClick). The dialog opens after each delivery.
                for(i in 0 until it.size){
                    nationalityList.add(it[i].nationality)
                }
                showNationalitySelDialog("选择国籍")
            }
        })
        // On an API or network failure the dialog still opens, with whatever names have been
        // collected, possibly none.
        mViewModel.addressListApiError.observe(viewLifecycleOwner,{
            showNationalitySelDialog("选择国籍")
        })
        mViewModel.addressListNetState.observe(viewLifecycleOwner,{
            showNationalitySelDialog("选择国籍")
        })

        // A date-check API or network failure does not block the user: the flow continues to the
        // ID-difference and police checks as if the dates passed.
        mViewModel.idCardDateCheckApiError.observe(viewLifecycleOwner, {
            //与用户其他信息校验
            dealIdCardDateSuccess()
        })
        mViewModel.idCardDateCheckNetState.observe(viewLifecycleOwner, {
            //与用户其他信息校验
            dealIdCardDateSuccess()
        })
        mViewModel.idCardDateCheck.observe(viewLifecycleOwner, {
            // A null value is ignored. A failed check shows the server tip, or a default message
            // when tips is null, and colours the validity divider red; nothing is submitted.
            it ?: return@observe
            if(it.isSuccess){
                dealIdCardDateSuccess()
            }else{
                mBinding.openingPeopleSelectTimeErrorLayout.visibility = View.VISIBLE
                mBinding.openingPeopleSelectTimeErrorLayout.setTipTxt(it.tips?:"身份证有效期有误，请仔细核实后提交！")
                mBinding.openingPeopleValidTimeDividerView.setBackgroundColor(ContextCompat.getColor(mBinding.openingPeopleValidTimeDividerView.context,R.color.color_eb4a38))
            }
        })
    }

    /**
     * Clears the date error styling, then compares the recognised number (idCardInfo.idno) with
     * the possibly edited one in the cache. If OpeningUtils.isManyDiffID reports too large a
     * difference, the police check only runs after the user confirms; cancelling just reports the
     * event.
     */
    private fun dealIdCardDateSuccess() {
        mBinding.openingPeopleSelectTimeErrorLayout.visibility = View.GONE
        mBinding.openingPeopleValidTimeDividerView.setBackgroundColor(ContextCompat.getColor(mBinding.openingPeopleValidTimeDividerView.context,R.color.color_ebebeb))
        val idCardInfoCacheCustname = idCardInfoCache.idno
        if (OpeningUtils.isManyDiffID(idCardInfo.idno, idCardInfoCacheCustname)) {
            // 弹框

            val onCancel = View.OnClickListener {
                DataReporterUtils.reporterCardUploadInconformityCancel()
            }
            val onConfirm = View.OnClickListener {
                DataReporterUtils.reporterCardUploadInconformityVerify()
                val userinfo = buildUserInfo()
                mViewModel.checkPoliceUserInfo(userinfo)
            }
            OpeningDialogUtils.showIdManyDiffAlertDlg(requireContext(), "您好,发现您的证件号码与上传的差异过大，请您确认是否继续使用当前身份证件?", onCancel, onConfirm)
        } else {
            val userinfo = buildUserInfo()
            mViewModel.checkPoliceUserInfo(userinfo)
        }
    }

    /**
     * Builds the police-check request from the cache. custname and idno are force-unwrapped, so
     * both must be set; checkIDCardInfo has already required a name before doConfirm gets here.
     */
    private fun buildUserInfo(): HashMap<String, Any> {
        val checkInfoParam = hashMapOf<String, Any>()
        checkInfoParam["custname"] = idCardInfoCache.custname!!
        // idType "I" is sent for PRC cards and "00" otherwise, the same codes submitCardInfo puts
        // into idtype.
        checkInfoParam["idType"] = if(isPRC) "I" else "00"
        val idEncode = idCardInfoCache.idno!!
        val bytes = idEncode.toByteArray()
        // NO_WRAP keeps the Base64 text on one line; an 18-character ASCII number gives 18 bytes,
        // which encode to exactly 24 characters with no padding.
        val encodeStrings = Base64.encodeToString(bytes, Base64.NO_WRAP)
        checkInfoParam["idno"] = encodeStrings
        checkInfoParam["userid"] = entranceBean?.accountId.toString()
        checkInfoParam["idEn"] = "1"
        return checkInfoParam
    }

    /**
     * 身份证OCR识别通过,填充数据到界面
     */
    private fun resetIDCardData(data: OpeningIDCardInfoBean) {
        // Merges a server result into openingIDCardInfoBean and parameter, then copies the merged
        // fields into both idCardInfo and the cache. Both therefore match right after recognition,
        // until the user edits the form.
        OpeningUtils.resetIDCardInfo(openingIDCardInfoBean, data, parameter)
        idCardInfo.idno = openingIDCardInfoBean.idno
        idCardInfoCache.idno = openingIDCardInfoBean.idno
        idCardInfo.custname = openingIDCardInfoBean.custname
        idCardInfoCache.custname = openingIDCardInfoBean.custname
        idCardInfo.birthday = openingIDCardInfoBean.birthday
        idCardInfoCache.birthday = openingIDCardInfoBean.birthday
        idCardInfo.policeorg = openingIDCardInfoBean.policeorg
        idCardInfoCache.policeorg = openingIDCardInfoBean.policeorg
        idCardInfo.idbegindate = openingIDCardInfoBean.idbegindate
        idCardInfoCache.idbegindate = openingIDCardInfoBean.idbegindate
        idCardInfo.idenddate = openingIDCardInfoBean.idenddate
        idCardInfoCache.idenddate = openingIDCardInfoBean.idenddate
        idCardInfo.nativePlace= openingIDCardInfoBean.nativePlace
        idCardInfoCache.nativePlace = openingIDCardInfoBean.nativePlace
        // addr is kept equal to nativePlace on both objects; the address watcher in initCardInfo
        // keeps the same rule for later edits.
        idCardInfo.addr= idCardInfoCache.nativePlace
        idCardInfoCache.addr = idCardInfoCache.nativePlace
        // Sex is copied only when the merged bean has one, so a back-side result does not erase a
        // sex taken from the front.
        if(openingIDCardInfoBean.usersex!=null) {
            idCardInfo.userSex = openingIDCardInfoBean.usersex
            idCardInfoCache.userSex = openingIDCardInfoBean.usersex
        }
        // The submit bar appears only when both sides are recognised and the cache has both an ID
        // number and a start date, so it does not show until the fields from both sides are
        // present.
        if(upFaceLoading == 2 && upBackLoading == 2 && !TextUtils.isEmpty(idCardInfoCache.idno) && !TextUtils.isEmpty(idCardInfoCache.idbegindate)){
            mBinding.rlCardUoloadBottom1.visibility = View.GONE
            mBinding.rlCardUoloadBottom2.visibility = View.VISIBLE
            setNeedShowBottomLayout(true)
            binding.bottomLayout.visibility = View.VISIBLE
        }
        // Refreshes the form from the cache; initViewByData finishes with checkIDCardInfo, so
        // field errors update too.
        initViewByData()
    }

    override fun initData() {
        if(entranceBean != null){
            // getCurState() 2 is the reject flow. needFirstId "1" forces both sides to be photographed
            // again. Otherwise only the sides flagged by needPhotoFront or needPhotoBack are
            // reset, and the other side is shown as uploaded.
            if(2 == getCurState()){
                if("1" == entranceBean?.needFirstId){
                    if(entranceBean?.needFirstReason!=null){
                        mBinding.openAnomalyLayout.root.visibility = View.VISIBLE
                        mBinding.openAnomalyLayout.openAnomalyTv.text = "${entranceBean?.needFirstReason}，请修改后重新提交。"
                    }
                    upFaceLoading = -1
                    upBackLoading = -1
                    // Both labels switch to the "upload again" state and both states reset to -1,
                    // so doConfirm will not proceed until both sides are uploaded again.
                    upLoadFaceSuccess(3)
                    upLoadBackSuccess(3)
                }else{
                    // 驳回流程
                    if("1" == entranceBean?.needPhotoFront){
                        upLoadFaceSuccess(3)
                        upFaceLoading = -1
                        if("1" != entranceBean?.needPhotoBack){
                            upLoadBackSuccess(1)
                        }

                    }

                    if("1" == entranceBean?.needPhotoBack){
                        upLoadBackSuccess(3)
                        upBackLoading = -1
                        if("1" != entranceBean?.needPhotoFront){
                            upLoadFaceSuccess(1)
                        }
                    }
                    mBinding.openAnomalyLayout.root.visibility = View.VISIBLE
                    mBinding.openAnomalyLayout.openAnomalyTv.text = "您的开户申请被驳回，请重新提交相关资料。"
                }
                binding.nextBtn.text = "确定"
                mBinding.openCardUploadProgressOpl.visibility = View.GONE

            }
        }
        // OCR is set up after the reject handling, whether or not entranceBean is present.
        initCardMgr()
    }

    private fun initCardMgr() {
        context?.let {
            // Only created when the fragment has a context; the upload methods use it later
            // without checking it.
            idCardOCR = IDCardOCR(it)
        }
    }

    override fun initObserve() {
        super.initObserve()

        // Saved card images from the shared view model are restored only while the fragment is
        // added, since updateIdCard uses requireContext-dependent views and base-class image
        // getters.
        mContactViewModel.idCardImageFront.observe(viewLifecycleOwner,{
            if(isAdded()) updateIdCard(1)
        })

        mContactViewModel.idCardImageBack.observe(viewLifecycleOwner,{
            if(isAdded()) updateIdCard(2)
        })

        mContactViewModel.idCardInfo.observe(viewLifecycleOwner,{
            if(isAdded()){
                // For PRC cards the submit bar is shown here when both sides were already
                // recognised, before the data is merged.
                if(isPRC && upFaceLoading == 2 && upBackLoading == 2 ){
                    mBinding.rlCardUoloadBottom1.visibility = View.GONE
                    mBinding.rlCardUoloadBottom2.visibility = View.VISIBLE
                    setNeedShowBottomLayout(true)
                    binding.bottomLayout.visibility = View.VISIBLE
                }
                // The value is merged like a fresh recognition result first. When it is also an
                // IDCardInfo, it replaces idCardInfo and the cache is rebuilt from it, discarding
                // earlier edits.
                resetIDCardData(it)
                if(it is IDCardInfo){
                    idCardInfo = it
                    initIDCardInfo()
                    initViewByData()
                }
            }
        })


        // Both the reject-state change and the saved progress lead to the same progress update,
        // whose observer then completes the step.
        mOpeningViewModel.modifyRejectStatus.observe(viewLifecycleOwner,{
            mOpeningViewModel.updateAccountProgress(OpeningDataStore.mobilePhone, "315")
        })

        mOpeningViewModel.accountSaveProgress.observe(viewLifecycleOwner,{
            mOpeningViewModel.updateAccountProgress(OpeningDataStore.mobilePhone, "315")
        })
        mOpeningViewModel.accountUpdateProgress.observe(viewLifecycleOwner,{
            completeInfoSuccess()
        })

        // Receives the image chosen in the PRC photo window. The stream is read inside use so it
        // is closed, and an unreadable or non-image source gives a null bitmap and a toast.
        helper.setCallback2 { uri ->
            Log.d("CardUpload", "uri =  " + uri.toString())
            if (null != uri) {
                val inputStream: InputStream? = activity?.contentResolver?.openInputStream(uri)
                val bitmap = inputStream?.use { BitmapFactory.decodeStream(it) }
                Log.d("CardUpload", "bitmap =  $bitmap")
                if (bitmap == null) {
                    ToastUtils.showCusToast(context, "图片读取失败，请重新选择")
                    return@setCallback2
                }

                // cardType 0 updates the front view and 1 the back view; any other value,
                // including the initial -1, ignores the image.
                if (cardType == 0) {
                    mBinding.openingIdCardFaceIv.setImageBitmap(bitmap)
                    if(isPRC){
                        // PRC images are compressed to JPEG at quality 100, passed through
                        // OpeningUtils.compressionImg, then sent for recognition. Base64.DEFAULT
                        // breaks the text into lines, unlike the NO_WRAP used for ID numbers.
                        val baos: ByteArrayOutputStream = ByteArrayOutputStream()
                        val view = mBinding.openingIdCardFaceIv
                        bitmap?.let {
                            it.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                            OpeningUtils.compressionImg(baos,it)
                            ImageLoader.with(view.context, it).round(view.context.resources.displayMetrics.density * 6).load(view)
                        }
                        //prc ocr interface below
                        mViewModel.recognizePRCPhotoFaceType(accountId,1,Base64.encodeToString(baos.toByteArray(),Base64.DEFAULT))
                        showUpLottie(1)
                    }else{
                        // The non-PRC path here re-uses the normal upload with no OCR data and id
                        // type "I".
                        upLoadByType(1, null, bitmap, "I")
                    }

                    // bitmap was checked for null above, so the !! cannot fail; the image is kept
                    // for later re-uploads from the PRC dialogs.
                    this.faceBitmap = bitmap!!
                } else if (cardType == 1) {
                    mBinding.openingIdCardCountryIv.setImageBitmap(bitmap)
                    if(isPRC){
                        //prc ocr interface below
                        val baos: ByteArrayOutputStream = ByteArrayOutputStream()
                        val view = mBinding.openingIdCardCountryIv
                        bitmap?.let {
                            it.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                            OpeningUtils.compressionImg(baos,it)
                            ImageLoader.with(view.context, it).round(view.context.resources.displayMetrics.density * 6).load(view)
                        }
                        mViewModel.recognizePRCPhotobackType(accountId,2,Base64.encodeToString(baos.toByteArray(),Base64.DEFAULT))
                        showUpLottie(2)
                    }else{
                        upLoadByType(2, null, bitmap, "I")
                    }

                    this.backBitmap = bitmap!!
                }
            }
        }
    }

    /**
     * Restores a side from the Base64 image kept by the base class, returning early when none is
     * stored. A decode or load failure is only logged, and the state still moves on.
     */
    private fun updateIdCard(type: Int) {
        if(1 == type){
            val imgBase64 = getFaceImgBase64() ?: return
            setFaceImgBase64(imgBase64)
            try {
                context?.let {
                    ImageLoader.with(it, Base64.decode(imgBase64, Base64.DEFAULT)).round(it.resources.displayMetrics.density * 8).load(mBinding.openingIdCardFaceIv)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A restored side counts as recognised unless the entrance flags needPhotoFront or
            // needFirstId ask for a new photo, in which case the state stays -1.
            upFaceLoading = 2
            if("1" == entranceBean?.needPhotoFront){
                upFaceLoading = -1
            } else if ("1" == entranceBean?.needFirstId) {
                upFaceLoading = -1
            }
            hideUpLottie(1)
            // Outside the reject flow the label shows success and the form is validated; in the
            // reject flow initData has already set the labels.
            if (getCurState() != 2) {
                upLoadFaceSuccess(1)
                checkIDCardInfo()
            }
        }
        if(2 == type){
            val imgBase64 = getBackImgBase64() ?: return

            setBackImgBase64(imgBase64)
            try {
                context?.let {
                    ImageLoader.with(it,Base64.decode(imgBase64, Base64.DEFAULT)).round(it.resources.displayMetrics.density * 8).load(mBinding.openingIdCardCountryIv)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            upBackLoading = 2
            if("1" == entranceBean?.needPhotoBack){
                upBackLoading = -1
            } else if ("1" == entranceBean?.needFirstId) {
                upBackLoading = -1
            }
            hideUpLottie(2)
            if (getCurState() != 2) {
                upLoadBackSuccess(1)
                checkIDCardInfo()
            }
        }
    }

    /**
     * Merges the cache into the stored IDCardInfo, or into a new one when none is stored, saves
     * it, and publishes the number and name to OpeningDataStore before moving to the next step.
     */
    private fun completeInfoSuccess(){
        var idinfo = getIDCardInfo()
        if(null == idinfo) idinfo = IDCardInfo()
        OpeningUtils.resetIDCardInfoV2(idinfo,idCardInfoCache)

        setIDCardInfo(idinfo)

        OpeningDataStore.idno = idinfo.idno
        OpeningDataStore.custname = idinfo.custname
        doNextStep()
    }

    /**
     * 校验身份证号码
     * @return true 校验不通过
     */
    private fun checkCardNumber(cardNumberCode: String): Boolean {
        // Returns true on the first failed rule and shows its message under the number field.
        // Mainland numbers need a known province prefix, the 17-digits-plus-check-character format
        // and a passing check digit; PRC numbers must start with "9" and match the selected sex.
        if (!isPRC) {
            if (!OpeningUtils.checkIDCardProvinces(cardNumberCode.substring(0, 2))) {
                mBinding.openingPeopleUserCardCodeOl.showErrorText("请输入国内身份证号码")
                return true
            }
            // The pattern accepts 17 digits plus a digit or an upper-case X; the AllCaps filter on
            // the field turns a typed "x" into "X" before this runs.
            if (!Pattern.compile("(^\\d{17}(\\d|X)$)").matcher(cardNumberCode).find()) {
                mBinding.openingPeopleUserCardCodeOl.showErrorText("请输入正确格式的身份证号")
                return true
            }
            if (!OpeningUtils.checkIDCardNumber(cardNumberCode)) {
                mBinding.openingPeopleUserCardCodeOl.showErrorText("身份证位校验不通过")
                return true
            }
        } else {
            if ("9" != cardNumberCode.substring(0, 1)) {
                mBinding.openingPeopleUserCardCodeOl.showErrorText("身份证位校验不通过")
                return true
            }
            // Fails when the female button is selected but the number is not female, or when male
            // is selected and the number is female. With neither selected, this rule passes.
            if (mBinding.openingSexFemaleIv.isSelected && !OpeningUtils.isFemale(cardNumberCode)
                || mBinding.openingSexMaleIv.isSelected && OpeningUtils.isFemale(cardNumberCode)) {
                mBinding.openingPeopleUserCardCodeOl.showErrorText("您输入的永居证号码与性别信息不符，请重新输入")
                return true
            }
        }
        // An 18-character number splits into groups of 6, 4, 2, 2, 3 and 1. Characters 7–14 are
        // read as yyyyMMdd and rewritten as yyyy-MM-dd into both the birthday view and the cache.
        val matcher = Pattern.compile("^(\\d{6})(\\d{4})(\\d{2})(\\d{2})(\\d{3})([0-9]|X)$").matcher(cardNumberCode)
        if (matcher.find()) {
            val year = matcher.group(2)
            val month = matcher.group(3)
            val day = matcher.group(4)
            val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val date = format.parse(year + month + day)
            format.applyPattern("yyyy-MM-dd")
            mBinding.openPeopleBirthDayTv.text = format.format(date)
            idCardInfoCache.birthday = format.format(date)
            // Age counts calendar years only. A birth year 3 years before the current year gives 3
            // and fails, as does 100; 4 through 99 pass, whatever the month and day.
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            val birthYear = try {
                year!!.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
            val age = currentYear - birthYear
            if (age <= 3 || age >= 100) {
                mBinding.openingPeopleUserCardCodeOl.showErrorText("身份证年龄不得超过一百岁或小于三岁")
                return true
            }
        }
        return false
    }

    /**
     * 校验身份证信息
     * @return 错误位置，-1 表示校验通过
     */
    private fun checkIDCardInfo(): Int {
        // Returns -1 when every field passes. Otherwise it shows the first failing field's message
        // and returns that field's top plus 1, so even a field at top 0 gives 1, and doConfirm's
        // "> 0" test still sees the error.
        var position = 0

        if (TextUtils.isEmpty(idCardInfoCache.custname)) {
            mBinding.openingPeopleUserNameOl.showErrorText("请输入姓名")
            position = mBinding.openingPeopleUserNameOl.top
            return position + 1
        }

        if (!isPRC) {
            // 判断姓名是少数名族名字
            if (!OpeningUtils.isValidName(idCardInfoCache.custname!!)) {
                mBinding.openingPeopleUserNameOl.showErrorText("姓名格式不正确")
                position = mBinding.openingPeopleUserNameOl.top
                return position + 1
            }

            val idNumber = mBinding.openingPeopleUserCardCodeOl.getContentText()
            // For mainland cards the visible field must hold 18 characters and the cache a
            // non-empty number. An 18-character cached number must also pass checkCardNumber,
            // whose true result means failure.
            val idNumberPassed = !TextUtils.isEmpty(idNumber) && idNumber.length == 18 && !TextUtils.isEmpty(idCardInfoCache.idno)
                    && (idCardInfoCache.idno!!.length != 18 || !checkCardNumber(idCardInfoCache.idno!!))
            if (!idNumberPassed) {
                // The generic "enter 18 digits" message is shown only when no more specific error
                // is already shown and the field is shorter than 18.
                if (!mBinding.openingPeopleUserCardCodeOl.errorIsShown() && idNumber.length < 18) {
                    mBinding.openingPeopleUserCardCodeOl.showErrorText("请输入18位身份证号码")
                }
                position = mBinding.openingPeopleUserCardCodeOl.top
                return position + 1
            }
        }
        if(TextUtils.isEmpty(idCardInfoCache.policeorg)){
            if(!mBinding.openingPeoplePoliceStationOl.errorIsShown())
                mBinding.openingPeoplePoliceStationOl.showErrorText("请完善证件签发机关")
            position = mBinding.openingPeoplePoliceStationOl.top
            return position + 1
        }

        // Either spelling of the sex field is enough: usersex from recognition or userSex from the
        // sex buttons.
        if(isPRC && TextUtils.isEmpty( idCardInfoCache.usersex) && TextUtils.isEmpty( idCardInfoCache.userSex)){
            mBinding.openingSexSelectorErrorLayout.visibility = View.VISIBLE
            mBinding.openingSexSelectorErrorMessageTv.text = "请选择性别"
            position = mBinding.openingSexSelectorLayout.top
            return position + 1
        }

        if (!isPRC && TextUtils.isEmpty(idCardInfoCache.nativePlace)){
            mBinding.openingPeopleUserStationOl.showErrorText("请输入证件地址")
            position = mBinding.openingPeopleUserStationOl.top
            return position + 1
        }

        if(TextUtils.isEmpty(idCardInfoCache.idbegindate) || TextUtils.isEmpty(idCardInfoCache.idenddate)){
            mBinding.openingPeopleSelectTimeErrorLayout.visibility = View.VISIBLE
            mBinding.openingPeopleSelectTimeErrorLayout.setTipTxt("请选择证件有效期限")
            position = mBinding.openingPeopleValidTimeLl.top
            return position + 1
        }else{
            // An end date of 0 or less (such as no parsed date) skips this test. Otherwise one day
            // (86,400,000 ms) is added first, so a card is treated as expired only after its end
            // timestamp is more than a day in the past.
            if (idCardInfoCache.endTimeForLongType > 0 && (idCardInfoCache.endTimeForLongType + 24 * 3600 * 1000) < System.currentTimeMillis()) {
                mBinding.openingPeopleSelectTimeErrorLayout.visibility =  View.VISIBLE
                mBinding.openingPeopleSelectTimeErrorLayout.setTipTxt("身份证已过期，请更新证件后重新提交")
                mBinding.openingPeopleValidTimeDividerView.setBackgroundColor(ContextCompat.getColor(mBinding.openingPeopleValidTimeDividerView.context,R.color.color_eb4a38))
                position = mBinding.openingPeopleValidTimeLl.top
                return position + 1
            }
            // 校验通过,隐藏校验提示
            mBinding.openingPeopleSelectTimeErrorLayout.visibility =  View.GONE
            mBinding.openingPeopleValidTimeDividerView.setBackgroundColor(ContextCompat.getColor(mBinding.openingPeopleValidTimeDividerView.context,R.color.color_ebebeb))
        }

        if(isPRC && TextUtils.isEmpty(idCardInfoCache.nationality)){
            mBinding.openingInputNationalityOl.showErrorMessage("请输入国籍")
            position = mBinding.openingInputNationalityOl.top
            return position + 1
        }

        return -1
    }

    /**
     * Shows the upload prompt while either side is uploading or not yet recognised. Once both
     * sides are recognised it only re-runs validation; the submit bar itself is shown by the
     * recognition handlers.
     */
    private fun checkAndSetBottom(){
        if(upFaceLoading == 1){
            // 提示证件面部正在上传
            mBinding.rlCardUoloadBottom1.visibility = View.VISIBLE
            mBinding.rlCardUoloadBottom2.visibility = View.GONE
            binding.bottomLayout.visibility = View.GONE
            return
        }
        if(upBackLoading == 1){
            // 提示证件国徽面正在上传
            mBinding.rlCardUoloadBottom1.visibility = View.VISIBLE
            mBinding.rlCardUoloadBottom2.visibility = View.GONE
            binding.bottomLayout.visibility = View.GONE
            return
        }
        when (upFaceLoading) {
            2 -> {
                if(upBackLoading == 2){
                    // 正反面识别成功
                    checkIDCardInfo()
                }else {
                    // 国徽面未识别成功
                    mBinding.rlCardUoloadBottom1.visibility = View.VISIBLE
                    mBinding.rlCardUoloadBottom2.visibility = View.GONE
                    binding.bottomLayout.visibility = View.GONE
                }
            }
            else -> {
                // 人像面未识别成功
                mBinding.rlCardUoloadBottom1.visibility = View.VISIBLE
                mBinding.rlCardUoloadBottom2.visibility = View.GONE
                binding.bottomLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Gates run in order: no upload in progress, both sides recognised, form valid, age allowed.
     * Only then is the next tap reported and the date check started.
     */
    override fun doConfirm() {
        if (upFaceLoading == 1) { //正在上传面部
            ToastUtils.showCusToast(context,"身份证人像面正在上传中...")
            return
        }
        if (upBackLoading == 1) { //正在上传国徽面
            ToastUtils.showCusToast(context,"身份证国徽面正在上传中...")
            return
        }
        if (upFaceLoading != 2) { //面部识别未成功
            ToastUtils.showCusToast(context,"请上传身份证人像面")
            return
        }
        if (upBackLoading != 2) { //国徽面识别未成功
            ToastUtils.showCusToast(context,"请上传身份证国徽面")
            return
        }
        if (checkIDCardInfo() > 0) {
            ToastUtils.showCusToast(context,"请核对个人信息")
            return
        }
        // checkPeopleAge shows its own dialog when the age is rejected, so no toast is added here.
        if (checkPeopleAge()) { //未成年
            return
        }
        DataReporterUtils.reporterCardUploadNext()

        // 检查身份证日期相关
        if(isPRC){
            dealIdCardDateSuccess()
        }else{
            mViewModel.checkIdCardDate(idCardInfoCache.idbegindate,idCardInfoCache.idenddate,idCardInfoCache.birthday)
        }
    }


    // 提交身份证驳回流程信息
    fun submitReject(){
        // On the first rejection the progress is saved, and the first-state change is made only
        // when no new video is needed. Later rejections just clear the photo reject state. Both
        // paths reach completeInfoSuccess through the view-model observers.
        if(entranceBean != null && true == entranceBean?.isFirstReject){
            mOpeningViewModel.saveAccountProgress(accountId, "uploadImg","1" == entranceBean?.needFirstVideo)
            if("1" != entranceBean?.needFirstVideo) mOpeningViewModel.modifyFirstState(accountId, true)
        }else{
            mOpeningViewModel.modifyRejectState(accountId, "photo", true)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        v?.let {
            when(it.id){
                // 上传证件人像面
                R.id.opening_id_card_face_iv -> {
                    DataReporterUtils.reporterCardUploadAvatar()
                    // In the reject flow, or once a mainland front is recognised, tapping the
                    // image offers a retake or a preview instead of starting a new capture. PRC
                    // cards that are already recognised still go straight to a new capture.
                    if(getCurState() == 2 || (upFaceLoading == 2 && !isPRC)){
                        var pic: View = LayoutInflater.from(activity).inflate(R.layout.opening_fragment_card_upload, null)
                        var popupWindows: OpeningCardPopWindow =  OpeningCardPopWindow(activity, helper, false)
                        popupWindows.showAtLocation(pic, Gravity.BOTTOM, 0, 0)
                        popupWindows.isFocusable = true
                        popupWindows.isOutsideTouchable = true
                        popupWindows.setOnClickListener(object : OpeningCardPopWindow.OnCLickListener {
                            override fun onAgainClick() {
                                DataReporterUtils.reporterCardUploadAvatarAnew()
                                upLoadCard(0)
                                popupWindows.dismiss()
                            }
                            override fun onPreviewlick() {
                                DataReporterUtils.reporterCardUploadAvatarPreview()
                                // The preview casts the current drawable to BitmapDrawable and
                                // shows it enlarged.
                                val mDrawable = mBinding.openingIdCardFaceIv.drawable as BitmapDrawable
                                val mBitmap = mDrawable.bitmap
                                bigImageLoader(mBitmap!!)
                                popupWindows.dismiss()
                            }
                        })
                        // 显示的时，更新窗体
                        popupWindows.update()
                    }else{
                        upLoadCard(0)
                    }
                }
                //上传证件国徽面
                R.id.opening_id_card_country_iv -> {
                    DataReporterUtils.reporterCardUploadNational()
                    if(getCurState() == 2 || (upBackLoading == 2&& !isPRC)){
                        var pic: View = LayoutInflater.from(activity).inflate(R.layout.opening_fragment_card_upload, null)
                        val popupWindows: OpeningCardPopWindow =
                            OpeningCardPopWindow(activity, helper, false)
                        popupWindows.showAtLocation(pic, Gravity.BOTTOM, 0, 0)
                        popupWindows.isFocusable = true
                        popupWindows.isOutsideTouchable = true
                        popupWindows.setOnClickListener(object : OpeningCardPopWindow.OnCLickListener {
                            override fun onAgainClick() {
                                DataReporterUtils.reporterCardUploadNationalAnew()
                                upLoadCard(1)
                                popupWindows.dismiss()
                            }
                            override fun onPreviewlick() {
                                DataReporterUtils.reporterCardUploadNationalPreview()
                                val mDrawable = mBinding.openingIdCardCountryIv.drawable as BitmapDrawable
                                val mBitmap = mDrawable.bitmap
                                bigImageLoader(mBitmap!!)
                                popupWindows.dismiss()
                            }
                        })
                        // 显示的时，更新窗体
                        popupWindows.update()
                    }else{
                        upLoadCard(1)
                    }
                }
                // 证件开始日期选择
                R.id.opening_people_start_time_tv -> {
                    DataReporterUtils.reporterCardUploadValidity()
                    // One date dialog is created on first use and shared by both date fields. The
                    // last argument tells it whether the start (true) or the end (false) is being
                    // edited, starting from the cached timestamps.
                    if(openingDateSelectDialog == null){
                        openingDateSelectDialog = OpeningDateSelectDialog.OpeningDateSelectDialogBuilder().setListener(this).build(it.context)
                    }
                    openingDateSelectDialog?.setStartAndEnd(idCardInfoCache.beginTimeForLongType,idCardInfoCache.endTimeForLongType,true)
                    openingDateSelectDialog?.show()
                    clearFocusable()
                }
                // 证件结束日期选择
                R.id.opening_people_end_time_tv -> {
                    DataReporterUtils.reporterCardUploadValidity()
                    if(openingDateSelectDialog == null){
                        openingDateSelectDialog = OpeningDateSelectDialog.OpeningDateSelectDialogBuilder().setListener(this).build(it.context)
                    }
                    openingDateSelectDialog?.setStartAndEnd(idCardInfoCache.beginTimeForLongType,idCardInfoCache.endTimeForLongType,false)
                    openingDateSelectDialog?.show()
                    clearFocusable()
                }
                // 性别选择 male
                R.id.opening_sex_male_iv, R.id.opening_sex_male_tv->{
                    // Tapping an already selected sex does nothing. Male stores "0" and female "1"
                    // in userSex, the same codes upLoadByType derives from the OCR gender.
                    if(!mBinding.openingSexMaleIv.isSelected ){
                        mBinding.openingSexSelectorErrorLayout.visibility = View.GONE
                        mBinding.openingSexMaleIv.isSelected = true
                        mBinding.openingSexFemaleIv.isSelected = false
                        clearFocusable()
                        idCardInfoCache.userSex = "0"
                        // With a full 18-character number entered, the choice is checked against
                        // the number's sex; a match clears the field error.
                        if( mBinding.openingPeopleUserCardCodeOl.dataEt.text?.length  == 18){
                            if( OpeningUtils.isFemale(mBinding.openingPeopleUserCardCodeOl.dataEt.text.toString())){
                                mBinding.openingPeopleUserCardCodeOl.showErrorText("您选择的性别与永居证号码不符，请重新检查")
                            }else{
                                mBinding.openingPeopleUserCardCodeOl.hideErrorText()
                            }
                        }
                    }
                }
                // 性别选择 female
                R.id.opening_sex_female_iv, R.id.opening_sex_female_tv->{
                    if(!mBinding.openingSexFemaleIv.isSelected){
                        mBinding.openingSexSelectorErrorLayout.visibility = View.GONE
                        mBinding.openingSexFemaleIv.isSelected = true
                        mBinding.openingSexMaleIv.isSelected = false
                        clearFocusable()
                        idCardInfoCache.userSex = "1"
                        if( mBinding.openingPeopleUserCardCodeOl.dataEt.text?.length  == 18){
                            if( !OpeningUtils.isFemale(mBinding.openingPeopleUserCardCodeOl.dataEt.text.toString())){
                                mBinding.openingPeopleUserCardCodeOl.showErrorText("您输入的永居证号码与性别信息不符，请重新输入")
                            }else{
                                mBinding.openingPeopleUserCardCodeOl.hideErrorText()
                            }
                        }
                    }
                }
                R.id.opening_input_nationality_ol ->{
                    // The first tap loads nationalities from the server and the observer opens the
                    // dialog. Later taps reuse the collected list.
                    if(nationalityList.isEmpty()){
                        mViewModel.searchNationality(true)
                    }else{
                        showNationalitySelDialog("选择国籍")
                    }
                }
            }
        }
    }

    /**
     * 拍照
     */
    private fun upLoadCard(cardType: Int){
        // PRC cards use the photo window, and the chosen image returns through the helper callback
        // using cardType. Mainland cards go through the permission check and then OCR capture for
        // the requested side.
        if(isPRC){
            showPhotoPopWindow()
            this.cardType = cardType
        }else{
            val message: String = "为向您提供“身份识别、证件扫描与识别、拍摄头像照片”。以便您更好地接受服务，请允许APP访问、调用您的相机/摄像头权限。"
            PermissionsCheckUtil.checkPermission(context, message, PermissionsCheckUtil.CheckPermissionCallback<Boolean> { granted ->
                if (granted == true) {
                    if (cardType == 0) {
                        uploadFaceCard()
                    } else {
                        uploadBackCard()
                    }
                } else {
                    ToastUtils.showCusToast(context,"请开启相机权限!")
                }
            }, *permissions)
        }
    }

    /**
     * 弹框及直接拍照获取
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every activity result is handed to the camera/album helper with the host activity.
        helper.onActivityResult(activity, requestCode, resultCode, data)
    }

    /**
     * The layout inflated here is used only as the anchor view for showAtLocation, with the window
     * placed at the bottom.
     */
    private fun showPhotoPopWindow() {
        var pic: View = LayoutInflater.from(activity).inflate(R.layout.opening_fragment_card_upload, null)
        val popupWindows: PicturePopWindow =  PicturePopWindow(activity, helper, false)
        popupWindows.showAtLocation(pic, Gravity.BOTTOM, 0, 0)
        popupWindows.isFocusable = true
        popupWindows.isOutsideTouchable = true

        // 显示的时，更新窗体
        popupWindows.update()
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyboard(view: View) {
        // The input method is asked to hide only when it reports itself active.
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (inputMethodManager.isActive) {// 隐藏输入法
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN)
        }
    }

    /**
     * 上传图片到服务器接口
     *
     * @param cardInfoType 证件信息类型  1 证件人像面 2 证件国徽面
     * @param cardInfo     证件信息
     * @param s      证件照片
     * @param iDcardType   证件类型
     */
    private fun upLoadByType(
        cardInfoType: Int,
        cardInfo: com.obdatro.basics.ocr.id.IDCardInfo? = null,
        s: Bitmap? = null,
        iDcardType: String = "00"
    ) {
        // 识别得到的证件信息
        val faceCardImgStr = OpeningIDCardInfoBean()
        // Uploads one side. It chooses the OCR image, else the given bitmap, rejects it when
        // allocationByteCount exceeds the fixed limit, and JPEG-encodes it. It marks the side as
        // uploading, copies any OCR fields into parameter, openingIDCardInfoBean and the request
        // bean, then sends the image.
        val baos: ByteArrayOutputStream = ByteArrayOutputStream()
        val bitmap = cardInfo?.cardImg ?: s
        // This size check runs before any state changes, so a rejected image leaves the side's
        // state and label untouched.
        if(bitmap != null && bitmap.allocationByteCount > 50331875) {
            ToastUtils.showCusToast(context,"图片过大,请选择小于6M的图片")
            return
        }
        val view = if (isFaceCardType(cardInfoType)) mBinding.openingIdCardFaceIv else mBinding.openingIdCardCountryIv
        bitmap?.let {
            it.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            OpeningUtils.compressionImg(baos,it)
            if(!isPRC)
                // Mainland images are shown here with 6 dp-scaled rounded corners; the PRC camera
                // callback has already shown them.
                ImageLoader.with(view.context, it).round(view.context.resources.displayMetrics.density * 6).load(view)
        }

        // The side becomes uploading (1) before the request is sent, which makes doConfirm and
        // checkAndSetBottom wait until a result or error observer changes it.
        if (isFaceCardType(cardInfoType)) {
            upFaceLoading = 1
        } else {
            upBackLoading = 1
        }
        if (isFaceCardType(cardInfoType)) {
            // Portrait fields are copied only when OCR returned them; each is force-unwrapped, so
            // a portrait result must have every one of these values.
            if (cardInfo?.portraitInfo != null) {
                parameter["cardNum"] = cardInfo.portraitInfo?.number!!
                parameter["name"] = cardInfo.portraitInfo?.name!!
                parameter["birth"] = cardInfo.portraitInfo?.birthday!!
                parameter["address"] = cardInfo.portraitInfo?.address!!
                parameter["nation"] = cardInfo.portraitInfo?.ethnic!!
                // Any gender text other than "男" is stored as "1"; "男" gives "0".
                parameter["gender"] =  if("男"==cardInfo.portraitInfo!!.gender) "0" else "1"
                openingIDCardInfoBean.idno = cardInfo.portraitInfo?.number
                openingIDCardInfoBean.custname = cardInfo.portraitInfo?.name
                openingIDCardInfoBean.birthday = cardInfo.portraitInfo?.birthday
                openingIDCardInfoBean.nativePlace = cardInfo.portraitInfo?.address
                openingIDCardInfoBean.ethnicname = cardInfo.portraitInfo!!.ethnic
                openingIDCardInfoBean.usersex  = if("男"==cardInfo.portraitInfo!!.gender) "0" else "1"
                faceCardImgStr.idno = cardInfo.portraitInfo?.number
                faceCardImgStr.custname = cardInfo.portraitInfo?.name
                faceCardImgStr.birthday = cardInfo.portraitInfo?.birthday
                faceCardImgStr.nativePlace = cardInfo.portraitInfo?.address
                faceCardImgStr.ethnicname = cardInfo.portraitInfo!!.ethnic
                faceCardImgStr.usersex = if("男"==cardInfo.portraitInfo!!.gender) "0" else "1"
            }
        } else {
            if (cardInfo?.emblemInfo != null) {
                parameter["validDate"] = cardInfo.emblemInfo!!.validDate!!
                parameter["issuance"] = cardInfo.emblemInfo?.issuance!!
                openingIDCardInfoBean.idbegindate = cardInfo.emblemInfo?.beginDate
                // An end date containing "长期" is stored as the sentinel "3000-12-31", which
                // initViewByData shows as "长期有效".
                openingIDCardInfoBean.idenddate = if(isLongPeriod(cardInfo.emblemInfo!!.endDate)) "3000-12-31" else cardInfo.emblemInfo?.endDate
                openingIDCardInfoBean.policeorg = cardInfo.emblemInfo?.issuance
                faceCardImgStr.idbegindate = cardInfo.emblemInfo?.beginDate
                faceCardImgStr.idenddate = if(isLongPeriod(cardInfo.emblemInfo!!.endDate)) "3000-12-31" else cardInfo.emblemInfo?.endDate
                faceCardImgStr.policeorg =  cardInfo.emblemInfo?.issuance
            }
        }
        if (isFaceCardType(cardInfoType)) {
            // Only the front image is kept through setFaceImgBase64; the back image is sent
            // without being stored here.
            setFaceImgBase64(Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT))
        }
        // 上传到服务器
        if (isFaceCardType(cardInfoType)) {
            mViewModel.upIDCardPhotoFaceType(iDcardType, accountId, cardInfoType, Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT), faceCardImgStr)
            // In the reject flow the label is switched to "upload again" right away, and the
            // result observer replaces it once recognition succeeds.
            if (2 == getCurState()){
                upLoadFaceSuccess(3)
            }
        } else {
            mViewModel.upIDCardPhotoBackType(iDcardType, accountId, cardInfoType, Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT), faceCardImgStr)
            if (2 == getCurState()){
                upLoadBackSuccess(3)
            }
        }
        showUpLottie(cardInfoType)
    }

    private fun isLongPeriod(endDate: String): Boolean {
        // True when the OCR end date contains the long-term marker "长期".
        return endDate.contains("长期")
    }

    /**
     * 判断是不是人像面 还是国徽面
     */
    private fun isFaceCardType(cardInfoType: Int): Boolean {
        return cardInfoType == 1 // 1 人像面 2 国徽面
    }

    /**
     * Starts OCR capture for the front. A result whose pageType is 1 is uploaded with its fields;
     * any other page shows a retry dialog. When OCR fails, the raw image is still uploaded without
     * fields, and cancelling only reports and shows a toast.
     */
    private fun uploadFaceCard() {
        context?.let {
            idCardOCR.recognize(
                it,
                object : IDCardCallBack {
                    override fun onSuccess(idCardInfo: com.obdatro.basics.ocr.id.IDCardInfo?) {
                        hideFaceError()
                        if (idCardInfo != null && idCardInfo.pageType == 1) {
                            // The state is reset to -1 just before upLoadByType sets it to 1 for
                            // the new upload.
                            upFaceLoading = -1
                            upLoadByType(1, idCardInfo)
                        } else {
                            OpeingErrorDialog(requireContext(), "", "识别失败，请重试").show()
                        }
                    }

                    override fun onFailure(bitmap: Bitmap?) {// 开户,ocr识别失败,就直接拿取的图进行上传
                        upFaceLoading = -1
                        upLoadByType(1, null, bitmap)
                    }

                    override fun onCancel() {
                        DataReporterUtils.reporterCardUploadAvatarCancel()
                        ToastUtils.showCusToast(context,"身份证识别取消")
                    }
                })
        }

    }

    /**
     * Mirrors uploadFaceCard for the back side, which needs pageType 2.
     */
    private fun uploadBackCard(){
        context?.let {
            idCardOCR.recognize(it,
                object : IDCardCallBack {
                    override fun onSuccess(idCardInfo: com.obdatro.basics.ocr.id.IDCardInfo?) {
                        hideBackError()
                        if (null != idCardInfo && idCardInfo.pageType == 2) {
                            upBackLoading = -1
                            upLoadByType(2, idCardInfo)
                        } else {
                            OpeingErrorDialog(requireContext(), "", "识别失败，请重试").show()
                        }
                    }

                    override fun onFailure(bitmap: Bitmap?) {
                        upBackLoading = -1
                        upLoadByType(2, null, bitmap)
                    }

                    override fun onCancel() {
                        DataReporterUtils.reporterCardUploadNationalCancel()
                        ToastUtils.showCusToast(context,"身份证识别取消")
                    }
                })
        }
    }

    /**
     * A null or empty message does nothing; any other message shows a dialog and switches the
     * front label to "upload again".
     */
    private fun showFaceError(errorMessage:String?){
        if ( errorMessage == null || TextUtils.isEmpty(errorMessage) ) {
            return
        }
        OpeingErrorDialog(requireContext(), "", errorMessage).show()
        upLoadFaceSuccess(3)
    }

    private fun showBackError(errorMessage:String?){
        // Unlike the front handler, only a null message returns early; an empty one skips the
        // dialog but still switches the back label to "upload again".
        if ( errorMessage == null) {
            return
        }
        if(!TextUtils.isEmpty(errorMessage)){
            OpeingErrorDialog(requireContext(), "", errorMessage).show()
        }
        upLoadBackSuccess(3)
    }

    /**
     * Marks the front label as uploaded, then recomputes the bottom layout from both states.
     */
    private fun hideFaceError(){
        upLoadFaceSuccess(1)
        checkAndSetBottom()
    }

    private fun hideBackError(){
        upLoadBackSuccess(1)
        checkAndSetBottom()
    }

    /**
     * Code 2 animates the back card and any other code the front, and sets that label to
     * "uploading", which also reports the upload event.
     */
    private fun showUpLottie(upLoading: Int){
        if(upLoading == 2) {
            mBinding.openingAnimationBackTv.visibility = View.VISIBLE
            mBinding.openingLottieAnimationBackView.visibility = View.VISIBLE
            mBinding.openingLottieAnimationBackView.playAnimation()
            upLoadBackSuccess(2)
        }else{
            mBinding.openingAnimationFaceTv.visibility = View.VISIBLE
            mBinding.openingLottieAnimationFaceView.visibility = View.VISIBLE
            mBinding.openingLottieAnimationFaceView.playAnimation()
            upLoadFaceSuccess(2)
        }
    }

    private fun hideUpLottie(upLoading: Int){
        // Codes other than 1 and 2 change nothing.
        when(upLoading)
        {
            1 ->{
                mBinding.openingAnimationFaceTv.visibility = View.GONE
                mBinding.openingLottieAnimationFaceView.visibility = View.GONE
                mBinding.openingLottieAnimationFaceView.pauseAnimation()
            }
            2 ->{
                mBinding.openingAnimationBackTv.visibility = View.GONE
                mBinding.openingLottieAnimationBackView.visibility = View.GONE
                mBinding.openingLottieAnimationBackView.pauseAnimation()
            }
        }
    }

    private fun setEditTextView(view: EditText?) {
        // Replaces any existing filters with one that blocks blank spaces.
        view?.filters = arrayOf(EditTextInputStyle.BlankSpaceInputFilter())
    }

    /**
     * 判断年龄
     */
    private fun checkPeopleAge(): Boolean {
        // Returns OpeningUtils' verdict on the cached birthday. When the age is rejected, a dialog
        // whose button leaves the opening flow is shown.
        val age: Boolean = OpeningUtils.checkPeopleAge(idCardInfoCache.birthday)
        if (age) {
            context?.let {
                OpeningDialogUtils.showPeopleAgeDialog(it,
                    View.OnClickListener { exitOpening() })
            }
        }
        return age
    }

    /**
     * 初始化身份证识别结果缓存到当前界面
     */
    private fun initIDCardInfo() {
        // Replaces the cache with a new object filled from idCardInfo by two OpeningUtils calls.
        // Edits held in the old cache are dropped, and paramsMap is pointed at the new instance.
        idCardInfoCache = IDCardInfo()
        paramsMap["idCardInfo"] = idCardInfoCache
        OpeningUtils.resetIDCardInfoCache(idCardInfoCache, idCardInfo)
        OpeningUtils.resetIDCardInfoData(idCardInfoCache, idCardInfo)
        if(idCardInfo.usersex!=null)
            idCardInfo.userSex = idCardInfo.usersex
    }

    /**
     * 根据身份证信息初始化
     */
    private fun initViewByData() {
        // Copies non-empty cached values into the form and leaves fields untouched when the cache
        // is empty, then re-validates.
        if (!TextUtils.isEmpty(idCardInfoCache.custname)) {
            mBinding.openingPeopleUserNameOl.setEditInitDataText(idCardInfoCache.custname)
        }

        if (!TextUtils.isEmpty(idCardInfoCache.idno) && idCardInfoCache.idno != mBinding.openingPeopleUserCardCodeOl.getContentText()) {
            // The ID field is written only when the cached number differs from what it shows. The
            // flag is cleared first, so the watcher ignores the text change this causes instead of
            // blanking the cached number.
            initIDCardCode = false
            mBinding.openingPeopleUserCardCodeOl.setEditInitDataText(idCardInfoCache.idno)
        }
        if (!TextUtils.isEmpty(idCardInfoCache.policeorg)) {
            mBinding.openingPeoplePoliceStationOl.setEditInitDataText(idCardInfoCache.policeorg)
        }else{
            if(isPRC){
                // A PRC card with no issuing authority gets this fixed authority, both on screen
                // and in the cache.
                mBinding.openingPeoplePoliceStationOl.setEditInitDataText("中华人民共和国国家移民管理局")
                idCardInfoCache.policeorg = "中华人民共和国国家移民管理局"
            }
        }
        if (!TextUtils.isEmpty(idCardInfoCache.nativePlace)) {
            mBinding.openingPeopleUserStationOl.setEditInitDataText(idCardInfoCache.nativePlace)
        }
        if (!TextUtils.isEmpty(idCardInfoCache.idbegindate)) {
            mBinding.openingPeopleStartTimeTv.text = idCardInfoCache.idbegindate.replace("-",".")
        }
        if (!TextUtils.isEmpty(idCardInfoCache.idenddate)) {
            // The "3000-12-31" sentinel appears as "长期有效"; other dates are shown with dots instead
            // of dashes.
            mBinding.openingPeopleEndTimeTv.text = if("3000-12-31" != idCardInfoCache.idenddate) idCardInfoCache.idenddate!!.replace("-",".") else "长期有效"
        }
        mBinding.openPeopleBirthDayTv.text = if(TextUtils.isEmpty(idCardInfoCache.birthday)) "--" else idCardInfoCache.birthday
        // Only one button is set here; the other keeps its state, and showPicLayout clears both at
        // start-up.
        if(!TextUtils.isEmpty( idCardInfoCache.usersex)){
            if("0" == idCardInfoCache.usersex){
                mBinding.openingSexMaleIv.isSelected = true
            }else{
                mBinding.openingSexFemaleIv.isSelected = true
            }
            if(isPRC){
                mBinding.openingSexSelectorErrorLayout.visibility = View.GONE
            }
        }
        if(!TextUtils.isEmpty(idCardInfoCache.residPermitOld)) mBinding.openingPrcCardNumber?.setEditInitDataText(idCardInfoCache.residPermitOld)
        // The nationality field is filled for PRC cards unless the cached code is "156".
        if(isPRC && !TextUtils.isEmpty(idCardInfoCache.nationality) && "156" != idCardInfoCache.nationality) mBinding.openingInputNationalityOl?.setContentText(idCardInfoCache.nationality)
        checkIDCardInfo()
    }

    /**
     * PRC 信息识别成功
     * @param data OpeningPRCIDCardInfoBean
     */
    fun resetPRCIDCardData(data: OpeningPRCIDCardInfoBean) {
        // Same merge as resetIDCardData, for PRC recognition results. It also takes the
        // nationality from the first foreignShortList entry and writes the sex into both spellings
        // on the cache.
        OpeningUtils.resetPRCIDCardInfo(openingIDCardInfoBean, data,parameter)
        idCardInfo.idno = openingIDCardInfoBean.idno
        idCardInfoCache.idno = openingIDCardInfoBean.idno
        idCardInfo.custname = openingIDCardInfoBean.custname
        idCardInfoCache.custname = openingIDCardInfoBean.custname
        idCardInfo.birthday = openingIDCardInfoBean.birthday
        idCardInfoCache.birthday = openingIDCardInfoBean.birthday
        idCardInfo.policeorg = openingIDCardInfoBean.policeorg
        idCardInfoCache.policeorg = openingIDCardInfoBean.policeorg
        idCardInfo.idbegindate = openingIDCardInfoBean.idbegindate
        idCardInfoCache.idbegindate = openingIDCardInfoBean.idbegindate
        idCardInfo.idenddate = openingIDCardInfoBean.idenddate
        idCardInfoCache.idenddate = openingIDCardInfoBean.idenddate
        idCardInfo.nativePlace= openingIDCardInfoBean.nativePlace
        idCardInfoCache.nativePlace = openingIDCardInfoBean.nativePlace
        idCardInfo.addr= idCardInfoCache.nativePlace
        idCardInfoCache.addr = idCardInfoCache.nativePlace
        if(!ListUtils.isEmpty(data.foreignShortList)) {
            idCardInfo.nationality = data.foreignShortList[0].nationality
            idCardInfoCache.nationality = data.foreignShortList[0].nationality
        }
        if(openingIDCardInfoBean.usersex!=null) {
            idCardInfo.userSex = openingIDCardInfoBean.usersex
            idCardInfoCache.userSex = openingIDCardInfoBean.usersex
            idCardInfoCache.usersex = openingIDCardInfoBean.usersex
        }
        // The submit bar appears once both sides are recognised, without the ID number and
        // start-date check of the mainland path.
        if(upFaceLoading == 2 && upBackLoading == 2 ){
            mBinding.rlCardUoloadBottom1.visibility = View.GONE
            mBinding.rlCardUoloadBottom2.visibility = View.VISIBLE
            setNeedShowBottomLayout(true)
            binding.bottomLayout.visibility = View.VISIBLE
        }
        initViewByData()
    }

    /**
     * 包括长度限制 和 限制每个EditText 空响应
     */
    private fun initCardInfo() {
        // The blank-space filter on the name applies to mainland cards only. Every watcher writes
        // the trimmed text into the cache, so validation and submission see edits at once.
        if(!isPRC)
            setEditTextView(mBinding.openingPeopleUserNameOl.dataEt)
        mBinding.openingPeopleUserNameOl.dataEt.addTextChangedListener(object : AbsTextWatcher() {
            override  fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                idCardInfoCache.custname = s.toString().trim()
                if(!isPRC){
                    if (!OpeningUtils.isValidName(s.toString())) {
                        mBinding.openingPeopleUserNameOl.showErrorText("姓名格式不正确")
                    }else{
                        mBinding.openingPeopleUserNameOl.hideErrorText()
                    }
                }
            }
        })

        setEditTextView(mBinding.openingPeoplePoliceStationOl.dataEt)
        mBinding.openingPeoplePoliceStationOl.dataEt.addTextChangedListener(object : AbsTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                idCardInfoCache.policeorg = s.toString().trim()
                // The authority text is checked on every change; the error clears once
                // OpeningUtils.isChinese accepts it.
                if(!OpeningUtils.isChinese(s.toString())){
                    mBinding.openingPeoplePoliceStationOl.showErrorText("仅支持中文内容")
                }else{
                    mBinding.openingPeoplePoliceStationOl.hideErrorText()
                }
            }
        })

        setEditTextView(mBinding.openingPeopleUserStationOl.dataEt)
        mBinding.openingPeopleUserStationOl.dataEt.addTextChangedListener(object : AbsTextWatcher() {
            // The first change after attaching is skipped, so the cached address is not
            // overwritten by the initial fill. Later edits of more than 4 characters, for example
            // 5, trigger a postcode lookup.
            var init = true
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                if(init) {
                    init = false
                    return
                }
                idCardInfoCache.nativePlace = s.toString().trim()
                idCardInfoCache.addr = idCardInfoCache.nativePlace
                val br = s.toString()
                if (!TextUtils.isEmpty(br) &&   br.length > 4) {
                    mViewModel.searchPostCodeByAddress(br)
                }
            }
        })

        // 身份证编号EditText监听
        mBinding.openingPeopleUserCardCodeOl.dataEt.filters = arrayOf(
                InputFilter.LengthFilter(18),
                InputFilter.AllCaps(),
                EditTextInputStyle.BlankSpaceInputFilter())
        // Length 18, upper-case and no-space filters run before this watcher. Any change clears
        // the cached number, and it is set again only once 18 characters are present. It is then
        // validated, and the age is checked only when the number passes.
        mBinding.openingPeopleUserCardCodeOl.setEditTextChangeListener(object : AbsTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)

                // Consumes the skip set by initViewByData, so text written by code does not clear
                // the cached number.
                if(!initIDCardCode) {
                    initIDCardCode = true
                    return
                }
                idCardInfoCache.idno = ""
                val id = s.toString().trim()
                if (id.length == 18) {
                     idCardInfoCache.idno = id
                    if(checkCardNumber(id)) return
                    checkPeopleAge()
                }
            }
        })

        mBinding.openingPrcCardNumber.dataEt.addTextChangedListener(object : AbsTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // The old permit number is stored as typed, trimmed, with no validation.
                idCardInfoCache.residPermitOld = s.toString().trim()
            }
        })

        // On PRC front recognition, the kept front image is uploaded through upLoadByType, which
        // sets the state to 1 and starts the animation. The state is then set to 2 and the
        // animation hidden, so this order decides the final state.
        mViewModel.upPRCCardFaceType.observe(this,{
            upLoadByType(1, null, faceBitmap, "I")
            upFaceLoading = 2
            hideFaceError()
            hideUpLottie(1)
            resetPRCIDCardData(it)
        })
        mViewModel.upPRCCardBackType.observe(this,{
            upLoadByType(2, null, backBitmap, "I")
            upBackLoading = 2
            hideBackError()
            hideUpLottie(2)
            resetPRCIDCardData(it)
        })
        // An empty error message gets a default before the side-specific dialog opens. The side's
        // state returns to -1, so doConfirm will ask for it again until the user uploads anyway.
        mViewModel.upPRCIDCardError.observe(this,{
            hideUpLottie(it.code)
            if(TextUtils.isEmpty(it.msg)) it.msg = "未检测到您的证件，请重新拍摄上传"

            if(it.code == 2) prcShowBackError(it.msg) else prcShowFaceError(it.msg)
            if(it.code == 2) upBackLoading = -1 else upFaceLoading = -1
        })
    }

    private fun prcShowFaceError(msg:String?){
        DataReporterUtils.reporterCardUploadAnew()
        // The dialog cannot be cancelled. The right button uploads the kept front image anyway and
        // marks the side recognised, showing the submit bar when the back is also recognised. The
        // left button restores the placeholder and reopens the picker for the front.
        OpeingTwoButtonErrorDialog(requireContext(),"温馨提示" ,msg ,"重新上传","仍然上传").apply {
            setCancelable(false)
            setRightBtnOnclickListener {
                dismiss()
                upLoadByType(1, null, faceBitmap, "I")
                upFaceLoading = 2
                hideFaceError()
                hideUpLottie(1)
                if(upFaceLoading == 2 && upBackLoading == 2 ){
                    mBinding.rlCardUoloadBottom1.visibility = View.GONE
                    mBinding.rlCardUoloadBottom2.visibility = View.VISIBLE
                    setNeedShowBottomLayout(true)
                    binding.bottomLayout.visibility = View.VISIBLE
                }
            }
            setLeftBtnOnclickListener {
                upLoadFaceSuccess(0)
                ImageLoader.with(mBinding.openingIdCardFaceIv.context, R.drawable.opening_id_card_front_icon_new).round(mBinding.openingIdCardFaceIv.resources.displayMetrics.density * 8).load(mBinding.openingIdCardFaceIv)
                showPhotoPopWindow()
                cardType = 0
                dismiss()
            }
        }.show()
    }

    private fun prcShowBackError(msg:String?){
        DataReporterUtils.reporterCardUploadAnew()
        OpeingTwoButtonErrorDialog(requireContext(),"温馨提示" ,msg ,"重新上传","仍然上传").apply {
            setCancelable(false)
            setRightBtnOnclickListener {
                dismiss()
                upLoadByType(2, null, backBitmap, "I")
                upBackLoading = 2
                // Uploading the back anyway shows the submit bar when the front is already
                // recognised, since the back state was just set to 2.
                if(upFaceLoading == 2 ){
                    mBinding.rlCardUoloadBottom1.visibility = View.GONE
                    mBinding.rlCardUoloadBottom2.visibility = View.VISIBLE
                    setNeedShowBottomLayout(true)
                    binding.bottomLayout.visibility = View.VISIBLE
                }
                hideBackError()
                hideUpLottie(2)
            }
            setLeftBtnOnclickListener {
                upLoadBackSuccess(0)
                ImageLoader.with(mBinding.openingIdCardCountryIv.context, R.drawable.opening_id_card_back_icon_new).round(mBinding.openingIdCardCountryIv.resources.displayMetrics.density * 8).load(mBinding.openingIdCardCountryIv)
                showPhotoPopWindow()
                cardType = 1
                dismiss()
            }
        }.show()
    }

    private fun initImageView() {
        context?.let {
            ImageLoader.with(it,R.drawable.opening_id_card_front_icon_new).round(it.resources.displayMetrics.density * 8).load(mBinding.openingIdCardFaceIv)
            ImageLoader.with(it,R.drawable.opening_id_card_back_icon_new).round(it.resources.displayMetrics.density * 8).load(mBinding.openingIdCardCountryIv)
        }

    }

    /**
     * Label states: 1 uploaded, 2 uploading (also reports the event), 3 upload again (red), and
     * any other value restores the default caption.
     */
    private fun upLoadFaceSuccess(type: Int) {
        when(type){
            1->{//上传成功
                mBinding.openingFaceDescTv1.visibility = View.GONE
                mBinding.openingFaceDescTv2.setText("上传成功")
                mBinding.openingFaceDescTv2.setTextColor(Color.parseColor("#E8AB79"))
            }
            2->{//正在上传
                mBinding.openingFaceDescTv1.visibility = View.GONE
                mBinding.openingFaceDescTv2.setText("正在上传...")
                mBinding.openingFaceDescTv2.setTextColor(Color.parseColor("#E8AB79"))
                DataReporterUtils.reporterCardUploadAvatarResult()
            }
            3->{//上传失败
                mBinding.openingFaceDescTv1.visibility = View.GONE
                mBinding.openingFaceDescTv2.setText("请重新上传")
                mBinding.openingFaceDescTv2.setTextColor(Color.parseColor("#E24A4A"))
            }
            else->{
                mBinding.openingFaceDescTv1.visibility = View.VISIBLE
                mBinding.openingFaceDescTv2.setText("人像面")
                mBinding.openingFaceDescTv2.setTextColor(Color.parseColor("#E8AB79"))
            }
        }

    }

    /**
     * Same label states as the front, for the back side.
     */
    private fun upLoadBackSuccess(type: Int) {
        when(type){
            1->{//上传成功
                mBinding.openingBackDescTv1.visibility = View.GONE
                mBinding.openingBackDescTv2.setText("上传成功")
                mBinding.openingBackDescTv2.setTextColor(Color.parseColor("#E8AB79"))
            }
            2->{//正在上传
                mBinding.openingBackDescTv1.visibility = View.GONE
                mBinding.openingBackDescTv2.setText("正在上传...")
                mBinding.openingBackDescTv2.setTextColor(Color.parseColor("#E8AB79"))
                DataReporterUtils.reporterCardUploadNationalResult()
            }
            3->{//上传失败
                mBinding.openingBackDescTv1.visibility = View.GONE
                mBinding.openingBackDescTv2.setText("请重新上传")
                mBinding.openingBackDescTv2.setTextColor(Color.parseColor("#E24A4A"))
            }
            else->{
                mBinding.openingBackDescTv1.visibility = View.VISIBLE
                mBinding.openingBackDescTv2.setText("国徽面")
                mBinding.openingBackDescTv2.setTextColor(Color.parseColor("#E8AB79"))
            }
        }

    }

    /**
     * Shows the image scaled to 1200 by 700 pixels in a transparent dialog; tapping the image
     * closes it.
     */
    private fun bigImageLoader(mBitmap: Bitmap) {
        val dialog = Dialog(requireContext())
        val imageView = ImageView(context)
        imageView.setImageBitmap(zoomImage(mBitmap, 1200.0, 700.0))
        dialog.setContentView(imageView)
        val window = dialog.window
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
        imageView.setOnClickListener {
            dialog.cancel()
        }
    }

    /**
     * Scales each axis on its own to reach exactly newWidth by newHeight, so the aspect ratio is
     * not kept. A 2400x1400 bitmap scales by 0.5 on both axes; a 1000x1000 one by 1.2 and 0.7.
     */
    fun zoomImage(
        bgimage: Bitmap,
        newWidth: Double,
        newHeight: Double
    ): Bitmap {
        // 获取这个图片的宽和高
        val width = bgimage.width.toFloat()
        val height = bgimage.height.toFloat()
        // 创建操作图片用的matrix对象
        val matrix = Matrix()
        // 计算宽高缩放率
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight)
        val bitmap = Bitmap.createBitmap(
            bgimage, 0, 0, width.toInt(),
            height.toInt(), matrix, true
        )
        return bitmap
    }

    /**
     * 提交身份证信息
     */
    private fun submitCardInfo() {
        // In the reject flow, a number different from the entrance record's needs confirmation
        // before submitReject; cancelling does nothing. Outside it, the cache is turned into the
        // confirmIDCardInfo request.
        if (curIsRejectState()) {
            if (openingIDCardInfoBean.idno != entranceBean?.idno) {
                val onCancel = View.OnClickListener { }
                val onConfirm = View.OnClickListener {
                    submitReject()
                }
                OpeningDialogUtils.showIdManyDiffAlertDlg(requireContext(), "您本次上传的身份证号码与此前上传内容不符，请您确认是否上传？", onCancel, onConfirm)
            } else {
                submitReject()
            }
        } else {
            parameter["custname"] = idCardInfoCache.custname
            val encodedIdno = Base64.encodeToString(idCardInfoCache.idno.toByteArray(), Base64.NO_WRAP)
            // The stored idno is compared with both the plain and the encoded form. When parameter
            // has no "idno", toString gives "null", which matches neither, so "businesslic" is set
            // to "REVD".
            if (parameter["idno"].toString() != idCardInfoCache.idno && parameter["idno"].toString() != encodedIdno) {
                parameter["businesslic"] = "REVD"
            }
            parameter["idno"] = encodedIdno
            // Re-run for the birthday and error text it writes; submission goes ahead whatever it
            // returns.
            if (!TextUtils.isEmpty(idCardInfoCache.idno)) checkCardNumber(idCardInfoCache.idno)
            try {
                val matcher = Pattern.compile("^(\\d{6})(\\d{4})(\\d{2})(\\d{2})(\\d{3})([0-9]|X)$").matcher(idCardInfoCache.idno)
                if (matcher.find()) {
                    val year = matcher.group(2)
                    val month = matcher.group(3)
                    val day = matcher.group(4)
                    val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                    val date = format.parse(year + month + day)
                    format.applyPattern("yyyy-MM-dd")
                    mBinding.openPeopleBirthDayTv.text = format.format(date)
                    idCardInfoCache.birthday = format.format(date)
                }
                // Displayed dates use dots, so they are turned back into dashes before submission.
                // An exception here, such as a parse failure, skips the remaining date fields and
                // still submits.
                idCardInfoCache.idbegindate = idCardInfoCache.idbegindate.replace(".", "-")
                idCardInfoCache.idenddate = idCardInfoCache.idenddate.replace(".", "-")
                parameter["idenddate"] = idCardInfoCache.idenddate
                parameter["idbegindate"] = idCardInfoCache.idbegindate
            } catch (e: Exception) {
            }
            parameter["nativePlace"] = idCardInfoCache.nativePlace
            parameter["policeorg"] = idCardInfoCache.policeorg
            parameter["nationality"] = idCardInfoCache.nationality
            parameter["residPermitOld"] = idCardInfoCache.residPermitOld
            parameter["userSex"] = idCardInfoCache.userSex
            parameter["birthday"] = idCardInfoCache.birthday
            parameter["idEn"] = "1"
            // OpeningUtils may adjust the map against the recognised bean. accountId and idtype
            // are written afterwards, so those two keep the values set here.
            OpeningUtils.checkAndCorrectionParameter(parameter, openingIDCardInfoBean)
            parameter["accountId"] = accountId
            parameter["idtype"] = if (isPRC) "I" else "00"
            mViewModel.confirmIDCardInfo(parameter)
        }
    }

    /**
     * 时间选择结果
     */
    override fun confirmTime(start: Long, end: Long) {
        // A start timestamp becomes yyyy-MM-dd. An end of 0 or less means long-term and is stored
        // as "3000-12-31" and shown as "长期有效".
        idCardInfoCache.idbegindate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(start))
        idCardInfoCache.idenddate = if( end > 0 )  SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(end)) else "3000-12-31"
        mBinding.openingPeopleStartTimeTv.text = idCardInfoCache.idbegindate!!.replace("-",".")
        mBinding.openingPeopleEndTimeTv.text = if( end > 0 ) idCardInfoCache.idenddate!!.replace("-",".") else "长期有效"
        // Same one-day grace as checkIDCardInfo: the error shows only when end plus 86,400,000 ms
        // is already in the past.
        mBinding.openingPeopleSelectTimeErrorLayout.visibility = if( end > 0  && ( end + 24 * 3600 * 1000 ) < System.currentTimeMillis())  View.VISIBLE else View.GONE
        if( end > 0  && ( end + 24 * 3600 * 1000 ) < System.currentTimeMillis() ){
            mBinding.openingPeopleSelectTimeErrorLayout.setTipTxt("身份证已过期，请更新证件后重新提交")
            mBinding.openingPeopleValidTimeDividerView.setBackgroundColor(ContextCompat.getColor(mBinding.openingPeopleValidTimeDividerView.context,R.color.color_eb4a38))
        }else{
            mBinding.openingPeopleValidTimeDividerView.setBackgroundColor(ContextCompat.getColor(mBinding.openingPeopleValidTimeDividerView.context,R.color.color_ebebeb))
        }
    }

    private fun showNationalitySelDialog(title: String, confirmTxt: String = "确认") {
            // The dialog and list view are built once; when no context is available nothing is
            // built and the later safe calls do nothing.
            if(nationalitySelDialog == null) {
                context?.let {
                    simpleSearchSelectListLayout = SimpleSearchSelectListLayout(it)
                    nationalitySelDialog = OpeningBottomDialog.OpeningBottomDialogBuilder(it).setContentView(simpleSearchSelectListLayout!!).build()
                }
            }
            if(nationalityList.isEmpty()){

            }
            // Selecting an item writes the cache at once, so it stays in the cache even if the
            // dialog is dismissed. Confirming only copies the cached value into the field.
            simpleSearchSelectListLayout?.setCenterDataList(nationalityList,idCardInfoCache.nationality)
            simpleSearchSelectListLayout?.setSelectListener(object : SimpleSearchSelectListLayout.SimpleSearchSelectListener{
                override fun onSelectItem(data: String) {
                    idCardInfoCache.nationality = data
                }
            })
            simpleSearchSelectListLayout?.initData()

            nationalitySelDialog?.setBottomConfirmListener(object : SimpleBottomDialog.SimpleDialogClickListener {
                override fun onClickDismiss() {

                }

                override fun onClickConfirm() {
                    mBinding.openingInputNationalityOl?.setContentText(idCardInfoCache.nationality)
                }
            })

            nationalitySelDialog?.setTitleAndBottom(title, confirmTxt)
            nationalitySelDialog?.show()
            clearFocusable()
    }
    /**
     * 清除其他可能选择的编辑框的焦点
     */
    private fun clearFocusable() {
        // Clears focus from whichever view inside rootView holds it, so an open text field stops
        // editing when a picker opens.
        rootView?.findFocus()?.clearFocus()
    }

    /**
     * 每个了编辑框添加 键盘监听
     */
    fun addEditTextKeyboardListener() {
        // Clears focus from every text field on the form, including the PRC permit number.
        mBinding.openingPeopleUserNameOl.clearEditTextFocus()
        mBinding.openingPeopleUserCardCodeOl.clearEditTextFocus()
        mBinding.openingPeoplePoliceStationOl.clearEditTextFocus()
        mBinding.openingPeopleUserStationOl.clearEditTextFocus()
        mBinding.openingPrcCardNumber.clearEditTextFocus()
    }

    /**
     * 设置输入框点击事件
     */
    private fun editTextOnClick() {
        // Tapping into a text field first clears focus elsewhere; the PRC permit number field gets
        // no such listener.
        mBinding.openingPeopleUserNameOl.setEditTextOnClickListener { clearFocusable() }
        mBinding.openingPeopleUserCardCodeOl.setEditTextOnClickListener { clearFocusable() }
        mBinding.openingPeopleUserStationOl.setEditTextOnClickListener { clearFocusable() }
        mBinding.openingPeoplePoliceStationOl.setEditTextOnClickListener { clearFocusable() }
    }

    /**
     * 移除键盘弹起 监听
     */
    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener added in initView from the window's observer, where it sits once
        // the view is attached. keyboardListener is lazy, so the same instance is removed here.
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardListener)
    }

    override fun onBackClick() {
        // Only reports the back tap; no other navigation handling is done here.
        DataReporterUtils.reporterCardUploadBack()
    }

    private fun showPicLayout(){
        // Places the validity row under the sex error row for PRC cards, or under the address
        // field otherwise. The PRC-only fields are then shown or hidden to match.
        var layoutParams = mBinding.openingPeopleValidTimeLl.layoutParams  as RelativeLayout.LayoutParams
        if(isPRC) {
            layoutParams.addRule(RelativeLayout.BELOW,mBinding.openingSexSelectorErrorLayout.id)
        }else{
            layoutParams.addRule(RelativeLayout.BELOW,mBinding.openingPeopleUserStationOl.id)
        }

        mBinding.openingPrcCardNumber.visibility = if (isPRC) View.VISIBLE else View.GONE
        mBinding.openingPeopleUserStationOl.visibility = if (isPRC) View.GONE else View.VISIBLE
        mBinding.openingSexSelectorLayout.visibility =  if (isPRC) View.VISIBLE else View.GONE
        mBinding.openingSexSelectorDividerView.visibility = if (isPRC) View.VISIBLE else View.GONE
        mBinding.openingInputNationalityOl.visibility = if (isPRC) View.VISIBLE else View.GONE
        //重置性别选择
        mBinding.openingSexFemaleIv.setSelected(false)
        mBinding.openingSexMaleIv.setSelected(false)
    }
}
