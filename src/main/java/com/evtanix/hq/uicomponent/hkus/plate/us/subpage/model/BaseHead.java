/*
 * Holds the metadata of one table column header: a category type, a width, a mobile-support flag
 * and a cbas string, plus overridable accessors for names, ids and a request parameter that return
 * placeholder values here. The static constants give the preview, price and change columns fixed
 * ids, list the header categories, and fix the add-to-watchlist ids.
 */
package com.evtanix.hq.uicomponent.hkus.plate.us.subpage.model;

public class BaseHead {
    /**
     * 分时预览
     */
    public static final String FENSHI_HEAD_NAME_FENSHI = "分时预览";
    /**
     * The three preview-column ids are negative, while the ADD_SELF ids below are positive, so the
     * two groups can never share a value.
     */
    public static final int FENSHI_HEAD_ID_FENSHI = -11;
    /**
     * 现价
     */
    public static final String FENSHI_HEAD_NAME_PRICE = "现价";
    public static final int FENSHI_HEAD_ID_PRICE = -12;
    /**
     * 涨幅
     */
    public static final String FENSHI_HEAD_NAME_ZHANGFU = "涨幅";
    public static final int FENSHI_HEAD_ID_ZHANGFU = -10;

    //普通表头
    public static final int TYPE_JINGXUAN = 1;
    //盘口指标表头
    public static final int TYPE_PANKOU = 2;
    //资金指标表头
    public static final int TYPE_ZIJIN = 3;
    //基本面价值指标表头
    public static final int TYPE_JIAZHI = 4;

    /**
     * 涨幅
     */
    public static final String CBAS_ZHANGFU = "zhangfu";
    /**
     * 加自选时间
     */
    public static final int ADD_SELF_ID_TIME = 199151;
    /**
     * 加自选价格
     */
    public static final int ADD_SELF_ID_PRICE = 199152;
    /**
     * 加自选收益
     */
    public static final int ADD_SELF_ID_PROFIT = 199153;

    /**
     * A new head starts in TYPE_JINGXUAN until setType is called; a subclass that overrides
     * getType can bypass this field entirely.
     */
    private int type = TYPE_JINGXUAN;

    private int width;
    private boolean isMobileSupport = false;
    private String cbas = "";

    /**
     * Returns this so it can be chained with setCbas; setType and setWidth return void and end
     * such a chain.
     */
    public BaseHead setMobileSupport(boolean mobileSupport) {
        isMobileSupport = mobileSupport;
        return this;
    }

    public boolean isMobileSupport() {
        return isMobileSupport;
    }

    /**
     * The name, id and request accessors return fixed placeholders ("BaseHead", empty strings, 0)
     * that subclasses such as SocketHead override; a plain BaseHead reports 0 for both its mobile
     * and PC ids.
     */
    public String getName() {
        return "BaseHead";
    }

    public String getShowName() {
        return "";
    }

    public String getMobileShowName() {
        return "";
    }

    public int getId() {
        return 0;
    }

    public int getPcId() {
        return 0;
    }

    public String getRequestParam() {
        return "";
    }

    public int getType() {
        return type;
    }


    public void setType(int type) {
        this.type = type;
    }


    public int getWidth() {
        return width;
    }

    /**
     * No range check is made; a head whose width was never set reports 0.
     */
    public void setWidth(int width) {
        this.width = width;
    }


    public BaseHead setCbas(String cbas) {
        this.cbas = cbas;
        return this;
    }

    public String getCbas() {
        return this.cbas;
    }


}
