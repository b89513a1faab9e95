/*
 * Runs a risk evaluation questionnaire in a RecyclerView, submits the joined answers and then
 * drives the result, disclosure and next-step flow. The question list, the auto answers from
 * ID-card data and the previous submission arrive through separate ViewModel LiveData in any
 * order, so each observer applies what it can once the adapter holds questions. Answer clicks
 * update mAlreadyAnswerList, mResult and mMutexResult against rules in mMutexMap, flag conflicting
 * questions and mirror their state into the indicator strip and the indicator dialog. Indices
 * treat adapter position 0 as not a question: question N sits at position N and at indicator N -
 * 1.
 */
package com.obdatro.business.opening.ui

import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.obdatro.basics.storage.Storage
import com.obdatro.basics.uikit.common.ToastUtils
import com.obdatro.business.opening.Constants
import com.obdatro.business.opening.R
import com.obdatro.business.opening.adapter.RiskEvalQuestionAdapter
import com.obdatro.business.opening.bean.QuestionListBean
import com.obdatro.business.opening.bean.QuestionListBean.QuestionBean
import com.obdatro.business.opening.bean.RiskAutoAnswerBean
import com.obdatro.business.opening.bean.RiskCommitAnswerBean
import com.obdatro.business.opening.bean.RiskCommitResultBean
import com.obdatro.business.opening.databinding.OpeningFragmentBaseBinding
import com.obdatro.business.opening.databinding.OpeningFragmentRiskEvalBinding
import com.obdatro.business.opening.utils.DataReporterUtils
import com.obdatro.business.opening.utils.OpeningDataStore
import com.obdatro.business.opening.utils.OpeningDialogUtils
import com.obdatro.business.opening.viewmodel.OpeningRiskEvalViewModel
import com.obdatro.business.opening.widget.OpeningRiskEvalIndicatorLayout
import com.obdatro.business.opening.widget.OpeningRiskIndicatorDialog
import com.obdatro.business.opening.widget.OpeningWebViewDialog
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 风险评测
 */
class RiskEvalFragment : OpeningBaseFragment<OpeningRiskEvalViewModel, OpeningFragmentBaseBinding>() {

    /**
     * Content-area binding, assigned in getViewBinding and separate from the base class's binding,
     * which holds nextBtn and bottomLayout; any access before getViewBinding runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: OpeningFragmentRiskEvalBinding

    /**
     * Created on first use without synchronization, which is fine while only the main thread
     * touches it; requireContext() throws if that first use happens while the fragment is
     * detached, and the same holds for the two lazies below.
     */
    private val mQuestionAdapter: RiskEvalQuestionAdapter by lazy(LazyThreadSafetyMode.NONE) {
        RiskEvalQuestionAdapter(requireContext())
    }
    private val mIndicatorLayout by lazy(LazyThreadSafetyMode.NONE) {
        OpeningRiskEvalIndicatorLayout(requireContext())
    }
    private val mLinearLayoutManager by lazy(LazyThreadSafetyMode.NONE) {
        LinearLayoutManager(requireContext())
    }
    /**
     * Assigned only in initRiskIndicatorDialog, which initView calls; the answer listener,
     * setIndicator, setAutoAnswer, setLastAnswer, doAnswerAgain and the mutex checks all read it,
     * so reading it earlier throws.
     */
    private lateinit var indicatorDialog: OpeningRiskIndicatorDialog

    private val mItemHeightMap = HashMap<Int, Int>()

    /** 互斥项列表 */
    private var mutexItems: List<QuestionListBean.MutexItem> = ArrayList()

    /** 异常项列表 */
    private var warningItems: List<QuestionListBean.WarningItem> = ArrayList()

    /** 风险互斥项 map */
    private var mMutexMap = hashMapOf<String, String>()

    /**
     * 已经选择的答案选项列表
     */
    private var mAlreadyAnswerList = ArrayList<String>()

    /**
     * 检测到互斥的答案列表
     */
    private var mMutexList = ArrayList<String>()

    /** 答案结果 */
    private var mResult = HashSet<String>()

    /**
     * 检测的问题信息
     * key：答案（queId_ansId），value：与之互斥的答案
     */
    private var mMutexResult = hashMapOf<String, String>()

    /**
     * 性别、年龄、学历标签（专业）等风险因素，在用户输入身份证后，自动完成
     */
    private var isLowManAge = false
    private var isLowWomanAge = false
    private var isLowEdu = false
    private var isNoWork = false
    /**
     * Adapter position of the age question: the server index plus one, matching quePos. It stays
     * -1 until the question list observer finds ageQueId. eduQueIndex follows the same rule for
     * eduQueId.
     */
    private var ageQueIndex = -1
    private var eduQueIndex = -1

    /**
     * Null until riskAutoAnswer delivers. setAutoAnswer does nothing while it is null, and since
     * buildMutexMap is only called from there, mMutexMap stays empty and no conflict is found
     * before it arrives.
     */
    private var mRiskAutoAnswerBean: RiskAutoAnswerBean? = null

    /**
     * Set only by the riskCommitAnswerList observer when the delivered list is non-empty;
     * doAnswerAgain sets it back to null, after which setLastAnswer does nothing.
     */
    private var mRiskLastAnswerList: List<RiskCommitAnswerBean>? = null

    /**
     * Set to 1 once the riskAutoAnswer or riskCommitAnswerList observer has applied auto answers
     * or last answers. This stops whichever of the two arrives second from applying them again.
     * The questionList observer applies both without checking these flags, and sets each flag
     * whose data it applied.
     */
    private var loadAutoAnswerFlag = 0

    /**
     * Same role as loadAutoAnswerFlag, for mRiskLastAnswerList. Neither flag is ever reset to 0.
     */
    private var loadLastAnswerFlag = 0

    /**
     * Handler() with no Looper argument binds to the Looper of the constructing thread. It runs
     * both 200 ms delayed tasks, and onDestroy removes anything still pending.
     */
    private val mLoadHandler = Handler()

    override fun getContentId(): Int {
        return R.layout.opening_fragment_risk_eval
    }

