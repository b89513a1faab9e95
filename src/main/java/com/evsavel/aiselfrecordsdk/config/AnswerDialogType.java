/*
 * Holds the editable settings for two answer prompts, one for an answer that does not pass and one
 * for an answer that times out, as two groups of the same eight properties. Each group has a
 * title, a message, a show flag, a button count, left and right button event types, a display mode
 * and a toast message. Both groups start with identical values: the same title and message text,
 * shown, DoubleBtn, left EventTypeNext, right EventTypeRetryAnswer, ShowDialog, and no toast
 * message. Plain getters and setters read and write the fields with no validation, copying or
 * locking, so every holder of one instance sees its changes.
 */
package com.evsavel.aiselfrecordsdk.config;

/**
 * 答案相关弹窗配置
 */
public class AnswerDialogType {
    //回答NoPass
    //标题
    private String answerNoPassDefaultTitle = "回答错误";
    //消息
    private String answerNoPassDefaultMessage = "尊敬的客户您好！请您再次确认一下您的回答，重新提问请点击相应按钮";

    //是否显示
    private boolean answerNoPassDefaultShow = true;
    //几个按钮消息提示 (1/2) 按钮个数
    private BusinessDialogBtnNum answerNoPassDefaultBtnNum = BusinessDialogBtnNum.DoubleBtn;
    //左边按钮事件类型
    private BusinessDialogBtnEventType answerNoPassDefaultLeftBtnType = BusinessDialogBtnEventType.EventTypeNext;
    //右边按钮事件类型
    private BusinessDialogBtnEventType answerNoPassDefaultRightBtnType = BusinessDialogBtnEventType.EventTypeRetryAnswer;
    //什么形式展示
    private BusinessDialogShowModel answerNoPassDefaultShowModel = BusinessDialogShowModel.ShowDialog;
    //toast提示消息
    private String answerNoPassDefaultToastMessage;

    //回答超时
    //标题
    private String answerTimeoutDefaultTitle = "回答错误";
    //消息
    private String answerTimeoutDefaultMessage = "尊敬的客户您好！请您再次确认一下您的回答，重新提问请点击相应按钮";
    //是否显示
    private boolean answerTimeoutDefaultShow = true;
    //几个按钮消息提示 (1/2) 按钮个数
    private BusinessDialogBtnNum answerTimeoutDefaultBtnNum = BusinessDialogBtnNum.DoubleBtn;
    //左边按钮事件类型
    private BusinessDialogBtnEventType answerTimeoutDefaultLeftBtnType = BusinessDialogBtnEventType.EventTypeNext;
    //右边按钮事件类型
    private BusinessDialogBtnEventType answerTimeoutDefaultRightBtnType = BusinessDialogBtnEventType.EventTypeRetryAnswer;
    //什么形式展示
    private BusinessDialogShowModel answerTimeoutDefaultShowModel = BusinessDialogShowModel.ShowDialog;
    //toast提示消息
    private String answerTimeoutDefaultToastMessage;


    /**
     * Starts as DoubleBtn. Changing the count does not change the left and right event types,
     * which keep their own values.
     */
    public BusinessDialogBtnNum getAnswerNoPassDefaultBtnNum() {
        return answerNoPassDefaultBtnNum;
    }

    /**
     * Starts as EventTypeNext, while the right button starts as EventTypeRetryAnswer, so by
     * default the two buttons trigger different events.
     */
    public BusinessDialogBtnEventType getAnswerNoPassDefaultLeftBtnType() {
        return answerNoPassDefaultLeftBtnType;
    }

    public String getAnswerNoPassDefaultMessage() {
        return answerNoPassDefaultMessage;
    }

    public BusinessDialogBtnEventType getAnswerNoPassDefaultRightBtnType() {
        return answerNoPassDefaultRightBtnType;
    }

    /**
     * Starts as ShowDialog. Setting it to another mode leaves the title, message and button
     * settings stored as they were.
     */
    public BusinessDialogShowModel getAnswerNoPassDefaultShowModel() {
        return answerNoPassDefaultShowModel;
    }

    public String getAnswerNoPassDefaultTitle() {
        return answerNoPassDefaultTitle;
    }

    /**
     * Returns null until a setter is called, because the toast field has no initializer. Callers
     * that use the toast text must allow for that.
     */
    public String getAnswerNoPassDefaultToastMessage() {
        return answerNoPassDefaultToastMessage;
    }

    /**
     * The timeout group mirrors the not-passed group field for field. Its values are stored
     * separately, so a change to one group never changes the other.
     */
    public BusinessDialogBtnNum getAnswerTimeoutDefaultBtnNum() {
        return answerTimeoutDefaultBtnNum;
    }

    public BusinessDialogBtnEventType getAnswerTimeoutDefaultLeftBtnType() {
        return answerTimeoutDefaultLeftBtnType;
    }

    public String getAnswerTimeoutDefaultMessage() {
        return answerTimeoutDefaultMessage;
    }

