/*
 * Shows a shareholder meeting's proposals on two swipeable tabs and sends the chosen votes as an
 * entrust request. The first tab takes one agree, disagree or abstain choice per proposal or
 * sub-item; the second takes a typed count per candidate for cumulative voting. Each time the page
 * comes to the foreground it reads the page parameter, asks BaseVotingPageViewModel for proposals
 * and clears all choices. The votingPageTable observer then regroups the flat proposal list into
 * parent rows whose children share the integer part of the proposal code. Adapters write user
 * choices straight into the shared VoteModel lists, which the submit methods check and flatten
 * into "code:value;" strings. onCreate must run initView before initViewModel, because the
 * observer fills bindings and adapters created there.
 */
package com.evtanix.component.wt.onlinevoting.vote

import android.graphics.Typeface
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.inputmanager.IHXInputManager
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.view.HXToast
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.dialog.wrapper.ConnectionStatusDialogWrapper
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.base.view.ViewBindingAdapter
import com.evtanix.component.wt.onlinevoting.databinding.HxWtOnlinevotingAccumulationChildItemBinding
import com.evtanix.component.wt.onlinevoting.databinding.HxWtOnlinevotingAccumulationItemBinding
import com.evtanix.component.wt.onlinevoting.databinding.HxWtOnlinevotingNotAccumulationChildItemBinding
import com.evtanix.component.wt.onlinevoting.databinding.HxWtOnlinevotingNotAccumulationItemBinding
import com.evtanix.component.wt.onlinevoting.databinding.PageWtOnlinevotingAccumulationBinding
import com.evtanix.component.wt.onlinevoting.databinding.PageWtOnlinevotingNotAccumulationBinding
import com.evtanix.component.wt.onlinevoting.databinding.PageWtOnlinevotingVotingBinding
import com.evtanix.component.wt.onlinevoting.model.ShareHolderMeetingInfoModel
import com.evtanix.component.wt.onlinevoting.model.VotingProposalInfoModel
import com.evtanix.component.wt.onlinevoting.property.OnlineVotingPropertyUtils
import com.evtanix.component.wt.onlinevoting.utils.VotingUtils
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.lib.hxui.widget.basic.HXUIView
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import com.evtanix.ui.style.keyboard.key.TextKeyBinder
import com.evtanix.ui.style.keyboard.keyboard.impl.INumberKeyboard

/**
 * 基础投票组件
 */
@HXPageEntryPoint
open class BaseVotingPage : Hilt_BaseVotingPage() {

    /**
     * Set in bindIntentData; showConfirmDialog and the entrust request read it, so a submit before
     * a valid page parameter arrives would hit an uninitialised lateinit.
     */
    private lateinit var shareholderInfo: ShareHolderMeetingInfoModel

    /**
     * Updated by the ViewPager page listener. 0 is the non-cumulative tab and 1 the cumulative
     * tab; resetVotes uses it to clear only the visible tab.
     */
    private var currentPageIndex = 0

    /**
     * Both tab pages are inflated once in initView and kept here in tab order; VotePageAdapter
     * attaches these same views rather than creating new ones.
     */
    private val pageViews = ArrayList<View>()

    private lateinit var notAccumulationBinding: PageWtOnlinevotingNotAccumulationBinding

    /**
     * Internal rather than private, unlike the non-cumulative binding, so code outside this class
     * in the module can reach the cumulative page.
     */
    internal lateinit var accumulationBinding: PageWtOnlinevotingAccumulationBinding

    private lateinit var btnSubmitNotAccumulation: TextView

    /**
     * Flat non-cumulative proposals in response order, before grouping. Its emptiness decides
     * whether the first tab shows its no-data view.
     */
    private val notAccumulationRaw = ArrayList<VoteModel>()

    /**
     * Flat cumulative proposals in response order; parent codes carry the required candidate count
     * in voteNumber.
     */
    private val accumulationRaw = ArrayList<VoteModel>()

    /**
     * Grouped rows shown by NotAccumulationAdapter: codes with a zero or missing decimal part,
     * plus EMPTY_ID placeholders, each holding its sub-items in childVotes. Child adapters index
     * this list by row position.
     */
    private val notAccumulationVoteModels = ArrayList<VoteModel>()

    /**
     * Grouped cumulative rows, built the same way as the non-cumulative rows. AccumulationAdapter
     * reads titles and counts directly from this list.
     */
    internal val accumulationVoteModels = ArrayList<VoteModel>()

    /**
     * Distinct integer parts of the non-cumulative codes in first-seen order; "3.01" and "3.02"
     * both add "3". A key with no parent row yet triggers a placeholder row.
     */
    private val notAccumulationMarketKeys = ArrayList<String>()

    private val accumulationMarketKeys = ArrayList<String>()

    /**
     * Built by submitNotAccumulation and sent by the confirm dialog. Each submit clears the other
     * tab's string, so one request carries only one kind of vote.
     */
    private var notAccumulationSubmit = ""

    private var accumulationSubmit = ""

    private val notAccumulationAdapter = NotAccumulationAdapter()

    private val accumulationAdapter = AccumulationAdapter()

    /**
     * Read from the page parameter's "isXy" extra. It is passed to both view-model requests and,
     * together with itemByItemEnabled, changes the tab labels.
     */
    private var isXy = false

    private var votingProposalList: List<VotingProposalInfoModel>? = null

    /**
     * Code of the total proposal (100, 100.00 or 100.000) when present. It becomes the single key
     * of the non-cumulative submit string when an all-status radio is checked.
     */
    private var totalProposalId = ""

    /**
     * Kept so onBackground can dismiss a confirmation that is still showing.
     */
    private var confirmDialog: IDialog? = null

    /**
     * May be null when no input manager service is registered. In that case cumulative count
     * fields get no custom number keyboard.
     */
    private val inputManager2: IHXInputManager? = Router.getService(IHXInputManager::class.java)

    override val viewBinding: PageWtOnlinevotingVotingBinding by ViewBindingLazy(
        PageWtOnlinevotingVotingBinding::class, this, null
    )

    override val viewModel: BaseVotingPageViewModel by viewModels()

