package com.obdatro.imaster.config.tools;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One configuration item: a name, a description and its "|"-separated values, the first of
 * which is the priority value. Server-line items also carry the line's quote, push, info,
 * opening and margin addresses.
 */
public class ConfigurationTagBean implements Serializable {

    private String name;
    private String description;
    private ArrayList<String> value = new ArrayList<>();
    private String priorityValue;
    private boolean route;

    /** Quote socket address of a server line (t_url). */
    public String hUrl;
    /** Quote push address (t_p_url). */
    public String hpUrl;
    /** Quote http address (t_http_url). */
    public String hHttpUrl;
    /** Information service address (i_url). */
    public String infoUrl;
    /** Account-opening address (kh_url). */
    public String openUrl;
    /** Margin trading address (mt_url). */
    public String mtUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ArrayList<String> getValue() {
        return value;
    }

    public void setValue(ArrayList<String> value) {
        this.value = value;
    }

    /** The value in use: set explicitly, else the first value. */
    public String getPriorityValue() {
        if (priorityValue == null && value != null && !value.isEmpty()) {
            return value.get(0);
        }
        return priorityValue;
    }

    public void setPriorityValue(String priorityValue) {
        this.priorityValue = priorityValue;
    }

    public boolean isRoute() {
        return route;
    }

    public void setRoute(boolean route) {
        this.route = route;
    }
}
