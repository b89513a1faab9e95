// Stand-in for the thinkive mobile framework (not served by any registry): only the members this app calls.
package com.android.thinkive.framework.config;

import java.util.ArrayList;
import java.util.List;

/** One named server address: the candidate values and the one currently preferred. */
public class AddressConfigBean {

    private String name;
    private final ArrayList<String> value = new ArrayList<>();
    private String priorityValue;

    public AddressConfigBean(String name) {
        this.name = name;
        value.add("");
    }

    public String getName() {
        return name;
    }

    public List<String> getValue() {
        return value;
    }

    public String getPriorityValue() {
        if (priorityValue != null && priorityValue.length() > 0) {
            return priorityValue;
        }
        return value.isEmpty() ? "" : value.get(0);
    }

    public void setPriorityValue(String priorityValue) {
        this.priorityValue = priorityValue;
    }
}