    companion object {
        // proposalId given to a placeholder row, created for a code group that has sub-items but
        // no parent code of its own. Placeholder rows hide their title and own choice buttons, and
        // the completeness check skips them.
        const val EMPTY_ID = "empty"
    }

    /**
     * When true, the confirmation text gets the extra tip appended on a new line; both dialog
     * buttons set it back to false.
     */
    private var showExtraTip = false

    /**
     * Copied from extTipEnabled in initViewModel; when true, the confirmation gets a second,
     * red-coloured line.
     */
    private var hasExtTip = false

    /**
     * 读取页面参数中的股东大会信息，请求议案并展示会议信息
     */
    private fun bindIntentData() {
        // Only a parameter whose valueType is 5 is read; any other parameter leaves the page
        // without data or a request.
        val hxPageParam = intent?.param ?: return
        if (hxPageParam.valueType != 5) {
            return
        }
        // The extra is read only when present, so isXy keeps its previous value otherwise.
        if (hxPageParam.getExtraValue("isXy") != null) {
            isXy = hxPageParam.getExtraValue("isXy") as Boolean
        }

        shareholderInfo = hxPageParam.getValue() as ShareHolderMeetingInfoModel
        // The answer arrives asynchronously through votingPageTable, which initViewModel observes.
        viewModel.requestProposalInfo(isXy, shareholderInfo)
        viewBinding.tvCodeAndName.text = shareholderInfo.companyName + "  " + shareholderInfo.companyCode
        viewBinding.tvVoteTitle.text = shareholderInfo.meetingName
        viewBinding.tvVoteDate.text = VotingUtils.convertDateFormat(shareholderInfo.beginDate, "yyyyMMdd", "yyyy-MM-dd")
        // With meetingCodeEnabled, the code row shows meetingSeq under a meeting-code label, the
        // market is hidden and the end date is shown as received. Otherwise the row shows symbol
        // and market, and endDate is converted from yyyyMMdd to yyyy-MM-dd.
        if (OnlineVotingPropertyUtils.property.meetingCodeEnabled) {
            viewBinding.tvVoteCodeTitle.text = "股东大会编码"
            viewBinding.tvVoteCode.text = shareholderInfo.meetingSeq
            viewBinding.tvCodeMarket.visibility = View.GONE
            viewBinding.tvVoteLastDateTitle.text = "股东大会结束日"
            viewBinding.tvVoteLastDate.text = shareholderInfo.shareholderEndDate
        } else {
            viewBinding.tvVoteCode.text = shareholderInfo.symbol
            // The market name is derived from exchangeId when that is non-empty, and falls back to
            // the model's own marketName.
            if (shareholderInfo.exchangeId.isNotEmpty()) {
                viewBinding.tvCodeMarket.text = VotingUtils.getMarketNameByExchangeId(shareholderInfo.exchangeId)
            } else {
                viewBinding.tvCodeMarket.text = shareholderInfo.marketName
            }
            viewBinding.tvVoteLastDate.text = VotingUtils.convertDateFormat(shareholderInfo.endDate, "yyyyMMdd", "yyyy-MM-dd")
        }
        // Runs on every foreground, so returning to the page clears both tabs' choices and submit
        // strings while the new request is pending.
        resetVotes(fromBackground = true)
    }

    /**
     * Uses an auto-dismissing single-button dialog. Its dismiss listener clears only the tab
     * currently shown, so choices on the other tab survive a server message.
     */
    override fun showCustomMessage(messageInfo: MessageInfo) {
        val normalDialog = HXDialogHelper.getSimpleDialogBuilder()
            .setAutoDismiss(true)
            .setTitle(messageInfo.title)
            .setContent(messageInfo.content)
            .setConfirmButton(getContext().getString(R.string.hx_wt_voting_dialog_confirm))
            .create(getContext())
        normalDialog.addDismissListener {
            resetVotes(fromBackground = false)
        }
        normalDialog.show()
    }

    private fun initView() {
        // Both pages are inflated without a parent because VotePageAdapter adds them to the
        // ViewPager itself.
        notAccumulationBinding = PageWtOnlinevotingNotAccumulationBinding.inflate(LayoutInflater.from(getContext()))

        accumulationBinding = PageWtOnlinevotingAccumulationBinding.inflate(LayoutInflater.from(getContext()))
        btnSubmitNotAccumulation = notAccumulationBinding.btnSubmitNotAccumulation

        // The debounced listeners still fire only while the button is clickable; setSubmitEnabled
        // and initViewModel toggle that.
        btnSubmitNotAccumulation.setDebouncedClickListener {
            submitNotAccumulation()
        }
        accumulationBinding.btnSubmitAccumulation.setDebouncedClickListener {
            submitAccumulation()
        }

        // The three all-status radios share rgStatusAll. A click applies the status to every row
        // and sub-item and enables submit when the radio ends up checked.
        notAccumulationBinding.cbAgreeAll.setOnClickListener {
            setSubmitEnabled(notAccumulationBinding.cbAgreeAll.isChecked, btnSubmitNotAccumulation)
            setAllStatus(notAccumulationBinding.cbAgreeAll, "1")
        }
        notAccumulationBinding.cbDisagreeAll.setOnClickListener {
            setSubmitEnabled(notAccumulationBinding.cbDisagreeAll.isChecked, btnSubmitNotAccumulation)
            setAllStatus(notAccumulationBinding.cbDisagreeAll, "2")
        }
        notAccumulationBinding.cbGiveUpAll.setOnClickListener {
            setSubmitEnabled(notAccumulationBinding.cbGiveUpAll.isChecked, btnSubmitNotAccumulation)
            setAllStatus(notAccumulationBinding.cbGiveUpAll, "3")
        }
        // The order here is the tab order: index 0 is non-cumulative and index 1 is cumulative,
        // which currentPageIndex and resetVotes rely on.
        pageViews.add(notAccumulationBinding.root)
        pageViews.add(accumulationBinding.root)
        setupViewPager()
    }

