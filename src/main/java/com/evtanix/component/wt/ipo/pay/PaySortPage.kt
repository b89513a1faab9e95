/*
 * Shows the user's IPO fund summary and a list of ZqListInfo items, and lets the user reorder that
 * list and freeze or unfreeze funds through a chain of dialogs. onCreate reads isXy from the
 * intent, registers LiveData observers, builds the views and then asks PaySortViewModel for funds
 * and the list, so every later screen update arrives through an observer. Sort mode is kept as a
 * Boolean in llSortSetting.tag, which updateSortButton writes and updateZqList and onClick read.
 * currentDialog holds the freeze confirmation dialog so the privacy-link observer and the result
 * dialog's button can close it.
 */
package com.evtanix.component.wt.ipo.pay

import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.ISimpleDialogBuilder
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.view.HXToast
import com.evtanix.android.weituo.fundinfo.FundStrongInfo
import com.evtanix.app.event.param.EQParam
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.wt.ipo.Utils
import com.evtanix.component.wt.ipo.databinding.PageWtIpoPayBinding
import com.evtanix.component.wt.ipo.pay.view.AbstractFundView
import com.evtanix.component.wt.ipo.pay.view.FundView
import com.evtanix.component.wt.ipo.pay.view.FundWithGapView
import com.evtanix.component.wt.ipo.pay.view.ZqFreezeView
import com.evtanix.component.wt.ipo.property.IPOPropertyUtils
import com.evtanix.component.wt.ipo.purchase.data.IPORuntimeData
import com.evtanix.lib.hxui.widget.HXUIWrapContentScrollView
import com.evtanix.lib.hxui.widget.basic.HXUIImageView
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.lib.hxui.widget.titlebar.style.HXUITitleBarStyle
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.utils.ClickUtils
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.plat.android.R
import javax.inject.Inject

@HXPageEntryPoint
class PaySortPage @Inject constructor() : Hilt_PaySortPage(), View.OnClickListener {

    /**
     * Inflated lazily from the generated binding class the first time the page touches a view.
     */
    override val viewBinding: PageWtIpoPayBinding by ViewBindingLazy(PageWtIpoPayBinding::class, this, null)
    override val viewModel: PaySortViewModel by viewModels()
    /**
     * Lazy so it is built with the page context; its touchHelper is attached to or detached from
     * rvPay by updateSortButton to turn dragging on and off.
     */
    val zqListAdapter: ZqListAdapter by lazy { ZqListAdapter(context) }
    /**
     * Assigned only in initView; the fundsInfoLive observer writes into it, so funds data must not
     * be delivered before initView runs.
     */
    private lateinit var fundView: AbstractFundView
    /**
     * Set by onFreezeConfirmObserve; cleared from the screen by the privacy-click observer and by
     * the freeze result dialog's confirm button.
     */
    var currentDialog: IDialog? = null

    /**
     * The call order matters: isXy must be set before initView chooses the fund view and freeze
     * row, and loadData comes last so its responses reach observers that are already registered.
     */
    override fun onCreate() {
        super.onCreate()
        applyIntentSettings()
        initViewModel()
        initTitle()
        initView()
        loadData()

    }

    override fun onBackground() {
        super.onBackground()
        // Lets the view model release its jobs each time the page goes to the background; in this
        // class data is requested only from onCreate.
        viewModel.releaseAllJobs()
    }

    private fun loadData() {
        viewModel.requestFunds()
        viewModel.requestZqList()
    }

