/*
 * Holds one customer's identity-card data as plain strings: the card number, the name, the birth
 * date, the registered address, the start and end of validity, the issuing authority, sex and
 * ethnicity. The nine-argument constructor sets every field at once, and each field can then be
 * read or replaced on its own through its getter and setter. Nothing is parsed, checked or
 * formatted, so dates and sex keep whatever text the caller passed in.
 */
package com.jalvirex.mobile.video.bean;

public class IDCardNetInfo {
    private String idno; //身份证号
    private String custname;//客户名字
    private String birthday;//出生年月
    private String nativePlace;//户籍地址
    private String idbegindate;//证件起始日期
    private String idenddate;//证件终止日期
    private String policeorg;//签发机关
    private String usersex;//性别
    private String ethnicname;//民族

    /**
     * Takes the nine values in the order the fields are declared. All of them are Strings, so
     * swapping two arguments at a call site still compiles and quietly stores values in the wrong
     * fields.
     */
    public IDCardNetInfo(
            String idno,
            String custname,
            String birthday,
            String nativePlace,
            String idbegindate,
            String idenddate,
            String policeorg,
            String usersex,
            String ethnicname){

        this.idno = idno;
        this.custname = custname;
        this.birthday = birthday;
        this.nativePlace = nativePlace;
        this.idbegindate = idbegindate;
        this.idenddate = idenddate;
        this.policeorg = policeorg;
        this.usersex = usersex;
        this.ethnicname = ethnicname;
    }

    /**
     * Each getter returns exactly the reference that was stored, which is null if null was passed
     * to the constructor or a setter.
     */
    public String getBirthday() {
        return birthday;
    }

    public String getCustname() {
        return custname;
    }

    public String getEthnicname() {
        return ethnicname;
    }

    public String getIdbegindate() {
        return idbegindate;
    }

    public String getIdenddate() {
        return idenddate;
    }

    public String getIdno() {
        return idno;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public String getPoliceorg() {
        return policeorg;
    }

    public String getUsersex() {
        return usersex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public void setEthnicname(String ethnicname) {
        this.ethnicname = ethnicname;
    }

    public void setIdbegindate(String idbegindate) {
        this.idbegindate = idbegindate;
    }

    public void setIdenddate(String idenddate) {
        this.idenddate = idenddate;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public void setPoliceorg(String policeorg) {
        this.policeorg = policeorg;
    }

    public void setUsersex(String usersex) {
        this.usersex = usersex;
    }

}
