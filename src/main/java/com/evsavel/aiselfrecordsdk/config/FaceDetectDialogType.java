/*
 * Holds the settings for four face-detection prompts: face out of frame, more than one face, a
 * face-algorithm error, and the out-of-frame or multiple-face count limit being reached. Each
 * prompt is a group of eight fields: title, message, show flag, button count, left and right
 * button actions, show model and toast message. Each field has its own getter and setter, and the
 * groups share no state. Every field except the four toast messages starts with a value, so a new
 * instance is usable as is. The object is mutable, so any code holding a reference sees later
 * setter calls.
 */
package com.evsavel.aiselfrecordsdk.config;

/**
 * Has only the implicit no-argument constructor, so every default comes from the field
 * initializers below; no setter calls another setter.
 */
public class FaceDetectDialogType {

    /** 人脸框 超出边界框 默认提示框内容*/
    private String faceDetectOutDefaultTitle = "人脸不在框";
    /**
     * Body text for the out-of-frame prompt; the title above is its heading.
     */
    private String faceDetectOutDefaultMessage = "检测到人脸不在框";
    /**
     * Defaults to true. setFaceDetectOutDefaultShow(false) changes only this flag and leaves the
     * prompt's other settings as they are.
     */
    private boolean faceDetectOutDefaultShow = true;
    /**
     * SingleBtn pairs with a right action of EventTypeNone, so by default only the left button has
     * an action. Changing this count does not change the right action, which stays EventTypeNone
     * until its own setter is called.
     */
    private BusinessDialogBtnNum faceDetectOutDefaultBtnNum = BusinessDialogBtnNum.SingleBtn;
    /**
     * The single button's action defaults to EventTypeSure.
     */
    private BusinessDialogBtnEventType faceDetectOutDefaultLeftBtnType = BusinessDialogBtnEventType.EventTypeSure;
    private BusinessDialogBtnEventType faceDetectOutDefaultRightBtnType = BusinessDialogBtnEventType.EventTypeNone;
    private BusinessDialogShowModel faceDetectOutDefaultShowModel = BusinessDialogShowModel.ShowDialog;
    //非弹框形式下 展示的文本内容
    private String faceDetectOutDefaultToastMessage;


    /** 当前检测到人脸框 大于一个 最大人脸数等于1 默认提示框内容*/
    private String faceDetectMoreFaceDefaultTitle = "多张人脸";
    /**
     * The body and heading for the multiple-face prompt are fixed at these values until their
     * setters are called.
     */
    private String faceDetectMoreFaceDefaultMessage = "检测到多张人脸";
    private boolean faceDetectMoreFaceDefaultShow = true;
    /**
     * Same layout as the out-of-frame group: one button, with the right action set to
     * EventTypeNone.
     */
    private BusinessDialogBtnNum faceDetectMoreFaceDefaultBtnNum = BusinessDialogBtnNum.SingleBtn;
    private BusinessDialogBtnEventType faceDetectMoreFaceDefaultLeftBtnType = BusinessDialogBtnEventType.EventTypeSure;
    private BusinessDialogBtnEventType faceDetectMoreFaceDefaultRightBtnType = BusinessDialogBtnEventType.EventTypeNone;
    /**
     * Starts as ShowDialog; the toast text below is null by default, so only the dialog form has
     * text unless it is set.
     */
    private BusinessDialogShowModel faceDetectMoreFaceDefaultShowModel = BusinessDialogShowModel.ShowDialog;
    /**
     * Null until setFaceDetectMoreFaceDefaultToastMessage is called.
     */
    private String faceDetectMoreFaceDefaultToastMessage;


