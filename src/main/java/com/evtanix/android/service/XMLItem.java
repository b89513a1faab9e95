/*
 * Holds one parsed sync reply: its result code, version string and id list. The defaults, code
 * "-1" and version "1.0", stay when the reply has no ret or item element.
 */
package com.evtanix.android.service;

public class XMLItem {
    public String[] ids = null;
    public String code = "-1";
    public String version = "1.0";
    public static final String DEFAULT_VERSION = "1.0";

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIds(String[] ids) {
        this.ids = ids;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String[] getIds() {
        return ids;
    }

    public String getVersion() {
        return version;
    }
}