    private fun setupViewPager() {
        // setupWithViewPager creates one tab per adapter page, so getTabAt below finds exactly the
        // two pages.
        viewBinding.viewpager.adapter = VotePageAdapter(pageViews)
        viewBinding.tabLayout.setupWithViewPager(viewBinding.viewpager)

        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Jumps without animation so a tab tap switches pages instantly; swipes still
                // update currentPageIndex through the page listener.
                tab?.let { viewBinding.viewpager.setCurrentItem(it.position, false) }
                updateTabStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        viewBinding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                currentPageIndex = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Custom tab views are styled by hand, so the first tab is painted selected here because
        // no selection callback runs for the initial tab.
        for (i in pageViews.indices) {
            val tab = viewBinding.tabLayout.getTabAt(i)
            tab?.let {
                it.setCustomView(R.layout.hx_wt_onlinevoting_tab_layout_text)
                it.customView?.let { tabView ->
                    val tabTextView = tabView.findViewById<HXUITextView>(R.id.tv_tab)
                    val tabIndicator = tabView.findViewById<HXUIView>(R.id.tab_indicator)
                    if (i == 0) {
                        tabTextView.isSelected = true
                        tabTextView.setTextColor(ThemeManager.getColor(tabTextView.context, R.color.hx_wt_voting_color_e8302e))
                        tabTextView.text = tabTextView.context.getString(R.string.hx_wt_voting_not_accumulation_proposal)
                        // With isXy and itemByItemEnabled both set, the first tab's text view gets
                        // a fixed label in place of the string resource.
                        if (isXy && OnlineVotingPropertyUtils.property.itemByItemEnabled) {
                            tabTextView.text = "逐项表决制"
                        }
                        tabIndicator.visibility = View.VISIBLE
                    } else {
                        tabTextView.text = tabView.context.getString(R.string.hx_wt_voting_accumulation_proposal)
                        if (isXy && OnlineVotingPropertyUtils.property.itemByItemEnabled) {
                            it.text = "累积投票制"
                        }
                    }
                }
            }
        }
    }

