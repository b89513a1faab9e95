/*
 * Shows a risk-evaluation questionnaire as a RecyclerView in which each question row holds its own
 * nested answer list. setQuestionList fills the outer adapter behind an invisible placeholder row.
 * Each bound question gets a fresh RiskEvalAnswerAdapter that shares the mutex list, the question
 * bean and the click listener. Taps on answers change the choice flags and the result list on the
 * beans directly, report each change through OnItemClickListener, and then redraw the answer list.
 * Set the listener and the mutex list before rows bind, because they are handed to the answer
 * adapters only at bind time.
 */
package com.obdatro.business.opening.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdatro.business.opening.R
import com.obdatro.business.opening.bean.QuestionListBean
import com.obdatro.business.opening.widget.OpeningWrongTipView
import com.obdatro.imaster.utils.ScreenUtils
import java.util.Locale

/**
 * Position 0 is always a zero-sized header row, so question rows run from position 1 to itemCount
 * - 1, and the position doubles as the question's display number.
 */
class RiskEvalQuestionAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mQuestionList = mutableListOf<QuestionListBean.QuestionBean>()
    private var mOnItemClickListener: OnItemClickListener? = null
    /**
     * Holds "queId_ansId" keys of answers that must appear disabled; each answer adapter receives
     * this same list reference when its question row binds.
     */
    private var willMutexList: ArrayList<String> = arrayListOf()

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_CONTENT = 1

        //显示头部
        const val HAS_STICKY_VIEW = 2

        //与上一条相同，不显示头部
        const val NONE_STICKY_VIEW = 3
    }


    /**
     * The placeholder bean inserted at index 0 matches the TYPE_HEADER row, so three questions
     * give a list of size 4 with questions at positions 1 to 3.
     */
    fun setQuestionList(questionList: List<QuestionListBean.QuestionBean>) {
        this.mQuestionList.clear()
        //这里添加一个空数据，作用就是占位，
        this.mQuestionList.add(0, QuestionListBean.QuestionBean())
        this.mQuestionList.addAll(questionList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // The header is an ImageView with 0×0 layout params, so it takes its position without
        // showing anything.
        if (viewType == TYPE_HEADER) {
            val imageView = ImageView(parent.context)
            val lp = LinearLayout.LayoutParams(0, 0)
            imageView.layoutParams = lp
            return HeaderHolder(imageView)
        } else {
            return QuestionHolder(LayoutInflater.from(parent.context).inflate(R.layout.opening_item_risk_eval_question, parent, false))
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (TYPE_CONTENT == getItemViewType(position)) {
            val holder = viewHolder as QuestionHolder
            val bean = mQuestionList[position]
            // A new answer adapter is created on every bind, so answer-level state lives only on
            // the beans and not in the adapter.
            val answerAdapter = RiskEvalAnswerAdapter()
            answerAdapter.mutexList = mutexList
            // Stores the question's 1-based position on the question bean itself.
            bean.selectItem = position.toString()
            holder.numberTv.text = position.toString()
            // Subtracts the placeholder, so with three questions every row shows a total of 3.
            holder.totalTv.text = (mQuestionList.size - 1).toString()
            // These questions hide the type tag and the answer list and show the auto-answer tip
            // instead. Their title is set directly, without the tab prefix.
            if (bean.isAgeQue || bean.isEduQue) {//年龄或学历题，不显示答案，自动作答
                holder.questionTitle.text = bean.qname
                holder.tagTv.visibility = View.GONE
                holder.answerRv.visibility = View.GONE
                holder.autoAnswerTip.visibility = View.VISIBLE
            } else {
                holder.tagTv.visibility = View.VISIBLE
                // Type 1 gets the multiple-choice tag and background, and any other type gets
                // single choice; setQuestionBean uses the same rule.
                holder.tagTv.setBackgroundResource(if (bean.type == 1) R.drawable.opening_bg_fb6a2c_r2 else R.drawable.opening_bg_2c89fb_r2)
                holder.tagTv.text = if (bean.type == 1) "多选题" else "单选题"
                answerAdapter.setQuestionIndex(position)
                answerAdapter.setQuestionBean(bean)
                // The listener is forwarded only if one is already set, so rows bound before
                // setAnswerListener never report clicks.
                if (mOnItemClickListener != null) {
                    answerAdapter.setAnswerListener(mOnItemClickListener!!)
                }
                // Posting defers the title update until the tag has been laid out. Its measured
                // width then picks the prefix: ten tabs above 150 px, otherwise eight.
                holder.tagTv.post {
                    val tabSb = if (holder.tagTv.width > 150) "\t\t\t\t\t\t\t\t\t\t" else "\t\t\t\t\t\t\t\t"
                    val sb = SpannableString(tabSb + bean.qname)
                    holder.questionTitle.text = sb
                }
                holder.answerRv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                holder.answerRv.adapter = answerAdapter
                holder.autoAnswerTip.visibility = View.GONE
                holder.answerRv.visibility = View.VISIBLE
            }



            // Compares with the previous row using QuestionBean's equals; for position 1 the
            // previous row is the placeholder bean. The item view's tag records which case
            // applied, for any code that reads item tags.
            if (bean == mQuestionList[position - 1]) {
                //如果和上一条记录相同，则隐藏head头
                holder.headLayout.visibility = View.GONE
                holder.itemView.tag = NONE_STICKY_VIEW

            } else {
                holder.headLayout.visibility = View.VISIBLE
                holder.itemView.tag = HAS_STICKY_VIEW
            }
        }
    }

    override fun getItemCount(): Int {
        return mQuestionList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TYPE_HEADER else TYPE_CONTENT
    }

    /**
     * Replacing this list affects only question rows bound afterwards, because each bind copies
     * the current reference into the new answer adapter.
     */
    var mutexList: ArrayList<String>
        get() = willMutexList
        set(willMutexList) {
            this.willMutexList = willMutexList
        }

    /**
     * The returned list is the adapter's own backing list and still includes the placeholder at
     * index 0.
     */
    fun getQuestionList(): List<QuestionListBean.QuestionBean> {
        return mQuestionList
    }

    class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class QuestionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val questionTitle: TextView = itemView.findViewById(R.id.question_tv)
        val autoAnswerTip: TextView = itemView.findViewById(R.id.auto_answer_tip)
        val answerRv: RecyclerView = itemView.findViewById(R.id.answer_rv)
        val tagTv: TextView = itemView.findViewById(R.id.question_tag)
        val headLayout: ConstraintLayout = itemView.findViewById(R.id.head_layout)
        val numberTv: TextView = itemView.findViewById(R.id.question_number_tv)
        val totalTv: TextView = itemView.findViewById(R.id.question_total_tv)

    }

    /**
     * Must be called before rows bind; rows bound earlier keep answer adapters that have no
     * listener.
     */
    fun setAnswerListener(listener: OnItemClickListener) {
        this.mOnItemClickListener = listener
    }

    /**
     * onClick carries the owning question bean and the index of the answer that changed.
     * onClickError carries the disabled answer bean that was tapped.
     */
    interface OnItemClickListener {
        fun onClick(questionBean: QuestionListBean.QuestionBean, questionIndex: Int, answerIndex: Int, isAnswered: Boolean, isSingleChoice: Boolean)

        fun onClickError(answerBean: QuestionListBean.QuestionBean.AnswerBean, questionIndex: Int, answerIndex: Int, isAnswered: Boolean, isSingleChoice: Boolean)
    }

    /**
     * 答案项
     */
    class RiskEvalAnswerAdapter : RecyclerView.Adapter<RiskEvalAnswerAdapter.AnswerHolder>() {
        private var mQuestionBean: QuestionListBean.QuestionBean? = null
        private val mAnswerList = mutableListOf<QuestionListBean.QuestionBean.AnswerBean>()
        private var mOnItemClickListener: OnItemClickListener? = null
        private var mQuestionIndex: Int = 0
        /**
         * Derived from the question type in setQuestionBean and decides which click branch runs.
         */
        private var isSingleChoice = true
        private var willMutexList: ArrayList<String> = arrayListOf()

        fun setQuestionIndex(questionIndex: Int) {
            mQuestionIndex = questionIndex
        }

        /**
         * Copies the question's answers into this adapter's list; the AnswerBean objects
         * themselves are shared, so choice changes made here show up on the question bean.
         */
        fun setQuestionBean(questionBean: QuestionListBean.QuestionBean) {
            mQuestionBean = questionBean
            isSingleChoice = questionBean.type != 1

            mAnswerList.clear()
            mAnswerList.addAll(questionBean.answers)

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RiskEvalAnswerAdapter.AnswerHolder {

            return AnswerHolder(LayoutInflater.from(parent.context).inflate(R.layout.opening_item_risk_eval_answer, parent, false))
        }

        override fun onBindViewHolder(holder: RiskEvalAnswerAdapter.AnswerHolder, position: Int) {
            willMutexList = mutexList

            val bean = mAnswerList[position]
            val context = holder.answerLayout.context
            // Enablement is recomputed on every bind. An answer is disabled only when its
            // "queId_ansId" key, for example "5_2", appears in the mutex list.
            bean.isEnable = true//先默认全部置为true
            for (anomic in willMutexList) {
                if (anomic == bean.queId.toString() + "_" + bean.ansId) {
                    bean.isEnable = false
                }
            }
            holder.answerLayout.isSelected = bean.isChoice
            holder.answerTag.isSelected = bean.isChoice
            holder.answerContent.isSelected = bean.isChoice
            holder.answerTag.text = bean.selectItem
            holder.answerContent.text = bean.aname
            // The default colour lists captured at holder creation are restored first, because a
            // recycled holder may still carry the grey disabled colour.
            holder.answerTag.setTextColor(holder.defaultTagColors)
            holder.answerContent.setTextColor(holder.defaultContentColors)
            // A disabled answer is drawn unselected and grey even when isChoice is true, so the
            // bold typeface below is not applied.
            if (!bean.isEnable) {
                holder.answerLayout.isSelected = false
                holder.answerContent.isSelected = false
                holder.answerContent.typeface = Typeface.DEFAULT
                holder.answerTag.isSelected = false
                holder.answerTag.setTextColor(Color.parseColor("#c5cad5"))
                holder.answerContent.setTextColor(Color.parseColor("#c5cad5"))
            }
            if (holder.answerContent.isSelected) {
                holder.answerContent.typeface = Typeface.DEFAULT_BOLD
            } else {
                holder.answerContent.typeface = Typeface.DEFAULT
            }
            //答案提示
            //如果选中，并且有警告，显示
            holder.let {
                // The warning tip appears only for a chosen answer with a non-empty warnTip.
                if (bean.isChoice && !TextUtils.isEmpty(bean.warnTip)) {
                    it.answerWarnLayout.setTipTxt(bean.warnTip)
                    it.answerWarnLayout.visibility = View.VISIBLE
                } else {
                    it.answerWarnLayout.visibility = View.GONE
                }
            }


            //答案警告
            //如果选中，并且有错误，显示
            holder.let {
                if (bean.isChoice && !TextUtils.isEmpty(bean.errorMutex)) {
                    // errorMutex is a comma-separated token list. "edu", "women"/"man" and
                    // "nowork" map to fixed profile-conflict messages. Any other token is split on
                    // "_": "3_B" names question 3, option B, while a token with no "_" yields an
                    // empty tip and adds no view.
                    val errs = bean.errorMutex.split(",".toRegex()).toTypedArray()
                    var errorTip: String
                    // The container is emptied before it is refilled, so rebinding does not stack
                    // duplicate error views.
                    holder.answerErrorLayout.removeAllViews()
                    for (i in errs.indices) {
                        when {
                            errs[i] == "edu" -> errorTip = "此选项与您个人信息中的学历信息存在矛盾，请重新作答或返回个人信息页面修改"
                            errs[i] == "women" || errs[i] == "man" -> errorTip = "此选项与您个人信息中的身份证号（年龄）存在矛盾，请重新作答或返回个人信息页面修改"
                            errs[i] == "nowork" -> errorTip = "此选项与您个人信息中的职业信息存在矛盾，请重新作答或返回个人信息页面修改"
                            else -> {
                                val anomic = errs[i].split("_".toRegex()).toTypedArray()
                                errorTip = if (anomic.size >= 2) {
                                    java.lang.String.format(Locale.CHINA, "第%s题的%s选项和第%s题的%s选项答案矛盾，请重新作答！", bean.quePos, bean.selectItem, anomic[0], anomic[1])
                                } else {
                                    ""
                                }
                            }
                        }

                        if (!TextUtils.isEmpty(errorTip)) {
                            val warning = createWarningItemView(context, errorTip)
                            holder.answerErrorLayout.addView(warning)
                        }
                    }
                    holder.answerErrorLayout.visibility = View.VISIBLE
                } else {
                    holder.answerErrorLayout.visibility = View.GONE
                }
            }

            holder.answerLayout.setOnClickListener{
                // Result entries have the form "queId_ansId_mark". Removal in the multi-choice
                // branch relies on rebuilding exactly the same string.
                val ansStr = "" + bean.queId + "_" + bean.ansId + "_" + bean.mark
                if (isSingleChoice) {//单选
                    // Tapping a disabled answer only reports onClickError, with the index of the
                    // answer whose ansId matches, and changes no state.
                    if (!bean.isEnable) {
                        for (i in mAnswerList.indices) {
                            if (bean.ansId == mAnswerList[i].ansId) {

                                if (mOnItemClickListener != null) {
                                    mOnItemClickListener!!.onClickError(bean, mQuestionIndex, i, false, true)
                                }
                            }
                        }
                    } else {
                        // Returning here also skips notifyDataSetChanged, so tapping the current
                        // single choice does nothing at all.
                        if (bean.isChoice) {//如果已经选中不再重复记录,单选在点击其他选项时，已经重置过多选已选的答案，这里无需重置
                            return@setOnClickListener
                        }
                        // Each previously chosen answer is reported with isAnswered false before
                        // the question's result list is cleared. Only then is the new choice
                        // recorded and added.
                        for (j in mAnswerList.indices) {//先取消之前选过的答案
                            if (mAnswerList[j].isChoice) {
                                val beanTemp = mQuestionBean//取消上次选择过的答案，把之前那个答案的数据传回去
                                if (beanTemp != null) {
                                    if (mOnItemClickListener != null) {
                                        mOnItemClickListener!!.onClick(beanTemp, mQuestionIndex, j, false, true)
                                    }
                                    if (beanTemp.result != null) {
                                        beanTemp.result.clear()
                                    }
                                }
                            }
                            mAnswerList[j].isChoice = false
                        }
                        bean.isChoice = true
                        if (mQuestionBean != null) {
                            mQuestionBean!!.isAnswered = true
                        }
                        if (mQuestionBean != null) {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener!!.onClick(mQuestionBean!!, mQuestionIndex, position, true, true)
                            }
                            if (mQuestionBean!!.result != null) {
                                mQuestionBean!!.result.add(ansStr)
                            }
                        }
                    }
                } else {//多选
                    //如果等于false 表明点击了不能选择的提示
                    if (!bean.isEnable) {
                        for (i in mAnswerList.indices) {
                            if (bean.ansId == mAnswerList[i].ansId) {//拿之前设计好的错误点击
                                if (mOnItemClickListener != null) {
                                    mOnItemClickListener!!.onClickError(bean, mQuestionIndex, i, false, false)
                                }
                            }
                        }
                    } else {
                        //之前没有选中
                        if (!bean.isChoice) {
                            // Selecting marks the answer chosen, reports it with isAnswered true
                            // and appends its result string. Deselecting below does the reverse.
                            bean.isChoice = true
                            //是否还有选中的答案
                            var isClick = false
                            for (i in mAnswerList.indices) {
                                if (mAnswerList[i].isChoice) {
                                    isClick = true
                                }
                            }
                            if (mQuestionBean != null) {
                                // isAnswered reflects whether any answer in this question is still
                                // chosen after the toggle.
                                mQuestionBean!!.isAnswered = isClick
                            }
                            if (mQuestionBean != null) {
                                if (mOnItemClickListener != null) {
                                    mOnItemClickListener!!.onClick(mQuestionBean!!, mQuestionIndex, position, true, false)
                                }
                                if (mQuestionBean!!.result != null) {
                                    mQuestionBean!!.result.add(ansStr)
                                }
                            }
                        } else {
                            bean.isChoice = false
                            //是否还有选中的答案
                            var isClick = false
                            for (i in mAnswerList.indices) {
                                if (mAnswerList[i].isChoice) {
                                    isClick = true
                                }
                            }
                            if (mQuestionBean != null) {
                                mQuestionBean!!.isAnswered = isClick
                            }
                            if (mQuestionBean != null) {
                                if (mOnItemClickListener != null) {
                                    mOnItemClickListener!!.onClick(mQuestionBean!!, mQuestionIndex, position, false, false)
                                }
                                if (mQuestionBean!!.result != null) {
                                    mQuestionBean!!.result.remove(ansStr)
                                }
                            }
                        }
                    }
                }

                // Rebinding every answer row refreshes selection styling, tips and errors after
                // any state change, including after an error click.
                notifyDataSetChanged()
            }

        }

        /**
         * Each error tip becomes a full-width row with an 8 dp top margin inside
         * answerErrorLayout.
         */
        private fun createWarningItemView(context: Context, content: String): OpeningWrongTipView {
            val warnView = OpeningWrongTipView(context)
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.topMargin = ScreenUtils.dpToPx(context, 8f).toInt()
            warnView.layoutParams = lp
            warnView.setTipTxt(content)
            return warnView
        }

        override fun getItemCount(): Int {
            return mAnswerList.size
        }

        fun setAnswerListener(listener: OnItemClickListener) {
            this.mOnItemClickListener = listener
        }


        /**
         * The same list the outer adapter holds, read on every bind to decide which answers are
         * disabled.
         */
        var mutexList: ArrayList<String>
            get() = willMutexList
            set(willMutexList) {
                this.willMutexList = willMutexList
            }

        class AnswerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val answerLayout: View = itemView.findViewById<View>(R.id.answer_layout)
            val answerTag: TextView = itemView.findViewById<TextView>(R.id.answer_tag)
            val answerContent: TextView = itemView.findViewById<TextView>(R.id.answer_content)
            val answerErrorLayout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.answer_error_layout)
            val answerWarnLayout: OpeningWrongTipView = itemView.findViewById<OpeningWrongTipView>(R.id.answer_warn_layout)
            /**
             * These are captured once per holder from the inflated layout, so they keep the
             * layout's original colours for later rebinds.
             */
            val defaultTagColors: ColorStateList = answerTag.textColors
            val defaultContentColors: ColorStateList = answerContent.textColors

        }
    }
}
