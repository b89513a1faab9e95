/*
 * Plain holder pairing a user id with a khType string, both null until set and with no logic of
 * their own.
 */
package com.obdatro.business.opening.bean;

public class OpeningNationalityType {

    private String userId;
    private String khType;

    public String getKhType() {
        return khType;
    }

    public String getUserId() {
        return userId;
    }

    public void setKhType(String khType) {
        this.khType = khType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