    private fun initViewModel() {
        viewModel.zqListLive.observe(this) { zqList ->
            updateZqList(zqList)
        }
        viewModel.fundsInfoLive.observe(this) { payFundsInfo ->
            fundView.setFundsInfo(payFundsInfo)
        }
        viewModel.sortLive.observe(this) { sort ->
            updateSortButton(sort)
        }
        // A sort success message and a failure message are shown in the same kind of single-button
        // dialog.
        viewModel.sortSuccessMsg.observe(this) { messageInfo ->
            showTipDialog(messageInfo)
        }
        viewModel.failMsg.observe(this) { messageInfo ->
            showConfirmDialog(messageInfo)
        }
        // Freeze flow: freezeConfirmLive opens the confirmation dialog, freezeResultLive opens the
        // success or failure dialog, and freezeTipMsg opens a plain tip.
        viewModel.freezeConfirmLive.observe(this) {
            onFreezeConfirmObserve(it)
        }
        viewModel.freezeResultLive.observe(this) {
            showFreezeResult(it)
        }
        viewModel.freezeTipMsg.observe(this) {
            showFreezeResultDialog(it)
        }
        // Fires when the privacy link in the freeze confirm dialog is tapped: it closes that
        // dialog and opens the privacy page, passing privacyUrl both as the URL and as the html
        // extra.
        viewModel.click.observe(this) { click ->
            if (click) {
                currentDialog?.dismiss()
                showPrivacyPage(
                    viewModel.privacyUrl,
                    viewModel.dialogMessageInfo.title,
                    FundStrongInfo(viewModel.dialogMessageInfo.title, true),
                    viewModel.privacyUrl
                )
                // Resets the flag to false, so a value delivered again to a new observer does not
                // reopen the page.
                viewModel.changeClick(!click)
            }
        }
    }

    private fun initTitle() {
        titleBar.setTitleBarStyle(
            HXUITitleBarStyle(
                context,
                R.style.hx_wt_ipo_title_style
            )
        )
        Utils.setupElderTitleBar(context, titleBar)
    }

    private fun initView() {
        // Chooses the fund view from a property flag; both views are told whether the page is in
        // isXy mode.
        fundView = if (IPOPropertyUtils.getInstance().isFundWithGap) {
            FundWithGapView(context, this, viewModel.isXy)
        } else {
            FundView(context, this, viewModel.isXy)
        }
        viewBinding.fundViewContainer.addView(fundView)
        viewBinding.rvPay.layoutManager = LinearLayoutManager(context)
        viewBinding.rvPay.adapter = zqListAdapter
        // The freeze row follows the account-specific switch picked by isFreezeActionVisible.
        if (isFreezeActionVisible()) {
            viewBinding.llFreezeFundsAction.visibility = View.VISIBLE
        } else {
            viewBinding.llFreezeFundsAction.visibility = View.GONE
        }
        // Starts outside sort mode; onClick and updateZqList cast this tag to Boolean, so it has
        // to hold a Boolean before either one runs.
        viewBinding.llSortSetting.tag = false
        // Each action can be hidden on its own, even when the row that holds it is visible.
        if (!IPOPropertyUtils.getInstance().showFreezeFundsAction) {
            viewBinding.tvFreezeFundsAction.visibility = View.GONE
        }
        if (!IPOPropertyUtils.getInstance().showUnfreezeFundsAction) {
            viewBinding.tvUnfreezeFundsAction.visibility = View.GONE
        }
        // All three clicks go to onClick, which tells them apart by view identity.
        ClickUtils.setOnClickListener(viewBinding.llSortSetting, this)
        ClickUtils.setOnClickListener(viewBinding.tvUnfreezeFundsAction, this)
        ClickUtils.setOnClickListener(viewBinding.tvFreezeFundsAction, this)

    }

    /**
     * Only a param whose valueType is 46 switches the page to isXy; a missing param or any other
     * value leaves the view model's default.
     */
    fun applyIntentSettings() {
        val param: EQParam? = intent.param
        param?.let {
            if (it.valueType == 46) {
                viewModel.isXy = true
            }
        }
    }

    /**
     * Checks a different property flag for each mode, e.g. with isXy true only
     * xyFreezeFundsEnabled counts.
     */
    fun isFreezeActionVisible(): Boolean =
        (!viewModel.isXy && IPOPropertyUtils.getInstance().freezeFundsEnabled)
                || (viewModel.isXy && IPOPropertyUtils.getInstance().xyFreezeFundsEnabled)

