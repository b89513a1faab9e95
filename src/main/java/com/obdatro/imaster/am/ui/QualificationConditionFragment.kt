/*
 * Runs the qualified-investor condition screen. initData asks the view model to check the
 * conditions. When that result arrives, the fragment builds the condition rows, picks one of four
 * layouts by which condition has status 0, and requests the uploaded materials. The materials
 * result is split by parentCode into two lazily created image-preview child fragments, and it sets
 * the modify-button text and whether the next-step button is enabled. Modify buttons open
 * QualificationUploadFragment with upload_type 1, 2 or 3. A PhotoDataCommitEvent reloads the
 * materials. When both conditions are met, next step saves the materials first and only then opens
 * the commitment-letter page.
 */
package com.obdatro.imaster.am.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.obdatro.imaster.R
import com.obdatro.imaster.am.AMStore
import com.obdatro.imaster.am.Constants
import com.obdatro.imaster.am.entity.ConditionEntity
import com.obdatro.imaster.am.entity.InformationImageEntityWrapper
import com.obdatro.imaster.am.event.PhotoDataCommitEvent
import com.obdatro.imaster.am.viewmodel.QualificationViewModel
import com.obdatro.imaster.autoservice.AutoServiceUtil
import com.obdatro.imaster.business.browser_interface.IBrowserPage
import com.obdatro.imaster.databinding.FragmentQualificationBaseBinding
import com.obdatro.imaster.databinding.FragmentQualificationConditionBinding
import com.obdatro.imaster.utils.PxDpUtils
import com.obdatro.imaster.utils.ScreenUtils
import com.obdatro.imaster.utils.image.ImageData
import de.greenrobot.event.EventBus

/**
 * The generic binding type is the base layout, so btnNextStep is reached through the inherited
 * binding, while every condition view is reached through mBinding.
 */
