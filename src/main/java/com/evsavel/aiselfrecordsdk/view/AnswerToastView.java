/*
 * Displays answer prompts as a single child: either a "prepare to answer" tip or an "answering"
 * tip with a seconds countdown. Both prompt views are inflated once and reused. Showing the
 * answering prompt starts a CountDownTimer that ticks every second, writes the remaining whole
 * seconds into answerTimeView, and calls the current AnswerWaitingEvent's onDone when time runs
 * out. Starting a countdown cancels the previous one, and release cancels the timer and removes
 * the shown prompt.
 */
package com.evsavel.aiselfrecordsdk.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavel.aiselfrecordsdk.R;
import com.evsavel.aiselfrecordsdk.util.SDKLogUtils;

//回答问题的view展示
public class AnswerToastView extends FrameLayout
{
    /**
     * Replaced on each showAnsweringView call, so a timeout notifies only the listener from the
     * latest answering prompt.
     */
    private AnswerWaitingEvent waitingEvent;
    private View prepareAnswerView;          //准备回答提示
    private View answeringView;              //正在回答提示
    private View answerRightView;            //回答正确提示
    private View answerWrongView;            //回答错误提示
    private TimeCountTimer mTimeCountTimer;
    /**
     * Set by showAnsweringView, and the timer callbacks write into it. onTick skips its update
     * while this is still null.
     */
    private TextView answerTimeView;
    private final int ANSWER_CHANGE = 17;   //回答题目处理
    private AnswerEvent mAnswerEvent;

    public AnswerToastView(Context context) {
        super(context);
    }

    public AnswerToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnswerToastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /***
     * 准备回答界面
     * @param tip 提示
     */
    public void showPrePareAnswerView(String tip,boolean isShowIcon) {
        setVisibility(VISIBLE);
        // Removing the children first detaches a cached prompt view, so it can be added again
        // without already having a parent.
        removeAllViews();

        if (prepareAnswerView == null) {
            prepareAnswerView = LayoutInflater.from(getContext()).inflate(R.layout.aiselfrecord_inclue_prepare_answer, null);
        }

        TextView prepareAnswerTipView = prepareAnswerView.findViewById(R.id.prepareAnswerTipView);
        prepareAnswerTipView.setText(tip);

        ImageView answerView = prepareAnswerView.findViewById(R.id.answerView);
        if(isShowIcon){
            answerView.setVisibility(VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the icon's space, so the tip text stays in the same
            // position.
            answerView.setVisibility(INVISIBLE);
        }
        addView(prepareAnswerView);
    }



    public void showAnsweringView(String tip, int answerTime,AnswerWaitingEvent answerWaitingEvent) {
        this.waitingEvent = answerWaitingEvent;
        setVisibility(VISIBLE);
        removeAllViews();

        if (answeringView == null) {
            answeringView = LayoutInflater.from(getContext()).inflate(R.layout.aiselfrecord_inclue_answering, null);
        }

        TextView answeringTipView = answeringView.findViewById(R.id.answeringTipView);
        answeringTipView.setText(tip);

        answerTimeView = answeringView.findViewById(R.id.answerTimeView);//计时
        answerTimeView.setText(answerTime+"s");


        addView(answeringView);
        // The label first shows the full time set above, and ticks then overwrite it.
        startTimeCountdown(answerTime);

    }

    //清除掉页面展示
    public void clearShow()
    {
        // Removes only the views. A running countdown continues, so onDone can still fire after
        // this call, whereas release also cancels the timer.
        removeAllViews();
    }

    //释放资源
    public void release()
    {
        if(mTimeCountTimer != null)
            {
            releaseTimeCountdown();
        }
        removeAllViews();
    }



    /*****
     * 开启回答问题计时
     */
    public void startTimeCountdown(int count) {

        releaseTimeCountdown();
        // Converts seconds to milliseconds. For example, a count of 30 gives a 30000 ms timer with
        // 1000 ms ticks.
        int remainTime = count*1000; // 剩余时间（毫秒）
        mTimeCountTimer = new TimeCountTimer(remainTime, 1000);// 倒计时，间隔

        mTimeCountTimer.start();

    }


    /**
     * 结束开启回答问题计时
     */
    public void releaseTimeCountdown() {
        if (mTimeCountTimer != null) {
            mTimeCountTimer.cancel();
            mTimeCountTimer = null;
        }

    }


    /**
     * 回答问题倒计时:若规定时间内没有回答
     */
    public class TimeCountTimer extends CountDownTimer {

        private long countDownInterval;

        /**
         * @param millisInFuture    总时间 时间 转换为毫秒
         * @param countDownInterval 间隔多久时间 时间 转换为毫秒
         */
        public TimeCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.countDownInterval = countDownInterval;

        }

        @Override
        public void onFinish() {
            // Re-enables the label that onTick disabled and clears it before reporting the
            // timeout.
            answerTimeView.setEnabled(true);
            answerTimeView.setText("");
            SDKLogUtils.log("回答倒计时结束");
            //问答超时处理，调用监听
            if(waitingEvent != null)
            {
                waitingEvent.onDone();
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (answerTimeView == null) {
                return;
            }

            answerTimeView.setEnabled(false);//禁用

            // Integer division truncates, so 2500 ms left shows "2s", and anything under one
            // interval clears the text instead of showing "0s".
            int remainTime = (int) (millisUntilFinished / countDownInterval);
            if (remainTime > 0) {
                answerTimeView.setText( millisUntilFinished / countDownInterval + "s");
            } else {
                SDKLogUtils.log("回答倒计时结束");
                answerTimeView.setText("");
            }

        }

    }

    public void setAnswerEvent(AnswerEvent answerEvent) {
        this.mAnswerEvent = answerEvent;
    }

    public interface AnswerEvent {
        /**
         * 回答有误，重回
         */
        void onRetry();

        /**
         * 回答正确，下一步
         */
        void onNext();
    }

    public interface AnswerWaitingEvent{
        /**
         * 问答超时处理
         */
        void onDone();
    }
}
