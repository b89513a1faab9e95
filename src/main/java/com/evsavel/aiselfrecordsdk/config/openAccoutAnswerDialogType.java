/*
 * Holds the settings for two answer failure cases, a wrong answer and a timeout, each with a
 * title, message, optional toast text, a show flag, a button count, left and right button actions
 * and a display mode. Every accessor of AnswerDialogType is overridden with a plain field read or
 * write, so values start at the defaults declared here and change only through the setters. State
 * is per instance, unlike the static colours in UIStyleConfig, and setters store their argument
 * without checking it, null included.
 */
package com.evsavel.aiselfrecordsdk.config;

public class openAccoutAnswerDialogType extends AnswerDialogType{
    /**
     * Default text for a wrong answer; the message asks the user to record again.
     */
    private String answerNoPassDefaultTitle = "回答错误";//默认标题--答案不通过
    private String answerNoPassDefaultMessage = "回答错误，请重新录制";
    /**
     * No initializer, so this stays null until setAnswerNoPassDefaultToastMessage is called.
     */
    private String answerNoPassDefaultToastMessage;

    private String answerTimeoutDefaultTitle = "识别超时";//默认标题--回答超时
    /**
     * The timeout message says no voice was detected for a long time and the recording must be
     * redone.
     */
    private String answerTimeoutDefaultMessage = "由于长时间未检测到您的声音，本次视频见证失效，请重新录制";
    private String answerTimeoutDefaultToastMessage;

    /**
     * Both cases start as shown; changing a flag only changes what isAnswerNoPassDefaultShow or
     * isAnswerTimeoutDefaultShow report.
     */
    private boolean answerNoPassDefaultShow = true;
    private boolean answerTimeoutDefaultShow = true;

    private BusinessDialogBtnNum answerNoPassDefaultBtnNum = BusinessDialogBtnNum.DoubleBtn;//默认弹框按钮个数2
    private BusinessDialogBtnEventType answerNoPassDefaultLeftBtnType = BusinessDialogBtnEventType.EventTypeRetryRecord;//默认左侧按钮行为-重试回答界面
    private BusinessDialogBtnEventType answerNoPassDefaultRightBtnType = BusinessDialogBtnEventType.EventTypeToAgent;//默认右侧按钮行为--转人工

    private BusinessDialogShowModel answerNoPassDefaultShowModel = BusinessDialogShowModel.ShowDialog;//默认弹框弹出框--非toast

    /**
     * The timeout case starts with the same button count, actions and display mode as the
     * wrong-answer case, but the fields are separate, so changing one case leaves the other
     * untouched.
     */
    private BusinessDialogBtnNum answerTimeoutDefaultBtnNum = BusinessDialogBtnNum.DoubleBtn;//默认弹框按钮个数2
    private BusinessDialogBtnEventType answerTimeoutDefaultLeftBtnType = BusinessDialogBtnEventType.EventTypeRetryRecord;//默认左侧按钮行为-重试回答界面
    private BusinessDialogBtnEventType answerTimeoutDefaultRightBtnType = BusinessDialogBtnEventType.EventTypeToAgent;//默认右侧按钮行为--转人工

    private BusinessDialogShowModel answerTimeoutDefaultShowModel = BusinessDialogShowModel.ShowDialog;//默认弹框弹出框--非toast

    /**
     * Each getter returns its field as it stands, with no fallback to the declared default once a
     * setter has replaced it.
     */
    @Override
    public BusinessDialogBtnNum getAnswerNoPassDefaultBtnNum() {
        return answerNoPassDefaultBtnNum;
    }

    @Override
    public BusinessDialogBtnEventType getAnswerNoPassDefaultLeftBtnType() {
        return answerNoPassDefaultLeftBtnType;
    }

    @Override
    public String getAnswerNoPassDefaultMessage() {
        return answerNoPassDefaultMessage;
    }

    @Override
    public BusinessDialogBtnEventType getAnswerNoPassDefaultRightBtnType() {
        return answerNoPassDefaultRightBtnType;
    }

    @Override
    public BusinessDialogShowModel getAnswerNoPassDefaultShowModel() {
        return answerNoPassDefaultShowModel;
    }

    @Override
    public String getAnswerNoPassDefaultTitle() {
        return answerNoPassDefaultTitle;
    }

    /**
     * Returns null unless a toast message was set, since the field has no default.
     */
    @Override
    public String getAnswerNoPassDefaultToastMessage() {
        return answerNoPassDefaultToastMessage;
    }

    @Override
    public BusinessDialogBtnNum getAnswerTimeoutDefaultBtnNum() {
        return answerTimeoutDefaultBtnNum;
    }

    @Override
    public BusinessDialogBtnEventType getAnswerTimeoutDefaultLeftBtnType() {
        return answerTimeoutDefaultLeftBtnType;
    }

    @Override
    public String getAnswerTimeoutDefaultMessage() {
        return answerTimeoutDefaultMessage;
    }

