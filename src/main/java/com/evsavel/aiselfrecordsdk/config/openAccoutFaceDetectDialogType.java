/*
 * Holds the title, message, visibility flag, button count, left and right button actions, display
 * mode and toast text for four face-check prompts: face outside the frame, several faces in the
 * frame, a face-detection error, and face outside the frame too many times. Each prompt has its
 * own eight fields, preset in their declarations. Every accessor overrides a FaceDetectDialogType
 * method and only reads or writes one of those fields. A caller can use an instance as it is, or
 * change any single value before it is read. Nothing is validated or shared between prompts, and
 * each setter affects only its own field.
 */
package com.evsavel.aiselfrecordsdk.config;

/**
 * Because every accessor below overrides FaceDetectDialogType, code holding the base type reads
 * these presets. A new instance starts with the values written in the field initializers.
 */
public class openAccoutFaceDetectDialogType extends FaceDetectDialogType {

    /**
     * 无脸时时 显示的弹框
     */
    //弹窗标题
    private String faceDetectOutDefaultTitle = "人脸不在框";
    //弹窗内容
    private String faceDetectOutDefaultMessage = "检测到人脸不在框";
    //是否显示
    private boolean faceDetectOutDefaultShow = true;
    //按钮个数
    private BusinessDialogBtnNum faceDetectOutDefaultBtnNum = BusinessDialogBtnNum.SingleBtn;

    //按钮类型
    private BusinessDialogBtnEventType faceDetectOutDefaultLeftBtnType = BusinessDialogBtnEventType.EventTypeRetryRecord;
    private BusinessDialogBtnEventType faceDetectOutDefaultRightBtnType = BusinessDialogBtnEventType.EventTypeNone;

    //人脸不在范围内时Toast提示消息
    private String faceDetectOutDefaultToastMessage = "请将手机对准面部";
    /**
     * Out-of-frame is the only prompt preset to ShowToast, and the only one whose toast text is
     * not null on a new instance. Its title and message are still filled in, so switching it to
     * ShowDialog through setFaceDetectOutDefaultShowModel needs no new text.
     */
    private BusinessDialogShowModel faceDetectOutDefaultShowModel = BusinessDialogShowModel.ShowToast;

    //多脸提示文本
    private String faceDetectMoreFaceDefaultTitle = "人脸在框数量检测";
    private String faceDetectMoreFaceDefaultMessage  ="检测到多个人脸在框";
    /**
     * Has no initializer, so it is null until setFaceDetectMoreFaceDefaultToastMessage is called.
     * It sits with the ShowDialog preset below rather than a toast mode.
     */
    private String faceDetectMoreFaceDefaultToastMessage ;//弹窗提示消息
    private boolean faceDetectMoreFaceDefaultShow = true;
    //按钮个数
    private BusinessDialogBtnNum faceDetectMoreFaceDefaultBtnNum = BusinessDialogBtnNum.SingleBtn;
    //按钮类型
    private BusinessDialogBtnEventType faceDetectMoreFaceDefaultLeftBtnType = BusinessDialogBtnEventType.EventTypeRetryRecord;
    private BusinessDialogBtnEventType faceDetectMoreFaceDefaultRightBtnType = BusinessDialogBtnEventType.EventTypeNone;
    private BusinessDialogShowModel faceDetectMoreFaceDefaultShowModel = BusinessDialogShowModel.ShowDialog;

    //人脸检测出错时的提示
    private String faceDetectErrorDefaultTitle = "人脸不在框";
    private String faceDetectErrorDefaultMessage = "检测到人脸不在框";
    //是否显示
    private boolean faceDetectErrorDefaultShow = true;
    //按钮个数
    private BusinessDialogBtnNum faceDetectErrorDefaultBtnNum = BusinessDialogBtnNum.SingleBtn;

    //按钮类型
    private BusinessDialogBtnEventType faceDetectErrorDefaultLeftBtnType = BusinessDialogBtnEventType.EventTypeRetryRecord;
    private BusinessDialogBtnEventType faceDetectErrorDefaultRightBtnType = BusinessDialogBtnEventType.EventTypeNone;
    private BusinessDialogShowModel faceDetectErrorDefaultShowModel = BusinessDialogShowModel.ShowDialog;
    /**
     * Null by default, like the toast fields of the other two dialog-mode groups.
     */
    private String faceDetectErrorDefaultToastMessage;

