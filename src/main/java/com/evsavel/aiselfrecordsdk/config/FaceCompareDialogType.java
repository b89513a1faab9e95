/*
 * Mutable default settings for two face-comparison dialogs, the not-passed case and the error
 * case. Each case has a title, message, toast text, show flag, button count, left and right button
 * event types and a show mode. Each field has a starting value and a plain getter and setter, and
 * setters store their argument unchecked. The enum types carry no import, so they are declared in
 * this same package.
 */
package com.evsavel.aiselfrecordsdk.config;

public class FaceCompareDialogType {

    /**
     * Both cases start with the same title and message, so until a setter changes one, the two
     * dialogs carry identical wording.
     */
    private String faceCompareNoPassDefaultTitle = "人脸比对不通过";
    private String faceCompareNoPassDefaultMessage = "相似度太低，请确保是本人";

    private String faceCompareErrorDefaultTitle = "人脸比对不通过";
    private String faceCompareErrorDefaultMessage = "相似度太低，请确保是本人";

    /**
     * These have no initializer, so they stay null until set; callers must handle a null toast
     * text.
     */
    private String faceCompareNoPassDefaultToastMessage;
    private String faceCompareErrorDefaultToastMessage;

    /**
     * Both dialogs are marked to be shown by default.
     */
    private boolean faceCompareNoPassDefaultShow = true;
    private boolean faceCompareErrorDefaultShow = true;

    /**
     * The four settings of a case are separate fields, so changing the button count does not touch
     * the left or right event types. Set them together to keep them consistent.
     */
    private BusinessDialogBtnNum faceCompareNoPassDefaultBtnNum = BusinessDialogBtnNum.SingleBtn;
    private BusinessDialogBtnEventType faceCompareNoPassDefaultLeftBtnType = BusinessDialogBtnEventType.EventTypeSure;
    private BusinessDialogBtnEventType faceCompareNoPassDefaultRightBtnType = BusinessDialogBtnEventType.EventTypeNone;
    private BusinessDialogShowModel faceCompareNoPassDefaultShowModel = BusinessDialogShowModel.ShowDialog;

    /**
     * The error case repeats the not-passed defaults field for field, so the cases differ only
     * after a setter is called.
     */
    private BusinessDialogBtnNum faceCompareErrorDefaultBtnNum = BusinessDialogBtnNum.SingleBtn;
    private BusinessDialogBtnEventType faceCompareErrorDefaultLeftBtnType = BusinessDialogBtnEventType.EventTypeSure;
    private BusinessDialogBtnEventType faceCompareErrorDefaultRightBtnType = BusinessDialogBtnEventType.EventTypeNone;
    private BusinessDialogShowModel faceCompareErrorDefaultShowModel = BusinessDialogShowModel.ShowDialog;

    /**
     * Each getter returns the field's current value, either its starting value or whatever a
     * setter last stored.
     */
    public BusinessDialogBtnNum getFaceCompareErrorDefaultBtnNum() {
        return faceCompareErrorDefaultBtnNum;
    }

    public BusinessDialogBtnEventType getFaceCompareErrorDefaultLeftBtnType() {
        return faceCompareErrorDefaultLeftBtnType;
    }

    public String getFaceCompareErrorDefaultMessage() {
        return faceCompareErrorDefaultMessage;
    }

    public BusinessDialogBtnEventType getFaceCompareErrorDefaultRightBtnType() {
        return faceCompareErrorDefaultRightBtnType;
    }

    public BusinessDialogShowModel getFaceCompareErrorDefaultShowModel() {
        return faceCompareErrorDefaultShowModel;
    }

    public String getFaceCompareErrorDefaultTitle() {
        return faceCompareErrorDefaultTitle;
    }

    /**
     * Returns null unless setFaceCompareErrorDefaultToastMessage has stored a non-null value.
     */
    public String getFaceCompareErrorDefaultToastMessage() {
        return faceCompareErrorDefaultToastMessage;
    }

    public BusinessDialogBtnNum getFaceCompareNoPassDefaultBtnNum() {
        return faceCompareNoPassDefaultBtnNum;
    }

    public BusinessDialogBtnEventType getFaceCompareNoPassDefaultLeftBtnType() {
        return faceCompareNoPassDefaultLeftBtnType;
    }

    public String getFaceCompareNoPassDefaultMessage() {
        return faceCompareNoPassDefaultMessage;
    }

    public BusinessDialogBtnEventType getFaceCompareNoPassDefaultRightBtnType() {
        return faceCompareNoPassDefaultRightBtnType;
    }

    public BusinessDialogShowModel getFaceCompareNoPassDefaultShowModel() {
        return faceCompareNoPassDefaultShowModel;
    }