    /** 人脸算法 报错 默认提示框内容*/
    private String faceDetectErrorDefaultTitle = "人脸不在框";
    /**
     * The face-algorithm error prompt's body and title can be replaced on their own, since each
     * setter writes only its own field.
     */
    private String faceDetectErrorDefaultMessage = "检测到人脸不在框";
    private boolean faceDetectErrorDefaultShow = true;
    /**
     * One button, left action EventTypeSure, right action EventTypeNone, as in the first two
     * groups.
     */
    private BusinessDialogBtnNum faceDetectErrorDefaultBtnNum = BusinessDialogBtnNum.SingleBtn;
    private BusinessDialogBtnEventType faceDetectErrorDefaultLeftBtnType = BusinessDialogBtnEventType.EventTypeSure;
    private BusinessDialogBtnEventType faceDetectErrorDefaultRightBtnType = BusinessDialogBtnEventType.EventTypeNone;
    private BusinessDialogShowModel faceDetectErrorDefaultShowModel = BusinessDialogShowModel.ShowDialog;
    /**
     * Null until setFaceDetectErrorDefaultToastMessage is called.
     */
    private String faceDetectErrorDefaultToastMessage;


    /** 人脸框 当人脸不在框内或多张人脸超过指定次数时 默认提示框内容*/
    private String faceDetectOutMaxCountDefaultTitle = "人脸不在框";
    /**
     * Unlike the other three groups, this message reports that the recording failed and asks the
     * user to record again.
     */
    private String faceDetectOutMaxCountDefaultMessage = "由于手机长时间未对准面部，本次视频录制失败，请重新录制";
    private boolean faceDetectOutMaxCountDefaultShow = true;
    private BusinessDialogBtnNum faceDetectOutMaxCountDefaultBtnNum = BusinessDialogBtnNum.SingleBtn;
    /**
     * The only group whose left action defaults to EventTypeRetryRecord rather than EventTypeSure,
     * which matches the message asking for a new recording.
     */
    private BusinessDialogBtnEventType faceDetectOutMaxCountDefaultLeftBtnType = BusinessDialogBtnEventType.EventTypeRetryRecord;
    private BusinessDialogBtnEventType faceDetectOutMaxCountDefaultRightBtnType = BusinessDialogBtnEventType.EventTypeNone;
    /**
     * ShowDialog by default, like every other group.
     */
    private BusinessDialogShowModel faceDetectOutMaxCountDefaultShowModel = BusinessDialogShowModel.ShowDialog;
    /**
     * Null until setFaceDetectOutMaxCountDefaultToastMessage is called.
     */
    private String faceDetectOutMaxCountDefaultToastMessage;

    /**
     * Each getter returns its field as stored, with no fallback: a field set to null comes back as
     * null.
     */
    public BusinessDialogBtnNum getFaceDetectErrorDefaultBtnNum() {
        return faceDetectErrorDefaultBtnNum;
    }

    public BusinessDialogBtnEventType getFaceDetectErrorDefaultLeftBtnType() {
        return faceDetectErrorDefaultLeftBtnType;
    }

    public String getFaceDetectErrorDefaultMessage() {
        return faceDetectErrorDefaultMessage;
    }

    public BusinessDialogBtnEventType getFaceDetectErrorDefaultRightBtnType() {
        return faceDetectErrorDefaultRightBtnType;
    }

    public BusinessDialogShowModel getFaceDetectErrorDefaultShowModel() {
        return faceDetectErrorDefaultShowModel;
    }

    public String getFaceDetectErrorDefaultTitle() {
        return faceDetectErrorDefaultTitle;
    }

    /**
     * Returns null unless setFaceDetectErrorDefaultToastMessage has been called.
     */
    public String getFaceDetectErrorDefaultToastMessage() {
        return faceDetectErrorDefaultToastMessage;
    }

    public BusinessDialogBtnNum getFaceDetectMoreFaceDefaultBtnNum() {
        return faceDetectMoreFaceDefaultBtnNum;
    }

    public BusinessDialogBtnEventType getFaceDetectMoreFaceDefaultLeftBtnType() {
        return faceDetectMoreFaceDefaultLeftBtnType;
    }

    public String getFaceDetectMoreFaceDefaultMessage() {
        return faceDetectMoreFaceDefaultMessage;
    }

