/*
 * Holds the settings for a face-recognition AI request: a mode code chosen from the constants
 * below, the inherited request JSON, task id and timeout, and an optional tag configuration.
 * NewAIParamCheck reads the mode and request, rejecting mode -1 and, for some modes, a request
 * whose image fields are missing or blank.
 */
package com.soltetra.evsavel.ai.newai;

import com.soltetra.evsavel.record.recordtag.TagOpt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Mode codes run 1 to 12 and then 15 to 18; each odd code is an image variant, and the next even
 * code is the stream variant of the same check.
 */
public class NewAIAfrOpt extends NewAIBaseOpt
{
    /** BRAC_AI_AFR_MODE
     * <p>AIRouter 人脸识别类型 </p>
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BRAC_AI_AFR_MODE {}

    /**
     * 识别图片中人脸
     */
    public static final int BRAC_AI_AFR_MODE_IMAGE_FACE_DETECT = 1;

    /**
     * 识别视频流人脸
     */
    public static final int BRAC_AI_AFR_MODE_STREAM_FACE_DETECT = 2;

    /**
     * 图片人脸比对
     */
    public static final int BRAC_AI_AFR_MODE_IMAGE_FACE_COMPARE = 3;

    /**
     * 视频流人脸比对
     */
    public static final int BRAC_AI_AFR_MODE_STREAM_FACE_COMPARE = 4;

    /**
     * 图片人脸识别
     */
    public static final int BRAC_AI_AFR_MODE_IMAGE_FACE_REC = 5;

    /**
     * 视频流人脸识别
     */
    public static final int BRAC_AI_AFR_MODE_STREAM_FACE_REC = 6;

    /**
     * 图片两个人是否是同一人比对
     */
    public static final int BRAC_AI_AFR_MODE_IMAGE_TWO_PERSON_COMPARE = 7;

    /**
     * 视频流两个人是否是同一人比对
     */
    public static final int BRAC_AI_AFR_MODE_STREAM_TWO_PERSON_COMPARE = 8;

    /**
     * 图片动作及动作顺序识别
     */
    public static final int BRAC_AI_AFR_MODE_IMAGE_FACE_POSTURE_DETECT = 9;

    /**
     * 视频流动作及动作顺序识别
     */
    public static final int BRAC_AI_AFR_MODE_STREAM_FACE_POSTURE_DETECT = 10;

    /**
     * 图片信息（如手机，银行卡，持有身份证证件）比对
     */
    public static final int BRAC_AI_AFR_MODE_IMAGE_INFO_COMPARE = 11;

    /**
     * 视频流信息（如手机，银行卡，持有身份证证件）比对
     */
    public static final int BRAC_AI_AFR_MODE_STREAM_INFO_COMPARE = 12;


    /**
     * 图片肖像、遮挡检测
     */
    public static final int BRAC_AI_AFR_MODE_IMAGE_FACE_OCC_DETECT = 15;

    /**
     * 视频流肖像、遮挡检测
     */
    public static final int BRAC_AI_AFR_MODE_STREAM_FACE_OCC_DETECT = 16;

    /**
     * 图片肖像一致性检测
     */
    public static final int BRAC_AI_AFR_MODE_IMAGE_FACE_EQUALITY_DETECT = 17;

    /**
     * 视频流肖像一致性检测
     */
    public static final int BRAC_AI_AFR_MODE_STREAM_FACE_EQUALITY_DETECT = 18;


    @Override
    public void setMode(int mode)
    {
        // No range check happens here, so any int is stored. Only -1 is rejected later, by
        // commonParamCheck. Codes with an empty branch in the AFR checks, such as 2 or 5, and
        // codes with no branch, such as 13, pass with no request fields required.
        this.mode = mode;
    }

    /**
     * 标记配置
     */
    private AfrTagOpt tagOpt;

    public AfrTagOpt getTagOpt()
    {
        return tagOpt;
    }

    public void setTagOpt(AfrTagOpt tagOpt)
    {
        this.tagOpt = tagOpt;
    }

    /**
     * Tag settings. Unset fields keep their defaults: one expected face, no pass score list, no
     * title, and an empty JSON object for userData.
     */
    public static class AfrTagOpt extends TagOpt
    {
        /**
         * 期望图像中的人脸个数，该值应该大于等于1
         */
        private int expectedFaceNum = 1;
        /**
         * 得分通过阈值
         */
        private List<Integer> passScore;
        /**
         * 标签题目内容，可不填，默认为无题目
         */
        private String title;
        /**
         * json格式，业务详细参数，可不填，默认为{}
         */
        private String userData = "{}";

        public int getExpectedFaceNum()
        {
            return expectedFaceNum;
        }

        /**
         * Null unless setPassScore was called.
         */
        public List<Integer> getPassScore()
        {
            return passScore;
        }

        public String getTitle()
        {
            return title;
        }

        public String getUserData()
        {
            return userData;
        }

        /**
         * Stores any int as given, including values below one.
         */
        public void setExpectedFaceNum(int expectedFaceNum)
        {
            this.expectedFaceNum = expectedFaceNum;
        }

        /**
         * Keeps the caller's list itself, so later changes to that list show through here.
         */
        public void setPassScore(List<Integer> passScore)
        {
            this.passScore = passScore;
        }

        public void setTitle(String title)
        {
            this.title = title;
        }

        public void setUserData(String userData)
        {
            this.userData = userData;
        }
    }
}