    //超出次数弹出文本
    private String faceDetectOutMaxCountDefaultTitle = "人脸不在框";
    /**
     * This is the only preset message that is not a short detection notice. It says recording
     * failed because the phone was not aimed at the face for a long time, and asks for a new
     * recording. It sits alongside the EventTypeRetryRecord left button.
     */
    private String faceDetectOutMaxCountDefaultMessage = "由于手机长时间未对准面部，本次视频录制失败，请重新录制";
    //是否显示
    private boolean faceDetectOutMaxCountDefaultShow = true;
    //按钮个数
    private BusinessDialogBtnNum faceDetectOutMaxCountDefaultBtnNum = BusinessDialogBtnNum.SingleBtn;
    //按钮类型
    private BusinessDialogBtnEventType faceDetectOutMaxCountDefaultLeftBtnType = BusinessDialogBtnEventType.EventTypeRetryRecord;
    private BusinessDialogBtnEventType faceDetectOutMaxCountDefaultRightBtnType = BusinessDialogBtnEventType.EventTypeNone;
    private BusinessDialogShowModel faceDetectOutMaxCountDefaultShowModel = BusinessDialogShowModel.ShowDialog;
    /**
     * Left null, so a caller that switches this prompt to ShowToast must also call
     * setFaceDetectOutMaxCountDefaultToastMessage. Otherwise
     * getFaceDetectOutMaxCountDefaultToastMessage returns null.
     */
    private String faceDetectOutMaxCountDefaultToastMessage ;



    /**
     * Getters return the stored field directly with no fallback to the preset. Any value a setter
     * wrote, including null, is exactly what the caller receives.
     */
    @Override
    public BusinessDialogBtnNum getFaceDetectErrorDefaultBtnNum() {
        return faceDetectErrorDefaultBtnNum;
    }

    @Override
    public BusinessDialogBtnEventType getFaceDetectErrorDefaultLeftBtnType() {
        return faceDetectErrorDefaultLeftBtnType;
    }

    @Override
    public String getFaceDetectErrorDefaultMessage() {
        return faceDetectErrorDefaultMessage;
    }

    @Override
    public BusinessDialogBtnEventType getFaceDetectErrorDefaultRightBtnType() {
        return faceDetectErrorDefaultRightBtnType;
    }

    @Override
    public BusinessDialogShowModel getFaceDetectErrorDefaultShowModel() {
        return faceDetectErrorDefaultShowModel;
    }

    @Override
    public String getFaceDetectErrorDefaultTitle() {
        return faceDetectErrorDefaultTitle;
    }

    /**
     * Returns null unless setFaceDetectErrorDefaultToastMessage has stored a value, since the
     * field has no initializer.
     */
    @Override
    public String getFaceDetectErrorDefaultToastMessage() {
        return faceDetectErrorDefaultToastMessage;
    }

    @Override
    public BusinessDialogBtnNum getFaceDetectMoreFaceDefaultBtnNum() {
        return faceDetectMoreFaceDefaultBtnNum;
    }

    @Override
    public BusinessDialogBtnEventType getFaceDetectMoreFaceDefaultLeftBtnType() {
        return faceDetectMoreFaceDefaultLeftBtnType;
    }

    @Override
    public String getFaceDetectMoreFaceDefaultMessage() {
        return faceDetectMoreFaceDefaultMessage;
    }

    @Override
    public BusinessDialogBtnEventType getFaceDetectMoreFaceDefaultRightBtnType() {
        return faceDetectMoreFaceDefaultRightBtnType;
    }

    @Override
    public BusinessDialogShowModel getFaceDetectMoreFaceDefaultShowModel() {
        return faceDetectMoreFaceDefaultShowModel;
    }

    @Override
    public String getFaceDetectMoreFaceDefaultTitle() {
        return faceDetectMoreFaceDefaultTitle;
    }

    /**
     * On a fresh instance this yields null, because only the out-of-frame group has a preset toast
     * string.
     */
    @Override
    public String getFaceDetectMoreFaceDefaultToastMessage() {
        return faceDetectMoreFaceDefaultToastMessage;
    }

