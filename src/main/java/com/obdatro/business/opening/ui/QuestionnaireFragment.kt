/*
 * Shows a return-visit questionnaire as a list, lets the user answer it and submits the chosen
 * answers. initData asks the view model for the questions and reads the arguments from, action and
 * rejectType. The questionList observer then fills the shared questionList and hands it to the
 * adapter. doConfirm checks, in order, that every question is answered and that no chosen answer
 * has mark 0. Outside the reject state it then asks for a referrer check, whose reply leads to
 * submitAnswers. The commit-result observer uses accountType, from and action to pick which
 * follow-up call runs before the result page opens and the host activity finishes.
 */
package com.obdatro.business.opening.ui

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdatro.business.opening.R
import com.obdatro.business.opening.adapter.QuestionnaireAdapter
import com.obdatro.business.opening.bean.QuestionListBean
import com.obdatro.business.opening.databinding.OpeningFragmentBaseBinding
import com.obdatro.business.opening.databinding.OpeningFragmentRiskEvalBinding
import com.obdatro.business.opening.utils.OpeningDataStore
import com.obdatro.business.opening.utils.OpeningDialogUtils
import com.obdatro.business.opening.utils.goneViews
import com.obdatro.business.opening.viewmodel.OpeningRiskEvalViewModel
import com.obdatro.imaster.utils.ScreenUtils
import org.json.JSONObject

/**
 * 回访问卷调查
 */
