/*
 * Holds one flash-news item for the intraday chart, with the fields parsed from the server
 * response and the view state that is set afterwards. FenShiExpressModel fills instances in one of
 * two ways: through Gson for the older format, or by converting V2 items. It then rewrites date,
 * may fill stockName and may set needShowRedPoint before handing the list to the presenter. Every
 * accessor is a plain get or set with no checks, so any field may be null.
 */
package com.evtanix.hq.uicomponent.fenshi.fenshiexpress.data;

/**
 * 快讯数据
 */
public class FenShiExpressData {

    private String stime; //快讯时间，时间戳
    /**
     * Rewritten by the model's timeChange after parsing. A numeric seconds timestamp becomes
     * yyyy-MM-dd, a string already in that form is kept, and anything else becomes an empty
     * string.
     */
    private String date;
    /**
     * Filled by the model only for request type 1, copied from the stock info of that request.
     */
    private String stockName; // 根据stock 获取到的
    private String stock; // 代码
    /**
     * Compared as an exact string against the cached closed category keys; a match removes the
     * item before it reaches the presenter.
     */
    private String cate; //快讯分类
    private String catename; //快讯分类名称
    /**
     * Key used by FenShiExpressRedPointHelper to decide whether the item was shown before, so two
     * items with the same id share one seen state.
     */
    private String id; //针对该快讯唯一标识
    private String title; //快讯标题
    private String content; //快讯正文
    private String url; //详情地址
    private String jumpType;
    private String query;
    private String ctime; //入库时间
    private String desc;
    private String disclaimer;
    private String disclaimerTXT;
    /**
     * Boxed Boolean, so it starts false but setExpand(null) makes getExpand return null.
     */
    private Boolean isExpand = false; //是否展开

    private String buttonText;//按钮文字
    private String buttonIcon;
    private String notice;//展示内容
    private String noticeStartTime; //开始时间
    private String noticeEndTime; //结束时间
    /**
     * Set to true by the model only for unseen items in request type 2, at the same moment their
     * id is saved as seen.
     */
    private boolean needShowRedPoint = false; // 是否需要显示小红点，默认 false

    public String getStime() {
        return stime;
    }

    public String getDate() {
        return date;
    }

    public String getStockName() {
        return stockName;
    }

    public String getStock() {
        return stock;
    }

    public String getCate() {
        return cate;
    }

    public String getCatename() {
        return catename;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getQuery() {
        return query;
    }

    public String getCtime() {
        return ctime;
    }

    public String getDesc() {
        return desc;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public String getDisclaimerTXT() {
        return disclaimerTXT;
    }

    public Boolean getExpand() {
        return isExpand;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public void setDisclaimerTXT(String disclaimerTXT) {
        this.disclaimerTXT = disclaimerTXT;
    }

    public void setExpand(Boolean expand) {
        isExpand = expand;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getButtonIcon() {
        return buttonIcon;
    }

    public String getNotice() {
        return notice;
    }

    public String getNoticeStartTime() {
        return noticeStartTime;
    }

    public String getNoticeEndTime() {
        return noticeEndTime;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setButtonIcon(String buttonIcon) {
        this.buttonIcon = buttonIcon;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setNoticeStartTime(String noticeStartTime) {
        this.noticeStartTime = noticeStartTime;
    }

    public void setNoticeEndTime(String noticeEndTime) {
        this.noticeEndTime = noticeEndTime;
    }

    public boolean getNeedShowRedPoint() {
        return needShowRedPoint;
    }

    public void setNeedShowRedPoint(boolean needShowRedPoint) {
        this.needShowRedPoint = needShowRedPoint;
    }
}
