/*
 * Holds the settings for two face comparison failure cases, a no-pass result and an error, each
 * with a title, message, optional toast text, a show flag, a button count, left and right button
 * actions and a display mode. Each accessor of FaceCompareDialogType is overridden by a direct
 * field read or write, so the declared defaults hold until a setter replaces them. Values belong
 * to the instance, and setters accept any argument, null included, without checks.
 */
package com.evsavel.aiselfrecordsdk.config;

public class openAccoutFaceCompareDialogType extends FaceCompareDialogType {
    /**
     * Both cases start with the same text, saying the comparison failed and similarity was too
     * low, so they read alike until a setter changes one of them.
     */
    private String faceCompareNoPassDefaultTitle = "人脸比对不通过";
    private String faceCompareNoPassDefaultMessage = "相似度太低，请确保是本人";
    /**
     * No initializer, so this is null until setFaceCompareNoPassDefaultToastMessage is called.
     */
    private String faceCompareNoPassDefaultToastMessage;

    private String faceCompareErrorDefaultTitle = "人脸比对不通过";
    private String faceCompareErrorDefaultMessage = "相似度太低，请确保是本人";
    /**
     * Also null until its setter is called; the two toast fields are independent.
     */
    private String faceCompareErrorDefaultToastMessage;

    /**
     * Both cases start as shown; each flag changes only through its own setter.
     */
    private boolean faceCompareNoPassDefaultShow = true;
    private boolean faceCompareErrorDefaultShow = true;

    private BusinessDialogBtnNum faceCompareNoPassDefaultBtnNum = BusinessDialogBtnNum.DoubleBtn;//默认弹框按钮个数2
    private BusinessDialogBtnEventType faceCompareNoPassDefaultLeftBtnType = BusinessDialogBtnEventType.EventTypeRetryRecord;//默认左侧按钮行为-重试视频录制界面
    private BusinessDialogBtnEventType faceCompareNoPassDefaultRightBtnType = BusinessDialogBtnEventType.EventTypeToAgent;//默认右侧按钮行为--转人工

    private BusinessDialogShowModel faceCompareNoPassDefaultShowModel = BusinessDialogShowModel.ShowDialog;//默认弹框弹出框--非toast

    /**
     * The error case starts with the same button count, actions and display mode as the no-pass
     * case, yet each field is separate, so altering one case does not affect the other.
     */
    private BusinessDialogBtnNum faceCompareErrorDefaultBtnNum = BusinessDialogBtnNum.DoubleBtn;//默认弹框按钮个数2
    private BusinessDialogBtnEventType faceCompareErrorDefaultLeftBtnType = BusinessDialogBtnEventType.EventTypeRetryRecord;//默认左侧按钮行为-重试视频录制界面
    private BusinessDialogBtnEventType faceCompareErrorDefaultRightBtnType = BusinessDialogBtnEventType.EventTypeToAgent;//默认右侧按钮行为--转人工

    private BusinessDialogShowModel faceCompareErrorDefaultShowModel = BusinessDialogShowModel.ShowDialog;//默认弹框弹出框--非toast

    /**
     * Getters return the current field value with no fallback, so a field set to null comes back
     * as null.
     */
    @Override
    public BusinessDialogBtnNum getFaceCompareErrorDefaultBtnNum() {
        return faceCompareErrorDefaultBtnNum;
    }

    @Override
    public BusinessDialogBtnEventType getFaceCompareErrorDefaultLeftBtnType() {
        return faceCompareErrorDefaultLeftBtnType;
    }

    @Override
    public String getFaceCompareErrorDefaultMessage() {
        return faceCompareErrorDefaultMessage;
    }

    @Override
    public BusinessDialogBtnEventType getFaceCompareErrorDefaultRightBtnType() {
        return faceCompareErrorDefaultRightBtnType;
    }

    @Override
    public BusinessDialogShowModel getFaceCompareErrorDefaultShowModel() {
        return faceCompareErrorDefaultShowModel;
    }

    @Override
    public String getFaceCompareErrorDefaultTitle() {
        return faceCompareErrorDefaultTitle;
    }

    /**
     * Returns null unless a toast message was set for the error case.
     */
    @Override
    public String getFaceCompareErrorDefaultToastMessage() {
        return faceCompareErrorDefaultToastMessage;
    }

    @Override
    public BusinessDialogBtnNum getFaceCompareNoPassDefaultBtnNum() {
        return faceCompareNoPassDefaultBtnNum;
    }

    @Override
    public BusinessDialogBtnEventType getFaceCompareNoPassDefaultLeftBtnType() {
        return faceCompareNoPassDefaultLeftBtnType;
    }

    @Override
    public String getFaceCompareNoPassDefaultMessage() {
        return faceCompareNoPassDefaultMessage;
    }

    @Override
    public BusinessDialogBtnEventType getFaceCompareNoPassDefaultRightBtnType() {
        return faceCompareNoPassDefaultRightBtnType;
    }

    @Override
    public BusinessDialogShowModel getFaceCompareNoPassDefaultShowModel() {
        return faceCompareNoPassDefaultShowModel;
    }