    /**
     * The typeface is normal in both states, so only colour, the isSelected flag and the
     * indicator's visibility distinguish the selected tab.
     */
    private fun updateTabStyle(tab: TabLayout.Tab?, isSelected: Boolean) {
        tab?.customView?.let { view ->
            val tabTextView = view.findViewById<HXUITextView>(R.id.tv_tab)
            val tabIndicator = view.findViewById<HXUIView>(R.id.tab_indicator)
            if (isSelected) {
                // 选中状态
                tabTextView.isSelected = true
                tabTextView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                tabTextView.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_wt_voting_color_e8302e))
                tabIndicator.visibility = View.VISIBLE
            } else {
                // 未选中状态
                tabTextView.isSelected = false
                tabTextView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                tabTextView.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_wt_voting_color_757575))
                tabIndicator.visibility = View.GONE
            }
        }
    }

    /**
     * Serves pre-built views: the view itself is the page key, so isViewFromObject is a plain
     * equality check and destroyItem only detaches it.
     */
    inner class VotePageAdapter(
        val pages: List<View>
    ) : PagerAdapter() {

        override fun getCount(): Int = pages.size

        override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(pages[position])
            return pages[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    /**
     * A row without sub-items must have a voteNumber unless it is a placeholder, and every
     * sub-item must have an inputAmount. One gap blocks the submit with a toast.
     */
    private fun submitNotAccumulation() {
        notAccumulationSubmit = ""
        accumulationSubmit = ""
        var allProposalSelected = true
        for (proposal in notAccumulationVoteModels) {
            if (TextUtils.isEmpty(proposal.voteNumber) && proposal.proposalId != EMPTY_ID &&
                proposal.childVotes.isEmpty()
            ) {
                allProposalSelected = false
            }

            // A row with sub-items is judged only by them; its own voteNumber is not required.
            for (childVote in proposal.childVotes) {
                if (childVote.inputAmount == "") {
                    allProposalSelected = false
                }
            }
        }

        if (allProposalSelected) {
            // 拼接提交串：无子项的议案用自身表决，有子项的用子项表决
            for (vote in notAccumulationVoteModels) {
                if (vote.childVotes.isEmpty()) {
                    notAccumulationSubmit +=
                        "${vote.inputValue}:${vote.voteNumber};"
                }
                for (childVote in vote.childVotes) {
                    notAccumulationSubmit +=
                        "${childVote.optionId}:${childVote.inputAmount};"
                }
            }

            // The title text contains "100" once setupVoteData has put a total proposal on it. In
            // that case, if an all-status radio is checked, the whole string becomes
            // "totalProposalId:status;", for example "100.00:1;"; otherwise the per-item string is
            // kept.
            if (notAccumulationBinding.tvNotAccumulationTitle.text.contains("100.00") ||
                notAccumulationBinding.tvNotAccumulationTitle.text.contains("100.000") ||
                notAccumulationBinding.tvNotAccumulationTitle.text.contains("100")
            ) {
                if (!TextUtils.isEmpty(getSelectedStatusAll())) {
                    notAccumulationSubmit = "$totalProposalId:${getSelectedStatusAll()};"
                }
            }

            showConfirmDialog()
        } else {
            run {
                HXToast.makeText(getContext(), getContext().getString(R.string.hx_wt_voting_all), HXToast.DURATION_MEDIUM).show()
            }
        }
    }

    /**
     * Checks each cumulative row's number of candidates with a non-zero count against its required
     * count in voteNumber. It stops at the first failing row and shows that row's toast.
     */
    private fun submitAccumulation() {
        //  累积投票制
        var checkResult = true
        var originNum = 0
        var toastMsg = ""
        accumulationSubmit = ""
        notAccumulationSubmit = ""
        for (item in accumulationVoteModels) {
            val voteNumber = item.voteNumber
            // A row with an empty code ends the method silently, with neither toast nor dialog.
            if (item.inputValue.isEmpty()) {
                return
            }
            // 解析失败时沿用上一项的应选人数
            if (voteNumber != null) {
                try {
                    originNum = voteNumber.toInt()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            } else {
                // A null required count means 0, so any non-zero count entered for that row fails
                // as too many.
                originNum = 0
            }
            // 子项是否选择了一个
            var selectedCount = 0
            var hasZero = false
            // Only the exact text "0" counts as a zero entry; any other non-empty text, such as
            // "00", counts as a selected candidate.
            for (subItem in item.childVotes) {
                // 根据 inputAmount 而不是 isChecked 来判断是否选择
                if (subItem.inputAmount.isNotEmpty()) {
                    if (subItem.inputAmount.isEmpty()) {
                        subItem.inputAmount = ""
                    } else if (subItem.inputAmount == "0") {
                        hasZero = true
                    } else {
                        selectedCount++
                    }
                }
            }
            // Example: required "3" with entries "100", "50", "" gives 2 and passes; four non-zero
            // entries give 4 > 3 and fail; all empty gives 0 with no zero and fails; all "0"
            // passes.
            if (selectedCount != originNum) {
                if (selectedCount > originNum) {
                    toastMsg = getContext().getString(R.string.hx_wt_voting_more_than)
                    checkResult = false
                    break
                } else if (selectedCount == 0 && !hasZero) {
                    // 至少选一个
                    toastMsg = getContext().getString(R.string.hx_wt_voting_all)
                    checkResult = false
                    break
                }
            }
        }

        if (checkResult) {
            // Every sub-item is written, including empty ones, so an untouched candidate appears
            // as "1.02:;".
            for (item in accumulationVoteModels) {
                for (subItem in item.childVotes) {
                    accumulationSubmit +=
                        "${subItem.optionId}:${subItem.inputAmount};"
                }
            }
            showConfirmDialog()
        } else {
            HXToast.makeText(getContext(), toastMsg, HXToast.DURATION_MEDIUM).show()
        }
    }

    private fun showConfirmDialog() {
        // The base confirmation text, with the extra tip on its own line when showExtraTip is set.
        val confirmMsg = if (showExtraTip) {
            getContext().getString(R.string.hx_wt_voting_confirm) + "\n" + getContext().getString(R.string.hx_wt_voting_extra_tip)
        } else {
            getContext().getString(R.string.hx_wt_voting_confirm)
        }
        val resultMsg = if (hasExtTip) {
            val extTip = getContext().resources.getString(R.string.hx_wt_voting_confirm_ext_tip)
            val returnString = """
                    $confirmMsg
                    $extTip
                    """.trimIndent()
            // The span starts after confirmMsg plus the newline, so only the ext tip is red.
            // SPAN_EXCLUSIVE_INCLUSIVE also colours text appended at its end.
            val spannableString = SpannableStringBuilder(returnString)
            val start = confirmMsg.length + 1
            spannableString.setSpan(
                ForegroundColorSpan(
                    ThemeManager.getColor(getContext(), R.color.hx_wt_voting_new_red)
                ), start, start + extTip.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            spannableString
        } else {
            SpannableStringBuilder(confirmMsg)
        }
        // Confirming sends whichever submit string was just built, together with isXy and
        // shareholderInfo; the other string is empty because each submit clears it. Either button
        // resets showExtraTip.
        val dialog = HXDialogHelper.getSimpleDialogBuilder()
            .setAutoDismiss(true)
            .setTitle(getContext().getString(R.string.hx_wt_voting_dialog_tip))
            .setPositiveButton(getContext().getString(R.string.hx_wt_voting_dialog_confirm)) { _, _ ->
                viewModel.requestVotingEntrust(isXy, shareholderInfo, notAccumulationSubmit, accumulationSubmit)
                showExtraTip = false
            }
            .setNegativeButton(getContext().getString(R.string.hx_wt_voting_dialog_cancel)) { _, _ ->
                showExtraTip = false
            }
            .setContent(resultMsg)
            .create(getContext())
        // The dialog cannot be cancelled by back or outside touch, so only its buttons or
        // onBackground close it.
        dialog.setCancelable(false)
        dialog.setAnimated(false)
        confirmDialog = dialog
        // The dialog is shown through ConnectionStatusDialogWrapper rather than by calling show
        // directly.
        ConnectionStatusDialogWrapper(dialog, this).enqueue()
    }

    /**
     *  累计投票调用
     */
    private fun resetAccumulationVotes() {
        // Only the typed counts are cleared; each row's required count in voteNumber and the row
        // structure stay.
        for (item in accumulationVoteModels) {
            for (subItem in item.childVotes) {
                subItem.inputAmount = ""
            }
        }
        setSubmitEnabled(false, accumulationBinding.btnSubmitAccumulation)
        accumulationSubmit = ""
        // Rebinding makes each child field drop its text, and clearing focus keeps a field from
        // holding the number keyboard open after the reset.
        accumulationAdapter.notifyItemRangeChanged(0, accumulationVoteModels.size)
        accumulationBinding.rvAccumulation.clearFocus()
    }

    /**
     *  非累计投票调用
     */
    private fun resetNotAccumulationVotes() {
        // Clears row and sub-item choices and the all-status group, so every radio renders
        // unchecked after notifyDataSetChanged.
        for (vote in notAccumulationVoteModels) {
            vote.voteNumber = ""
            for (childVote in vote.childVotes) {
                childVote.inputAmount = ""
            }
        }
        notAccumulationBinding.rgStatusAll.clearCheck()
        setSubmitEnabled(false, btnSubmitNotAccumulation)
        notAccumulationSubmit = ""
        notAccumulationAdapter.notifyDataSetChanged()
    }

    /**
     * Maps the checked all-status radio to the vote code used in submit strings; "" when none is
     * checked.
     */
    private fun getSelectedStatusAll(): String {
        val selectedId = notAccumulationBinding.rgStatusAll.checkedRadioButtonId
        return when (selectedId) {
            R.id.cb_agree_all -> "1"
            R.id.cb_disagree_all -> "2"
            R.id.cb_give_up_all -> "3"
            else -> ""
        }
    }

    inner class NotAccumulationAdapter : ViewBindingAdapter<HxWtOnlinevotingNotAccumulationItemBinding>() {

        private var items: List<VoteModel> = ArrayList()

        override fun getItemCount(): Int = items.size

        /**
         * Rows are recycled, so each bind clears the group, sets the checks from the model and
         * attaches new listeners that capture this row's item.
         */
        override fun bindView2(viewBinding: HxWtOnlinevotingNotAccumulationItemBinding, position: Int) {
            val item = items[position]
            viewBinding.let {
                // 重置 RadioGroup
                it.rgStatus.clearCheck()
                // 只设置标题（提案编号和提案名称拼在一起）
                it.tvNotAccumulationTitle.text = "${item.inputValue} ${item.proposalId}"

                // 设置状态
                it.cbAgree.isChecked = item.voteNumber == "1"
                it.cbDisagree.isChecked = item.voteNumber == "2"
                it.cbGiveUp.isChecked = item.voteNumber == "3"

                // Any single choice makes submit clickable; completeness is checked only in
                // submitNotAccumulation.
                it.cbAgree.setOnClickListener {
                    if (viewBinding.cbAgree.isChecked) {
                        item.voteNumber = "1"  // 1表示同意
                        setSubmitEnabled(true, btnSubmitNotAccumulation)
                    } else {
                        item.voteNumber = ""
                    }
                    syncAllStatus("1")
                }
                it.cbDisagree.setOnClickListener {
                    if (viewBinding.cbDisagree.isChecked) {
                        item.voteNumber = "2"  // 2表示反对
                        setSubmitEnabled(true, btnSubmitNotAccumulation)
                    } else {
                        item.voteNumber = ""
                    }
                    syncAllStatus("2")
                }
                it.cbGiveUp.setOnClickListener {
                    if (viewBinding.cbGiveUp.isChecked) {
                        item.voteNumber = "3"  // 3表示弃权
                        setSubmitEnabled(true, btnSubmitNotAccumulation)
                    } else {
                        item.voteNumber = ""
                    }
                    syncAllStatus("3")
                }
                // A new child adapter is created on every bind and receives the row position,
                // which onChildStatusChanged uses to find the parent row in
                // notAccumulationVoteModels.
                val adapter = NotAccumulationChildAdapter()
                it.rvNotAccumulationChild.layoutManager = LinearLayoutManager(context)
                it.rvNotAccumulationChild.isNestedScrollingEnabled = false
                it.rvNotAccumulationChild.adapter = adapter
                adapter.setData(item.childVotes, position)
                // A row shows its own choice buttons only when it has no sub-items; a placeholder
                // never shows them.
                if (item.childVotes.isEmpty()) {
                    // 子项为空时显示母项按钮
                    it.rgStatus.visibility = View.VISIBLE
                } else {
                    // 子项不为空时隐藏母项按钮
                    it.rgStatus.visibility = View.GONE
                }
                if (item.proposalId == EMPTY_ID) {
                    // 补的没有独立表决，隐藏单选和标题
                    it.rgStatus.visibility = View.GONE
                    it.tvNotAccumulationTitle.visibility = View.GONE
                } else {
                    it.tvNotAccumulationTitle.visibility = View.VISIBLE
                }
            }
        }

        fun setData(data: List<VoteModel>) {
            items = data
        }

        /**
         * The all-status radio matching status is checked only when every row, placeholders
         * included, carries that voteNumber; an empty list or any mismatch clears the group.
         */
        private fun syncAllStatus(status: String) {
            val allSelected = notAccumulationVoteModels.isNotEmpty() &&
                notAccumulationVoteModels.all { it.voteNumber == status }
            updateAllStatusRadio(allSelected, status)
        }
    }

    /**
     * Renders a row's sub-items with their own agree, disagree and abstain radios, storing the
     * code in inputAmount and reporting each change to onChildStatusChanged.
     */
    inner class NotAccumulationChildAdapter :
        ViewBindingAdapter<HxWtOnlinevotingNotAccumulationChildItemBinding>() {
        private var items: List<VoteModel.ChildVoteModel> = ArrayList()

        /**
         * Index of the parent row in notAccumulationVoteModels; it is valid because the parent
         * adapter's items list is that same list.
         */
        private var groupPosition = 0

        override fun getItemCount(): Int = items.size

        override fun bindView2(viewBinding: HxWtOnlinevotingNotAccumulationChildItemBinding, position: Int) {
            val item = items[position]
            viewBinding.let {
                // 重置 RadioGroup
                it.rgChildStatus.clearCheck()
                // 只设置标题（提案编号和提案名称拼在一起）
                it.tvNotAccumulationTitle.text = "${item.optionId} ${item.optionName}"

                // 设置状态
                it.cbChildAgree.isChecked = item.inputAmount == "1"
                it.cbChildDisagree.isChecked = item.inputAmount == "2"
                it.cbChildGiveUp.isChecked = item.inputAmount == "3"

                it.cbChildAgree.setOnClickListener {
                    if (viewBinding.cbChildAgree.isChecked) {
                        item.inputAmount = "1"  // 1表示同意
                        setSubmitEnabled(true, btnSubmitNotAccumulation)
                    } else {
                        item.inputAmount = ""
                    }
                    onChildStatusChanged("1", groupPosition)
                }
                it.cbChildDisagree.setOnClickListener {
                    if (viewBinding.cbChildDisagree.isChecked) {
                        item.inputAmount = "2"  // 2表示反对
                        setSubmitEnabled(true, btnSubmitNotAccumulation)
                    } else {
                        item.inputAmount = ""
                    }
                    onChildStatusChanged("2", groupPosition)
                }
                it.cbChildGiveUp.setOnClickListener {
                    if (viewBinding.cbChildGiveUp.isChecked) {
                        item.inputAmount = "3"  // 3表示弃权
                        setSubmitEnabled(true, btnSubmitNotAccumulation)
                    } else {
                        item.inputAmount = ""
                    }
                    onChildStatusChanged("3", groupPosition)
                }
            }
        }

        fun setData(data: List<VoteModel.ChildVoteModel>, position: Int) {
            items = data
            groupPosition = position
        }
    }

    inner class AccumulationAdapter : ViewBindingAdapter<HxWtOnlinevotingAccumulationItemBinding>() {
        private var items: List<VoteModel> = ArrayList()

        override fun getItemCount(): Int = items.size

        /**
         * Title and required count come from accumulationVoteModels, while children come from
         * items; the two match because initViewModel passes that same list to setData.
         */
        override fun bindView2(viewBinding: HxWtOnlinevotingAccumulationItemBinding, position: Int) {
            viewBinding.let {
                it.tvAccumulationTitle.text = accumulationVoteModels[position].inputValue + "  " + accumulationVoteModels[position].proposalId
                // Example: with voteNumber "3" the text is label + " 3 人"; the span runs from
                // label length + 1 to length - 2, colouring just "3".
                val shouldVotingNumber = context.getString(R.string.hx_wt_voting_should_voting_number) +
                        " " + accumulationVoteModels[position].voteNumber + " 人"
                val spannableString = SpannableStringBuilder(shouldVotingNumber)
                spannableString.setSpan(
                    ForegroundColorSpan(
                        ResourcesCompat.getColor(context.resources, R.color.hx_wt_voting_color_e8302e, null)
                    ), context.getString(R.string.hx_wt_voting_should_voting_number).length + 1,
                    shouldVotingNumber.length - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                it.tvAccumulationVoteNumber.text = spannableString
                it.rvAccumulationChild.layoutManager = LinearLayoutManager(context)
                it.rvAccumulationChild.isNestedScrollingEnabled = false
                val accumulationChildAdapter = AccumulationChildAdapter()
                it.rvAccumulationChild.adapter = accumulationChildAdapter
                accumulationChildAdapter.setData(items[position].childVotes)
                // Placeholder rows show only their candidates, without a title or required count.
                if (accumulationVoteModels[position].proposalId == EMPTY_ID) {
                    it.tvAccumulationTitle.visibility = View.GONE
                    it.tvAccumulationVoteNumber.visibility = View.GONE
                } else {
                    it.tvAccumulationTitle.visibility = View.VISIBLE
                    it.tvAccumulationVoteNumber.visibility = View.VISIBLE
                }
            }
        }

        fun setData(data: List<VoteModel>) {
            items = data
        }
    }

    inner class AccumulationChildAdapter :
        ViewBindingAdapter<HxWtOnlinevotingAccumulationChildItemBinding>() {
        private var items: List<VoteModel.ChildVoteModel> = ArrayList()

        override fun getItemCount(): Int = items.size

        /**
         * Each candidate row shows its code and name and an editable count field that writes back
         * into the item.
         */
        override fun bindView2(viewBinding: HxWtOnlinevotingAccumulationChildItemBinding, position: Int) {
            val item = items[position]
            viewBinding.let {
                it.tvAccumulationChildNumber.text = item.optionId
                it.tvAccumulationChildTitle.text = item.optionName
                // A stored count is restored into the field; an empty count only sets the hint.
                if (item.inputAmount.isNotEmpty()) {
                    it.etAccumulationVoteNumber.setText(item.inputAmount)
                } else {
                    it.etAccumulationVoteNumber.hint = context.getString(R.string.hx_wt_voting_input_voting_number)
                }
                // Binds the number keyboard type from the input manager to this field with the
                // page root as the container. It is skipped when no input manager exists.
                val keyboard = inputManager2?.bindKeyboard(
                    this@BaseVotingPage, it.etAccumulationVoteNumber,
                    INumberKeyboard::class.java, this@BaseVotingPage.viewBinding.root
                )
                keyboard?.setPointKeyBinder(TextKeyBinder(""))
                it.etAccumulationVoteNumber.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    // A new watcher is added on every bind. Clearing the field never makes submit
                    // unclickable again; only resetAccumulationVotes does.
                    override fun afterTextChanged(s: Editable?) {
                        // 记录输入的票数，有输入时提交按钮可点
                        item.inputAmount = s?.toString() ?: ""
                        if (item.inputAmount.isNotEmpty()) {
                            setSubmitEnabled(true, accumulationBinding.btnSubmitAccumulation)
                        }
                    }
                })
            }
        }

        fun setData(data: List<VoteModel.ChildVoteModel>) {
            items = data
        }
    }

    /**
     * Compares the text before the first dot: "2" and "2.01" match, "12.01" and "1" do not, and
     * null or empty input never matches.
     */
    private fun sameIntegerPart(num1: String?, num2: String?): Boolean {
        if (num1.isNullOrEmpty() || num2.isNullOrEmpty()) {
            return false
        }
        val part1 = num1.split(".")[0]
        val part2 = num2.split(".")[0]
        return part1 == part2
    }

    /**
     * Rebuilds every list from scratch on each response. Proposals of type "0" go to the
     * non-cumulative tab, apart from the total proposal, which only labels that tab; all other
     * types go to the cumulative tab.
     */
    private fun setupVoteData(votingProposalList: List<VotingProposalInfoModel>?) {
        // 累积投票的子选项
        val accumulationVoteList: MutableList<VoteModel.ChildVoteModel> = ArrayList()
        // 非累积投票的子选项
        val notAccumulationVoteList: MutableList<VoteModel.ChildVoteModel> = ArrayList()
        accumulationRaw.clear()
        notAccumulationRaw.clear()
        accumulationVoteModels.clear()
        notAccumulationVoteModels.clear()
        notAccumulationMarketKeys.clear()
        accumulationMarketKeys.clear()

        if (votingProposalList != null) {
            //分拣源数据
            for (i in votingProposalList.indices) {
                // inputValue holds the proposal code and proposalId the proposal name; submit
                // strings and grouping use inputValue.
                val voteModel = VoteModel()
                // 投票项目编号
                voteModel.inputValue = (votingProposalList[i]).proposalCode
                // 投票项目名称
                voteModel.proposalTitle = (votingProposalList[i]).allowCode
                // 提案名称
                voteModel.proposalId = (votingProposalList[i]).proposalName
                if ((votingProposalList[i]).proposalType == "0") {
                    // 编号为100.00/100/100.000的总议案：显示在标题上，并记下编号为totalProposalId
                    if ((votingProposalList[i]).proposalCode == "100.00" || (votingProposalList[i]).proposalCode == "100" || (votingProposalList[i]).proposalCode == "100.000") {
                        notAccumulationBinding.tvNotAccumulationTitle.text = "${(votingProposalList[i]).proposalCode} ${(votingProposalList[i]).proposalName}"
                        notAccumulationBinding.tvTotalProposalHint.visibility = View.VISIBLE
                        totalProposalId = (votingProposalList[i]).proposalCode ?: ""
                    } else {
                        notAccumulationRaw.add(voteModel)
                    }
                } else {
                    //带有累积投票
                    if (!hasNonZeroDecimal((votingProposalList[i]).proposalCode)) {
                        voteModel.voteNumber = (votingProposalList[i]).voteNumControl
                    }
                    accumulationRaw.add(voteModel)
                }
            }
        }

        for (i in 0..<notAccumulationRaw.size) {
            val merketKey = notAccumulationRaw[i].inputValue
            // The group key is the text before the first dot, so "3.02" gives "3".
            if (!notAccumulationMarketKeys.contains(merketKey.split(".")[0])) {
                notAccumulationMarketKeys.add(merketKey.split(".")[0])
            }
            // Codes such as "1", "1.00" or "1.000" become parent rows, while "1.01" becomes a
            // sub-item collected for grouping below.
            if (!hasNonZeroDecimal(merketKey)) {
                notAccumulationVoteModels.add(notAccumulationRaw[i])
            } else {
                val vote = VoteModel.ChildVoteModel()
                vote.optionId = notAccumulationRaw[i].inputValue
                vote.remark = notAccumulationRaw[i].proposalTitle
                vote.optionName = notAccumulationRaw[i].proposalId
                notAccumulationVoteList.add(vote)
            }
            // A group whose first code is a sub-item gets a placeholder row. Example: "3.01" adds
            // key "3" with no row, so sizes 0 < 1 append a placeholder "3"; "3.02" then finds
            // sizes equal and adds nothing.
            if (notAccumulationVoteModels.size < notAccumulationMarketKeys.size) {
                val list = ArrayList<VoteModel>()
                val voteModel = VoteModel()
                voteModel.inputValue = notAccumulationMarketKeys[notAccumulationMarketKeys.size - 1]
                voteModel.proposalId = EMPTY_ID
                list.add(voteModel)
                notAccumulationVoteModels.addAll(list)

            }
        }
        for (i in 0..<accumulationRaw.size) {
            val merketKey = accumulationRaw[i].inputValue
            if (!accumulationMarketKeys.contains(merketKey.split(".")[0])) {
                accumulationMarketKeys.add(merketKey.split(".")[0])
            }
            if (!hasNonZeroDecimal(merketKey)) {
                accumulationVoteModels.add(accumulationRaw[i])
            } else {
                val vote = VoteModel.ChildVoteModel()
                vote.optionId = accumulationRaw[i].inputValue
                vote.remark = accumulationRaw[i].proposalTitle
                vote.optionName = accumulationRaw[i].proposalId
                accumulationVoteList.add(vote)
            }
            if (accumulationVoteModels.size < accumulationMarketKeys.size) {
                val list = ArrayList<VoteModel>()
                val voteModel = VoteModel()
                voteModel.inputValue = accumulationMarketKeys[accumulationMarketKeys.size - 1]
                voteModel.proposalId = EMPTY_ID
                list.add(voteModel)
                accumulationVoteModels.addAll(list)
            }


        }

        // Attaches to each cumulative row fresh copies of every candidate whose code has the same
        // integer part, for example "2.01" and "2.02" under "2" or "2.00".
        for (i in 0..<accumulationVoteModels.size) {
            val voteList = ArrayList<VoteModel.ChildVoteModel>()
            for (j in accumulationVoteList.indices) {
                if (sameIntegerPart(
                        accumulationVoteModels[i].inputValue,
                        accumulationVoteList[j].optionId
                    )
                ) {
                    val vote = VoteModel.ChildVoteModel()
                    vote.optionId = accumulationVoteList[j].optionId
                    vote.remark = accumulationVoteList[j].remark
                    vote.optionName = accumulationVoteList[j].optionName
                    voteList.add(vote)
                }
            }
            accumulationVoteModels[i].childVotes = voteList

        }

        // Attaches sub-items to non-cumulative rows in the same way; copies start with empty
        // inputAmount, so earlier choices are not carried over.
        for (i in 0..<notAccumulationVoteModels.size) {
            val voteList = ArrayList<VoteModel.ChildVoteModel>()
            for (j in notAccumulationVoteList.indices) {
                if (sameIntegerPart(
                        notAccumulationVoteModels[i].inputValue,
                        notAccumulationVoteList[j].optionId
                    )
                ) {
                    val vote = VoteModel.ChildVoteModel()
                    vote.optionId = notAccumulationVoteList[j].optionId
                    vote.remark = notAccumulationVoteList[j].remark
                    vote.optionName = notAccumulationVoteList[j].optionName
                    voteList.add(vote)
                }
            }
            notAccumulationVoteModels[i].childVotes = voteList

        }
    }

    /**
     * Is true only when the text after the first dot parses to a non-zero integer. "1.01" gives
     * true; "1.00", "100", an empty or null code, or a non-numeric decimal part give false.
     */
    private fun hasNonZeroDecimal(num: String?): Boolean {
        if (num.isNullOrEmpty()) {
            return false
        }
        val parts = num.split(".")
        if (parts.size <= 1) {
            return false
        }
        val decimalPart = parts[1]
        try {
            val decimalValue = decimalPart.toInt()
            return decimalValue != 0
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Writes status into every row's voteNumber and every sub-item's inputAmount when the radio is
     * checked, or clears them all otherwise, then redraws every row.
     */
    private fun setAllStatus(radioButton: RadioButton, status: String) {
        for (i in 0..<notAccumulationVoteModels.size) {
            if (radioButton.isChecked) {
                notAccumulationVoteModels[i].voteNumber = status
            } else {
                notAccumulationVoteModels[i].voteNumber = ""
            }
            for (j in 0..<notAccumulationVoteModels[i].childVotes.size) {
                if (radioButton.isChecked) {
                    notAccumulationVoteModels[i].childVotes[j].inputAmount = status
                } else {
                    notAccumulationVoteModels[i].childVotes[j].inputAmount = ""
                }
            }
        }
        notAccumulationAdapter.notifyDataSetChanged()
    }

    /**
     * Enablement is only clickability plus a themed background; the button remains visible either
     * way.
     */
    internal fun setSubmitEnabled(isSelectedAll: Boolean, btnSubmit: TextView) {
        if (isSelectedAll) {
            btnSubmit.isClickable = true
            btnSubmit.setBackgroundResource(
                ThemeManager.getDrawableRes(
                    getContext(),
                    R.drawable.hx_wt_vote_shape_voting_bg
                )
            )
        } else {
            btnSubmit.isClickable = false
            btnSubmit.setBackgroundResource(
                ThemeManager.getDrawableRes(
                    getContext(),
                    R.drawable.hx_wt_vote_shape_voting_unselected_bg
                )
            )
        }

    }

    /**
     * First sets the parent row's voteNumber to status when all its sub-items carry status,
     * otherwise to "". Then it walks every row to decide whether the all-status radio for status
     * should be checked.
     */
    private fun onChildStatusChanged(status: String, position: Int) {
        var allSame = false
        var need_check=false
        // The flag stays false for an empty sub-item list, and the first sub-item that differs
        // clears it and stops the loop.
        for (i in 0..<notAccumulationVoteModels[position].childVotes.size) {
            if (notAccumulationVoteModels[position].childVotes[i].inputAmount == status) {
                need_check=true
            }else{
                need_check=false
                break
            }
        }
        if (need_check) {
            notAccumulationVoteModels[position].voteNumber=status
        }else{
            notAccumulationVoteModels[position].voteNumber=""
        }
        // A non-placeholder row stops the walk as soon as its voteNumber differs. Rows with
        // sub-items must also have every sub-item equal status. A placeholder without sub-items
        // keeps the previous row's result.
        for (i in 0..<notAccumulationVoteModels.size) {
            if (notAccumulationVoteModels[i].proposalId != EMPTY_ID &&
                notAccumulationVoteModels[i].voteNumber!=status
            ) {
                allSame=false
                break
            }
            //判断子表决是否都已选择/具有相同值
            if (notAccumulationVoteModels[i].proposalId != EMPTY_ID &&
                notAccumulationVoteModels[i].voteNumber==status
            ) {
                allSame=true
            }
            for (j in 0..<notAccumulationVoteModels[i].childVotes.size) {
                if (notAccumulationVoteModels[i].childVotes[j].inputAmount != status) {
                    allSame = false
                    break
                }else{
                    allSame=true
                }
            }
            // The walk continues only while rows match, so allSame reflects the first mismatch or,
            // when none is found, the last row checked; an empty list leaves it false.
            if (allSame) {
                continue
            }else{
                break
            }
        }
        // 同步全选按钮
        updateAllStatusRadio(allSame, status)
    }

    /**
     * Setting isChecked from code does not trigger the radios' click listeners, so syncing the
     * header never reapplies setAllStatus to the rows.
     */
    private fun updateAllStatusRadio(isSame: Boolean, status: String) {
        if (isSame) {
            when (status) {
                "1" -> notAccumulationBinding.cbAgreeAll.isChecked = true
                "2" -> notAccumulationBinding.cbDisagreeAll.isChecked = true
                "3" -> notAccumulationBinding.cbGiveUpAll.isChecked = true
            }
        } else {
            notAccumulationBinding.rgStatusAll.clearCheck()
        }
    }

    /**
     * True clears both tabs, as on foreground; false clears only the tab shown, as after a server
     * message.
     */
    private fun resetVotes(fromBackground: Boolean) {
        if (fromBackground){
            resetNotAccumulationVotes()
            resetAccumulationVotes()
        }else{
            when (currentPageIndex) {
                0 -> resetNotAccumulationVotes()
                1 -> resetAccumulationVotes()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // initView must come first, because the observer registered in initViewModel uses the
        // bindings and buttons it creates.
        initView()
        initViewModel()
    }

    override fun onForeground() {
        super.onForeground()
        bindIntentData()
    }

    override fun onBackground() {
        super.onBackground()
        // Closes a pending confirmation so no vote can be confirmed for a page that is in the
        // background.
        if (confirmDialog?.isShowing == true) {
            confirmDialog?.dismiss()
        }
    }

    private fun initViewModel() {
        hasExtTip = OnlineVotingPropertyUtils.property.extTipEnabled
        // Each emission rebuilds the grouped rows and resets the empty states and adapters for
        // both tabs.
        viewModel.votingPageTable.observe(this) { votingProposalList ->
            this.votingProposalList = votingProposalList
            setupVoteData(this.votingProposalList)

            // The empty state is judged by the flat list, so a tab whose only proposal is the
            // total proposal still shows no-data.
            if (notAccumulationRaw.isEmpty()) {
                notAccumulationBinding.rlNoData.visibility = View.VISIBLE
                btnSubmitNotAccumulation.visibility = View.GONE
            } else {
                notAccumulationBinding.clVoteAll.visibility = View.VISIBLE
                notAccumulationBinding.rlNoData.visibility = View.GONE
                btnSubmitNotAccumulation.visibility = View.VISIBLE
                //使该按钮不可点击，效果为该按钮灰色
                btnSubmitNotAccumulation.isClickable = false
            }
            if (accumulationRaw.isEmpty()) {
                accumulationBinding.rlNoData.visibility = View.VISIBLE
                accumulationBinding.btnSubmitAccumulation.visibility = View.GONE
            } else {
                accumulationBinding.rlNoData.visibility = View.GONE
                accumulationBinding.btnSubmitAccumulation.visibility = View.VISIBLE
                //使该按钮不可点击，效果为该按钮灰色
                accumulationBinding.btnSubmitAccumulation.isClickable = false
            }
            // The adapter gets the live list, so later in-place edits by resets, bulk status
            // changes and submit checks are what it renders.
            notAccumulationAdapter.setData(notAccumulationVoteModels)
            notAccumulationBinding.rvNotAccumulation.adapter = notAccumulationAdapter
            notAccumulationBinding.rvNotAccumulation.layoutManager = LinearLayoutManager(context)
            notAccumulationBinding.rvNotAccumulation.isNestedScrollingEnabled = false

            accumulationAdapter.setData(this.accumulationVoteModels)
            accumulationBinding.rvAccumulation.layoutManager = LinearLayoutManager(context)
            accumulationBinding.rvAccumulation.isNestedScrollingEnabled = false
            accumulationBinding.rvAccumulation.adapter = accumulationAdapter

        }
    }
}