    /**
     * An empty list hides the list, sort button and tip and shows the empty view. A non-empty list
     * is copied into a mutable list for the adapter, and the sort button appears only when
     * Utils.isPropertyEnabledForDefault allows it.
     */
    fun updateZqList(list: List<ZqListInfo>) {
        if (list.isNotEmpty()) {
            zqListAdapter.setItems(list.toMutableList())
            viewBinding.llEmpty.visibility = View.GONE
            viewBinding.rvPay.visibility = View.VISIBLE
            if (Utils.isPropertyEnabledForDefault()) {
                viewBinding.llSortSetting.visibility = View.VISIBLE
                viewBinding.tvSortSettingTip.visibility = View.VISIBLE
            }
            // 提示只在排序设置进行中显示
            if (IPOPropertyUtils.getInstance().sortSettingTipToggle) {
                viewBinding.tvSortSettingTip.visibility =
                    if (viewBinding.llSortSetting.tag as Boolean) View.VISIBLE else View.GONE
            }
        } else {
            viewBinding.llEmpty.visibility = View.VISIBLE
            viewBinding.rvPay.visibility = View.GONE
            viewBinding.llSortSetting.visibility = View.GONE
            viewBinding.tvSortSettingTip.visibility = View.GONE
        }
    }

    /**
     * true means sort mode: the button takes the finish style and the adapter's touch helper is
     * attached so rows can be dragged. false restores the normal style and detaches the helper,
     * which turns dragging off.
     */
    fun updateSortButton(sort: Boolean) {
        if (sort) {
            viewBinding.llSortSetting.background =
                context.resources.getDrawable(R.drawable.hx_wt_ipo_pay_setting_finish_bg)
            viewBinding.ivSortSetting.setImageResource(R.drawable.hx_wt_ipo_icon_setting_finish)
            viewBinding.tvSortSetting.text =
                context.resources.getString(R.string.hx_wt_ipo_set_pay_sort_finish)
            viewBinding.tvSortSetting.setTextColor(ThemeManager.getColor(context, R.color.hxui_white))
            zqListAdapter.touchHelper.attachToRecyclerView(viewBinding.rvPay)
        } else {
            viewBinding.llSortSetting.background =
                ThemeManager.getDrawable(context, R.drawable.hx_wt_ipo_pay_setting_bg)
            viewBinding.ivSortSetting.setImageResource(R.drawable.hx_wt_ipo_icon_setting)
            viewBinding.tvSortSetting.text =
                context.resources.getString(R.string.hx_wt_ipo_set_pay_sort)
            viewBinding.tvSortSetting.setTextColor(ThemeManager.getColor(context, R.color.hxui_color_37))
            zqListAdapter.touchHelper.attachToRecyclerView(null)
        }
        // Stored last, so the next click and list update read the state this call just applied.
        viewBinding.llSortSetting.tag = sort
    }

    /**
     * Used for failMsg: a fixed-title dialog with one neutral confirm button.
     */
    fun showConfirmDialog(messageInfo: MessageInfo) {
        HXDialogHelper.getSimpleDialogBuilder().setTitle("提示")
            .setMessage(messageInfo.content)
            .addNeutralButton(
                "确认", TextStyle.Builder().setStrokeWidth(context.resources.getColor(R.color.hxui_color_17))
                    .setLineSpacing(
                        context.resources
                            .getDimensionPixelSize(R.dimen.hxui_dp_18)
                    ).build()
            ).build2(context).show()
    }

    /**
     * Used for sortSuccessMsg; builds the same dialog shape as showConfirmDialog.
     */
    fun showTipDialog(messageInfo: MessageInfo) {
        HXDialogHelper.getSimpleDialogBuilder().setTitle("提示")
            .setMessage(messageInfo.content)
            .addNeutralButton(
                "确认", TextStyle.Builder().setStrokeWidth(context.resources.getColor(R.color.hxui_color_17))
                    .setLineSpacing(
                        context.resources
                            .getDimensionPixelSize(R.dimen.hxui_dp_18)
                    ).build()
            ).build2(context).show()
    }

