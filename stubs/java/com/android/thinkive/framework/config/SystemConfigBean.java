// Stand-in for the thinkive mobile framework (not served by any registry): only the members this app calls.
package com.android.thinkive.framework.config;

/** A named item of the framework's configuration file. */
public class SystemConfigBean {
    private String name;
    private String value;

    public void setName(String name) { this.name = name; }

    public void setValue(String value) { this.value = value; }
}
