/*
 * Holds the fields of one pushed message as plain mutable properties. Every getter returns the
 * stored value, and every setter stores its argument without checks or conversion. Nothing here
 * interprets the values: image dimensions and colours are kept as strings, and any parsing is left
 * to the code that reads them. A new instance has every string null, type and loginSign 0, and
 * every boolean false.
 */
package com.obdatro.imaster.trade;

/**
 * One pushed message shown as a home dialog: its text, image, dialog style, target and the two
 * optional buttons (solid or hollow, colour, text and link).
 */
public class StockPushMsgBean {
    private String title; // 标题
    /**
     * Stored as a plain int; values other than the one the field comment names are kept as given.
     */
    private int type; // 0 打开页面
    private String action;
    private String id;
    private String url;
    /**
     * Any value, including ones other than 1, is stored unchanged; the class does not turn it into
     * a boolean.
     */
    private int loginSign; // 1 需要登录
    private String desc;
    private String dialogType; // 弹窗样式 alert_type
    private String imgUrl;
    /**
     * The three past* texts are separate from the left and right button fields below, and the
     * class does not keep them in sync.
     */
    private String pastBtnText;
    private String pastBtnLeftText;
    private String pastBtnRightText;
    /**
     * Image width and height are strings, not numbers; a reader that needs pixels must parse them
     * and handle null or non-numeric text.
     */
    private String imgWidth;
    private String imgHeight;
    /**
     * Exposed through isClose and setClose, following the boolean getter convention.
     */
    private boolean close; // 显示关闭按钮
    /**
     * The left-button fields are a hollow flag, a colour as text, a label and a link. When unset,
     * the flag is false and the strings are null.
     */
    private boolean leftButtonHollow;
    /**
     * The colour is kept as text in whatever form it was set; nothing here validates or converts
     * it.
     */
    private String leftColor;
    private String leftButtonText;
    private String leftLink;
    /**
     * The right-button fields mirror the left ones one for one, each with its own getter and
     * setter.
     */
    private boolean rightButtonHollow;
    private String rightColor;
    private String rightButtonText;
    private String rightLink;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLoginSign() {
        return loginSign;
    }

    public void setLoginSign(int loginSign) {
        this.loginSign = loginSign;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDialogType() {
        return dialogType;
    }

    public void setDialogType(String dialogType) {
        this.dialogType = dialogType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPastBtnText() {
        return pastBtnText;
    }

    public void setPastBtnText(String pastBtnText) {
        this.pastBtnText = pastBtnText;
    }

    public String getPastBtnLeftText() {
        return pastBtnLeftText;
    }

    public void setPastBtnLeftText(String pastBtnLeftText) {
        this.pastBtnLeftText = pastBtnLeftText;
    }

    public String getPastBtnRightText() {
        return pastBtnRightText;
    }

    public void setPastBtnRightText(String pastBtnRightText) {
        this.pastBtnRightText = pastBtnRightText;
    }

    public String getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(String imgWidth) {
        this.imgWidth = imgWidth;
    }

    public String getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(String imgHeight) {
        this.imgHeight = imgHeight;
    }

    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    public boolean isLeftButtonHollow() {
        return leftButtonHollow;
    }

    public void setLeftButtonHollow(boolean leftButtonHollow) {
        this.leftButtonHollow = leftButtonHollow;
    }

    public String getLeftColor() {
        return leftColor;
    }

    public void setLeftColor(String leftColor) {
        this.leftColor = leftColor;
    }

    public String getLeftButtonText() {
        return leftButtonText;
    }

    public void setLeftButtonText(String leftButtonText) {
        this.leftButtonText = leftButtonText;
    }

    public String getLeftLink() {
        return leftLink;
    }

    public void setLeftLink(String leftLink) {
        this.leftLink = leftLink;
    }

    public boolean isRightButtonHollow() {
        return rightButtonHollow;
    }

    public void setRightButtonHollow(boolean rightButtonHollow) {
        this.rightButtonHollow = rightButtonHollow;
    }

    public String getRightColor() {
        return rightColor;
    }

    public void setRightColor(String rightColor) {
        this.rightColor = rightColor;
    }

    public String getRightButtonText() {
        return rightButtonText;
    }

    public void setRightButtonText(String rightButtonText) {
        this.rightButtonText = rightButtonText;
    }

    public String getRightLink() {
        return rightLink;
    }

    public void setRightLink(String rightLink) {
        this.rightLink = rightLink;
    }
}