    override fun onClick(v: View?) {
        if (v == viewBinding.llSortSetting) {
            // The tag holds the state before this click. In sort mode the new order is sent to the
            // server; otherwise the view model is asked to enter move mode, and the button
            // restyles when sortLive emits.
            val sort = viewBinding.llSortSetting.tag as Boolean
            if (sort) {
                viewModel.updateSortToServer()
            } else {
                viewModel.changeMoveStatus(true)
            }
            // 提示只在排序设置进行中显示
            if (IPOPropertyUtils.getInstance().sortSettingTipToggle) {
                viewBinding.tvSortSettingTip.visibility = if (sort) View.GONE else View.VISIBLE
            }
        } else if (v == viewBinding.tvUnfreezeFundsAction) {
            // A hook registered in IPORuntimeData takes over completely and receives isXy; only
            // when none is set does the view model's own confirm flow run.
            val action = IPORuntimeData.unfreezeFundsAction
            if (action != null) {
                action.invoke(viewModel.isXy)
                return
            }
            viewModel.confirmUnfreezeFunds(context)
        } else if (v == viewBinding.tvFreezeFundsAction) {
            val action = IPORuntimeData.freezeFundsAction
            if (action != null) {
                action.invoke(viewModel.isXy)
                return
            }
            viewModel.confirmFreezeFunds(context)
        }
    }


    /**
     * Inflates the plain freeze dialog body, caps its scroll height at a quarter of the screen,
     * and when content is present splits it into lines and passes it to applyContentSpans to fill
     * and colour the texts.
     */
    fun createFreezeFundsView(content: String?): View {
        val container =
            LayoutInflater.from(context).inflate(R.layout.hx_wt_ipo_pay_freeze_funds_dialog, null)
        container.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        container.setPadding(
            context.resources.getDimensionPixelSize(R.dimen.hxui_dp_20),
            context.resources.getDimensionPixelSize(R.dimen.hxui_dp_10),
            context.resources.getDimensionPixelSize(R.dimen.hxui_dp_20),
            context.resources.getDimensionPixelSize(R.dimen.hxui_dp_15)
        )
        container.findViewById<HXUIWrapContentScrollView>(R.id.sv_dialog_content)
            .setMaxHeight(context.resources.displayMetrics.heightPixels / 4)
        if (content != null) {
            val split = content.split("\n")
            split?.let { applyContentSpans(content, split, container) }
        }

        return container
    }