    @Override
    public String getFaceCompareNoPassDefaultTitle() {
        return faceCompareNoPassDefaultTitle;
    }

    /**
     * Null unless setFaceCompareNoPassDefaultToastMessage stored a value.
     */
    @Override
    public String getFaceCompareNoPassDefaultToastMessage() {
        return faceCompareNoPassDefaultToastMessage;
    }

    /**
     * True unless setFaceCompareErrorDefaultShow(false) was called on this instance.
     */
    @Override
    public boolean isFaceCompareErrorDefaultShow() {
        return faceCompareErrorDefaultShow;
    }

    @Override
    public boolean isFaceCompareNoPassDefaultShow() {
        return faceCompareNoPassDefaultShow;
    }

    /**
     * Setters from here overwrite one field each without validation; the button count and the two
     * actions are stored separately, so no setter adjusts the others to match.
     */
    @Override
    public void setFaceCompareErrorDefaultBtnNum(BusinessDialogBtnNum faceCompareErrorDefaultBtnNum) {
        this.faceCompareErrorDefaultBtnNum = faceCompareErrorDefaultBtnNum;
    }

    @Override
    public void setFaceCompareErrorDefaultLeftBtnType(BusinessDialogBtnEventType faceCompareErrorDefaultLeftBtnType) {
        this.faceCompareErrorDefaultLeftBtnType = faceCompareErrorDefaultLeftBtnType;
    }

    @Override
    public void setFaceCompareErrorDefaultMessage(String faceCompareErrorDefaultMessage) {
        this.faceCompareErrorDefaultMessage = faceCompareErrorDefaultMessage;
    }

    @Override
    public void setFaceCompareErrorDefaultRightBtnType(BusinessDialogBtnEventType faceCompareErrorDefaultRightBtnType) {
        this.faceCompareErrorDefaultRightBtnType = faceCompareErrorDefaultRightBtnType;
    }

    @Override
    public void setFaceCompareErrorDefaultShow(boolean faceCompareErrorDefaultShow) {
        this.faceCompareErrorDefaultShow = faceCompareErrorDefaultShow;
    }

    @Override
    public void setFaceCompareErrorDefaultShowModel(BusinessDialogShowModel faceCompareErrorDefaultShowModel) {
        this.faceCompareErrorDefaultShowModel = faceCompareErrorDefaultShowModel;
    }

    @Override
    public void setFaceCompareErrorDefaultTitle(String faceCompareErrorDefaultTitle) {
        this.faceCompareErrorDefaultTitle = faceCompareErrorDefaultTitle;
    }

    /**
     * Passing null returns the error toast text to its initial unset state.
     */
    @Override
    public void setFaceCompareErrorDefaultToastMessage(String faceCompareErrorDefaultToastMessage) {
        this.faceCompareErrorDefaultToastMessage = faceCompareErrorDefaultToastMessage;
    }

    @Override
    public void setFaceCompareNoPassDefaultBtnNum(BusinessDialogBtnNum faceCompareNoPassDefaultBtnNum) {
        this.faceCompareNoPassDefaultBtnNum = faceCompareNoPassDefaultBtnNum;
    }

    @Override
    public void setFaceCompareNoPassDefaultLeftBtnType(BusinessDialogBtnEventType faceCompareNoPassDefaultLeftBtnType) {
        this.faceCompareNoPassDefaultLeftBtnType = faceCompareNoPassDefaultLeftBtnType;
    }

    @Override
    public void setFaceCompareNoPassDefaultMessage(String faceCompareNoPassDefaultMessage) {
        this.faceCompareNoPassDefaultMessage = faceCompareNoPassDefaultMessage;
    }

    @Override
    public void setFaceCompareNoPassDefaultRightBtnType(BusinessDialogBtnEventType faceCompareNoPassDefaultRightBtnType) {
        this.faceCompareNoPassDefaultRightBtnType = faceCompareNoPassDefaultRightBtnType;
    }

    /**
     * Changes only the no-pass flag; the error flag keeps its own value.
     */
    @Override
    public void setFaceCompareNoPassDefaultShow(boolean faceCompareNoPassDefaultShow) {
        this.faceCompareNoPassDefaultShow = faceCompareNoPassDefaultShow;
    }

    @Override
    public void setFaceCompareNoPassDefaultShowModel(BusinessDialogShowModel faceCompareNoPassDefaultShowModel) {
        this.faceCompareNoPassDefaultShowModel = faceCompareNoPassDefaultShowModel;
    }

    /**
     * Replaces only the no-pass title; the error title, though it starts with the same text, is a
     * separate field and keeps its value.
     */
    @Override
    public void setFaceCompareNoPassDefaultTitle(String faceCompareNoPassDefaultTitle) {
        this.faceCompareNoPassDefaultTitle = faceCompareNoPassDefaultTitle;
    }

    /**
     * Any string, null included, replaces the no-pass toast text as given.
     */
    @Override
    public void setFaceCompareNoPassDefaultToastMessage(String faceCompareNoPassDefaultToastMessage) {
        this.faceCompareNoPassDefaultToastMessage = faceCompareNoPassDefaultToastMessage;
    }

}