    @Override
    public BusinessDialogBtnNum getFaceDetectOutDefaultBtnNum() {
        return faceDetectOutDefaultBtnNum;
    }

    @Override
    public BusinessDialogBtnEventType getFaceDetectOutDefaultLeftBtnType() {
        return faceDetectOutDefaultLeftBtnType;
    }

    @Override
    public String getFaceDetectOutDefaultMessage() {
        return faceDetectOutDefaultMessage;
    }

    @Override
    public BusinessDialogBtnEventType getFaceDetectOutDefaultRightBtnType() {
        return faceDetectOutDefaultRightBtnType;
    }

    @Override
    public BusinessDialogShowModel getFaceDetectOutDefaultShowModel() {
        return faceDetectOutDefaultShowModel;
    }

    @Override
    public String getFaceDetectOutDefaultTitle() {
        return faceDetectOutDefaultTitle;
    }

    /**
     * The only toast getter here that returns a non-null preset on a new instance.
     */
    @Override
    public String getFaceDetectOutDefaultToastMessage() {
        return faceDetectOutDefaultToastMessage;
    }

    @Override
    public BusinessDialogBtnNum getFaceDetectOutMaxCountDefaultBtnNum() {
        return faceDetectOutMaxCountDefaultBtnNum;
    }

    @Override
    public BusinessDialogBtnEventType getFaceDetectOutMaxCountDefaultLeftBtnType() {
        return faceDetectOutMaxCountDefaultLeftBtnType;
    }

    @Override
    public String getFaceDetectOutMaxCountDefaultMessage() {
        return faceDetectOutMaxCountDefaultMessage;
    }

    @Override
    public BusinessDialogBtnEventType getFaceDetectOutMaxCountDefaultRightBtnType() {
        return faceDetectOutMaxCountDefaultRightBtnType;
    }

    @Override
    public BusinessDialogShowModel getFaceDetectOutMaxCountDefaultShowModel() {
        return faceDetectOutMaxCountDefaultShowModel;
    }

    @Override
    public String getFaceDetectOutMaxCountDefaultTitle() {
        return faceDetectOutMaxCountDefaultTitle;
    }

    /**
     * Returns null on a fresh instance. It returns text only after the matching setter has been
     * called.
     */
    @Override
    public String getFaceDetectOutMaxCountDefaultToastMessage() {
        return faceDetectOutMaxCountDefaultToastMessage;
    }

    /**
     * The four show-flag getters all return the preset true until their setter turns them off.
     * They are primitive booleans, so they are never null.
     */
    @Override
    public boolean isFaceDetectErrorDefaultShow() {
        return faceDetectErrorDefaultShow;
    }

    @Override
    public boolean isFaceDetectMoreFaceDefaultShow() {
        return faceDetectMoreFaceDefaultShow;
    }

    @Override
    public boolean isFaceDetectOutDefaultShow() {
        return faceDetectOutDefaultShow;
    }

    @Override
    public boolean isFaceDetectOutMaxCountDefaultShow() {
        return faceDetectOutMaxCountDefaultShow;
    }

    /**
     * Setters assign without any checks: null enum values or null text are stored as given. The
     * button count is not tied to the left or right button types, so changing the count does not
     * change either action.
     */
    @Override
    public void setFaceDetectErrorDefaultBtnNum(BusinessDialogBtnNum faceDetectErrorDefaultBtnNum) {
        this.faceDetectErrorDefaultBtnNum = faceDetectErrorDefaultBtnNum;
    }

    @Override
    public void setFaceDetectErrorDefaultLeftBtnType(BusinessDialogBtnEventType faceDetectErrorDefaultLeftBtnType) {
        this.faceDetectErrorDefaultLeftBtnType = faceDetectErrorDefaultLeftBtnType;
    }

    @Override
    public void setFaceDetectErrorDefaultMessage(String faceDetectErrorDefaultMessage) {
        this.faceDetectErrorDefaultMessage = faceDetectErrorDefaultMessage;
    }

    @Override
    public void setFaceDetectErrorDefaultRightBtnType(BusinessDialogBtnEventType faceDetectErrorDefaultRightBtnType) {
        this.faceDetectErrorDefaultRightBtnType = faceDetectErrorDefaultRightBtnType;
    }

