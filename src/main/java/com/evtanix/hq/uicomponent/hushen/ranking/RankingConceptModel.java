/*
 * Plain holder for a response made of a string-to-string map, an md5sum string, and an integer
 * status code with its message, exposed only through getters and setters.
 */
package com.evtanix.hq.uicomponent.hushen.ranking;

import java.util.Map;

public class RankingConceptModel {
    private Map<String, String> data;
    private String md5sum;
    private int status_code;
    private String status_msg;

    public Map<String, String> getData() {
        return this.data;
    }

    public String getMd5sum() {
        return this.md5sum;
    }

    public int getStatus_code() {
        return this.status_code;
    }

    public String getStatus_msg() {
        return this.status_msg;
    }

    /**
     * Stores the caller's map reference itself, so later changes to that map show through
     * `getData`.
     */
    public void setData(Map<String, String> data) {
        this.data = data;
    }

    public void setMd5sum(String md5sum) {
        this.md5sum = md5sum;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }
}
