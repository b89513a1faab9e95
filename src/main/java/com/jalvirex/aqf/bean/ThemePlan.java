/*
 * Holds one theme as a name, a colour string and sixteen int resource ids. Each field has a plain
 * getter and setter that store and return the value unchanged. Nothing is validated or derived,
 * and only the default constructor exists, so a ThemePlan is filled through its setters after
 * creation. Fields never set stay null (the two strings) or 0 (the ids). The class holds no
 * Context or Resources, so turning an id into an image or background is left to whoever reads it.
 */
package com.jalvirex.aqf.bean;

/**
 * One colour theme of the quote screens: its name, main colour and the resource ids of the
 * images and backgrounds that change with it.
 */
public class ThemePlan {

    /**
     * Null until setThemePlanName is called; the getter can return null.
     */
    private String themePlanName;
    /**
     * Kept as a String and never parsed here, so an invalid colour value is stored without error
     * and only fails where it is later parsed.
     */
    private String themeColor;
    /**
     * Each id field from here on is a raw int that defaults to 0, and 0 is never a valid Android
     * resource id, so a getter returning 0 means that resource was not set for this theme.
     */
    private int arrowUpImgResourcesId;
    private int arrowDownImgResourcesId;
    private int addOptionalBigImgResourcesId;
    private int addOptionalSmallImgResourcesId;
    private int deleteOptionalSmallImgResourcesId;
    /**
     * The radio background and radio text ids are separate fields, so setting one does not change
     * the other.
     */
    private int radioBgResourcesId;
    private int radioTextResourcesId;
    private int refreshResourcesId;
    private int selectLvTcResourcesId;
    private int selectLvBgResourcesId;
    private int selectImgResourcesId;
    /**
     * The four border and solid ids are independent fields; a theme that sets only some of them
     * returns 0 for the rest.
     */
    private int noCornnerBorderLineResourcesId;
    private int cornnerSolidResourcesId;
    private int cornnerBorderLineSolidResourcesId;
    private int cornnerBorderLineResourcesId;
    private int cancelImgResourcesId;

    public String getThemePlanName() {
        return themePlanName;
    }

    public void setThemePlanName(String themePlanName) {
        this.themePlanName = themePlanName;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public int getArrowUpImgResourcesId() {
        return arrowUpImgResourcesId;
    }

    /**
     * No check ties an id to a resource kind, so passing a colour id where an image id is expected
     * compiles and only fails when the id is used.
     */
    public void setArrowUpImgResourcesId(int arrowUpImgResourcesId) {
        this.arrowUpImgResourcesId = arrowUpImgResourcesId;
    }

    public int getArrowDownImgResourcesId() {
        return arrowDownImgResourcesId;
    }

    public void setArrowDownImgResourcesId(int arrowDownImgResourcesId) {
        this.arrowDownImgResourcesId = arrowDownImgResourcesId;
    }

    public int getAddOptionalBigImgResourcesId() {
        return addOptionalBigImgResourcesId;
    }

    public void setAddOptionalBigImgResourcesId(int addOptionalBigImgResourcesId) {
        this.addOptionalBigImgResourcesId = addOptionalBigImgResourcesId;
    }

    public int getAddOptionalSmallImgResourcesId() {
        return addOptionalSmallImgResourcesId;
    }

    public void setAddOptionalSmallImgResourcesId(int addOptionalSmallImgResourcesId) {
        this.addOptionalSmallImgResourcesId = addOptionalSmallImgResourcesId;
    }

    public int getDeleteOptionalSmallImgResourcesId() {
        return deleteOptionalSmallImgResourcesId;
    }

    public void setDeleteOptionalSmallImgResourcesId(int deleteOptionalSmallImgResourcesId) {
        this.deleteOptionalSmallImgResourcesId = deleteOptionalSmallImgResourcesId;
    }

    public int getRadioBgResourcesId() {
        return radioBgResourcesId;
    }

    /**
     * Stored as given; an id from a different resource type is not caught here.
     */
    public void setRadioBgResourcesId(int radioBgResourcesId) {
        this.radioBgResourcesId = radioBgResourcesId;
    }

    public int getRadioTextResourcesId() {
        return radioTextResourcesId;
    }

    public void setRadioTextResourcesId(int radioTextResourcesId) {
        this.radioTextResourcesId = radioTextResourcesId;
    }

    public int getRefreshResourcesId() {
        return refreshResourcesId;
    }

    public void setRefreshResourcesId(int refreshResourcesId) {
        this.refreshResourcesId = refreshResourcesId;
    }

    public int getSelectLvTcResourcesId() {
        return selectLvTcResourcesId;
    }

    public void setSelectLvTcResourcesId(int selectLvTcResourcesId) {
        this.selectLvTcResourcesId = selectLvTcResourcesId;
    }

    public int getSelectLvBgResourcesId() {
        return selectLvBgResourcesId;
    }

    public void setSelectLvBgResourcesId(int selectLvBgResourcesId) {
        this.selectLvBgResourcesId = selectLvBgResourcesId;
    }

    public int getSelectImgResourcesId() {
        return selectImgResourcesId;
    }

    public void setSelectImgResourcesId(int selectImgResourcesId) {
        this.selectImgResourcesId = selectImgResourcesId;
    }

    public int getNoCornnerBorderLineResourcesId() {
        return noCornnerBorderLineResourcesId;
    }

    public void setNoCornnerBorderLineResourcesId(int noCornnerBorderLineResourcesId) {
        this.noCornnerBorderLineResourcesId = noCornnerBorderLineResourcesId;
    }

    public int getCornnerSolidResourcesId() {
        return cornnerSolidResourcesId;
    }

    public void setCornnerSolidResourcesId(int cornnerSolidResourcesId) {
        this.cornnerSolidResourcesId = cornnerSolidResourcesId;
    }

    public int getCornnerBorderLineSolidResourcesId() {
        return cornnerBorderLineSolidResourcesId;
    }

    /**
     * Unlike the neighbouring fields, this id covers a border line together with a solid fill, so
     * it is set separately from the other two border ids.
     */
    public void setCornnerBorderLineSolidResourcesId(int cornnerBorderLineSolidResourcesId) {
        this.cornnerBorderLineSolidResourcesId = cornnerBorderLineSolidResourcesId;
    }

    public int getCornnerBorderLineResourcesId() {
        return cornnerBorderLineResourcesId;
    }

    public void setCornnerBorderLineResourcesId(int cornnerBorderLineResourcesId) {
        this.cornnerBorderLineResourcesId = cornnerBorderLineResourcesId;
    }

    public int getCancelImgResourcesId() {
        return cancelImgResourcesId;
    }

    /**
     * Last setter; like the others it overwrites any earlier value without keeping the old one.
     */
    public void setCancelImgResourcesId(int cancelImgResourcesId) {
        this.cancelImgResourcesId = cancelImgResourcesId;
    }
}
