/*
 * Plain holder for another identity document's fields: birthday, English name, number, birthplace,
 * nationality, validity period and sex, with sysHdl fields beside birthday and sex and a list of
 * nested nationality entries. Only setUsersex converts anything; every other accessor stores and
 * returns the value as given.
 */
package com.obdatro.business.opening.bean;

import java.util.ArrayList;

public class OpeningPRCIDCardInfoBean {



    /**
     * Fields given "" start empty; nationality, sex and foreignShortList start null.
     */
    protected String birthday = "";//出生日期
    protected String engname = ""; //英文名
    protected String idNo = "";//证件号码
    protected String nativePlace = "";//出生地
    protected String nationality;//国家/地区
    protected String periodofValidity = "";//有效期
    protected String sex;//性别
    protected String sysHdlBirthday = "";//转换后的出生日期
    protected String sysHdlSex = "";//转换后的性别


    /**
     * Writes the same sex field as setSex, but first maps 男 to "0" and 女 to "1"; any other value
     * is stored unchanged, and sysHdlSex is not touched.
     */
    public void setUsersex(String usersex) {
        if ("男".equalsIgnoreCase(usersex)) {
            usersex = "0";
        } else if ("女".equalsIgnoreCase(usersex)) {
            usersex = "1";

        }
        this.sex = usersex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEngname() {
        return engname;
    }

    /**
     * Returns the held list itself, null until setForeignShortList is called.
     */
    public ArrayList<ForeignShortListBean> getForeignShortList() {
        return foreignShortList;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getNationality() {
        return nationality;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public String getPeriodofValidity() {
        return periodofValidity;
    }

    public String getSex() {
        return sex;
    }

    public String getSysHdlBirthday() {
        return sysHdlBirthday;
    }

    public String getSysHdlSex() {
        return sysHdlSex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setEngname(String engname) {
        this.engname = engname;
    }

    public void setForeignShortList(ArrayList<ForeignShortListBean> foreignShortList) {
        this.foreignShortList = foreignShortList;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public void setPeriodofValidity(String periodofValidity) {
        this.periodofValidity = periodofValidity;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSysHdlBirthday(String sysHdlBirthday) {
        this.sysHdlBirthday = sysHdlBirthday;
    }

    public void setSysHdlSex(String sysHdlSex) {
        this.sysHdlSex = sysHdlSex;
    }

    private ArrayList<ForeignShortListBean> foreignShortList;

    /**
     * Static nested holder with a single nationality string, one per entry of foreignShortList.
     */
    public static class ForeignShortListBean {

        protected String nationality;

        public String getNationality() {
            return nationality;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }
    }
}