    public BusinessDialogBtnEventType getFaceDetectMoreFaceDefaultRightBtnType() {
        return faceDetectMoreFaceDefaultRightBtnType;
    }

    public BusinessDialogShowModel getFaceDetectMoreFaceDefaultShowModel() {
        return faceDetectMoreFaceDefaultShowModel;
    }

    public String getFaceDetectMoreFaceDefaultTitle() {
        return faceDetectMoreFaceDefaultTitle;
    }

    /**
     * Returns null unless setFaceDetectMoreFaceDefaultToastMessage has been called.
     */
    public String getFaceDetectMoreFaceDefaultToastMessage() {
        return faceDetectMoreFaceDefaultToastMessage;
    }

    public BusinessDialogBtnNum getFaceDetectOutDefaultBtnNum() {
        return faceDetectOutDefaultBtnNum;
    }

    public BusinessDialogBtnEventType getFaceDetectOutDefaultLeftBtnType() {
        return faceDetectOutDefaultLeftBtnType;
    }

    public String getFaceDetectOutDefaultMessage() {
        return faceDetectOutDefaultMessage;
    }

    public BusinessDialogBtnEventType getFaceDetectOutDefaultRightBtnType() {
        return faceDetectOutDefaultRightBtnType;
    }

    public BusinessDialogShowModel getFaceDetectOutDefaultShowModel() {
        return faceDetectOutDefaultShowModel;
    }

    public String getFaceDetectOutDefaultTitle() {
        return faceDetectOutDefaultTitle;
    }

    /**
     * Returns null unless setFaceDetectOutDefaultToastMessage has been called.
     */
    public String getFaceDetectOutDefaultToastMessage() {
        return faceDetectOutDefaultToastMessage;
    }

    public BusinessDialogBtnNum getFaceDetectOutMaxCountDefaultBtnNum() {
        return faceDetectOutMaxCountDefaultBtnNum;
    }

    public BusinessDialogBtnEventType getFaceDetectOutMaxCountDefaultLeftBtnType() {
        return faceDetectOutMaxCountDefaultLeftBtnType;
    }

    public String getFaceDetectOutMaxCountDefaultMessage() {
        return faceDetectOutMaxCountDefaultMessage;
    }

    public BusinessDialogBtnEventType getFaceDetectOutMaxCountDefaultRightBtnType() {
        return faceDetectOutMaxCountDefaultRightBtnType;
    }

    public BusinessDialogShowModel getFaceDetectOutMaxCountDefaultShowModel() {
        return faceDetectOutMaxCountDefaultShowModel;
    }

    public String getFaceDetectOutMaxCountDefaultTitle() {
        return faceDetectOutMaxCountDefaultTitle;
    }

    /**
     * Returns null unless setFaceDetectOutMaxCountDefaultToastMessage has been called.
     */
    public String getFaceDetectOutMaxCountDefaultToastMessage() {
        return faceDetectOutMaxCountDefaultToastMessage;
    }

    /**
     * The four boolean show flags use the is prefix in place of get. Each returns true on a new
     * instance.
     */
    public boolean isFaceDetectErrorDefaultShow() {
        return faceDetectErrorDefaultShow;
    }

    public boolean isFaceDetectMoreFaceDefaultShow() {
        return faceDetectMoreFaceDefaultShow;
    }

    public boolean isFaceDetectOutDefaultShow() {
        return faceDetectOutDefaultShow;
    }

    public boolean isFaceDetectOutMaxCountDefaultShow() {
        return faceDetectOutMaxCountDefaultShow;
    }

    /**
     * Setters store the argument without checking it, so null or any enum value is accepted. Each
     * setter changes only its own field; changing a button count does not adjust the matching
     * button actions.
     */
    public void setFaceDetectErrorDefaultBtnNum(BusinessDialogBtnNum faceDetectErrorDefaultBtnNum) {
        this.faceDetectErrorDefaultBtnNum = faceDetectErrorDefaultBtnNum;
    }

