/*
 * Value object bundling a module name, a child module name, a message id and a JSON payload; the
 * fields are assigned only in the constructors and read through getters, with no setters.
 */
package com.obdatro.imaster.ui.interfaces;

public final class AppMsg
{

    private String moduleName;
    private String cModuleName;
    private String msgId;
    private org.json.JSONObject message;

    public AppMsg(String mname, String cname, String msgid, org.json.JSONObject msg)
    {
        this.moduleName = mname;
        this.cModuleName = cname;
        this.msgId = msgid;
        this.message = msg;
    }

    public AppMsg(String mname, String msgid, org.json.JSONObject msg)
    {
        // Names a constructor does not take are set to empty strings rather than null, so their
        // getters return "" for such messages.
        this.cModuleName = "";
        this.moduleName = mname;
        this.msgId = msgid;
        this.message = msg;
    }

    public AppMsg(String msgid, org.json.JSONObject msg)
    {
        this.cModuleName = "";
        this.moduleName = "";
        this.msgId = msgid;
        this.message = msg;
    }

    public String getChildModuleName()
    {
        return this.cModuleName;
    }

    public org.json.JSONObject getMessage()
    {
        return this.message;
    }

    public String getModuleName()
    {
        return this.moduleName;
    }

    public String getMsgId()
    {
        return this.msgId;
    }

}
