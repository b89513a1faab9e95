/*
 * Mutable holder for the data passed on a page jump: frame id, control obj, web resource id, a
 * from-web flag, page type, a skip-report flag, stock code and a special obj. Fields are public,
 * so accessors and direct field writes both change the same state.
 */
package com.evtanix.android.component.model;

public class CbasJumpPageModel {
    public static final int DEFAULT_TYPE = 0;

    public String frameId;//页面cbas frameId
    public String cbasObj;//控件cbas obj
    public String webResourceId;
    public boolean fromWeb = false;

    /**
     * pageType and skipCbasReport have no accessors and can only be changed through the public
     * field.
     */
    public int pageType = DEFAULT_TYPE;
    public boolean skipCbasReport = false;//是否跳过cbas上报
    public String stockCode;//股票代码
    public String specialCbasObj;//特殊的cbasObj

    public CbasJumpPageModel(String frameId, String cbasObj, String webResourceId) {
        this.frameId = frameId;
        this.cbasObj = cbasObj;
        this.webResourceId = webResourceId;
    }

    /**
     * The other strings stay null.
     */
    public CbasJumpPageModel(String frameId) {
        this.frameId = frameId;
    }

    /**
     * All strings stay null, fromWeb and skipCbasReport stay false, and pageType stays
     * DEFAULT_TYPE.
     */
    public CbasJumpPageModel() {
    }

    public String getSpecialCbasObj() {
        return specialCbasObj;
    }

    public void setSpecialCbasObj(String specialCbasObj) {
        this.specialCbasObj = specialCbasObj;
    }

    public void setFromWeb(boolean fromWeb) {
        this.fromWeb = fromWeb;
    }

    public String getCbasObj() {
        return cbasObj;
    }

    public void setCbasObj(String cbasObj) {
        this.cbasObj = cbasObj;
    }

    public String getFrameId() {
        return frameId;
    }

    public void setFrameId(String frameId) {
        this.frameId = frameId;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getWebResourceId() {
        return webResourceId;
    }

    public void setWebResourceId(String webResourceId) {
        this.webResourceId = webResourceId;
    }

    public boolean isFromWeb() {
        return fromWeb;
    }
}