    @Override
    public BusinessDialogBtnEventType getAnswerTimeoutDefaultRightBtnType() {
        return answerTimeoutDefaultRightBtnType;
    }

    @Override
    public BusinessDialogShowModel getAnswerTimeoutDefaultShowModel() {
        return answerTimeoutDefaultShowModel;
    }

    @Override
    public String getAnswerTimeoutDefaultTitle() {
        return answerTimeoutDefaultTitle;
    }

    @Override
    public String getAnswerTimeoutDefaultToastMessage() {
        // Null by default, like the wrong-answer toast message.
        return answerTimeoutDefaultToastMessage;
    }

    /**
     * Reports the flag as last stored; true unless setAnswerNoPassDefaultShow(false) was called.
     */
    @Override
    public boolean isAnswerNoPassDefaultShow() {
        return answerNoPassDefaultShow;
    }

    @Override
    public boolean isAnswerTimeoutDefaultShow() {
        return answerTimeoutDefaultShow;
    }

    /**
     * Each setter replaces one field with no validation; nothing ties the button count to the
     * actions, so a single-button count can coexist with both left and right actions set.
     */
    @Override
    public void setAnswerNoPassDefaultBtnNum(BusinessDialogBtnNum answerNoPassDefaultBtnNum) {
        this.answerNoPassDefaultBtnNum = answerNoPassDefaultBtnNum;
    }

    @Override
    public void setAnswerNoPassDefaultLeftBtnType(BusinessDialogBtnEventType answerNoPassDefaultLeftBtnType) {
        this.answerNoPassDefaultLeftBtnType = answerNoPassDefaultLeftBtnType;
    }

    @Override
    public void setAnswerNoPassDefaultMessage(String answerNoPassDefaultMessage) {
        this.answerNoPassDefaultMessage = answerNoPassDefaultMessage;
    }

    @Override
    public void setAnswerNoPassDefaultRightBtnType(BusinessDialogBtnEventType answerNoPassDefaultRightBtnType) {
        this.answerNoPassDefaultRightBtnType = answerNoPassDefaultRightBtnType;
    }

    @Override
    public void setAnswerNoPassDefaultShow(boolean answerNoPassDefaultShow) {
        this.answerNoPassDefaultShow = answerNoPassDefaultShow;
    }

    @Override
    public void setAnswerNoPassDefaultShowModel(BusinessDialogShowModel answerNoPassDefaultShowModel) {
        this.answerNoPassDefaultShowModel = answerNoPassDefaultShowModel;
    }

    @Override
    public void setAnswerNoPassDefaultTitle(String answerNoPassDefaultTitle) {
        this.answerNoPassDefaultTitle = answerNoPassDefaultTitle;
    }

    /**
     * Any string, null included, replaces the toast text, and null restores the initial unset
     * state.
     */
    @Override
    public void setAnswerNoPassDefaultToastMessage(String answerNoPassDefaultToastMessage) {
        this.answerNoPassDefaultToastMessage = answerNoPassDefaultToastMessage;
    }

    @Override
    public void setAnswerTimeoutDefaultBtnNum(BusinessDialogBtnNum answerTimeoutDefaultBtnNum) {
        this.answerTimeoutDefaultBtnNum = answerTimeoutDefaultBtnNum;
    }

    @Override
    public void setAnswerTimeoutDefaultLeftBtnType(BusinessDialogBtnEventType answerTimeoutDefaultLeftBtnType) {
        this.answerTimeoutDefaultLeftBtnType = answerTimeoutDefaultLeftBtnType;
    }

    @Override
    public void setAnswerTimeoutDefaultMessage(String answerTimeoutDefaultMessage) {
        this.answerTimeoutDefaultMessage = answerTimeoutDefaultMessage;
    }

    @Override
    public void setAnswerTimeoutDefaultRightBtnType(BusinessDialogBtnEventType answerTimeoutDefaultRightBtnType) {
        this.answerTimeoutDefaultRightBtnType = answerTimeoutDefaultRightBtnType;
    }

    /**
     * Only this instance's timeout flag changes; the wrong-answer flag keeps its own value.
     */
    @Override
    public void setAnswerTimeoutDefaultShow(boolean answerTimeoutDefaultShow) {
        this.answerTimeoutDefaultShow = answerTimeoutDefaultShow;
    }

    @Override
    public void setAnswerTimeoutDefaultShowModel(BusinessDialogShowModel answerTimeoutDefaultShowModel) {
        this.answerTimeoutDefaultShowModel = answerTimeoutDefaultShowModel;
    }

    @Override
    public void setAnswerTimeoutDefaultTitle(String answerTimeoutDefaultTitle) {
        this.answerTimeoutDefaultTitle = answerTimeoutDefaultTitle;
    }

    @Override
    public void setAnswerTimeoutDefaultToastMessage(String answerTimeoutDefaultToastMessage) {
        this.answerTimeoutDefaultToastMessage = answerTimeoutDefaultToastMessage;
    }

}