    /**
     * Builds the agreement-style freeze dialog body with a scroll height capped at a third of the
     * screen. isAgreeVar is a local copy that the checkbox toggles, and every toggle is reported
     * through isClick so the caller keeps its own flag in step.
     */
    fun createFreezeConfirmView(
        dialogMessageInfo: PaySortViewModel.DialogMessageInfo,
        isAgree: Boolean,
        isClick: (Boolean) -> Unit
    ): View {
        var isAgreeVar = isAgree
        val container =
            LayoutInflater.from(context).inflate(R.layout.hx_wt_ipo_pay_freeze_funds_dialog_new, null)

        container.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        container.setPadding(
            context.resources.getDimensionPixelSize(R.dimen.hxui_dp_20),
            context.resources.getDimensionPixelSize(R.dimen.hxui_dp_10),
            context.resources.getDimensionPixelSize(R.dimen.hxui_dp_20),
            context.resources.getDimensionPixelSize(R.dimen.hxui_dp_15)
        )
        container.findViewById<HXUIWrapContentScrollView>(R.id.sv_dialog_content)
            .setMaxHeight(context.resources.displayMetrics.heightPixels / 3)

        val tvDialogContent = container.findViewById<HXUITextView>(R.id.tv_dialog_content)
        val tvPrivacy = container.findViewById<HXUITextView>(R.id.tv_privacy)
        val llFreezeFundsList = container.findViewById<HXUILinearLayout>(R.id.ll_freeze_funds_list)
        // The server text holds literal backslash-n pairs, which are turned into real line breaks
        // here.
        tvDialogContent.text = dialogMessageInfo.content.replace("\\n", "\n")
        val zqList = dialogMessageInfo.zqList
        zqList?.let {
            // Each item becomes a ZqFreezeView showing code, money and name, and is inserted in
            // list order after the layout's first child.
            zqList.forEachIndexed { index, zqInfo ->
                val context = llFreezeFundsList.context
                val zqFreezeView = ZqFreezeView(context)
                zqFreezeView.setFundCode(zqInfo.getStockCode())
                zqFreezeView.setFundMoney(zqInfo.getMoney())
                zqFreezeView.setFundName(zqInfo.getStockName())
                val payItem = zqList.get(index).getPayItem()
                payItem?.let {
                    val quantityText = it.getQuantityText()
                    quantityText?.let {
                        // The market tag comes from the quantity text: text containing 上海 or 沪
                        // gets the 沪 tag, and otherwise text containing 深 gets the 深 tag.
                        if (quantityText.contains("上海") || quantityText.contains("沪")) {
                            zqFreezeView.setStockType(
                                "沪",
                                ThemeManager.getDrawableRes(
                                    zqFreezeView.context,
                                    R.drawable.hx_wt_ipo_stock_flag_h_bg
                                )
                            )
                        } else if (quantityText.contains("深")) {
                            zqFreezeView.setStockType(
                                "深",
                                ThemeManager.getDrawableRes(
                                    zqFreezeView.context,
                                    R.drawable.hx_wt_ipo_stock_flag_s_bg
                                )
                            )
                        }
                    }
                    // Runs after the quantity check, so an order price of kcb or kcbkzz replaces
                    // any market tag with 科. This check still runs when the quantity text is null.
                    when (it.getOrderPrice()) {
                        "kcb" -> {
                            zqFreezeView.setStockType(
                                "科",
                                ThemeManager.getDrawableRes(
                                    zqFreezeView.context,
                                    R.drawable.hx_wt_ipo_stock_flag_k_bg
                                )
                            )
                        }
                        "kcbkzz" -> {
                            zqFreezeView.setStockType(
                                "科",
                                ThemeManager.getDrawableRes(
                                    zqFreezeView.context,
                                    R.drawable.hx_wt_ipo_stock_flag_k_bg
                                )
                            )
                        }
                    }
                }
                // index + 1 needs the layout to already hold at least one child, or addView gets
                // an index past its child count.
                llFreezeFundsList.addView(zqFreezeView, index + 1)
            }

        }

        val tvSelectAgreement =
            container.findViewById<HXUIImageView>(R.id.img_select_agreement)
        // Flips the agreement state, reports it to the caller, and swaps the checkbox image to
        // match.
        tvSelectAgreement.setOnClickListener { v ->
            isAgreeVar = !isAgreeVar
            isClick(isAgreeVar)
            if (isAgreeVar) {
                tvSelectAgreement.setBackgroundResource(R.drawable.hx_wt_ipo_icon_square_select_agreement)
            } else {
                tvSelectAgreement.setBackgroundResource(R.drawable.hx_wt_ipo_icon_square_unselect_agreement)
            }
        }
        tvPrivacy.text = dialogMessageInfo.privacy
        // LinkMovementMethod makes clickable spans in the privacy text respond to taps, and the
        // transparent highlight hides the press colour.
        tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        tvPrivacy.highlightColor = ContextCompat.getColor(tvPrivacy.context, R.color.hxui_common_color_transparent)
        return container
    }

