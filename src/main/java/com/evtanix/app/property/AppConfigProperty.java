package com.evtanix.app.property;

/**
 * Broker settings from config.properties: qsid is the broker id sent in request headers and
 * securityCode the broker code that SecurityIdManager maps to its security ids.
 */
public class AppConfigProperty {
    public String qsid;
    public String securityCode;
}
