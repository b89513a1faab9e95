package com.evsavel.aiselfrecordsdk.config;

public class MediaFilePathConfig {

    public static String tipPath = "/EvsaVel/Tips/";

    public static String askTipPathName = "aiselfopenaccount_ask_tips.wav";
    public static String diPathName = "aiselfopenaccount_di.mp3";
    public static String dingPathName = "aiselfopenaccount_ding.mp3";
    /**
     * 人脸 提示语 文件名称
     */
    public static String faceTipsFileName = "aiselfopenaccount_face_tips.wav";
    public static String numberTipPathName = "aiselfopenaccount_number_tips.wav";
    public static String readTipPathName = "aiselfopenaccount_read_tips.wav";

    /**
     * Built once when the class loads, so later changes to tipPath or a file name do not update
     * these. tipPath ends with a slash, so for example faceTipPath is
     * "/EvsaVel/Tips/aiselfopenaccount_face_tips.wav".
     */
    public static String faceTipPath = tipPath + faceTipsFileName;
    public static String askTipPath = tipPath + askTipPathName;
    public static String diPath = tipPath + diPathName;
    public static String dingPath = tipPath + dingPathName;
    public static String numberTipPath = tipPath + numberTipPathName;
    public static String readTipPath = tipPath + readTipPathName;

}