    public void setFaceDetectErrorDefaultLeftBtnType(BusinessDialogBtnEventType faceDetectErrorDefaultLeftBtnType) {
        this.faceDetectErrorDefaultLeftBtnType = faceDetectErrorDefaultLeftBtnType;
    }

    public void setFaceDetectErrorDefaultMessage(String faceDetectErrorDefaultMessage) {
        this.faceDetectErrorDefaultMessage = faceDetectErrorDefaultMessage;
    }

    public void setFaceDetectErrorDefaultRightBtnType(BusinessDialogBtnEventType faceDetectErrorDefaultRightBtnType) {
        this.faceDetectErrorDefaultRightBtnType = faceDetectErrorDefaultRightBtnType;
    }

    /**
     * Writes only the error group's show flag, leaving its text and buttons untouched.
     */
    public void setFaceDetectErrorDefaultShow(boolean faceDetectErrorDefaultShow) {
        this.faceDetectErrorDefaultShow = faceDetectErrorDefaultShow;
    }

    public void setFaceDetectErrorDefaultShowModel(BusinessDialogShowModel faceDetectErrorDefaultShowModel) {
        this.faceDetectErrorDefaultShowModel = faceDetectErrorDefaultShowModel;
    }

    public void setFaceDetectErrorDefaultTitle(String faceDetectErrorDefaultTitle) {
        this.faceDetectErrorDefaultTitle = faceDetectErrorDefaultTitle;
    }

    public void setFaceDetectErrorDefaultToastMessage(String faceDetectErrorDefaultToastMessage) {
        this.faceDetectErrorDefaultToastMessage = faceDetectErrorDefaultToastMessage;
    }

    public void setFaceDetectMoreFaceDefaultBtnNum(BusinessDialogBtnNum faceDetectMoreFaceDefaultBtnNum) {
        this.faceDetectMoreFaceDefaultBtnNum = faceDetectMoreFaceDefaultBtnNum;
    }

    public void setFaceDetectMoreFaceDefaultLeftBtnType(BusinessDialogBtnEventType faceDetectMoreFaceDefaultLeftBtnType) {
        this.faceDetectMoreFaceDefaultLeftBtnType = faceDetectMoreFaceDefaultLeftBtnType;
    }

    public void setFaceDetectMoreFaceDefaultMessage(String faceDetectMoreFaceDefaultMessage) {
        this.faceDetectMoreFaceDefaultMessage = faceDetectMoreFaceDefaultMessage;
    }

    public void setFaceDetectMoreFaceDefaultRightBtnType(BusinessDialogBtnEventType faceDetectMoreFaceDefaultRightBtnType) {
        this.faceDetectMoreFaceDefaultRightBtnType = faceDetectMoreFaceDefaultRightBtnType;
    }

    public void setFaceDetectMoreFaceDefaultShow(boolean faceDetectMoreFaceDefaultShow) {
        this.faceDetectMoreFaceDefaultShow = faceDetectMoreFaceDefaultShow;
    }

    public void setFaceDetectMoreFaceDefaultShowModel(BusinessDialogShowModel faceDetectMoreFaceDefaultShowModel) {
        this.faceDetectMoreFaceDefaultShowModel = faceDetectMoreFaceDefaultShowModel;
    }

    public void setFaceDetectMoreFaceDefaultTitle(String faceDetectMoreFaceDefaultTitle) {
        this.faceDetectMoreFaceDefaultTitle = faceDetectMoreFaceDefaultTitle;
    }

    public void setFaceDetectMoreFaceDefaultToastMessage(String faceDetectMoreFaceDefaultToastMessage) {
        this.faceDetectMoreFaceDefaultToastMessage = faceDetectMoreFaceDefaultToastMessage;
    }

    public void setFaceDetectOutDefaultBtnNum(BusinessDialogBtnNum faceDetectOutDefaultBtnNum) {
        this.faceDetectOutDefaultBtnNum = faceDetectOutDefaultBtnNum;
    }