    @Override
    public void setFaceDetectErrorDefaultShow(boolean faceDetectErrorDefaultShow) {
        this.faceDetectErrorDefaultShow = faceDetectErrorDefaultShow;
    }

    @Override
    public void setFaceDetectErrorDefaultShowModel(BusinessDialogShowModel faceDetectErrorDefaultShowModel) {
        this.faceDetectErrorDefaultShowModel = faceDetectErrorDefaultShowModel;
    }

    @Override
    public void setFaceDetectErrorDefaultTitle(String faceDetectErrorDefaultTitle) {
        this.faceDetectErrorDefaultTitle = faceDetectErrorDefaultTitle;
    }

    /**
     * Storing toast text here does not change the display mode. setFaceDetectErrorDefaultShowModel
     * must also be called to move this prompt from ShowDialog to ShowToast.
     */
    @Override
    public void setFaceDetectErrorDefaultToastMessage(String faceDetectErrorDefaultToastMessage) {
        this.faceDetectErrorDefaultToastMessage = faceDetectErrorDefaultToastMessage;
    }

    @Override
    public void setFaceDetectMoreFaceDefaultBtnNum(BusinessDialogBtnNum faceDetectMoreFaceDefaultBtnNum) {
        this.faceDetectMoreFaceDefaultBtnNum = faceDetectMoreFaceDefaultBtnNum;
    }

    @Override
    public void setFaceDetectMoreFaceDefaultLeftBtnType(BusinessDialogBtnEventType faceDetectMoreFaceDefaultLeftBtnType) {
        this.faceDetectMoreFaceDefaultLeftBtnType = faceDetectMoreFaceDefaultLeftBtnType;
    }

    @Override
    public void setFaceDetectMoreFaceDefaultMessage(String faceDetectMoreFaceDefaultMessage) {
        this.faceDetectMoreFaceDefaultMessage = faceDetectMoreFaceDefaultMessage;
    }

    @Override
    public void setFaceDetectMoreFaceDefaultRightBtnType(BusinessDialogBtnEventType faceDetectMoreFaceDefaultRightBtnType) {
        this.faceDetectMoreFaceDefaultRightBtnType = faceDetectMoreFaceDefaultRightBtnType;
    }

    /**
     * Turning this flag to false changes only the more-face group. The other three prompts keep
     * their own flags.
     */
    @Override
    public void setFaceDetectMoreFaceDefaultShow(boolean faceDetectMoreFaceDefaultShow) {
        this.faceDetectMoreFaceDefaultShow = faceDetectMoreFaceDefaultShow;
    }

    @Override
    public void setFaceDetectMoreFaceDefaultShowModel(BusinessDialogShowModel faceDetectMoreFaceDefaultShowModel) {
        this.faceDetectMoreFaceDefaultShowModel = faceDetectMoreFaceDefaultShowModel;
    }

    @Override
    public void setFaceDetectMoreFaceDefaultTitle(String faceDetectMoreFaceDefaultTitle) {
        this.faceDetectMoreFaceDefaultTitle = faceDetectMoreFaceDefaultTitle;
    }

    /**
     * Filling this field gives the more-face prompt toast text, but its ShowModel stays ShowDialog
     * unless setFaceDetectMoreFaceDefaultShowModel is also called.
     */
    @Override
    public void setFaceDetectMoreFaceDefaultToastMessage(String faceDetectMoreFaceDefaultToastMessage) {
        this.faceDetectMoreFaceDefaultToastMessage = faceDetectMoreFaceDefaultToastMessage;
    }

    @Override
    public void setFaceDetectOutDefaultBtnNum(BusinessDialogBtnNum faceDetectOutDefaultBtnNum) {
        this.faceDetectOutDefaultBtnNum = faceDetectOutDefaultBtnNum;
    }

    @Override
    public void setFaceDetectOutDefaultLeftBtnType(BusinessDialogBtnEventType faceDetectOutDefaultLeftBtnType) {
        this.faceDetectOutDefaultLeftBtnType = faceDetectOutDefaultLeftBtnType;
    }