    public String getFaceCompareNoPassDefaultTitle() {
        return faceCompareNoPassDefaultTitle;
    }

    /**
     * Returns null unless setFaceCompareNoPassDefaultToastMessage has stored a non-null value.
     */
    public String getFaceCompareNoPassDefaultToastMessage() {
        return faceCompareNoPassDefaultToastMessage;
    }

    /**
     * Starts true and becomes false only through setFaceCompareErrorDefaultShow(false).
     */
    public boolean isFaceCompareErrorDefaultShow() {
        return faceCompareErrorDefaultShow;
    }

    public boolean isFaceCompareNoPassDefaultShow() {
        return faceCompareNoPassDefaultShow;
    }

    /**
     * Setters store the argument with no validation; passing null makes the matching getter return
     * null.
     */
    public void setFaceCompareErrorDefaultBtnNum(BusinessDialogBtnNum faceCompareErrorDefaultBtnNum) {
        this.faceCompareErrorDefaultBtnNum = faceCompareErrorDefaultBtnNum;
    }

    public void setFaceCompareErrorDefaultLeftBtnType(BusinessDialogBtnEventType faceCompareErrorDefaultLeftBtnType) {
        this.faceCompareErrorDefaultLeftBtnType = faceCompareErrorDefaultLeftBtnType;
    }

    public void setFaceCompareErrorDefaultMessage(String faceCompareErrorDefaultMessage) {
        this.faceCompareErrorDefaultMessage = faceCompareErrorDefaultMessage;
    }

    public void setFaceCompareErrorDefaultRightBtnType(BusinessDialogBtnEventType faceCompareErrorDefaultRightBtnType) {
        this.faceCompareErrorDefaultRightBtnType = faceCompareErrorDefaultRightBtnType;
    }

    public void setFaceCompareErrorDefaultShow(boolean faceCompareErrorDefaultShow) {
        this.faceCompareErrorDefaultShow = faceCompareErrorDefaultShow;
    }

    public void setFaceCompareErrorDefaultShowModel(BusinessDialogShowModel faceCompareErrorDefaultShowModel) {
        this.faceCompareErrorDefaultShowModel = faceCompareErrorDefaultShowModel;
    }

    public void setFaceCompareErrorDefaultTitle(String faceCompareErrorDefaultTitle) {
        this.faceCompareErrorDefaultTitle = faceCompareErrorDefaultTitle;
    }

    /**
     * Passing null returns the toast text to its initial unset state.
     */
    public void setFaceCompareErrorDefaultToastMessage(String faceCompareErrorDefaultToastMessage) {
        this.faceCompareErrorDefaultToastMessage = faceCompareErrorDefaultToastMessage;
    }

    public void setFaceCompareNoPassDefaultBtnNum(BusinessDialogBtnNum faceCompareNoPassDefaultBtnNum) {
        this.faceCompareNoPassDefaultBtnNum = faceCompareNoPassDefaultBtnNum;
    }

    public void setFaceCompareNoPassDefaultLeftBtnType(BusinessDialogBtnEventType faceCompareNoPassDefaultLeftBtnType) {
        this.faceCompareNoPassDefaultLeftBtnType = faceCompareNoPassDefaultLeftBtnType;
    }

    public void setFaceCompareNoPassDefaultMessage(String faceCompareNoPassDefaultMessage) {
        this.faceCompareNoPassDefaultMessage = faceCompareNoPassDefaultMessage;
    }

    public void setFaceCompareNoPassDefaultRightBtnType(BusinessDialogBtnEventType faceCompareNoPassDefaultRightBtnType) {
        this.faceCompareNoPassDefaultRightBtnType = faceCompareNoPassDefaultRightBtnType;
    }

    /**
     * Starts true; passing false marks the not-passed dialog as not to be shown.
     */
    public void setFaceCompareNoPassDefaultShow(boolean faceCompareNoPassDefaultShow) {
        this.faceCompareNoPassDefaultShow = faceCompareNoPassDefaultShow;
    }

    public void setFaceCompareNoPassDefaultShowModel(BusinessDialogShowModel faceCompareNoPassDefaultShowModel) {
        this.faceCompareNoPassDefaultShowModel = faceCompareNoPassDefaultShowModel;
    }

    public void setFaceCompareNoPassDefaultTitle(String faceCompareNoPassDefaultTitle) {
        this.faceCompareNoPassDefaultTitle = faceCompareNoPassDefaultTitle;
    }

    public void setFaceCompareNoPassDefaultToastMessage(String faceCompareNoPassDefaultToastMessage) {
        this.faceCompareNoPassDefaultToastMessage = faceCompareNoPassDefaultToastMessage;
    }
}
