/*
 * Shows a questionnaire as a vertical list of question cards, with an optional tip row after the
 * last card. Each card builds its own nested answer adapter over the same QuestionBean and
 * AnswerBean objects. Choice state is written onto those beans, so it survives rebinding and
 * recycling. A tap on an answer updates the choices and the question's isAnswered, then reports
 * the question index, answer index, answered state and choice mode to the listener set through
 * setAnswerListener.
 */
package com.obdatro.business.opening.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdatro.business.opening.R
import com.obdatro.business.opening.bean.QuestionListBean
import com.obdatro.business.opening.widget.OpeningWrongTipView
import com.obdatro.imaster.utils.ScreenUtils

/**
 * Any value other than 0 would do here, since question rows use view type 0.
 */
private const val BOTTOM_TIP_TYPE = 101

class QuestionnaireAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mQuestionList = mutableListOf<QuestionListBean.QuestionBean>()
    private var mOnItemClickListener: OnItemClickListener? = null
    /**
     * An empty string means no tip row. Any non-empty text adds one extra row at the end.
     */
    private var bottomTip: String = ""

    fun setQuestionList(questionList: List<QuestionListBean.QuestionBean>) {
        mQuestionList.clear()
        mQuestionList.addAll(questionList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == BOTTOM_TIP_TYPE) {
            return BottomTipHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.opening_item_question_bottom_tip, parent, false)
            )
        }
        return QuestionHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.opening_item_risk_eval_question, parent, false)
        )
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is BottomTipHolder) {
            viewHolder.bottomTipTxt.text = bottomTip
            return
        }
        (viewHolder as? QuestionHolder)?.let { holder ->
            val questionBean = mQuestionList[position]
            // A new answer adapter is made on every bind. Its state lives on the shared beans, so
            // nothing is lost when a card is rebound.
            val adapter = QuestionnaireAnswerAdapter()

            holder.questionTitle.text = questionBean.qname
            holder.questionNumber.text = (position + 1).toString()
            // The total counts questions only, never the tip row.
            holder.questionTotal.text = "${mQuestionList.size}"
            adapter.setQuestionIndex(position)
            adapter.setQuestionBean(questionBean)

            // Only a listener registered before this bind is passed on. Cards that are already
            // bound keep what they had.
            mOnItemClickListener?.let {
                adapter.setAnswerListener(it)
            }

            holder.answerRv.let {
                it.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                it.adapter = adapter
            }
            val firstPadding = ScreenUtils.dpToPx(mContext, 12F).toInt()
            val otherPadding = ScreenUtils.dpToPx(mContext, 5F).toInt()
            // The first card gets 12dp of top padding and the others get 5dp. Both branches set
            // all four sides, because recycled containers would otherwise keep the padding of
            // their last position.
            if (position == 0) {
                holder.questionContainer.setPadding(
                    firstPadding,
                    firstPadding,
                    firstPadding,
                    otherPadding
                )
            } else {
                holder.questionContainer.setPadding(
                    firstPadding,
                    otherPadding,
                    firstPadding,
                    otherPadding
                )
            }
        }
    }

    /**
     * For example, 5 questions with a non-empty tip give 6 items, and position 5 is the tip row.
     */
    override fun getItemCount() = if (bottomTip.isEmpty()) mQuestionList.size else mQuestionList.size + 1

    override fun getItemViewType(position: Int): Int {
        // Only the last position can be the tip row, and only when a tip is set. Every other
        // position is bound as a question.
        return if (bottomTip.isNotEmpty() && position == itemCount - 1) BOTTOM_TIP_TYPE else 0
    }

    /**
     * Lists the answers of one question and applies single-choice or multi-choice tap rules. It
     * changes AnswerBean.isChoice and QuestionBean.isAnswered directly on the shared beans.
     */
    class QuestionnaireAnswerAdapter : RecyclerView.Adapter<QuestionnaireAnswerAdapter.AnswerHolder>() {

        private val mAnswerList = mutableListOf<QuestionListBean.QuestionBean.AnswerBean>()
        private var mQuestionBean: QuestionListBean.QuestionBean? = null
        private var mQuestionIndex = 0
        private var isSingleChoice = true
        private var mOnItemClickListener: OnItemClickListener? = null

        fun setQuestionBean(questionBean: QuestionListBean.QuestionBean) {
            mQuestionBean = questionBean
            // A type of 1 makes the question multi-choice. Every other type value is treated as
            // single choice.
            isSingleChoice = questionBean.type != 1
            mAnswerList.clear()
            // Only references are copied, so changing isChoice here also changes the beans held by
            // the question.
            mAnswerList.addAll(questionBean.answers)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerHolder {
            return AnswerHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.opening_item_questionnaire_answer, parent, false)
            )
        }

        override fun onBindViewHolder(holder: AnswerHolder, position: Int) {
            val answerBean = mAnswerList[position]

            // 问题答案TextView选中状态处理
            holder.answerContent.let {
                it.isSelected = answerBean.isChoice
                // The error tip appears only under a chosen answer whose errorTip is non-empty.
                // Unchosen rows always hide it.
                if (it.isSelected) {
                    holder.answerContent.typeface = Typeface.DEFAULT_BOLD
                    if (answerBean.errorTip.isNullOrEmpty()) {
                        holder.answerErrorTip.visibility = View.GONE
                    } else {
                        holder.answerErrorTip.setTipTxt(answerBean.errorTip)
                        holder.answerErrorTip.visibility = View.VISIBLE
                    }
                } else {
                    holder.answerContent.typeface = Typeface.DEFAULT
                    holder.answerErrorTip.visibility = View.GONE
                }
            }

            holder.answerContent.text = answerBean.aname
            // 条目点击事件监听
            holder.answerContent.setOnClickListener {
                var isChecked: Boolean

                if (isSingleChoice) {
                    // 已经选中则不处理
                    if (answerBean.isChoice) return@setOnClickListener

                    // 其他选项修改成未选中
                    for (i in mAnswerList.indices) {
                        mAnswerList[i].isChoice = false
                    }
                }

                answerBean.let {
                    // 每次点击反转选择状态
                    it.isChoice = !it.isChoice
                    // In single-choice mode the tapped answer was unchosen and has just been set,
                    // so the question is answered.
                    isChecked = if (isSingleChoice) {
                        true
                    } else {
                        // 多个选项用来判断该问题是否回答
                        var checkedCount = false
                        // This becomes true once any answer is chosen. For example, choices
                        // [false, true, false] give true, and all false gives false.
                        for (i in mAnswerList.indices) {
                            if (checkedCount || mAnswerList[i].isChoice) {
                                checkedCount = true
                            }
                        }
                        checkedCount
                    }
                }

                // 设置问题是否已选择
                mQuestionBean?.isAnswered = isChecked

                // 选项点击事件回调
                mOnItemClickListener?.onClick(
                    mQuestionIndex,
                    position,
                    isChecked,
                    isSingleChoice
                )

                // The whole list is refreshed because in single-choice mode the tap also cleared
                // other rows.
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int {
            return mAnswerList.size
        }

        fun setAnswerListener(listener: OnItemClickListener) {
            this.mOnItemClickListener = listener
        }

        fun setQuestionIndex(questionIndex: Int) {
            this.mQuestionIndex = questionIndex
        }

        class AnswerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val answerContent = itemView.findViewById(R.id.answer_content) as TextView
            val answerErrorTip = itemView.findViewById(R.id.answer_error_tip) as OpeningWrongTipView
        }
    }

    class QuestionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val questionContainer = itemView.findViewById<View>(R.id.question_container)
        val questionTitle = itemView.findViewById(R.id.question_tv) as TextView
        val answerRv = itemView.findViewById(R.id.answer_rv) as RecyclerView
        val questionNumber = itemView.findViewById(R.id.question_number_tv) as TextView
        val questionTotal = itemView.findViewById(R.id.question_total_tv) as TextView
    }

    interface OnItemClickListener {
        /**
         * 选项点击事件回调
         *
         * @param questionIndex 当前题位置
         * @param answerIndex 答案位置
         * @param isAnswered 是否选中
         * @param isSingleChoice 是否是单选
         */
        fun onClick(questionIndex: Int, answerIndex: Int, isAnswered: Boolean, isSingleChoice: Boolean)
    }

    inner class BottomTipHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bottomTipTxt = itemView.findViewById<TextView>(R.id.txt_opening_question_bottom_tip)
    }

    fun setAnswerListener(listener: OnItemClickListener) {
        this.mOnItemClickListener = listener
    }

    /**
     * No notify is made here, so set the tip before setQuestionList for the extra row to be
     * counted and drawn.
     */
    fun setBottomTip(tip: String) {
        bottomTip = tip
    }

}