class QualificationConditionFragment :
    QualificationBaseFragment<QualificationViewModel, FragmentQualificationBaseBinding>(),
    View.OnClickListener {

    /**
     * Assigned only in getViewBinding, so any access before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: FragmentQualificationConditionBinding

    /**
     * Both stay null until the condition check returns, and they are put into the upload
     * fragment's arguments as they stand, null included.
     */
    private var investCondition: ConditionEntity? = null
    private var assetCondition: ConditionEntity? = null

    /**
     * Each is created on the first non-empty photo list for its section and then reused, so later
     * lists only call update on it.
     */
    private var investDataFragment: ImagePreviewFragment? = null
    private var assetDataFragment: ImagePreviewFragment? = null

    // 投资数据缩略图url组
    val investAssetImagesUrl: ArrayList<String> = ArrayList()

    /**
     * True only after the both-satisfied branch, and cleared by the save observer, so at most one
     * save runs per pass through next step.
     */
    private var needSaveInfo = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole lifetime, paired with the unregister in onDestroy,
        // so onEvent can reload materials while another fragment is on top.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_qualification_condition
    }

    override fun getViewBinding(): ViewBinding {
        // Inflated without a parent, so the caller that receives the returned root decides where
        // it is attached.
        mBinding = FragmentQualificationConditionBinding.inflate(layoutInflater, null, false)
        return mBinding
    }

    override fun initView(rootView: View) {
        super.initView(rootView)

        mBinding.txtDataIntroduceEnter.setOnClickListener(this)

    }

    override fun initData() {
        // The intro link and title stay hidden until the condition result arrives; the observer
        // below makes them visible again.
        mBinding.txtDataIntroduceEnter.setVisibility(View.GONE)
        mBinding.llyPageTopTitle.setVisibility(View.GONE)
        mViewModel.checkCondition()
    }

    override fun initObserve() {
        super.initObserve()

        // Status 0 marks an unmet condition. A null conditionSet, or conditions whose status is
        // not 0, fall through to the both-satisfied branch.
        mViewModel.checkConditionLiveData.observe(this) { conditionSet ->
            mBinding.txtDataIntroduceEnter.setVisibility(View.VISIBLE)
            mBinding.llyPageTopTitle.setVisibility(View.VISIBLE)
            // 获取已上传的资料
            mViewModel.getInformation()

            investCondition = conditionSet?.years
            assetCondition = conditionSet?.asset

            // Rows are added to the containers without removing earlier ones.
            inflateConditionItem(
                mBinding.llInvestExperienceConditionContainer,
                investCondition
            )

            inflateConditionItem(
                mBinding.llIncomeAssetConditionContainer,
                assetCondition
            )

            // status 为 0 表示条件不满足
            if (investCondition?.status == 0
                && assetCondition?.status == 0
            ) {
                bothNotSatisfy()

            } else if (investCondition?.status == 0) {
                investNotSatisfy()
            } else if (assetCondition?.status == 0) {
                assetNotSatisfy()
            } else {
                bothSatisfy()
                // 两项条件都满足，只需保存资料，添加一个标记位，下一步时先保存资料
                binding.btnNextStep.isEnabled = true
                needSaveInfo = true
            }

        }

        // API errors and network errors both lead to the same error state.
        mViewModel.checkConditionApiError.observe(this) { apiError ->
            showErrorState()
        }

        mViewModel.checkConditionNetError.observe(this) { netError ->
            showErrorState()
        }

        // Each entry is copied into an ImageData with four fields. Entries whose parentCode is
        // neither 1 nor 2 are dropped, and a null list leaves both sections empty.
        mViewModel.getInformationLiveData.observe(this) { infoList ->
            val investDataList = ArrayList<ImageData>()
            val assetDataList = ArrayList<ImageData>()
            // parentCode：1 投资经历证明，2 资产证明
            infoList?.forEach {
                if (it.parentCode == 1) {
                    investDataList.add(
                        ImageData().apply {
                            fileType = it.fileType
                            url = it.url
                            fileName = it.fileName
                            fileFormat = it.fileFormat
                        }
                    )
                } else if (it.parentCode == 2) {
                    assetDataList.add(
                        ImageData().apply {
                            fileType = it.fileType
                            url = it.url
                            fileName = it.fileName
                            fileFormat = it.fileFormat
                        }
                    )
                }
            }
            updateInvestPhotoLayout(investDataList)
            updateAssetPhotoLayout(assetDataList)

            // Example: with no uploaded files the text becomes 立即完善 and next step is disabled;
            // with one invest image it becomes 修改 and next step is enabled.
            if (investDataList.isEmpty() && assetDataList.isEmpty()) {
                updateActionBtnText("立即完善")
                binding.btnNextStep.isEnabled = false
            } else {
                updateActionBtnText("修改")
                binding.btnNextStep.isEnabled = true
            }

            // When both conditions are met, next step stays enabled even if no files exist, so the
            // user can still proceed through the save.
            if (needSaveInfo) { // 两项条件都满足，用户填写完资料后，进行提交操作
                binding.btnNextStep.isEnabled = true
            }

        }

        // The flag is cleared before doNextStep, so that call opens the commitment-letter page
        // instead of saving again.
        mViewModel.saveInformationLiveData.observe(this) {
            needSaveInfo = false
            doNextStep()
        }

        // A submit result leaves this screen by starting QualificationActivity.
        mViewModel.submitQualificationLiveData.observe(this) {
            startActivity(Intent(context, QualificationActivity::class.java))
        }
    }

    override fun initPageComponent() {
        // 设置顶部背景的显示
        showOrHideTopBg(false)

        // 设置顶部ICON组件的显示样式 true：显示 CToolBar 样式，false：显示关闭 和客服 ICON
        setTopBarIconMode(false)

        // 设置顶部标题栏目的显示
        showOrHideTitle(true, "合格投资者认证")

        // 设置底部主按钮的显示
        showOrHideNextStepBtn(true, "下一步，签署协议")

    }

    override fun doNextStep() {
        // The flag is cleared by the saveInformationLiveData observer once the save succeeds. That
        // observer then calls doNextStep again, and that second call must fall through to the
        // browser page rather than save again.
        if (needSaveInfo) {
            mViewModel.saveInformation()
            return
        }

        (AutoServiceUtil.getServiceImpl(IBrowserPage::class.java))?.start(
            context,
            String.format(
                Constants.QUALIFIED_COMMITMENT_LETTER_URL,
                AMStore.serialNo,
                "REGISTER",
                "productList"
            ),
            ""
        )
    }

    override fun onClick(v: View?) {
        // The three modify cases all wrap the current materials value, which is null if it has not
        // loaded. The modify listeners are attached only by the layout method that shows their
        // button.
        when (v?.id) {
            R.id.btn_modify_invest_experience -> {
                val imgUrl = mViewModel.getInformationLiveData.value
                val wrapper = InformationImageEntityWrapper(imgUrl)
                // upload_type 1 carries only the invest condition, 2 only the asset condition, and
                // 3 carries both.
                openNewFragment(QualificationUploadFragment().apply {
                    arguments = Bundle().apply {
                        putInt("upload_type", 1)
                        putSerializable("invest_condition", investCondition)
                        putSerializable("invest_asset_image_url", wrapper)
                    }
                })
            }

            R.id.btn_modify_asset_proof -> {
                val imgUrl = mViewModel.getInformationLiveData.value
                val wrapper = InformationImageEntityWrapper(imgUrl)
                openNewFragment(QualificationUploadFragment().apply {
                    arguments = Bundle().apply {
                        putInt("upload_type", 2)
                        putSerializable("asset_condition", assetCondition)
                        putSerializable("invest_asset_image_url", wrapper)
                    }
                })
            }

            R.id.btn_modify_both -> {
                val imgUrl = mViewModel.getInformationLiveData.value
                val wrapper = InformationImageEntityWrapper(imgUrl)
                // Only the combined case also hands over a new mutable copy of the materials list
                // as urlOriList, which is null when nothing is loaded.
                openNewFragment(QualificationUploadFragment().apply {
                    arguments = Bundle().apply {
                        putInt("upload_type", 3)
                        putSerializable("invest_condition", investCondition)
                        putSerializable("asset_condition", assetCondition)
                        putSerializable("invest_asset_image_url", wrapper)
                    }
                    // 同时传入原始资料集合
                    (this as QualificationUploadFragment).urlOriList = mViewModel.getInformationLiveData.value?.toMutableList()
                })
            }

            // If no IBrowserPage implementation is returned, the ?. call skips opening the
            // description page.
            R.id.txt_data_introduce_enter -> {
                (AutoServiceUtil.getServiceImpl(IBrowserPage::class.java))?.start(
                    context,
                    Constants.QUALIFIED_DESCRIPTION_URL,
                    ""
                )
            }
        }
    }

    /**
     * The invest block gets a gray background with all four corners rounded to 4dp, and the asset
     * block stays white and square; only the invest modify button is shown.
     */
    private fun investNotSatisfy() {
        val radius = (PxDpUtils.dip2px(context, 4F)).toFloat()
        mBinding.llInvestExperience.background =
            buildBgDrawable(radius, radius, radius, radius, "#F5F5F7")
        mBinding.llIncomeAsset.background =
            buildBgDrawable(0f, 0f, 0f, 0f, "#FFFFFF")

        mBinding.spaceMarginHolder.setVisibility(View.GONE)
        mBinding.btnModifyInvestExperience.setVisibility(View.VISIBLE)
        mBinding.btnModifyInvestExperience.setOnClickListener(this)
        mBinding.btnModifyAssetProof.setVisibility(View.GONE)
        mBinding.btnModifyBoth.setVisibility(View.GONE)

        mBinding.txtDataIntroduceEnter.setVisibility(View.VISIBLE)
    }

    /**
     * This mirrors investNotSatisfy for the asset block, except the spacer stays visible.
     */
    private fun assetNotSatisfy() {
        val radius = (PxDpUtils.dip2px(context, 4F)).toFloat()
        mBinding.llInvestExperience.background =
            buildBgDrawable(0f, 0f, 0f, 0f, "#FFFFFF")
        mBinding.llIncomeAsset.background =
            buildBgDrawable(radius, radius, radius, radius, "#F5F5F7")

        mBinding.spaceMarginHolder.setVisibility(View.VISIBLE)
        mBinding.btnModifyInvestExperience.setVisibility(View.GONE)
        mBinding.btnModifyAssetProof.setVisibility(View.VISIBLE)
        mBinding.btnModifyAssetProof.setOnClickListener(this)
        mBinding.btnModifyBoth.setVisibility(View.GONE)

        mBinding.txtDataIntroduceEnter.setVisibility(View.VISIBLE)
    }

    /**
     * The invest block rounds only its top corners and the asset block only its bottom ones, with
     * the spacer removed between the two gray blocks; only the combined modify button is shown.
     */
    private fun bothNotSatisfy() {
        val radius = (PxDpUtils.dip2px(context, 4F)).toFloat()
        mBinding.llInvestExperience.background = buildBgDrawable(
            radius,
            radius,
            0f,
            0f,
            "#F5F5F7"
        )
        mBinding.llIncomeAsset.background = buildBgDrawable(
            0f,
            0f,
            radius,
            radius,
            "#F5F5F7"
        )
        mBinding.spaceMarginHolder.setVisibility(View.GONE)
        mBinding.btnModifyInvestExperience.setVisibility(View.GONE)
        mBinding.btnModifyAssetProof.setVisibility(View.GONE)
        mBinding.btnModifyBoth.setVisibility(View.VISIBLE)
        mBinding.btnModifyBoth.setOnClickListener(this)

        mBinding.txtDataIntroduceEnter.setVisibility(View.VISIBLE)
    }

    /**
     * Every modify button and the intro link are hidden, and both blocks are white with square
     * corners.
     */
    private fun bothSatisfy() {

        mBinding.llInvestExperience.background =
            buildBgDrawable(0f, 0f, 0f, 0f, "#FFFFFF")
        mBinding.llIncomeAsset.background =
            buildBgDrawable(0f, 0f, 0f, 0f, "#FFFFFF")
        mBinding.spaceMarginHolder.setVisibility(View.VISIBLE)
        mBinding.btnModifyInvestExperience.setVisibility(View.GONE)
        mBinding.btnModifyAssetProof.setVisibility(View.GONE)
        mBinding.btnModifyBoth.setVisibility(View.GONE)

        mBinding.txtDataIntroduceEnter.setVisibility(View.GONE)
    }

    /**
     * Adds one row per child entry. The pass or fail icon follows the parent condition's status,
     * not the child's. Example: three children with status 0 give an error icon on row 0, and rows
     * 1 and 2 keep an invisible icon slot and a 12dp top margin. A null condition or null child
     * list adds nothing.
     */
    private fun inflateConditionItem(container: LinearLayout, condition: ConditionEntity?) {
        condition?.child?.let {
            for (i in 0 until it.size) {
                val convertView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_condition_check_layout, null)
                val itemLp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                val tagImgView = convertView.findViewById<ImageView>(R.id.img_condition_pass_tag)
                if (condition.status == 0) {
                    tagImgView.setImageResource(R.drawable.uikit_icon_error_tag)
                } else {
                    tagImgView.setImageResource(R.drawable.uikit_icon_ok_tag)
                }

                if (i == 0) {
                    itemLp.topMargin = 0
                    tagImgView.visibility = View.VISIBLE
                } else {
                    itemLp.topMargin = ScreenUtils.dpToPx(context, 12f).toInt()
                    // INVISIBLE rather than GONE keeps the icon's space, so the text of every row
                    // lines up under the first row's text.
                    tagImgView.visibility = View.INVISIBLE
                }

                convertView.findViewById<TextView>(R.id.txt_condition_content).text =
                    it[i].content

                container.addView(convertView, itemLp)

            }
        }
    }

    /**
     * The update is posted to the container's message queue, so it runs after the current callback
     * rather than straight after the asynchronous commit. An empty or null list only hides the
     * container, and the child fragment keeps its previous images.
     */
    private fun updateInvestPhotoLayout(photos: List<ImageData>?) {
        if (!photos.isNullOrEmpty()) {
            mBinding.flInvestDataPhoto.visibility = View.VISIBLE
            if (investDataFragment == null) {
                investDataFragment = ImagePreviewFragment.getInstance()
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.fl_invest_data_photo,
                        investDataFragment!!
                    ).commitAllowingStateLoss()
            }
            mBinding.flInvestDataPhoto.post {
                investDataFragment?.update(photos)
            }
        } else {
            mBinding.flInvestDataPhoto.visibility = View.GONE
        }
    }

    /**
     * This follows the same pattern as updateInvestPhotoLayout, for the asset section and its own
     * child fragment.
     */
    private fun updateAssetPhotoLayout(photos: List<ImageData>?) {
        if (!photos.isNullOrEmpty()) {
            mBinding.flAssetDataPhoto.visibility = View.VISIBLE
            if (assetDataFragment == null) {
                assetDataFragment = ImagePreviewFragment.getInstance()
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.fl_asset_data_photo,
                        assetDataFragment!!
                    ).commitAllowingStateLoss()
            }
            mBinding.flAssetDataPhoto.post {
                assetDataFragment?.update(photos)
            }
        } else {
            mBinding.flAssetDataPhoto.visibility = View.GONE
        }
    }

    /**
     * One label covers all three modify buttons, because the layout methods decide which of them
     * is visible.
     */
    private fun updateActionBtnText(text: String) {
        mBinding.btnModifyInvestExperience.text = text
        mBinding.btnModifyAssetProof.text = text
        mBinding.btnModifyBoth.text = text
    }

    private fun buildBgDrawable(
        ltCorner: Float,
        rtCorner: Float,
        rbCorner: Float,
        lbCorner: Float,
        color: String
    ): Drawable {
        val drawable = GradientDrawable()
        // GradientDrawable expects eight values, an x and y radius for each corner in the order
        // top-left, top-right, bottom-right, bottom-left.
        drawable.cornerRadii = floatArrayOf(
            ltCorner, ltCorner,
            rtCorner, rtCorner,
            rbCorner, rbCorner,
            lbCorner, lbCorner
        )
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; every
        // caller here passes a #RRGGBB literal.
        drawable.setColor(Color.parseColor(color))
        return drawable
    }


    // -- eventBus 资料录入成功后，重新获取资料
    fun onEvent(event: PhotoDataCommitEvent) {
        // EventBus 2 delivers to a method named onEvent by parameter type on the posting thread.
        // The reload then runs through the getInformationLiveData observer again, refreshing the
        // photos, button text and next-step state.
        mViewModel.getInformation()
    }
}