    /**
     * Stores the inflated content binding in mBinding before returning it; every later mBinding
     * access depends on this having run.
     */
    override fun getViewBinding(): ViewBinding {
        mBinding = OpeningFragmentRiskEvalBinding.inflate(layoutInflater, null, false)
        return mBinding
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        setHeaderTitle("风险评测")
        showContentLayout2()
        binding.nextBtn.text = "提交，查看结果"

        // A tapped strip item's tag is taken as the adapter position to scroll to, falling back to
        // 0 when the tag is not an Int. The app bar is collapsed before scrolling.
        mBinding.headerFloat.addView(mIndicatorLayout)
        mIndicatorLayout.setOnItemClickListener {
            mBinding.appBar.setExpanded(false)
            doAutoScroll(it.tag as? Int ?: 0)
        }
        // Must come before any answer click or observer callback, because they call into
        // indicatorDialog.
        initRiskIndicatorDialog()
        // Starts from an empty list, so the header reads total 0 and number 1 until the cached or
        // fetched list arrives.
        setQuestionList(arrayListOf())

        mQuestionAdapter.setAnswerListener(object : RiskEvalQuestionAdapter.OnItemClickListener {

            // questionIndex is an adapter position, 1 for the first question, which is why every
            // indicator call passes questionIndex - 1. For multi-choice questions, the clicked
            // answer's isChoice decides whether its key is added to or removed from
            // mAlreadyAnswerList.
            override fun onClick(
                questionBean: QuestionBean,
                questionIndex: Int,
                answerIndex: Int,
                isAnswered: Boolean,
                isSingleChoice: Boolean
            ) {
                // Answer key used by all the bookkeeping, e.g. queId "12" and ansId "3" give
                // "12_3"; findAnswer splits it back on "_".
                val checkResult = questionBean.queId + "_" + questionBean.answers[answerIndex].ansId

                if (isSingleChoice) { // 单选题
                    // A single-choice question keeps only one key in mAlreadyAnswerList, so the
                    // first entry whose queId part matches is removed before the new key is added.
                    // The break right after the removal also keeps the index loop from running
                    // past the shortened list.
                    for (i in mAlreadyAnswerList.indices) {
                        if (mAlreadyAnswerList[i].split("_")[0] == questionBean.queId) {
                            mAlreadyAnswerList.remove(mAlreadyAnswerList[i])
                            break
                        }
                    }
                    mAlreadyAnswerList.add(checkResult)
                    // Recomputes the full set of answers that conflict with any current selection
                    // and hands it to the adapter.
                    checkMutexInfo(mAlreadyAnswerList)
                } else { // 过滤多选题
                    if (questionBean.answers[answerIndex].isChoice) {
                        mAlreadyAnswerList.add(checkResult)
                    } else {
                        mAlreadyAnswerList.remove(checkResult)
                    }
                    checkMutexInfo(mAlreadyAnswerList)
                }

                // isAnswered false means the question ended with no selection: every conflict
                // record involving this key is removed and the key leaves mResult. Otherwise the
                // key is checked against the partners already in mResult and then added to it.
                if (!isAnswered) {
                    unCheckMutex(checkResult)
                    mResult.remove(checkResult)
                } else {
                    checkMutex(checkResult)
                    mResult.add(checkResult)
                }

                // Starts as the next unanswered question (see getNextQuestionIndex). For
                // multi-choice questions and for answers with a warning it becomes the current
                // question, and the list scrolls only for an answered single-choice question with
                // no warning.
                var scrollIndex = getNextQuestionIndex(questionIndex)

                // A warning is either the question already being in conflict error or a non-empty
                // warnTip on the clicked answer, which setAutoAnswer copies from warningItems.
                val hasWarningTip = questionBean.isError || !TextUtils.isEmpty(questionBean.answers[answerIndex].warnTip)
                if (!isSingleChoice || hasWarningTip) {
                    scrollIndex = questionIndex
                }
                // Strip and dialog are told the current indicator and the target indicator, e.g.
                // answering position 4 with the next gap at 6 passes 3 and 5.
                mIndicatorLayout.doAnswerAction(
                    questionIndex - 1,
                    scrollIndex - 1,
                    questionBean.isAnswered,
                    isSingleChoice,
                    hasWarningTip
                )
                indicatorDialog.getAdapter()?.doAnswerAction(
                    questionIndex - 1,
                    questionBean.isAnswered
                )

                if (isAnswered && isSingleChoice && !hasWarningTip) {
                    doAutoScroll(scrollIndex)
                }
            }

            // Called by the adapter's error callback with the tapped answer. It repeats the
            // conflict detection only to show the dialog again and records nothing.
            override fun onClickError(
                answerBean: QuestionBean.AnswerBean,
                questionIndex: Int,
                answerIndex: Int,
                isAnswered: Boolean,
                isSingleChoice: Boolean
            ) {
                val checkResult = answerBean.queId + "_" + answerBean.ansId
                // 增加异常检查
                checkMutexNoAdd(checkResult)
            }

        })

        mBinding.questionRv.layoutManager = mLinearLayoutManager
        mBinding.questionRv.adapter = mQuestionAdapter

        // Keeps the question header's counters and sticky offset in step with scrolling; see
        // StickyHeadScrollListener.
        val scrollListener =
            StickyHeadScrollListener(mBinding, mQuestionAdapter)
        mBinding.questionRv.addOnScrollListener(scrollListener)
    }