    @Override
    public void setFaceDetectOutDefaultMessage(String faceDetectOutDefaultMessage) {
        this.faceDetectOutDefaultMessage = faceDetectOutDefaultMessage;
    }

    @Override
    public void setFaceDetectOutDefaultRightBtnType(BusinessDialogBtnEventType faceDetectOutDefaultRightBtnType) {
        this.faceDetectOutDefaultRightBtnType = faceDetectOutDefaultRightBtnType;
    }

    /**
     * Sets only the out-of-frame flag. Its title, message and toast text are kept, so setting it
     * back to true restores the same content.
     */
    @Override
    public void setFaceDetectOutDefaultShow(boolean faceDetectOutDefaultShow) {
        this.faceDetectOutDefaultShow = faceDetectOutDefaultShow;
    }

    /**
     * Switching this group to ShowDialog leaves its preset toast message stored.
     * getFaceDetectOutDefaultToastMessage keeps returning it.
     */
    @Override
    public void setFaceDetectOutDefaultShowModel(BusinessDialogShowModel faceDetectOutDefaultShowModel) {
        this.faceDetectOutDefaultShowModel = faceDetectOutDefaultShowModel;
    }

    @Override
    public void setFaceDetectOutDefaultTitle(String faceDetectOutDefaultTitle) {
        this.faceDetectOutDefaultTitle = faceDetectOutDefaultTitle;
    }

    /**
     * Overwrites the one preset toast string in this class. Passing null makes this group's toast
     * field null like the other three groups' defaults.
     */
    @Override
    public void setFaceDetectOutDefaultToastMessage(String faceDetectOutDefaultToastMessage) {
        this.faceDetectOutDefaultToastMessage = faceDetectOutDefaultToastMessage;
    }

    @Override
    public void setFaceDetectOutMaxCountDefaultBtnNum(BusinessDialogBtnNum faceDetectOutMaxCountDefaultBtnNum) {
        this.faceDetectOutMaxCountDefaultBtnNum = faceDetectOutMaxCountDefaultBtnNum;
    }

    @Override
    public void setFaceDetectOutMaxCountDefaultLeftBtnType(BusinessDialogBtnEventType faceDetectOutMaxCountDefaultLeftBtnType) {
        this.faceDetectOutMaxCountDefaultLeftBtnType = faceDetectOutMaxCountDefaultLeftBtnType;
    }

    @Override
    public void setFaceDetectOutMaxCountDefaultMessage(String faceDetectOutMaxCountDefaultMessage) {
        this.faceDetectOutMaxCountDefaultMessage = faceDetectOutMaxCountDefaultMessage;
    }

    @Override
    public void setFaceDetectOutMaxCountDefaultRightBtnType(BusinessDialogBtnEventType faceDetectOutMaxCountDefaultRightBtnType) {
        this.faceDetectOutMaxCountDefaultRightBtnType = faceDetectOutMaxCountDefaultRightBtnType;
    }

    @Override
    public void setFaceDetectOutMaxCountDefaultShow(boolean faceDetectOutMaxCountDefaultShow) {
        this.faceDetectOutMaxCountDefaultShow = faceDetectOutMaxCountDefaultShow;
    }

    /**
     * A new mode is stored as given. The matching toast text is not filled in, so setting
     * ShowToast here without the next setter leaves the toast field null.
     */
    @Override
    public void setFaceDetectOutMaxCountDefaultShowModel(BusinessDialogShowModel faceDetectOutMaxCountDefaultShowModel) {
        this.faceDetectOutMaxCountDefaultShowModel = faceDetectOutMaxCountDefaultShowModel;
    }

    @Override
    public void setFaceDetectOutMaxCountDefaultTitle(String faceDetectOutMaxCountDefaultTitle) {
        this.faceDetectOutMaxCountDefaultTitle = faceDetectOutMaxCountDefaultTitle;
    }

    /**
     * Last of the out-of-frame-too-many-times setters. Like every setter in this class, it writes
     * one field and returns nothing, so calls can be made in any order before the values are read.
     */
    @Override
    public void setFaceDetectOutMaxCountDefaultToastMessage(String faceDetectOutMaxCountDefaultToastMessage) {
        this.faceDetectOutMaxCountDefaultToastMessage = faceDetectOutMaxCountDefaultToastMessage;
    }
}
