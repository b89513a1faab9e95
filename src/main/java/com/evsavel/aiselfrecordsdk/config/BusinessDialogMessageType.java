/*
 * String constants used as keys and signal names for business dialogs. The first eight are short
 * field names such as message, type, title and toastMessage. The twelve after them name face
 * comparison, answering, face detection, recording link and multi-face events.
 */
package com.evsavel.aiselfrecordsdk.config;

public class BusinessDialogMessageType {

    /**
     * Code that compares or looks up these strings depends on each value exactly, so changing a
     * value's text changes what it matches; renaming a constant does not.
     */
    public static final String BUSINESS_DIALOG_MESSAGE = "message";
    public static final String BUSINESS_DIALOG_TYPE = "type";
    public static final String BUSINESS_DIALOG_SHOW_TYPE = "showType";
    /**
     * The value is showModeStyle, not showStyle, and it is a different string from the showMode
     * key on the next line.
     */
    public static final String BUSINESS_DIALOG_SHOW_STYLE = "showModeStyle";
    public static final String BUSINESS_DIALOG_SHOW_MODE = "showMode";
    public static final String BUSINESS_DIALOG_TITLE = "title";
    public static final String BUSINESS_DIALOG_IS_SHOW = "isShow";
    /**
     * The last of the short keys; the constants after it are signal names rather than field names.
     */
    public static final String BUSINESS_DIALOG_TOAST_MESSAGE = "toastMessage";

    // 人脸比对通用信令
    public static final String FACE_COMPARE_ERROR = "faceCompareError";

    // 人脸比对未通过通用信令
    public static final String FACE_COMPARE_NO_PASS = "faceCompareNoPass";

    // 答题超时的通用信令
    public static final String ANSWER_TIMEOUT = "answerTimeOut";

    // 答题未通过的通用信令
    public static final String ANSWER_NO_PASS = "answerNoPass";

    // 人脸比对超时的通用信令
    public static final String FACE_COMPARE_TIMEOUT = "faceCompareTimeOut";

    // 人脸超出框框一次的通用信令
    public static final String FACE_DETECT_OUT = "faceDetectOut";

    // 人脸超出框框无法继续的通用信令
    public static final String FACE_DETECT_OUT_MAX_COUNT = "faceDetectOutMaxCount";

    // 人脸识别通用错误信令
    public static final String FACE_DETECT_ERROR = "faceDetectError";

    // 录制过程关闭链接的通用信令
    public static final String RECORDING_LINK_CLOSE = "recordingLinkClose";

    // 录制结束过程中关闭链接的通用信令
    public static final String COMPLETE_RECORD_LINK_CLOSE = "completeRecordLinkClose";

    // 录制等待关闭链接的信令
    public static final String RECORDING_SESSION_KEEP = "recordingSessionKeep";

    // 单人模式中有多人入会的信令
    public static final String FACE_DETECT_MORE_FACE = "faceDetectMoreFace";
}
