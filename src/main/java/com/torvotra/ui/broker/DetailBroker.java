/*
 * Serializable broker detail record with public fields; the int fields role, isContacted and
 * isRecommand default to 0 when not set.
 */
package com.torvotra.ui.broker;

import java.io.Serializable;

public class DetailBroker implements Serializable {
    public String avater;
    public String buser_name;
    public String address;
    public int role;
    public int isContacted;
    public String mobilephone;
    public String roleName;
    public String bid;
    public String province;
    public String city;
    public int isRecommand;
}
