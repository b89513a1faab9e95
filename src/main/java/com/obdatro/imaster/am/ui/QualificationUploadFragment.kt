/*
 * Lets the user attach proof images for the investor, the authorized party, or both, depending on
 * an upload type read from the arguments. initData builds two image lists from the wrapper entity,
 * stores the condition entities and shows the matching sections, each hosting its own
 * ImageSelectorFragment child. A condition with more than one child option gets a dropdown popup;
 * one with a single option is preselected. EventBus events keep the confirm button enabled only
 * while the required sections hold images, and doNextStep checks that a proof type was chosen
 * before passing codes and images to the view model. When the save result arrives, its serial
 * number goes to AMStore, a commit event is posted and the fragment pops itself.
 */
package com.obdatro.imaster.am.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.viewbinding.ViewBinding
import com.obdatro.basics.uikit.common.ToastUtils
import com.obdatro.imaster.R
import com.obdatro.imaster.am.AMStore
import com.obdatro.imaster.am.entity.ConditionEntity
import com.obdatro.imaster.am.entity.InformationImageEntity
import com.obdatro.imaster.am.entity.InformationImageEntityWrapper
import com.obdatro.imaster.am.event.PhotoDataChangeEvent
import com.obdatro.imaster.am.event.PhotoDataCommitEvent
import com.obdatro.imaster.am.event.PhotoFileHide2ShowStatusEvent
import com.obdatro.imaster.am.popwindow.ProofDataSelectPop
import com.obdatro.imaster.am.viewmodel.QualificationViewModel
import com.obdatro.imaster.am.widget.ImageViewInfo
import com.obdatro.imaster.databinding.FragmentQualificationBaseBinding
import com.obdatro.imaster.databinding.FragmentQualificationUploadBinding
import com.obdatro.imaster.utils.ScreenUtils
import de.greenrobot.event.EventBus

/**
 * Argument keys: the wrapper with existing images, the two parent conditions, and the upload type
 * (1, 2 or 3 below).
 */
const val KEY_INVEST_ASSET_IMAGE_URL = "invest_asset_image_url"
const val KEY_INVEST_CONDITION = "invest_condition"
const val KEY_ASSET_CONDITION = "asset_condition"
const val KEY_UPLOAD_TYPE = "upload_type"
/**
 * 证明材料上传类型：1:投资者本人证明材料，2:授权人证明材料 3：两者都需要上传
 */

const val INVEST_UPLOAD_TYPE = 1 //投资者本人证明材料
const val ASSET_UPLOAD_TYPE = 2 //授权人证明材料
const val BOTH_UPLOAD_TYPE = 3 //两者都需要上传

class QualificationUploadFragment : QualificationBaseFragment<QualificationViewModel, FragmentQualificationBaseBinding>(), View.OnClickListener {

    /**
     * Assigned in getViewBinding, and the show* methods and popup callbacks write to it, so it
     * must be inflated before initData runs.
     */
    lateinit var mBinding: FragmentQualificationUploadBinding
    var urlOriList: MutableList<InformationImageEntity>? = null
    /**
     * Built from the wrapper in initData; code1 goes to the investor selector and code2 to the
     * authorized-party selector.
     */
    var code1ImageList: List<ImageViewInfo>? = null
    var code2ImageList: List<ImageViewInfo>? = null

    /**
     * Stays null when its section is not shown; doNextStep and onEvent treat null as "section
     * absent".
     */
    private var investDataFragment: ImageSelectorFragment? = null
    private var assetDataFragment: ImageSelectorFragment? = null
    /**
     * Each popup is built on its first tap and reused, so its option list is fixed at that moment.
     */
    private var investDataSelectPop: ProofDataSelectPop? = null
    private var assetDataSelectPop: ProofDataSelectPop? = null