    override fun initObserve() {
        super.initObserve()
        // Questions matching ageQueId or eduQueId are marked answered up front because
        // setAutoAnswer fills them; every other question starts unanswered.
        mViewModel.questionList.observe(viewLifecycleOwner) {
            showOrHideNetError(false)
            mutexItems = it.mutexItems
            warningItems = it.warningItems
            if (it.questions != null && it.questions.isNotEmpty()) {
                it.questions.forEachIndexed { index, question ->
                    // 自动补全
                    if (question.queId == it.ageQueId) { // 年龄段
                        question.isAgeQue = true
                        question.isAnswered = true // 设置为默认答题
                        ageQueIndex = index + 1
                    } else if (question.queId == it.eduQueId) { // 学历
                        question.isEduQue = true
                        question.isAnswered = true // 设置为默认答题
                        eduQueIndex = index + 1
                    } else {
                        question.isAnswered = false
                    }
                    // selectItem holds the 1-based question number, and each answer's quePos holds
                    // the same number as a string. checkMutex and unCheckMutex later call toInt()
                    // on quePos and use it directly as an adapter-list index.
                    question.selectItem = (index + 1).toString()
                    for (i in 0 until question.answers.size) {
                        question.answers[i].quePos = (index + 1).toString()
                    }
                }
                // Order matters: the adapter must hold the new list before setIndicator,
                // setAutoAnswer and setLastAnswer read it through getQuestionList(). setAutoAnswer
                // runs before setLastAnswer so mMutexMap is built when checkMutexFirst needs it.
                setQuestionList(it.questions)
                // Cached as JSON after the loop above has changed the questions; initData reads
                // this key on the next start to show the list before the network responds.
                Storage.kv().putStr("risk_eval_subject", Gson().toJson(it))
                setIndicator(mQuestionAdapter.getQuestionList())
                setAutoAnswer(mQuestionAdapter.getQuestionList())
                // setAutoAnswer and setLastAnswer do nothing while their data is null. The flags
                // are set only when data was actually there, so the other two observers still
                // apply data that arrives later.
                if (mRiskAutoAnswerBean != null) {
                    loadAutoAnswerFlag = 1
                }
                setLastAnswer(mQuestionAdapter.getQuestionList())
                if (mRiskLastAnswerList != null) {
                    loadLastAnswerFlag = 1
                }
            }

            // Runs even when the delivered list has no questions.
            showRiskEvalDesDialog()
        }

        // Any question-list failure swaps the list for the retry view.
        mViewModel.questionError.observe(viewLifecycleOwner) {
            showOrHideNetError(true)
        }

        // Null or empty deliveries are ignored and leave mRiskLastAnswerList unchanged. When the
        // adapter holds more than one entry, any pending auto answers are applied first, because
        // checkMutexFirst inside setLastAnswer reads the map that setAutoAnswer builds. The last
        // answers follow, each guarded by its flag.
        mViewModel.riskCommitAnswerList.observe(viewLifecycleOwner, {
            if (!it.isNullOrEmpty()) {
                mRiskLastAnswerList = it
                if (mQuestionAdapter.getQuestionList().size > 1) {
                    if (loadAutoAnswerFlag == 0 && mRiskAutoAnswerBean != null) {
                        setAutoAnswer(mQuestionAdapter.getQuestionList())
                        loadAutoAnswerFlag = 1
                    }
                    if (loadLastAnswerFlag == 0) {
                        setLastAnswer(mQuestionAdapter.getQuestionList())
                        loadLastAnswerFlag = 1
                    }
                }
            }
        })

        // Stores the auto answers as delivered. When the adapter already holds more than one
        // entry, they are applied if not yet applied, followed by any non-empty last answers still
        // pending.
        mViewModel.riskAutoAnswer.observe(this, {
            mRiskAutoAnswerBean = it
            if (mQuestionAdapter.getQuestionList().size > 1) {
                if (loadAutoAnswerFlag == 0) {
                    setAutoAnswer(mQuestionAdapter.getQuestionList())
                    loadAutoAnswerFlag = 1
                }
                if (loadLastAnswerFlag == 0 && mRiskLastAnswerList != null && mRiskLastAnswerList!!.isNotEmpty()) {
                    setLastAnswer(mQuestionAdapter.getQuestionList())
                    loadLastAnswerFlag = 1
                }
            }
        })

        mViewModel.riskCommitResult.observe(viewLifecycleOwner) {
            mRiskCommitResultBean = it
            // 未签署风险揭示书
            OpeningDataStore.isSignRiskProtocol = false
            // minLevelFlag must be exactly the string "true" to count; anything else, null
            // included, gives 0.
            val isLowestRisk = if ("true" == it.minLevelFlag) 1 else 0
            // The five arguments fill the placeholders of Constants.RISK_WEB_EVAL_RESULT_URL in
            // order, with riskdesc passed twice.
            val url = String.format(
                Locale.CHINA,
                Constants.RISK_WEB_EVAL_RESULT_URL,
                isLowestRisk,
                it.riskexp,
                it.riskdesc,
                it.productName,
                it.riskdesc
            )
            // 关闭已显示的，再显示新的结果对话框
            if (mRiskResultDialog != null && mRiskResultDialog!!.isAdded) {
                mRiskResultDialog?.dismiss()
            }

            // The first button restarts the questionnaire: it reports, resets all answers through
            // doAnswerAgain and closes this dialog. The second button's path depends on the
            // protocol flag and on isLowestRisk.
            mRiskResultDialog = OpeningWebViewDialog.showDialog(
                parentFragmentManager,
                url,
                "评测结果",
                "重新评测",
                {
                    if (!canAnswerRiskAgain(true)) {
                        ToastUtils.showCusToast(
                            context, context?.getString(
                                R.string.opening_account_open_risk_answer_again_tip,
                                3
                            )
                        )
                        return@showDialog
                    }
                    DataReporterUtils.reporterRiskEvalAnew()
                    doAnswerAgain()
                    mRiskResultDialog?.dismiss()
                },
                "下一步，账户设置"
            ) { view ->
                if (!OpeningDataStore.isSignRiskProtocol) {
                    // Nothing is submitted until isSignRiskProtocol becomes true.
                    mRiskResultDialog?.operationCallback("scroll")
                } else {
                    // The lowest level opens a separate dialog that offers a restart or a
                    // confirmation, and the result dialog is dismissed right after it is shown.
                    // Other levels request the protocols directly.
                    DataReporterUtils.reporterRiskEvalCheck()
                    // 判断是否显示重新评测风险提示框
                    if (isLowestRisk == 1) {
                        OpeningDialogUtils.showRiskEvalLowestDialog(view.context,
                            { view ->
                                if (!canAnswerRiskAgain(true)) {
                                    return@showRiskEvalLowestDialog
                                }
                                DataReporterUtils.reporterRiskEvalDialogAnew()
                                // Clearing mSubmitFlag lets a later confirmation submit again
                                // after the restart.
                                mSubmitFlag = 0
                                doAnswerAgain()
                                mRiskResultDialog?.dismiss()
                            },
                            { view ->
                                if (mSubmitFlag == 1) return@showRiskEvalLowestDialog
                                // mSubmitFlag blocks a second protocol request until the
                                // riskCommitProtocol observer resets it to 0. isLowestRisk is read
                                // later by the protocol observer to leave out aptness_2.
                                DataReporterUtils.reporterRiskEvalDialogVerify()
                                mSubmitFlag = 1
                                mViewModel.getProtocol(accountId, "", "102")
                                OpeningDataStore.isLowestRisk = true
                            },
                            it.riskdesc, canAnswerRiskAgain(false)
                        )
                        mRiskResultDialog?.dismiss()
                    } else {
                        if (mSubmitFlag == 1) return@showDialog
                        // Same guard and request as the lowest-risk confirmation, with
                        // isLowestRisk false so the protocol observer includes aptness_2.
                        DataReporterUtils.reporterRiskEvalNext()
                        mSubmitFlag = 1
                        mViewModel.getProtocol(accountId, "", "102")
                        OpeningDataStore.isLowestRisk = false
                    }
                }
            }
        }

        // Only protocols numbered aptness_1 and aptness_2 go into the payload, aptness_2 only when
        // OpeningDataStore.isLowestRisk is false. Each entry carries protocol_id, summary from
        // econtractMd5 and an empty protocol_dcsig, so both included gives a two-object array.
        mViewModel.protocol.observe(viewLifecycleOwner) {
            // 提交风险揭示书
            val protocolMap = HashMap<String, Any>()
            val jsonArray = JSONArray()
            for (bean in it) {
                val obj = JSONObject()
                if ("aptness_1" == bean.econtractNo) {
                    // JSONObject.put throws only for a null name or a non-finite number, so this
                    // catch is not expected to fire; the object is appended in either case.
                    try {
                        obj.put("protocol_id", bean.econtractNo)
                        obj.put("summary", bean.econtractMd5)
                        obj.put("protocol_dcsig", "")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    jsonArray.put(obj)
                } else if ("aptness_2" == bean.econtractNo) {
                    if (!OpeningDataStore.isLowestRisk) { // 非最低
                        try {
                            obj.put("protocol_id", bean.econtractNo)
                            obj.put("summary", bean.econtractMd5)
                            obj.put("protocol_dcsig", "")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        jsonArray.put(obj)
                    }
                }
            }
            // The array is sent as a string under jsonData, not as a nested JSON value.
            protocolMap["jsonData"] = jsonArray.toString()
            mViewModel.submitRiskProtocolCommit(accountId, protocolMap)
            Log.i("jsonData", "jsonData = $protocolMap")
        }
        // Marks the survey step done in the shared step bean, which also stops
        // showRiskEvalDesDialog from showing again. It then advances the flow, closes the result
        // dialog and re-enables submission.
        mViewModel.riskCommitProtocol.observe(viewLifecycleOwner) {
            openingStepBean?.let { step ->
                step.risksurveyFlag = "1"
            }
            doNextStep()
            mRiskResultDialog?.dismiss()
            mSubmitFlag = 0
        }
    }

    override fun initData() {
        super.initData()
        // isCacheData only reflects that the key held a non-empty string, even if parsing then
        // fails; getRiskSubjectList receives its negation.
        var isCacheData = false
        val kvData = Storage.kv().getStr("risk_eval_subject")
        if (!TextUtils.isEmpty(kvData)) {
            isCacheData = true
            try {
                // A parse failure is caught and logged and leaves the list as it was; a parsed
                // list without questions is ignored.
                val questionListBean: QuestionListBean =
                    Gson().fromJson(kvData, QuestionListBean::class.java)
                if (questionListBean.questions != null && questionListBean.questions.isNotEmpty()) {
                    setQuestionList(questionListBean.questions)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Without ID-card info none of the three requests is made, and the screen keeps the cached
        // or empty list. The requests may complete in any order, which is why the observers handle
        // auto answers and last answers arriving before or after the list.
        getIDCardInfo()?.let {
            mLoadHandler.postDelayed({
                mViewModel.getRiskSubjectList(accountId, !isCacheData)
                // edu falls back to an empty string when missing.
                mViewModel.getRiskAutoAnswer(it.idno,it.edu?:"")
                mViewModel.getRiskCommitAnswer(accountId)
            }, 200)
        }

    }

    /**
     * Sets the header total to the raw list size and the current number to 1 before handing the
     * list over. The scroll listener later rewrites the total as the adapter list size minus one.
     */
    private fun setQuestionList(questionList: List<QuestionBean>) {
        mBinding.questionHead.questionTotalTv.text = questionList.size.toString()
        mBinding.questionHead.questionNumberTv.text = "1"
        mQuestionAdapter.setQuestionList(questionList)
    }

    /**
     * 返回未答题索引
     */
    fun getNextQuestionIndex(curPos: Int): Int {
        // Searches forward from curPos + 1 to the end, then wraps to positions 1 through curPos -
        // 1, never position 0; with nothing unanswered it returns curPos. Example: six entries,
        // curPos 3, positions 1, 4 and 5 answered and 2 not, gives 2.
        val questions = mQuestionAdapter.getQuestionList()
        val size = questions.size
        for (i in curPos + 1 until size) {
            if (!questions[i].isAnswered) {
                return i
            }
        }
        for (i in 1 until curPos) {
            if (!questions[i].isAnswered) {
                return i
            }
        }
        return curPos
    }

    private fun setLastAnswer(questions: List<QuestionBean>) {
        // Both collections are cleared first, so they end up holding only the restored keys.
        if (mRiskLastAnswerList != null) {
            mResult.clear()
            mAlreadyAnswerList.clear()
            for (bean in mRiskLastAnswerList!!) {
                // Saved answers for the age and education questions are skipped because
                // setAutoAnswer fills those. The indices are adapter positions and only valid
                // after the question list observer has set them.
                if (ageQueIndex != -1 && questions[ageQueIndex].queId == bean.queId) {
                    continue
                }
                if (eduQueIndex != -1 && questions[eduQueIndex].queId == bean.queId) {
                    continue
                }
                mResult.add(bean.queId + "_" + bean.ansId)
                mAlreadyAnswerList.add(bean.queId + "_" + bean.ansId)
                // Marks the matching saved answer as chosen and adds "queId_ansId_mark" to the
                // question's result, which doConfirm later joins. A saved ansId with no matching
                // answer leaves the question untouched, but its key is already in mResult.
                for (i in 1 until questions.size) {
                    val question = questions[i]
                    if (bean.queId == question.queId) {
                        for (answer in question.answers) {
                            if (bean.ansId == answer.ansId) {
                                answer.isChoice = true
                                question.isAnswered = true
                                if (i != ageQueIndex && i != eduQueIndex) {
                                    question.result.add(question.queId + "_" + answer.ansId + "_" + answer.mark)
                                }
                                break
                            }
                        }
                        break
                    }
                }
            }

            // Runs after every key is in mResult, so an ordinary conflicting pair A and B is found
            // from both sides: mMutexResult gets A to B and B to A, and both questions are
            // flagged, all without dialogs. This loop also covers the skipped age and education
            // answers.
            mRiskLastAnswerList!!.forEach {
                checkMutexFirst(it.queId + "_" + it.ansId)
            }

            mQuestionAdapter.notifyDataSetChanged()
            // Copies each question's error state into its indicator bean, then refreshes strip and
            // dialog at index i - 1; a missing bean counts as no error.
            for (i in 1 until questions.size) {
                val indicatorBean = mIndicatorLayout.getIndicatorBean(i - 1)
                indicatorBean?.isError = questions[i].isError
                mIndicatorLayout.updateIndicatorMutex(
                    i - 1,
                    questions[i].isAnswered,
                    indicatorBean?.isError ?: false
                )
                indicatorDialog.getAdapter()?.updateIndicatorMutex(
                    i - 1,
                    questions[i].isAnswered,
                    indicatorBean?.isError ?: false
                )
            }
        }
    }

    private fun setAutoAnswer(questions: List<QuestionBean>) {
        // The age and education questions get the answer at cell - 1, since cells are 1-based
        // (cell 2 selects answers[1]). Each also gets the cell text appended to its title, a
        // single result entry and its key in mResult.
        if (mRiskAutoAnswerBean != null) {
            // 年龄题
            if (ageQueIndex >= 0) {
                val question = questions[ageQueIndex]
                val answer =
                    question.answers[mRiskAutoAnswerBean!!.ageInfo.ageSurveyCell - 1]
                question.qname = question.qname + " (" + mRiskAutoAnswerBean!!.ageInfo.ageSurveyCellText + ") "
                question.result.clear()
                question.result.add(question.queId + "_" + answer.ansId + "_" + answer.mark)
                question.isAnswered = true
                answer.isChoice = true
                mResult.add(question.queId + "_" + answer.ansId)
                // These comparisons only set flags; buildMutexMap at the end reads them to decide
                // whether the man and women rules are included.
                if ("0" == mRiskAutoAnswerBean!!.ageInfo.userSex && mRiskAutoAnswerBean!!.ageInfo.age < 22) {
                    isLowManAge = true
                } else if ("1" == mRiskAutoAnswerBean!!.ageInfo.userSex && mRiskAutoAnswerBean!!.ageInfo.age < 20) {
                    isLowWomanAge = true
                }
            }
            // 学历题
            if (eduQueIndex >= 0) {
                // Only these two education texts set isLowEdu, which enables the edu rules in
                // buildMutexMap.
                if (mRiskAutoAnswerBean!!.eduInfo.eduSurveyCellText == "大学专科" || mRiskAutoAnswerBean!!.eduInfo.eduSurveyCellText == "高中或以下") {
                    isLowEdu = true
                }
                val question = questions[eduQueIndex]
                val answer =
                    question.answers[mRiskAutoAnswerBean!!.eduInfo.eduSurveyCell - 1]
                question.qname = question.qname + " (" + mRiskAutoAnswerBean!!.eduInfo.eduSurveyCellText + ") "
                question.result.clear()
                question.result.add(question.queId + "_" + answer.ansId + "_" + answer.mark)
                question.isAnswered = true
                answer.isChoice = true
                mResult.add(question.queId + "_" + answer.ansId)
            }

            // 身份证信息 检测 职业 (无职业)
            if ("07" == getIDCardInfo()?.professionCode) {
                // Enables the nowork rules in buildMutexMap. This value comes from the ID-card
                // info, not from the auto answers.
                isNoWork = true
            }
            // refresh
            for (i in 1 until questions.size) {
                // Re-marks the two auto-filled questions as answered and without error in strip
                // and dialog.
                if (i == ageQueIndex || i == eduQueIndex) {
                    questions[i].isAnswered = true
                    mIndicatorLayout.updateIndicatorMutex(i - 1, true, false)
                    indicatorDialog.getAdapter()?.updateIndicatorMutex(i - 1, true, false)
                }
            }
            for (i in 0 until warningItems.size) {
                // findAnswer returns a detached AnswerBean for a key it cannot find, so a warning
                // for an answer missing from the list is dropped without notice.
                findAnswer(warningItems[i].key).warnTip = warningItems[i].desc
            }
            mQuestionAdapter.notifyDataSetChanged()
            // Runs last because it reads isNoWork, isLowEdu, isLowManAge and isLowWomanAge set
            // above. mMutexMap is never cleared, so each further call appends to the existing
            // lists.
            buildMutexMap(mutexItems)
        }

    }

    private fun setIndicator(questions: List<QuestionBean>) {
        // One bean per question, skipping adapter position 0, with pos holding the adapter
        // position: five questions give pos 1 to 5 at indices 0 to 4. Strip and dialog both
        // receive this same list object.
        val indicatorBeans = ArrayList<OpeningRiskEvalIndicatorLayout.IndicatorBean>()
        for (i in 1 until questions.size) {
            val bean = OpeningRiskEvalIndicatorLayout.IndicatorBean()
            bean.pos = i
            indicatorBeans.add(bean)
        }
        mIndicatorLayout.setIndicator(indicatorBeans)
        indicatorDialog.getAdapter()?.setData(indicatorBeans)
    }

    private fun doAnswerAgain() {
        // 重置数据
        mLinearLayoutManager.scrollToPositionWithOffset(0, 0)
        mResult.clear()
        mMutexResult.clear()
        mAlreadyAnswerList.clear()
        mMutexList.clear()
        mRiskLastAnswerList = null
        val questions = mQuestionAdapter.getQuestionList()
        for (j in 1 until questions.size) {
            val question = questions[j]
            // Auto-filled questions stay answered and keep their result; every other question
            // loses its result. All answers lose their chosen state and conflict text, those of
            // the auto-filled questions included.
            if (j == ageQueIndex || j == eduQueIndex) {
                question.isAnswered = true
                question.isError = false
            } else {
                question.isAnswered = false
                question.isError = false
                question.result.clear()
            }
            for (answer in question.answers) {
                answer.isChoice = false
                answer.errorTip = ""
                answer.errorMutex = ""
            }
        }
        mQuestionAdapter.notifyDataSetChanged()

        // Mirrors the reset into strip and dialog: only the two auto-filled indices stay marked
        // answered.
        for (i in 1 until questions.size) {
            val indicatorBean = mIndicatorLayout.getIndicatorBean(i - 1)
            if (i == ageQueIndex || i == eduQueIndex) {
                indicatorBean?.isAnswered = true
                mIndicatorLayout.updateIndicatorMutex(i - 1, true, false)
                indicatorDialog.getAdapter()?.updateIndicatorMutex(i - 1, true, false)
            } else {
                indicatorBean?.isAnswered = false
                mIndicatorLayout.updateIndicatorMutex(i - 1, false, false)
                indicatorDialog.getAdapter()?.updateIndicatorMutex(i - 1, false, false)
            }
        }
    }

    override fun doConfirm() {
        super.doConfirm()

        // 点击提交，查看结果
        DataReporterUtils.reporterRiskEvalCommit()

        // The commit event is reported before this check, so it is sent even when another page is
        // current.
        if ("PAGE_RISK_EVAL" != getCurPageName()) {
            return
        }
        // verify
        val questions = mQuestionAdapter.getQuestionList()
        // A list holding only position 0 has no questions to submit.
        if (questions.size <= 1) {
            return
        }
        val sb = StringBuilder()
        // Stops at the first question with no result entry or in error, scrolls to it and submits
        // nothing. Otherwise every result entry is joined with "|", e.g. ["1_2_a"] and
        // ["2_1_b","2_4_c"] give "1_2_a|2_1_b|2_4_c" once the trailing separator is cut.
        for (i in 1 until questions.size) {
            if (questions[i].result.isEmpty() || questions[i].isError) {
                doAutoScroll(i)
                return
            }
            for (re in questions[i].result) {
                sb.append(re).append("|")
            }
        }
        if (sb.endsWith("|")) {
            sb.deleteCharAt(sb.length - 1)
        }
        Log.d("RiskEvalFragment", "doConfirm result = $sb")

        mViewModel.submitRiskResultCommit(accountId, sb.toString())
    }

    private fun doAutoScroll(pos: Int) {
        // stopScroll cancels any running fling first, which would otherwise keep moving the list
        // after the jump; the target then sits at the top with offset 0.
        mBinding.questionRv.stopScroll()
        mLinearLayoutManager.scrollToPositionWithOffset(pos, 0)
    }

    private var mRiskResultDialog: OpeningWebViewDialog? = null

    private var mRiskCommitResultBean: RiskCommitResultBean? = null

    private fun checkMutexInfo(list: ArrayList<String>) {
        // Rebuilt from scratch on every call: for each selected key, every key or special word
        // listed for it in mMutexMap is appended, duplicates included. Example: selections ["3_2"]
        // with mMutexMap {"3_2": "5_1,6_4"} give ["5_1","6_4"].
        mMutexList.clear()
        for (i in list.indices) {
            if (mMutexMap.containsKey(list[i])) {
                val mutex: String? = mMutexMap[list[i]]
                val split = mutex?.split(",")
                if (!split.isNullOrEmpty()) {
                    for (mt in split) {
                        mMutexList.add(mt)
                    }
                }
            }
        }
        mQuestionAdapter.mutexList = mMutexList
        mQuestionAdapter.notifyDataSetChanged()
    }

    private fun checkMutexNoAdd(input: String) {
        // Stops at the first partner that is in mResult or is a special word. With no record for
        // input yet, a partner list free of special words opens the two-button dialog; otherwise a
        // one-button dialog is chosen by which special word the list contains. When a record
        // exists, only a special partner produces a message.
        if (mMutexMap.containsKey(input)) {
            val mutex: String? = mMutexMap[input]
            val split = mutex?.split(",")
            if (!split.isNullOrEmpty()) {
                for (mutex0 in split) {
                    if (mResult.contains(mutex0) || isSpecialMutex(mutex0)) {
                        // 检测到 互斥
                        var errorMutexMsg = ""
                        if (!mMutexResult.containsKey(input)) {
                            val questionInput = findAnswer(input)
                            val questionMutex = findAnswer(mutex0)
                            var mutexAnswer = questionMutex.quePos + "_" + questionMutex.selectItem
                            if (isSpecialMutex(mutex0)) {
                                mutexAnswer = mutex0
                            }
                            if (!split.contains("edu") && !split.contains("nowork") && !split.contains("man")
                                && !split.contains("woman") && !split.contains("women")
                            ) {
                                // The partner's "quePos_selectItem" text is split into its
                                // question number and item, and the first part is also the adapter
                                // position the jump button scrolls to.
                                val answer = mutexAnswer.split("_")
                                if (answer.size >= 2) {
                                    errorMutexMsg = String.format(
                                        Locale.CHINA,
                                        "第%s题的%s选项和第%s题的%s选项答案矛盾，请重新作答！",
                                        questionInput.quePos, questionInput.selectItem,
                                        answer[0], answer[1]
                                    )
                                }
                                val dialog = OpeingTwoButtonErrorDialog(
                                    context,
                                    null,
                                    errorMutexMsg,
                                    "取消",
                                    "跳转第" + answer[0] + "题"
                                )
                                dialog.setLeftBtnOnclickListener {
                                    DataReporterUtils.reporterRiskEvalMutuallyCancel()
                                    dialog.dismiss()
                                }
                                dialog.setRightBtnOnclickListener {
                                    DataReporterUtils.reporterRiskEvalMutuallyGo(answer[0])
                                    doAutoScroll(answer[0].toInt())
                                    dialog.dismiss()
                                }
                                dialog.show()
                                break
                            }
                            // 弹窗提示
                            if (split.contains("edu")) { // 弹窗
                                errorMutexMsg =
                                    "此选项与您个人信息中的学历信息存在矛盾，请重新作答或返回个人信息页面修改"
                            } else if (split.contains("man") || split.contains("women")) { // 弹窗
                                errorMutexMsg =
                                    "此选项与您个人信息中的身份证号（年龄）存在矛盾，请重新作答或返回个人信息页面修改"
                            } else if (split.contains("nowork")) {
                                errorMutexMsg =
                                    "此选项与您个人信息中的职业信息存在矛盾，请重新作答或返回个人信息页面修改"
                            }
                        } else {
                            val questionMutex = findAnswer(mutex0)
                            var mutexAnswer = questionMutex.quePos + "_" + questionMutex.selectItem
                            if (isSpecialMutex(mutex0)) {
                                mutexAnswer = mutex0
                            }
                            if (mutexAnswer == "edu") { // 弹窗
                                errorMutexMsg =
                                    "此选项与您个人信息中的学历信息存在矛盾，请重新作答或返回个人信息页面修改"
                            } else if (mutexAnswer == "women" || mutexAnswer == "man") { // 弹窗
                                errorMutexMsg =
                                    "此选项与您个人信息中的身份证号（年龄）存在矛盾，请重新作答或返回个人信息页面修改"
                            } else if (mutexAnswer == "nowork") {
                                errorMutexMsg =
                                    "此选项与您个人信息中的职业信息存在矛盾，请重新作答或返回个人信息页面修改"
                            }
                        }
                        if (!TextUtils.isEmpty(errorMutexMsg)) {
                            OpeingErrorDialog(context, errorMutexMsg, null, "我知道了")
                                .show()
                        }
                        break
                    }
                }
            }
        }
        Log.d("RiskEvalFragment", "CheckMutex mMutexResult = $mMutexResult")
    }

    /**
     * A partner counts when it is in mResult or is a special word, which always counts. The first
     * hit stores the partner in mMutexResult[input], sets errorMutex to the partner's
     * "quePos_selectItem" or the special word, flags the question and opens a dialog; later hits
     * append with commas. Input "3_2" with partners "5_1,6_4" both selected ends as "5_1,6_4".
     */
    private fun checkMutex(input: String) {
        if (mMutexMap.containsKey(input)) {
            val mutex: String? = mMutexMap[input]
            val split = mutex?.split(",")
            if (!split.isNullOrEmpty()) {
                for (mutex0 in split) {
                    if (mResult.contains(mutex0) || isSpecialMutex(mutex0)) {
                        // 检测到 互斥
                        // 防止重复判断
                        var errorMutexMsg = ""
                        if (!mMutexResult.containsKey(input)) {
                            mMutexResult[input] = mutex0
                            val questionInput = findAnswer(input)
                            val questionMutex = findAnswer(mutex0)

                            var mutexAnswer = questionMutex.quePos + "_" + questionMutex.selectItem
                            if (isSpecialMutex(mutex0)) {
                                mutexAnswer = mutex0
                            }
                            questionInput.errorMutex = mutexAnswer
                            // quePos is the adapter position as a string, so toInt() indexes the
                            // adapter list directly and minus one gives the indicator index.
                            mQuestionAdapter.getQuestionList()[questionInput.quePos.toInt()].isError =
                                true
                            mIndicatorLayout.updateIndicatorMutex(
                                questionInput.quePos.toInt() - 1,
                                mQuestionAdapter.getQuestionList()[questionInput.quePos.toInt()].isAnswered,
                                true
                            )
                            indicatorDialog.getAdapter()?.updateIndicatorMutex(
                                questionInput.quePos.toInt() - 1,
                                mQuestionAdapter.getQuestionList()[questionInput.quePos.toInt()].isAnswered,
                                true
                            )
                            // Whether the two-button dialog opens depends on the whole partner
                            // list holding no special word, not only on mutex0.
                            if (!split.contains("edu") && !split.contains("nowork") && !split.contains("man")
                                && !split.contains("woman") && !split.contains("women")
                            ) {
                                // On the first hit errorMutex holds one "quePos_selectItem", e.g.
                                // "5_2". Its two parts fill the second question and item slots of
                                // the message, and 5 becomes the jump target.
                                val answer = (questionInput.errorMutex).split("_")
                                if (answer.size >= 2) {
                                    errorMutexMsg = String.format(
                                        Locale.CHINA,
                                        "第%s题的%s选项和第%s题的%s选项答案矛盾，请重新作答！",
                                        questionInput.quePos, questionInput.selectItem,
                                        answer[0], answer[1]
                                    )
                                }

                                val dialog = OpeingTwoButtonErrorDialog(
                                    context,
                                    null,
                                    errorMutexMsg,
                                    "取消",
                                    "跳转第" + answer[0] + "题"
                                )
                                dialog.setLeftBtnOnclickListener {
                                    DataReporterUtils.reporterRiskEvalMutuallyCancel()
                                    dialog.dismiss()
                                }
                                dialog.setRightBtnOnclickListener {
                                    DataReporterUtils.reporterRiskEvalMutuallyGo(answer[0])
                                    doAutoScroll(answer[0].toInt())
                                    dialog.dismiss()
                                }
                                dialog.show()
                            } else {
                                // 弹窗提示
                                if (mutexAnswer == "edu") { // 弹窗
                                    errorMutexMsg =
                                        "此选项与您个人信息中的学历信息存在矛盾，请重新作答或返回个人信息页面修改"
                                } else if (mutexAnswer == "women" || mutexAnswer == "man" || mutexAnswer == "woman") { // 弹窗
                                    errorMutexMsg =
                                        "此选项与您个人信息中的身份证号（年龄）存在矛盾，请重新作答或返回个人信息页面修改"
                                } else if (mutexAnswer == "nowork") {
                                    errorMutexMsg = "此选项与您个人信息中的职业信息存在矛盾，请重新作答或返回个人信息页面修改"
                                }
                                if (!TextUtils.isEmpty(errorMutexMsg)) {
                                    OpeingErrorDialog(context, errorMutexMsg, null, "我知道了")
                                        .show()
                                }
                            }
                        } else {
                            // Later hits only extend the record and errorMutex; a dialog appears
                            // only when this partner is a special word.
                            mMutexResult[input] = mMutexResult[input] + "," + mutex0
                            val questionInput = findAnswer(input)
                            val questionMutex = findAnswer(mutex0)
                            var mutexAnswer = questionMutex.quePos + "_" + questionMutex.selectItem
                            if (isSpecialMutex(mutex0)) {
                                mutexAnswer = mutex0
                            }
                            questionInput.errorMutex = questionInput.errorMutex + "," + mutexAnswer
                            mQuestionAdapter.getQuestionList()[questionInput.quePos.toInt()].isError =
                                true
                            mIndicatorLayout.updateIndicatorMutex(
                                questionInput.quePos.toInt() - 1,
                                mQuestionAdapter.getQuestionList()[questionInput.quePos.toInt()].isAnswered,
                                true
                            )
                            indicatorDialog.getAdapter()?.updateIndicatorMutex(
                                questionInput.quePos.toInt() - 1,
                                mQuestionAdapter.getQuestionList()[questionInput.quePos.toInt()].isAnswered,
                                true
                            )
                            if (mutexAnswer == "edu") { // 弹窗
                                errorMutexMsg =
                                    "此选项与您个人信息中的学历信息存在矛盾，请重新作答或返回个人信息页面修改"
                            } else if (mutexAnswer == "women" || mutexAnswer == "man" || mutexAnswer == "woman") { // 弹窗
                                errorMutexMsg =
                                    "此选项与您个人信息中的身份证号（年龄）存在矛盾，请重新作答或返回个人信息页面修改"
                            } else if (mutexAnswer == "nowork") {
                                errorMutexMsg = "此选项与您个人信息中的职业信息存在矛盾，请重新作答或返回个人信息页面修改"
                            }
                            if (!TextUtils.isEmpty(errorMutexMsg)) {
                                OpeingErrorDialog(context, errorMutexMsg, null, "我知道了")
                                    .show()
                            }
                        }
                        mQuestionAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
        Log.d("RiskEvalFragment", "CheckMutex mMutexResult = $mMutexResult")
    }

    /**
     * 检测上次答案中的互斥项，不弹窗提示
     */
    private fun checkMutexFirst(input: String) {
        // Records into mMutexResult, errorMutex and the indicators exactly as checkMutex does,
        // with the first hit assigning and later hits appending.
        if (mMutexMap.containsKey(input)) {
            val mutex: String? = mMutexMap[input]
            val split = mutex?.split(",")
            if (!split.isNullOrEmpty()) {
                for (mutex0 in split) {
                    if (mResult.contains(mutex0) || isSpecialMutex(mutex0)) {
                        // 检测到 互斥
                        // 防止重复判断
                        if (!mMutexResult.containsKey(input)) {
                            mMutexResult[input] = mutex0
                            val questionInput = findAnswer(input)
                            val questionMutex = findAnswer(mutex0)

                            var mutexAnswer = questionMutex.quePos + "_" + questionMutex.selectItem
                            if (isSpecialMutex(mutex0)) {
                                mutexAnswer = mutex0
                            }
                            questionInput.errorMutex = mutexAnswer
                            mQuestionAdapter.getQuestionList()[questionInput.quePos.toInt()].isError =
                                true
                            mIndicatorLayout.updateIndicatorMutex(
                                questionInput.quePos.toInt() - 1,
                                mQuestionAdapter.getQuestionList()[questionInput.quePos.toInt()].isAnswered,
                                true
                            )
                            indicatorDialog.getAdapter()?.updateIndicatorMutex(
                                questionInput.quePos.toInt() - 1,
                                mQuestionAdapter.getQuestionList()[questionInput.quePos.toInt()].isAnswered,
                                true
                            )
                        } else {
                            mMutexResult[input] = mMutexResult[input] + "," + mutex0
                            val questionInput = findAnswer(input)
                            val questionMutex = findAnswer(mutex0)
                            var mutexAnswer = questionMutex.quePos + "_" + questionMutex.selectItem
                            if (isSpecialMutex(mutex0)) {
                                mutexAnswer = mutex0
                            }
                            questionInput.errorMutex = questionInput.errorMutex + "," + mutexAnswer
                            mQuestionAdapter.getQuestionList()[questionInput.quePos.toInt()].isError =
                                true
                            mIndicatorLayout.updateIndicatorMutex(
                                questionInput.quePos.toInt() - 1,
                                mQuestionAdapter.getQuestionList()[questionInput.quePos.toInt()].isAnswered,
                                true
                            )
                            indicatorDialog.getAdapter()?.updateIndicatorMutex(
                                questionInput.quePos.toInt() - 1,
                                mQuestionAdapter.getQuestionList()[questionInput.quePos.toInt()].isAnswered,
                                true
                            )
                        }
                        mQuestionAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
        Log.d("RiskEvalFragment", "CheckMutex mMutexResult = $mMutexResult")
    }

    /**
     * 移除与该答案相关的互斥检测结果
     */
    private fun unCheckMutex(input: String) {
        // The iterator allows removal during the loop. There are three cases: the record belongs
        // to input, input is the record's only partner, or input is one of several partners. The
        // first two drop the record, clear the owning answer's texts and recompute its question's
        // error from the remaining answers through checkError. The third only trims input from
        // both lists and leaves the question in error.
        val iterator = mMutexResult.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val key = entry.key
            val value = entry.value
            if (key == input) {
                iterator.remove()
                val question = findAnswer(input)
                question.errorTip = ""
                question.errorMutex = ""
                val hasError = checkError(mQuestionAdapter.getQuestionList()[question.quePos.toInt()])
                mQuestionAdapter.getQuestionList()[question.quePos.toInt()].isError = hasError
                mIndicatorLayout.updateIndicatorMutex(
                    question.quePos.toInt() - 1,
                    mQuestionAdapter.getQuestionList()[question.quePos.toInt()].isAnswered,
                    hasError
                )
                indicatorDialog.getAdapter()?.updateIndicatorMutex(
                    question.quePos.toInt() - 1,
                    mQuestionAdapter.getQuestionList()[question.quePos.toInt()].isAnswered,
                    hasError
                )
                mQuestionAdapter.notifyDataSetChanged()
            } else if (value == input) {
                iterator.remove()
                val question = findAnswer(key)
                question.errorTip = ""
                question.errorMutex = ""
                val hasError = checkError(mQuestionAdapter.getQuestionList()[question.quePos.toInt()])
                mQuestionAdapter.getQuestionList()[question.quePos.toInt()].isError = hasError
                mIndicatorLayout.updateIndicatorMutex(
                    question.quePos.toInt() - 1,
                    mQuestionAdapter.getQuestionList()[question.quePos.toInt()].isAnswered,
                    hasError
                )
                indicatorDialog.getAdapter()?.updateIndicatorMutex(
                    question.quePos.toInt() - 1,
                    mQuestionAdapter.getQuestionList()[question.quePos.toInt()].isAnswered,
                    hasError
                )
                mQuestionAdapter.notifyDataSetChanged()
            } else if (value.contains(input)) {
                val error = findAnswer(key)
                var errorMutexStr: String = input
                if (!isSpecialMutex(input)) {
                    val questionInput = findAnswer(input)
                    errorMutexStr = questionInput.quePos + "_" + questionInput.selectItem
                }
                // startsWith decides whether the cut entry carries a trailing or a leading comma:
                // "5_1,6_4" minus "5_1" gives "6_4", and a middle entry of three goes with its
                // leading comma.
                if (value.startsWith(input)) {
                    entry.setValue(value.replace("$input,", ""))
                    error.errorMutex = error.errorMutex?.replace("$errorMutexStr,", "")
                } else {
                    entry.setValue(value.replace(",$input", ""))
                    error.errorMutex = error.errorMutex?.replace(",$errorMutexStr", "")
                }
                mQuestionAdapter.getQuestionList()[error.quePos.toInt()].isError = true
                mIndicatorLayout.updateIndicatorMutex(
                    error.quePos.toInt() - 1,
                    mQuestionAdapter.getQuestionList()[error.quePos.toInt()].isAnswered,
                    true
                )
                indicatorDialog.getAdapter()?.updateIndicatorMutex(
                    error.quePos.toInt() - 1,
                    mQuestionAdapter.getQuestionList()[error.quePos.toInt()].isAnswered,
                    true
                )
                mQuestionAdapter.notifyDataSetChanged()
            }
        }
        Log.d("RiskEvalFragment", "unCheckMutex mMutexResult = $mMutexResult")
    }

    /**
     * 构造互斥map
     */
    private fun buildMutexMap(mutexItems: List<QuestionListBean.MutexItem>) {
        // Ordinary keys are stored both ways: {"3_2": "5_1,6_4"} adds 3_2 to "5_1,6_4", 5_1 to
        // "3_2" and 6_4 to "3_2", appending with commas when a key already has entries. The keys
        // nowork, edu, women and man are kept only when their flag is true, and only the reverse
        // direction is stored, so each listed answer points at the word and choosing it is always
        // a conflict.
        if (mutexItems.isEmpty()) {
            return
        }
        for (item in mutexItems) {
            val mKey = item.key
            val mItem = item.item

            if (mKey == "nowork" || mKey == "edu" || mKey == "women" || mKey == "man") {
                if (mKey == "nowork" && !isNoWork) {
                    continue
                }
                if (mKey == "edu" && !isLowEdu) {
                    continue
                }
                if (mKey == "women" && !isLowWomanAge) {
                    continue
                }
                if (mKey == "man" && !isLowManAge) {
                    continue
                }
            } else {
                if (!mMutexMap.containsKey(mKey)) {
                    mMutexMap[mKey] = mItem
                } else {
                    mMutexMap[mKey] += ",$mItem"
                }
            }
            // 双向互斥
            val split = mItem.split(",")
            for (s in split) {
                if (!mMutexMap.containsKey(s)) {
                    mMutexMap[s] = mKey
                } else {
                    mMutexMap[s] += ",$mKey"
                }
            }
        }
        Log.d("RiskEvalFragment", "mMutexMap = $mMutexMap")
    }

    private fun findAnswer(key: String): QuestionBean.AnswerBean {
        // Scans every adapter entry for a matching queId, then a matching ansId. With no match it
        // returns a new AnswerBean that belongs to no list, so writes to it are lost. keys[1] is
        // read only once a queId matches, so a special word matches nothing unless some queId
        // equals it, and callers then use the word itself.
        val keys = key.split("_")
        for (i in 0 until mQuestionAdapter.getQuestionList().size) {
            val question = mQuestionAdapter.getQuestionList()[i]
            if (keys[0] == question.queId) {
                for (j in 0 until question.answers.size) {
                    val answer = question.answers[j]
                    if (keys[1] == answer.ansId) {
                        return answer
                    }
                }
            }
        }
        return QuestionBean.AnswerBean()
    }

    /**
     * Exactly these four words count as special, the same four that buildMutexMap gates by flags.
     */
    private fun isSpecialMutex(input: String): Boolean {
        return input == "edu" ||
                input == "women" ||
                input == "man" ||
                input == "nowork"
    }

    /**
     * Holds the binding and adapter it is given. On every scroll it shows the question header,
     * sets the total to the adapter list size minus one and the current number to the first
     * visible adapter position, matching the 1-based numbering used elsewhere.
     */
    class StickyHeadScrollListener(
        val mBinding: OpeningFragmentRiskEvalBinding,
        val mQuestionAdapter: RiskEvalQuestionAdapter
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            mBinding.questionHead.headLayout.visibility = View.VISIBLE
            mBinding.questionHead.questionTotalTv.text =
                (mQuestionAdapter.getQuestionList().size - 1).toString()
            // 返回可视区第一个item
            val firstVisibleItem =
                (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            if (firstVisibleItem != RecyclerView.NO_POSITION) {
                mBinding.questionHead.questionNumberTv.text = firstVisibleItem.toString()
            }

            /**
             * 吸顶
             */
            val itemView: View? = recyclerView.findChildViewUnder(
                (mBinding.questionHead.headLayout.measuredWidth / 2).toFloat(),
                mBinding.questionHead.headLayout.measuredHeight + 1f
            )
            // The probe point sits one pixel below the header's bottom edge at its horizontal
            // centre; an empty spot or an untagged child leaves the header's translation as it
            // was.
            if (itemView == null || itemView.tag == null) {
                return
            }
            val tag = itemView.tag as Int

            // A tag-2 item whose top is still positive pushes the header up by the overlap: with a
            // 120 px header, an item top of 80 gives translationY -40. Every other case resets the
            // translation to 0.
            var offset: Int =
                itemView.top - mBinding.questionHead.headLayout.measuredHeight
            if (tag == 2) {
                if (itemView.top > 0) {
                    mBinding.questionHead.headLayout.translationY = offset.toFloat()
                } else {
                    mBinding.questionHead.headLayout.translationY = 0f
                }
            } else {
                mBinding.questionHead.headLayout.translationY = 0f
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes pending delayed requests and the delayed description dialog so they cannot run
        // on a destroyed fragment.
        mLoadHandler.removeCallbacksAndMessages(null)
    }


    /**
     * 检测问题 是否有错
     */
    private fun checkError(que: QuestionBean): Boolean {
        // True when any answer of the question still has non-empty errorMutex text; unCheckMutex
        // uses it to decide whether a question stays in error after one record is removed.
        var hasError = false
        for (answerBean in que.answers) {
            if (hasError || !TextUtils.isEmpty(answerBean.errorMutex)) {
                hasError = true
            }
        }
        return hasError
    }


    /**
     * 显示风险评测书
     */
    private fun showRiskEvalDesDialog() {
        // Skipped once the step bean's risksurveyFlag is "1", which the riskCommitProtocol
        // observer sets; a null step bean counts as not done. After the 200 ms delay any shown
        // instance is dismissed first, and isAdded guards the parentFragmentManager access, which
        // throws on a detached fragment.
        if ("1" != openingStepBean?.risksurveyFlag) { // 未完成
            mLoadHandler.postDelayed({
                if (mRiskDescDialog != null && mRiskDescDialog!!.isAdded) {
                    mRiskDescDialog?.dismiss()
                }
                if (isAdded) {
                    mRiskDescDialog = OpeningWebViewDialog
                        .showDialog(parentFragmentManager, Constants.RISK_WEB_EVAL_URL,
                            "风险承受能力评测说明","开始评测"
                        ) {
                            DataReporterUtils.reporterRiskEvalStart()
                            mRiskDescDialog?.dismiss()
                        }
                }
            }, 200)
        }
    }

    private var mRiskDescDialog: OpeningWebViewDialog? = null

    /**
     * 显示/隐藏网络异常提示
     */
    private fun showOrHideNetError(isShow: Boolean) {
        // In the error state the list and bottom bar are hidden and the image becomes a retry
        // button. Retrying hides the error view and reruns initData, which reloads the cache and,
        // when ID-card info exists, schedules all three requests again.
        if (isShow) {
            hideLoadingView()
            mBinding.emptyLayout.root.visibility = View.VISIBLE
            mBinding.questionRv.visibility = View.GONE
            binding.bottomLayout.visibility = View.GONE

            mBinding.emptyLayout.emptyDataTv.text = "数据请求异常，请重新尝试"
            mBinding.emptyLayout.emptyDataIv.visibility = View.VISIBLE
            mBinding.emptyLayout.emptyDataIv.setOnClickListener {
                mBinding.emptyLayout.root.visibility = View.GONE
                initData()
            }
        } else {
            mBinding.emptyLayout.root.visibility = View.GONE
            mBinding.questionRv.visibility = View.VISIBLE
            binding.bottomLayout.visibility = View.VISIBLE
        }
    }

    private fun initRiskIndicatorDialog() {
        // The tapped view's tag is treated as an adapter position (0 if not an Int). The list
        // scrolls there, and the strip scrolls to the matching indicator index, position minus
        // one, with 0 kept as 0.
        indicatorDialog = OpeningRiskIndicatorDialog(requireContext()) {
            mBinding.appBar.setExpanded(false)
            val clickTag = (it.tag as? Int) ?: 0
            doAutoScroll(clickTag)
            if (clickTag > 0) {
                mIndicatorLayout.scrollTargetItem(clickTag - 1)
            } else {
                mIndicatorLayout.scrollTargetItem(clickTag)
            }
        }
        mIndicatorLayout.setOnAllClickListener {
            indicatorDialog.show()
        }
    }

    override fun doPreStep() {
        // Reports before the base class handles the step back.
        DataReporterUtils.reporterRiskEvalPrevious()
        super.doPreStep()
    }

    private fun canAnswerRiskAgain(clickAnswerAgain: Boolean): Boolean {
        // Returns true for either argument, so the limit toast and early returns in the result
        // dialog's restart handler and in the lowest-risk restart handler are not reached, and
        // showRiskEvalLowestDialog always receives true.
        return true
    }


}