    public void setFaceDetectOutDefaultLeftBtnType(BusinessDialogBtnEventType faceDetectOutDefaultLeftBtnType) {
        this.faceDetectOutDefaultLeftBtnType = faceDetectOutDefaultLeftBtnType;
    }

    public void setFaceDetectOutDefaultMessage(String faceDetectOutDefaultMessage) {
        this.faceDetectOutDefaultMessage = faceDetectOutDefaultMessage;
    }

    public void setFaceDetectOutDefaultRightBtnType(BusinessDialogBtnEventType faceDetectOutDefaultRightBtnType) {
        this.faceDetectOutDefaultRightBtnType = faceDetectOutDefaultRightBtnType;
    }

    /**
     * Writes only the out-of-frame show flag; the other three groups keep their own flags.
     */
    public void setFaceDetectOutDefaultShow(boolean faceDetectOutDefaultShow) {
        this.faceDetectOutDefaultShow = faceDetectOutDefaultShow;
    }

    public void setFaceDetectOutDefaultShowModel(BusinessDialogShowModel faceDetectOutDefaultShowModel) {
        this.faceDetectOutDefaultShowModel = faceDetectOutDefaultShowModel;
    }

    public void setFaceDetectOutDefaultTitle(String faceDetectOutDefaultTitle) {
        this.faceDetectOutDefaultTitle = faceDetectOutDefaultTitle;
    }

    public void setFaceDetectOutDefaultToastMessage(String faceDetectOutDefaultToastMessage) {
        this.faceDetectOutDefaultToastMessage = faceDetectOutDefaultToastMessage;
    }

    /**
     * Changing the button count alone leaves the right action at EventTypeNone unless
     * setFaceDetectOutMaxCountDefaultRightBtnType is also called.
     */
    public void setFaceDetectOutMaxCountDefaultBtnNum(BusinessDialogBtnNum faceDetectOutMaxCountDefaultBtnNum) {
        this.faceDetectOutMaxCountDefaultBtnNum = faceDetectOutMaxCountDefaultBtnNum;
    }

    public void setFaceDetectOutMaxCountDefaultLeftBtnType(BusinessDialogBtnEventType faceDetectOutMaxCountDefaultLeftBtnType) {
        this.faceDetectOutMaxCountDefaultLeftBtnType = faceDetectOutMaxCountDefaultLeftBtnType;
    }

    public void setFaceDetectOutMaxCountDefaultMessage(String faceDetectOutMaxCountDefaultMessage) {
        this.faceDetectOutMaxCountDefaultMessage = faceDetectOutMaxCountDefaultMessage;
    }

    public void setFaceDetectOutMaxCountDefaultRightBtnType(BusinessDialogBtnEventType faceDetectOutMaxCountDefaultRightBtnType) {
        this.faceDetectOutMaxCountDefaultRightBtnType = faceDetectOutMaxCountDefaultRightBtnType;
    }

    public void setFaceDetectOutMaxCountDefaultShow(boolean faceDetectOutMaxCountDefaultShow) {
        this.faceDetectOutMaxCountDefaultShow = faceDetectOutMaxCountDefaultShow;
    }

    public void setFaceDetectOutMaxCountDefaultShowModel(BusinessDialogShowModel faceDetectOutMaxCountDefaultShowModel) {
        this.faceDetectOutMaxCountDefaultShowModel = faceDetectOutMaxCountDefaultShowModel;
    }

    public void setFaceDetectOutMaxCountDefaultTitle(String faceDetectOutMaxCountDefaultTitle) {
        this.faceDetectOutMaxCountDefaultTitle = faceDetectOutMaxCountDefaultTitle;
    }

    /**
     * Last setter of the count-limit group. After it is set, the getter returns this value instead
     * of null.
     */
    public void setFaceDetectOutMaxCountDefaultToastMessage(String faceDetectOutMaxCountDefaultToastMessage) {
        this.faceDetectOutMaxCountDefaultToastMessage = faceDetectOutMaxCountDefaultToastMessage;
    }
}
