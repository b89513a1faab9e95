/*
 * Holds the settings for a speech-recognition AI request: a mode code from the constants below,
 * the inherited request, task id and timeout, and an optional tag configuration with expected and
 * unexpected answers. The ASR checks in NewAIParamCheck accept any request, so only the common
 * mode check, which rejects -1, applies.
 */
package com.soltetra.evsavel.ai.newai;

import com.soltetra.evsavel.record.recordtag.TagOpt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Mode codes run 1 to 6 with no gaps.
 */
public class NewAIAsrOpt extends NewAIBaseOpt
{
    /** BRAC_AI_ASR_MODE
    * <p>AIRouter 语音识别 </p>
    */
   @Retention(RetentionPolicy.SOURCE)
   public @interface BRAC_AI_ASR_MODE {}

    /**
     * 语音文件流识别
     */
    public static final int BRAC_AI_ASR_MODE_FILESTREAM = 1;

    /**
     * 语音实时流识别
     */
    public static final int BRAC_AI_ASR_MODE_LIVESTREAM = 2;

    /**
     * 标记节点录制
     */
    public static final int BRAC_AI_ASR_MODE_TAGRECORD = 3;

    /**
     * 关键词识别
     */
    public static final int BRAC_AI_ASR_MODE_KEYWORDRECOGNITION = 4;

    /**
     * 数字识别
     */
    public static final int BRAC_AI_ASR_MODE_DIGITRECOGNITION = 5;

    /**
     * 声音转文字识别
     */
    public static final int BRAC_AI_ASR_MODE_VOICETOTEXT_RECOGNITION = 6;


    @Override
    public void setMode(int mode)
    {
        // Any int is stored; nothing here checks it against the range 1 to 6.
        this.mode = mode;
    }

    /**
     * 标记配置
     */
    private AsrTagOpt tagOpt;

    public AsrTagOpt getTagOpt()
    {
        return tagOpt;
    }

    public void setTagOpt(AsrTagOpt tagOpt)
    {
        this.tagOpt = tagOpt;
    }

    /**
     * Tag settings: title defaults to 回答 and userData to an empty JSON object, while the answer
     * lists and checkQuestion stay null until set.
     */
    public static class AsrTagOpt extends TagOpt
    {
        /**
         * 期望用户回答的内容
         */
        private List<String> expectAnswer;
        /**
         * 不期望用户回答的内容
         */
        private List<String> unExpectAnswer;
        /**
         * 节点title，默认为回答
         */
        private String title = "回答";
        /**
         * json格式，业务详细参数，可不填，默认为{}
         */
        private String userData = "{}";
        /**
         * 期望询问的问题
         */
        private String checkQuestion;

        public String getCheckQuestion()
        {
            return checkQuestion;
        }

        /**
         * Null unless setExpectAnswer was called, so callers must handle null.
         */
        public List<String> getExpectAnswer()
        {
            return expectAnswer;
        }

        public String getTitle()
        {
            return title;
        }

        public List<String> getUnExpectAnswer()
        {
            return unExpectAnswer;
        }

        public String getUserData()
        {
            return userData;
        }

        public void setCheckQuestion(String checkQuestion)
        {
            this.checkQuestion = checkQuestion;
        }

        /**
         * Keeps the caller's list itself rather than a copy, so later edits to it show through;
         * the same holds for setUnExpectAnswer.
         */
        public void setExpectAnswer(List<String> expectAnswer)
        {
            this.expectAnswer = expectAnswer;
        }

        /**
         * A null argument is stored as given, replacing the default title.
         */
        public void setTitle(String title)
        {
            this.title = title;
        }

        public void setUnExpectAnswer(List<String> unExpectAnswer)
        {
            this.unExpectAnswer = unExpectAnswer;
        }

        public void setUserData(String userData)
        {
            this.userData = userData;
        }
    }
}