class QuestionnaireFragment :
    OpeningBaseFragment<OpeningRiskEvalViewModel, OpeningFragmentBaseBinding>() {

    /**
     * Binding of the questionnaire layout, captured in getViewBinding; the inherited binding holds
     * the shared buttons and the bottom layout.
     */
    private lateinit var mBinding: OpeningFragmentRiskEvalBinding

    /**
     * Built without locking on first use, which needs a context, so it must not be touched before
     * the fragment is attached.
     */
    private val mQuestionAdapter by lazy(LazyThreadSafetyMode.NONE) {
        QuestionnaireAdapter(
            requireContext()
        )
    }
    /**
     * One list shared by the adapter, the answer-jump logic, validation and submitAnswerIds; each
     * new question set clears and refills it rather than replacing it.
     */
    private val questionList = mutableListOf<QuestionListBean.QuestionBean>()
    private val mLinearLayoutManager by lazy(LazyThreadSafetyMode.NONE) { LinearLayoutManager(requireContext()) }

    /**
     * Read from the arguments in initData and empty by default; from and action decide which
     * status update follows a commit.
     */
    private var from = ""
    private var action = ""
    private var rejectType = ""
    override fun getContentId(): Int = R.layout.opening_fragment_risk_eval

    override fun getViewBinding() =
        OpeningFragmentRiskEvalBinding.inflate(layoutInflater, null, false).also {
            mBinding = it
        }

    override fun initView(rootView: View) {
        super.initView(rootView)

        rootView.setBackgroundColor(Color.TRANSPARENT) //透明

        setHeaderTitle("问卷回访")
        showContentLayout2()

        binding.preBtn.visibility = View.GONE
        binding.nextBtn.text = "确认提交"

        mBinding.openRiskProgressOpl.initProgress(99)
        val params = mBinding.openRiskProgressOpl.layoutParams as FrameLayout.LayoutParams
        params.topMargin = 0
        mBinding.openRiskProgressOpl.layoutParams = params

        // Hides the header background and the floating header so the list sits directly under the
        // title.
        val hideList = arrayOf<View>(mBinding.openingHeaderBg, mBinding.headerFloat)
        goneViews(*hideList)

        mQuestionAdapter.setAnswerListener(object : QuestionnaireAdapter.OnItemClickListener {
            override fun onClick(questionIndex: Int, answerIndex: Int, isAnswered: Boolean, isSingleChoice: Boolean) {
                // The next index is computed on every click, but the list only jumps when a
                // single-choice question has just become answered.
                val nextPos = getNextQuestionIndex(questionIndex)
                if (isAnswered && isSingleChoice) { //单选题就跳转到下一个未答的问题
                    val manager = mBinding.questionRv.layoutManager
                    if (manager is LinearLayoutManager) {
                        manager.scrollToPositionWithOffset(nextPos, 0)
                    }
                }
            }
        })

        mBinding.questionRv.run {
            layoutManager = mLinearLayoutManager
            val lp = layoutParams as ConstraintLayout.LayoutParams
            lp.topMargin = ScreenUtils.dpToPx(context, 12f).toInt()
            layoutParams = lp
            adapter = mQuestionAdapter
        }

        mBinding.questionHead.headLayout.visibility = View.GONE
    }

    override fun initObserve() {
        super.initObserve()

        // A response clears any error view before its content is used.
        mViewModel.questionList.observe(this) { questionListBean ->
            showOrHideNetError(false)
            questionListBean.totalTips?.let {
                if (it.isNotEmpty()) {
                    mQuestionAdapter.setBottomTip(it)
                }
            }

            questionListBean.questions?.let {
                if (it.isNotEmpty()) {
                    // Questions whose type is not 1 are marked answered up front, and their
                    // answers with mark 1 are pre-selected, so only type 1 questions wait for
                    // input.
                    it.map { q ->
                        if (q.type != 1) {
                            q.isAnswered = true
                            q.answers?.map { a ->
                                if (a.mark == 1) a.isChoice = true
                            }
                        }
                    }

                    // An empty or null question list leaves the previous list and adapter
                    // untouched.
                    questionList.clear()
                    questionList.addAll(it)
                    mQuestionAdapter.setQuestionList(questionList)
                }
            }
        }

        mViewModel.questionError.observe(this) {
            showOrHideNetError(true)
        }

        // accountType "1" opens the fund account and goes straight to result page "1". Otherwise
        // from "1" runs one of the two status updates, and any other from opens result page "0".
        // With from "1" and an action that matches neither name, nothing follows the commit.
        mViewModel.questionnaireCommitResult.observe(this) {
            if ("1" != accountType) {
                if ("1" == from) {
                    if ("MODIFY_FIRST_STATUS" == action) {
                        mViewModel.modifyFirstState(accountId)
                    } else if ("MODIFY_REJECT_STATUS" == action) {
                        mViewModel.modifyRejectState(accountId, rejectType)
                    }
                } else {
                    openResultPage("0")
                }
            } else {
                mViewModel.openFundAccount(accountId, idno, custName)
                openResultPage("1")
            }
        }
        // Both status updates end on result page "1" once their result arrives.
        mViewModel.modifyFirstStatus.observe(this) {
            openResultPage("1")
        }
        mViewModel.modifyRejectStatus.observe(this) {
            openResultPage("1")
        }

        mViewModel.checkRecommendDiff.observe(viewLifecycleOwner) {
            checkRecommendDiffJson(it)
        }
        // A failed referrer check still submits the answers.
        mViewModel.checkRecommendDiffApiError.observe(viewLifecycleOwner) {
            submitAnswers()
        }
    }

    override fun initData() {
        mViewModel.getQuestionnaireVisit(accountId)

        arguments?.run {
            from = getString("from", "")
            action = getString("action", "")
            rejectType = getString("rejectType", "")
        }
    }

    /**
     * Searches forward from curPos, then wraps to the start. Example: five questions, curPos 2,
     * only index 1 unanswered; indices 3 and 4 are answered, so the second loop returns 1.
     */
    fun getNextQuestionIndex(curPos: Int): Int {
        val size = questionList.size

        //先找出下一题没回答的
        for (i in curPos + 1 until size) {
            if (!questionList[i].isAnswered) {
                return i
            }
        }

        //然后找出第一个没回答的
        for (j in 0 until curPos) {
            if (!questionList[j].isAnswered) {
                return j
            }
        }

        // Reached when every other question is answered, so the list does not move.
        return curPos
    }

    override fun doConfirm() {
        super.doConfirm()

        if (questionList.isEmpty()) return

        // Scrolls to the first unanswered question and stops; validation and submission run only
        // when all are answered.
        for (j in questionList.indices) {
            if (!questionList[j].isAnswered) {
                val manager = mBinding.questionRv.layoutManager
                if (manager is LinearLayoutManager) {
                    manager.scrollToPositionWithOffset(j, 0)
                }
                return
            }
        }

        val wrongList = checkWrongAnswers()
        if (wrongList.isNotEmpty()) {
            OpeningDialogUtils.showReAnswerDialog(requireActivity(), wrongList) {
                // The dialog returns question numbers. "3，5" takes the part before the full-width
                // comma, giving 3, and a plain "4" gives 4. Any parse failure leaves i at 0.
                var i = 0

                try {
                    if (!TextUtils.isEmpty(it) && it.contains("，")) {
                        val split = it.split("，")
                        i = split[0].toInt()
                    } else {
                        i = it.toInt()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                val manager = mBinding.questionRv.layoutManager
                if (manager is LinearLayoutManager) {
                    // The numbers are 1-based, so 3 scrolls to position 2; 0 or less goes to the
                    // top.
                    manager.scrollToPositionWithOffset(if (i > 0) i - 1 else 0, 0)
                }
            }
        } else {
            // 非驳回状态时，提交前先校验推荐人一致性
            if (!OpeningDataStore.isRejectState){
                mViewModel.checkRecommendDiff(OpeningDataStore.mobilePhone)
            }else{
                submitAnswers()
            }
        }
    }

    /**
     * The dialog appears only when a context exists, recommendChanged is true and qrcodeBindMobile
     * is non-empty. The first callback submits anyway. The second broadcasts the change and steps
     * back to the information confirm page. Every other case submits directly.
     */
    private fun checkRecommendDiffJson(it: String) {
        if (!TextUtils.isEmpty(it)) {
                val jsonObject = JSONObject(it)
                val ctx = context
                if (ctx != null && jsonObject.optBoolean("recommendChanged", false) && !TextUtils.isEmpty(jsonObject.optString("qrcodeBindMobile"))) {
                    // Stores the bound mobile before the dialog, so other screens can read it
                    // through OpeningDataStore.
                    OpeningDataStore.recommendDiffPhone = jsonObject.optString("qrcodeBindMobile")
                    OpeningDialogUtils.showRecommendDiffDialog(ctx, {
                        submitAnswers()
                    }, {
                        // 发送推荐人变更广播
                        val intent = Intent()
                        intent.action = "OPENING_RECOMMEND_DIFF_CHANGE"
                        ctx.sendBroadcast(intent)
                        // 回退到信息确认页
                        doPreStep("PAGE_INFORMATION_CONFIRM")
                    })
                } else {//无需弹窗直接提交
                    submitAnswers()
                }
        } else {//无需弹窗直接提交
            submitAnswers()
        }
    }

    private fun submitAnswers() {
        mViewModel.submitQuestionnaireVisit(
            accountId, submitAnswerIds
        )
    }

    /**
     * Collects the 1-based number of each question for every chosen answer whose mark is 0.
     */
    private fun checkWrongAnswers(): ArrayList<Int> {
        val wrongList = ArrayList<Int>()
        for (i in questionList.indices) {
            for (a in questionList[i].answers) {
                if (a.isChoice && a.mark == 0) {
                    wrongList.add(i + 1)
                }
            }
        }

        return wrongList
    }

    /**
     * Joins the chosen answers as queId_ansId_mark separated by bars. For example, answers (7,3,1)
     * and (8,1,1) give "7_3_1|8_1_1", because the last bar is deleted.
     */
    private val submitAnswerIds: String
        get(){
            val sb = StringBuilder()
            for (q in questionList) {
                for (a in q.answers) {
                    if (a.isChoice) {
                        sb.append("${a.queId}_${a.ansId}_${a.mark}").append("|")
                    }
                }
            }

            sb.deleteCharAt(sb.lastIndexOf("|"))

            return sb.toString()
        }

    /**
     * 控制网络错误显示
     */
    private fun showOrHideNetError(isShow: Boolean) {
        // The error state hides the list and the bottom buttons. Refresh hides the error view and
        // re-runs initData, which requests the questions again and re-reads the arguments.
        if (isShow) {
            hideLoadingView()
            mBinding.emptyLayout.root.visibility = View.VISIBLE
            mBinding.questionRv.visibility = View.GONE
            binding.bottomLayout.visibility = View.GONE
            mBinding.emptyLayout.emptyDataTv.text = "数据请求异常，请重新尝试"
            mBinding.emptyLayout.refreshTv.visibility = View.VISIBLE
            mBinding.emptyLayout.refreshTv.setOnClickListener {
                mBinding.emptyLayout.root.visibility = View.GONE
                initData()
            }
        } else {
            mBinding.emptyLayout.root.visibility = View.GONE
            mBinding.questionRv.visibility = View.VISIBLE
            binding.bottomLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing once detached. Otherwise it opens the result page, broadcasts for the main
     * opening page to finish, and finishes the host activity.
     */
    private fun openResultPage(witnessFlag: String) {
        context?.run {
            OpeningResultActivity.open(this, false, witnessFlag)
            activity?.sendBroadcast(Intent("OPENING_MAIN_PAGE_FINISH"))
            activity?.finish()
        }
    }
}