    public BusinessDialogBtnEventType getAnswerTimeoutDefaultRightBtnType() {
        return answerTimeoutDefaultRightBtnType;
    }

    public BusinessDialogShowModel getAnswerTimeoutDefaultShowModel() {
        return answerTimeoutDefaultShowModel;
    }

    public String getAnswerTimeoutDefaultTitle() {
        return answerTimeoutDefaultTitle;
    }

    public String getAnswerTimeoutDefaultToastMessage() {
        return answerTimeoutDefaultToastMessage;
    }

    /**
     * Starts true. The flag is stored apart from the display mode and button settings, and neither
     * getter changes it.
     */
    public boolean isAnswerNoPassDefaultShow() {
        return answerNoPassDefaultShow;
    }

    public boolean isAnswerTimeoutDefaultShow() {
        return answerTimeoutDefaultShow;
    }

    /**
     * Stores the argument as given, null included. It is not checked against the event types or
     * the display mode.
     */
    public void setAnswerNoPassDefaultBtnNum(BusinessDialogBtnNum answerNoPassDefaultBtnNum) {
        this.answerNoPassDefaultBtnNum = answerNoPassDefaultBtnNum;
    }

    public void setAnswerNoPassDefaultLeftBtnType(BusinessDialogBtnEventType answerNoPassDefaultLeftBtnType) {
        this.answerNoPassDefaultLeftBtnType = answerNoPassDefaultLeftBtnType;
    }

    public void setAnswerNoPassDefaultMessage(String answerNoPassDefaultMessage) {
        this.answerNoPassDefaultMessage = answerNoPassDefaultMessage;
    }

    public void setAnswerNoPassDefaultRightBtnType(BusinessDialogBtnEventType answerNoPassDefaultRightBtnType) {
        this.answerNoPassDefaultRightBtnType = answerNoPassDefaultRightBtnType;
    }

    /**
     * Changes only this flag. Title, message, buttons and toast text keep their values, so setting
     * the flag back to true restores the prompt as it was configured.
     */
    public void setAnswerNoPassDefaultShow(boolean answerNoPassDefaultShow) {
        this.answerNoPassDefaultShow = answerNoPassDefaultShow;
    }

    public void setAnswerNoPassDefaultShowModel(BusinessDialogShowModel answerNoPassDefaultShowModel) {
        this.answerNoPassDefaultShowModel = answerNoPassDefaultShowModel;
    }

    public void setAnswerNoPassDefaultTitle(String answerNoPassDefaultTitle) {
        this.answerNoPassDefaultTitle = answerNoPassDefaultTitle;
    }

    /**
     * Stores any string, empty or null included, without checking. The show model is not switched
     * to match.
     */
    public void setAnswerNoPassDefaultToastMessage(String answerNoPassDefaultToastMessage) {
        this.answerNoPassDefaultToastMessage = answerNoPassDefaultToastMessage;
    }

    public void setAnswerTimeoutDefaultBtnNum(BusinessDialogBtnNum answerTimeoutDefaultBtnNum) {
        this.answerTimeoutDefaultBtnNum = answerTimeoutDefaultBtnNum;
    }

    public void setAnswerTimeoutDefaultLeftBtnType(BusinessDialogBtnEventType answerTimeoutDefaultLeftBtnType) {
        this.answerTimeoutDefaultLeftBtnType = answerTimeoutDefaultLeftBtnType;
    }

    public void setAnswerTimeoutDefaultMessage(String answerTimeoutDefaultMessage) {
        this.answerTimeoutDefaultMessage = answerTimeoutDefaultMessage;
    }

    public void setAnswerTimeoutDefaultRightBtnType(BusinessDialogBtnEventType answerTimeoutDefaultRightBtnType) {
        this.answerTimeoutDefaultRightBtnType = answerTimeoutDefaultRightBtnType;
    }

    /**
     * Affects only the timeout prompt. The not-passed flag keeps its own value.
     */
    public void setAnswerTimeoutDefaultShow(boolean answerTimeoutDefaultShow) {
        this.answerTimeoutDefaultShow = answerTimeoutDefaultShow;
    }

    public void setAnswerTimeoutDefaultShowModel(BusinessDialogShowModel answerTimeoutDefaultShowModel) {
        this.answerTimeoutDefaultShowModel = answerTimeoutDefaultShowModel;
    }

    public void setAnswerTimeoutDefaultTitle(String answerTimeoutDefaultTitle) {
        this.answerTimeoutDefaultTitle = answerTimeoutDefaultTitle;
    }

    /**
     * Like the not-passed toast, this starts as null and is stored exactly as passed. No other
     * timeout setting is changed.
     */
    public void setAnswerTimeoutDefaultToastMessage(String answerTimeoutDefaultToastMessage) {
        this.answerTimeoutDefaultToastMessage = answerTimeoutDefaultToastMessage;
    }
}