    /**
     * A condition is the parent whose child list holds the selectable proof types; the matching
     * *SelectCondition holds the chosen child, whose code is sent on save.
     */
    private var investCondition: ConditionEntity? = null
    private var assetCondition: ConditionEntity? = null
    private var investSelectCondition: ConditionEntity? = null
    private var assetSelectCondition: ConditionEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so events reach the onEvent methods for
        // the fragment's whole lifetime, not just while its view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getViewBinding(): ViewBinding {
        mBinding = FragmentQualificationUploadBinding.inflate(layoutInflater, null, false)
        return mBinding
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_qualification_upload
    }

    override fun initData() {
        // Without arguments no section is shown and no condition is set.
        val bundle = arguments ?: return
        val uploadType = bundle.getInt(KEY_UPLOAD_TYPE)
        // A hard cast, so a missing or wrong-typed entry throws here.
        val entity = bundle.getSerializable(KEY_INVEST_ASSET_IMAGE_URL) as InformationImageEntityWrapper
        code1ImageList = entity.buildCode1ImageList()
        code2ImageList = entity.buildCode2ImageList()
        // An unknown type leaves both conditions null and shows no section.
        when (uploadType) {
            INVEST_UPLOAD_TYPE -> {
                investCondition = bundle.getSerializable(KEY_INVEST_CONDITION) as? ConditionEntity
                showInvestUpload()
            }
            ASSET_UPLOAD_TYPE -> {
                assetCondition = bundle.getSerializable(KEY_ASSET_CONDITION) as? ConditionEntity
                showAssetUpload()
            }
            BOTH_UPLOAD_TYPE -> {
                investCondition = bundle.getSerializable(KEY_INVEST_CONDITION) as? ConditionEntity
                assetCondition = bundle.getSerializable(KEY_ASSET_CONDITION) as? ConditionEntity
                showBothUpload()
            }
        }
        //若只有1个条件，默认选中
        if(investCondition?.child?.size == 1){
            investSelectCondition = investCondition?.child?.getOrNull(0)
        }
        if(assetCondition?.child?.size == 1){
            assetSelectCondition = assetCondition?.child?.getOrNull(0)
        }
    }

    override fun initObserve() {
        super.initObserve()
        (mViewModel as QualificationViewModel).saveInformationLiveData.observe(this) {
            AMStore.serialNo = it.serialNo
            EventBus.getDefault().post(PhotoDataCommitEvent())
            popCurFragment()
        }
    }

    override fun initPageComponent() {
        showOrHideTopBg(false)
        setTopBarIconMode(false)
        showOrHideTitle(true, "上传资料")
        showOrHideNextStepBtn(true, "确认")
    }

    override fun doNextStep() {
        val investSize = investDataFragment?.getImage()
        // The proof type is required only when the section exists and has images or reports null.
        // Example: investor section with 2 images and no type chosen shows the toast; with 0
        // images the check passes.
        if (investDataFragment != null && (investSize == null || investSize.size != 0) && investSelectCondition == null) {
            ToastUtils.showCusToast(context, "请选择证明材料类型")
            return
        }
        val assetSize = assetDataFragment?.getImage()
        if (assetDataFragment != null && (assetSize == null || assetSize.size != 0) && assetSelectCondition == null) {
            ToastUtils.showCusToast(context, "请选择证明材料类型")
            return
        }
        // Unselected conditions pass null codes, and absent sections pass null image lists.
        mViewModel.saveInformation(investSelectCondition?.code, investDataFragment?.getImage(),
                assetSelectCondition?.code, assetDataFragment?.getImage())
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_invest_data_select -> {
                // The option list is taken from investCondition only when the popup is first
                // created.
                if (investDataSelectPop == null) {
                    investDataSelectPop = ProofDataSelectPop(requireActivity())
                    investDataSelectPop?.setContentView(investCondition?.child)
                    investDataSelectPop?.selectCallback = {
                        investSelectCondition = it
                        mBinding.txtInvestDataSelect.text = it.content
                        onEvent(PhotoDataChangeEvent())
                    }
                }
                val location = IntArray(2)
                v!!.getLocationOnScreen(location)
                // Places the popup above or below the row by the room under its top. Example:
                // screen height 2000 px, row top at 1700, 225dp equal to 675 px: 300 < 675, so it
                // opens at the row top with the flag true; otherwise it opens at the row bottom.
                if (ScreenUtils.getScreenHeight(context) - location[1] < ScreenUtils.dpToPx(context, 225F)) {
                    //下方空间不足
                    investDataSelectPop?.updateLocation(location[1], true)
                } else {
                    //下方空间充足
                    investDataSelectPop?.updateLocation(location[1] + v.measuredHeight, false)
                }
                investDataSelectPop?.showPop(v)
            }
            // Same flow as the investor branch, using the asset condition, popup and text view.
            R.id.ll_asset_data_select -> {
                if (assetDataSelectPop == null) {
                    assetDataSelectPop = ProofDataSelectPop(requireActivity())
                    assetDataSelectPop?.setContentView(assetCondition?.child)
                    assetDataSelectPop?.selectCallback = {
                        assetSelectCondition = it
                        mBinding.txtAssetDataSelect.text = it.content
                        onEvent(PhotoDataChangeEvent())
                    }
                }
                val location = IntArray(2)
                v!!.getLocationOnScreen(location)
                if (ScreenUtils.getScreenHeight(context) - location[1] < ScreenUtils.dpToPx(context, 225F)) {
                    //下方空间不足
                    assetDataSelectPop?.updateLocation(location[1], true)
                } else {
                    //下方空间充足
                    assetDataSelectPop?.updateLocation(location[1] + v.measuredHeight, false)
                }
                assetDataSelectPop?.showPop(v)
            }
            else -> return
        }
    }

    /**
     * Shows only the investor title and container; the margin between sections is hidden because
     * there is only one section.
     */
    private fun showInvestUpload() {
        mBinding.txtInvestDataTitle.text = investCondition?.content
        mBinding.llInvestDataTitle.visibility = View.VISIBLE
        mBinding.flInvestDataContainer.visibility = View.VISIBLE
        mBinding.viewMarginSpace.visibility = View.GONE
        mBinding.llAssetDataTitle.visibility = View.GONE
        mBinding.flAssetDataContainer.visibility = View.GONE
        showDataSelectLayout() //展示下拉框
        initInvestDataLayout() //展示上传文件对应单元格
    }

    /**
     * Mirror of showInvestUpload for the authorized-party section.
     */
    private fun showAssetUpload() {
        mBinding.txtAssetDataTitle.text = assetCondition?.content
        mBinding.llInvestDataTitle.visibility = View.GONE
        mBinding.flInvestDataContainer.visibility = View.GONE
        mBinding.viewMarginSpace.visibility = View.GONE
        mBinding.llAssetDataTitle.visibility = View.VISIBLE
        mBinding.flAssetDataContainer.visibility = View.VISIBLE
        showDataSelectLayout() //展示下拉框
        initAssetDataLayout() //展示上传文件对应单元格
    }

    /**
     * The margin view separates the two sections, so it is visible only here.
     */
    private fun showBothUpload() {
        mBinding.txtInvestDataTitle.text = investCondition?.content
        mBinding.txtAssetDataTitle.text = assetCondition?.content
        mBinding.llInvestDataTitle.visibility = View.VISIBLE
        mBinding.flInvestDataContainer.visibility = View.VISIBLE
        mBinding.viewMarginSpace.visibility = View.VISIBLE
        mBinding.llAssetDataTitle.visibility = View.VISIBLE
        mBinding.flAssetDataContainer.visibility = View.VISIBLE
        showDataSelectLayout() //展示下拉框
        initInvestDataLayout() //展示上传文件对应单元格
        initAssetDataLayout()
    }

    /**
     * Only a dropdown that has options gets this fragment as its click listener, and onClick tells
     * the two apart by view id.
     */
    private fun showDataSelectLayout() {
        if ((investCondition?.child?.size ?: 0) > 1) {
            mBinding.llInvestDataSelect.visibility = View.VISIBLE
            mBinding.llInvestDataSelect.setOnClickListener(this)
        } else {
            mBinding.llInvestDataSelect.visibility = View.GONE
        }
        if ((assetCondition?.child?.size ?: 0) > 1) {
            mBinding.llAssetDataSelect.visibility = View.VISIBLE
            mBinding.llAssetDataSelect.setOnClickListener(this)
        } else {
            mBinding.llAssetDataSelect.visibility = View.GONE
        }
    }

    private fun initInvestDataLayout() {
        // A new selector each call; its image list is set before the transaction is committed.
        val fragment = ImageSelectorFragment.getInstance()
        fragment.mImgLists = code1ImageList
        investDataFragment = fragment
        childFragmentManager.beginTransaction()
                .replace(R.id.fl_invest_data_container, fragment)
                .commitAllowingStateLoss() //上传文件的fragment覆盖
    }

    /**
     * Same as initInvestDataLayout, using code2ImageList and the asset container.
     */
    private fun initAssetDataLayout() {
        val fragment = ImageSelectorFragment.getInstance()
        fragment.mImgLists = code2ImageList
        assetDataFragment = fragment
        childFragmentManager.beginTransaction()
                .replace(R.id.fl_asset_data_container, fragment)
                .commitAllowingStateLoss() //上传文件的fragment覆盖
    }

    /**
     * Only disables the button during upload; it is enabled again by the next
     * PhotoDataChangeEvent.
     */
    fun onEvent(event: PhotoFileHide2ShowStatusEvent) {
        if (event.isUpload) { //图片上传阶段，关闭底部按钮
            binding.btnNextStep.isEnabled = false
        }
    }

    /**
     * Also called directly from the popup callbacks after a proof type is chosen.
     */
    fun onEvent(event: PhotoDataChangeEvent) {
        val investSize = investDataFragment?.getImage()?.size ?: 0
        val assetSize = assetDataFragment?.getImage()?.size ?: 0
        Log.i("PhotoDataChangeEvent", "count= ${investSize + assetSize}")
        // A section counts only if its condition exists and it has at least one image; the
        // proof-type choice is checked later in doNextStep. Example: both sections, 2 investor
        // images and 0 asset images, gives false.
        val isInvestEnable = investCondition != null && investSize > 0
        val isAssetEnable = assetCondition != null && assetSize > 0
        // Reads the type from the arguments again; if they are missing or the type is unknown, the
        // button is left unchanged.
        when(arguments?.getInt(KEY_UPLOAD_TYPE)){
            INVEST_UPLOAD_TYPE -> binding.btnNextStep.isEnabled = isInvestEnable
            ASSET_UPLOAD_TYPE -> binding.btnNextStep.isEnabled = isAssetEnable
            BOTH_UPLOAD_TYPE -> binding.btnNextStep.isEnabled = isInvestEnable && isAssetEnable
        }
    }
}