    /**
     * Finds the first line after the first line that is numeric once its last character is
     * dropped. Text before the value's block goes to topText and the block goes to bottomText. For
     * "Note\nAmount:\n500元\nend": top is "Note", bottom "Amount:\n500元\nend", key spans 0–7, the
     * value spans 8–12 in colour 4 at 18dp, and "end" spans 13–16.
     */
    fun applyContentSpans(content: String, array: List<String>, viewGroup: View) {

        // If no line matches, the loop never assigns these values, so the whole content goes to
        // the top text and the empty bottom text is hidden later.
        var topText = content
        var bottomText = SpannableString("")
        val contentSize = array.size
        var start = 0
        for (i in 0 until contentSize) {
            // i > 0 skips the first line, so a numeric first line never splits the text.
            if (isNumericItem(array[i]) && i > 0) {
                if (array[i - 1].contains(":")) {
                    //情形 1-- key:value.在此添加key的颜色
                    val subStart = content.indexOf(array[i - 1])
                    // The minus one drops the line break before the key, and a key at offset 0
                    // leaves the top text empty.
                    topText = if (subStart > 0) content.substring(0, subStart - 1) else ""
                    bottomText = SpannableString(content.substring(subStart, content.length))
                    bottomText.setSpan(
                        ForegroundColorSpan(ThemeManager.getColor(context, R.color.hxui_color_17)),
                        0,
                        array[i - 1].length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    // The value's offset inside bottomText, e.g. 8 for "Amount:\n500元".
                    start = bottomText.indexOf(array[i])
                } else {
                    //情形 2-- value.
                    val subStart = content.indexOf(array[i])
                    // No key line: bottomText starts at the value itself, so start keeps its value
                    // of 0, which lines up with the value.
                    topText = content.substring(0, subStart - 1)
                    bottomText = SpannableString(content.substring(subStart, content.length))
                }
                val end = start + array[i].length
                // Styles the value only when it is non-empty and fits inside bottomText.
                if (start < end && end <= bottomText.length) {
                    //value 部分的颜色
                    bottomText.setSpan(
                        ForegroundColorSpan(ThemeManager.getColor(context, R.color.hxui_color_4)),
                        start,
                        end,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    bottomText.setSpan(
                        AbsoluteSizeSpan(
                            context.resources.getDimensionPixelSize(
                                R.dimen.hxui_dp_18
                            )
                        ),
                        start,
                        end,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                // The plus one skips the line break after the value, so the rest starts on the
                // next line.
                val startOther = end + 1
                if (startOther < bottomText.length) {
                    //不是value部分的颜色
                    bottomText.setSpan(
                        ForegroundColorSpan(ThemeManager.getColor(context, R.color.hxui_color_17)),
                        startOther,
                        bottomText.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                // Only the first matching line is used.
                break
            }
        }
        fillDialogTexts(viewGroup, topText, bottomText)
    }


    /**
     * 判断item去掉最后一个字符后是否为数字
     */
    fun isNumericItem(item: String): Boolean {
        // An empty item is never numeric; for any other item the last character is dropped before
        // the check, e.g. "500元" is checked as "500".
        if (item.isNotEmpty()) {
            val substring = item.substring(0, item.length - 1)
            return RegexUtils.isNumeric(substring)
        }
        return false
    }

    /**
     * Puts the top text in the main view, and shows the bottom view only when there is bottom
     * text.
     */
    fun fillDialogTexts(
        viewGroup: View,
        topText: CharSequence,
        bottomText: CharSequence
    ) {
        val tvDialogContent = viewGroup.findViewById<TextView>(R.id.tv_dialog_content)
        val tvBottomContent = viewGroup.findViewById<TextView>(R.id.tv_bottom_content)
        tvDialogContent.text = topText
        if (bottomText.isNotEmpty()) {
            tvBottomContent.text = bottomText
            tvBottomContent.visibility = View.VISIBLE
        } else {
            tvBottomContent.visibility = View.GONE
        }
    }

    fun onFreezeConfirmObserve(result: PaySortViewModel.FundsFreezeResult) {
        // With no agreement info there is no checkbox, so the dialog starts as already agreed;
        // with agreement info the user must tick the box first.
        var isAgree = result.dialogMessageInfo == null

        val title: String?
        val view: View?

        if (result.dialogMessageInfo != null) {
            title = result.dialogMessageInfo.title
            // The callback writes the local isAgree that the confirm button below reads, so
            // ticking the box unlocks confirm.
            view = createFreezeConfirmView(result.dialogMessageInfo, isAgree) { isAgreeValue ->
                isAgree = isAgreeValue
            }
        } else if (result.messageInfo != null) {
            title = result.messageInfo.title
            view = createFreezeFundsView(result.messageInfo.content)
        } else {
            title = ""
            view = null
        }
        val dialog = HXDialogHelper.getSimpleDialogBuilder().setTitle(title)
            .setCustomView(view)
            .addNeutralButton(
                "取消"

            ) { _, dialog ->
                dialog.dismiss()
            }.addPositiveButton("确认") { _, dialog ->
                if (isAgree) {
                    viewModel.operatePreFreezeFund(result.action)
                    dialog.dismiss()
                } else {
                    HXToast.makeText(
                        context,
                        context.resources.getString(R.string.hx_wt_ipo_agreement_first),
                        HXToast.DURATION_MEDIUM,
                        HXToast.TYPE_NONE,
                        Gravity.CENTER,
                        50
                    )
                        .show()
                }
            }.setCancelable(false)
            .build2(getContext())
        // Kept so the privacy-link observer and the result dialog can dismiss it.
        currentDialog = dialog
        dialog?.show()
    }

    /**
     * Shows a tip icon and the message in a fixed-title dialog with one button.
     */
    fun showFreezeResultDialog(tipMsg: String) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.hx_wt_ipo_pay_freeze_result, null)

        view.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val ivResultStatus = view.findViewById<ImageView>(R.id.iv_result_status)
        val ivResultTitle = view.findViewById<TextView>(R.id.iv_result_title)
        ivResultStatus.setBackgroundResource(R.drawable.hx_wt_ipo_icon_freeze_tip)
        ivResultTitle.text = tipMsg
        HXDialogHelper.getSimpleDialogBuilder().setTitle("提示")
            .setCustomView(view).addOptionalButton("确认").build2(context).show()
    }


    fun showFreezeResult(result: PaySortViewModel.FundsFreezeResult) {
        // A result with no messageInfo shows nothing.
        val message = result.messageInfo ?: return
        val builder: ISimpleDialogBuilder = HXDialogHelper.getSimpleDialogBuilder().setTitle(message.title)
        val view =
            LayoutInflater.from(context).inflate(R.layout.hx_wt_ipo_pay_freeze_result, null)
        view.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val ivResultStatus = view.findViewById<ImageView>(R.id.iv_result_status)
        val ivResultTitle = view.findViewById<TextView>(R.id.iv_result_title)
        val ivResultMsg = view.findViewById<TextView>(R.id.iv_result_msg)

        // Message id 3004 takes the success branch; any other id shows the failure layout with the
        // message content as detail.
        if (message.id == 3004) {
            ivResultStatus.setBackgroundResource(R.drawable.hx_wt_ipo_icon_freeze_success)
            // An empty server message falls back to a default line that depends on whether the
            // action was Freeze or UnFreeze.
            if (TextUtils.isEmpty(message.content)) {
                if (result.action == PaySortViewModel.FundsFreezeAction.Freeze) {
                    ivResultTitle.text = "您已成功预冻结新股申购中签资金"
                } else if (result.action == PaySortViewModel.FundsFreezeAction.UnFreeze) {
                    ivResultTitle.text = "您已成功解冻新股申购中签预冻结资金"
                }
            } else {
                ivResultTitle.text = message.content
            }
            // On success, confirm reloads funds so the fund view shows the new amounts, and
            // dismisses the stored confirm dialog.
            builder.addPositiveButton("确认") { _, dialog ->
                viewModel.requestFunds()
                currentDialog?.dismiss()
            }
        } else {
            ivResultStatus.setBackgroundResource(R.drawable.hx_wt_ipo_icon_freeze_failed)
            if (result.action == PaySortViewModel.FundsFreezeAction.Freeze) {
                ivResultTitle.text = "新股申购中签资金冻结失败"
            } else if (result.action == PaySortViewModel.FundsFreezeAction.UnFreeze) {
                ivResultTitle.text = "新股申购中签资金解冻失败"
            }
            ivResultMsg.text = message.content
            builder.addPositiveButton("确认") { _, dialog ->
                currentDialog?.dismiss()
            }
        }
        builder.setCustomView(view).build2(getContext()).show()

    }


    /**
     * Posts to the main looper, so the page opens after the current callback has finished. The
     * strong-read flag is true only when info is given. The popup opens only if rootUIController
     * exists, and its callback starts the view model's unfreeze confirmation.
     */
    fun showPrivacyPage(realUrl: String, title: String, info: FundStrongInfo?, html: String) {
        Handler(Looper.getMainLooper()).post {
            val intent = HXIntent()
            intent.setPageId(20118)
            val param = EQParam(12, "")
            param.putExtraKeyValue("ipo_info_url", realUrl)
            param.putExtraKeyValue("ipo_info_pdf_title", title)
            param.putExtraKeyValue("ipo_info_html", html)
            var isStrong = false
            if (info != null) {
                param.putExtraKeyValue("ipo_info_strong_info", info)
                isStrong = true
            }
            param.putExtraKeyValue("ipo_info_strong_read", isStrong)
            intent.param = param
            if (rootUIController != null) {
                rootUIController.showPopup(intent) { _, _ ->
                    viewModel.confirmUnfreezeFunds(context)
                }
            }
        }
    }


}
