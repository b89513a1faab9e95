// Stand-in for the thinkive mobile framework (not served by any registry): only the members this app calls.
package com.android.thinkive.framework.config;

import java.util.ArrayList;

/** One request queue entry of the framework's configuration file: its servers and threads. */
public class RequestQueueBean {
    private String name;
    private String description;
    private int threadCount;
    private ArrayList<String> value;

    public void setName(String name) { this.name = name; }

    public void setDescription(String description) { this.description = description; }

    public void setThreadCount(int threadCount) { this.threadCount = threadCount; }

    public void setValue(ArrayList<String> value) { this.value = value; }
}
