/*
 * Carries the description of one business dialog: its texts, type and visibility, how many buttons
 * it has and which event each side button fires, and its display mode. It is a plain holder with
 * no validation. The fields are package-private, so code in this package can set them without
 * going through the setters.
 */
package com.evsavel.aiselfrecordsdk.config;

public class BusinessDialogInfo {

    String title;//对话框标题

    String type;//对话框类型。tips：提示类对话框，warning：弹出警告类对话框

    String message;//对话框内文案

    String toastMessage;//吐司提示内容

    boolean isShow;//是否展示对话框

    BusinessDialogBtnNum btnNum;//对话框按钮个数

    BusinessDialogBtnEventType leftBtnEventType;//左侧按钮事件类型

    BusinessDialogBtnEventType RightBtnEventType;//右侧按钮事件类型

    BusinessDialogShowModel showModel;//弹窗显示模式

    public BusinessDialogBtnNum getBtnNum() {
        return btnNum;
    }

    public BusinessDialogBtnEventType getLeftBtnEventType() {
        return leftBtnEventType;
    }

    public String getMessage() {
        return message;
    }

    public BusinessDialogBtnEventType getRightBtnEventType() {
        return RightBtnEventType;
    }

    public BusinessDialogShowModel getShowModel() {
        return showModel;
    }

    public String getTitle() {
        return title;
    }

    public String getToastMessage() {
        return toastMessage;
    }

    public String getType() {
        return type;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setBtnNum(BusinessDialogBtnNum btnNum) {
        this.btnNum = btnNum;
    }

    public void setLeftBtnEventType(BusinessDialogBtnEventType leftBtnEventType) {
        this.leftBtnEventType = leftBtnEventType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRightBtnEventType(BusinessDialogBtnEventType rightBtnEventType) {
        RightBtnEventType = rightBtnEventType;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setShowModel(BusinessDialogShowModel showModel) {
        this.showModel = showModel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToastMessage(String toastMessage) {
        this.toastMessage = toastMessage;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Lists all nine fields, with the two button event types after showModel; null fields print as
     * null.
     */
    @Override
    public String toString() {
        return "BusinessDialogInfo{" +
                "title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", message='" + message + '\'' +
                ", toastMessage='" + toastMessage + '\'' +
                ", isShow=" + isShow +
                ", btnNum=" + btnNum +
                ", showModel=" + showModel +
                ", leftBtnEventType=" + leftBtnEventType +
                ", RightBtnEventType=" + RightBtnEventType +
                '}';
    }
}
