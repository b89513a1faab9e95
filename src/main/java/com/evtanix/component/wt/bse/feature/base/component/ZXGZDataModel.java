/*
 * Holds three display strings filled by ZXGZCalculateUtils.buildDataModel. The no-argument
 * constructor puts DEFAULT_PLACEHOLDER in every slot, while the three-argument constructor stores
 * its arguments as given, null included. The fields are public and mutable, so the getters, the
 * setters and direct field access all reach the same state.
 */
package com.evtanix.component.wt.bse.feature.base.component;

public class ZXGZDataModel {

    public static final String DEFAULT_PLACEHOLDER = "--";

    public ZXGZDataModel() {
        this.primaryValue = DEFAULT_PLACEHOLDER;
        this.secondaryValue = DEFAULT_PLACEHOLDER;
        this.tertiaryValue = DEFAULT_PLACEHOLDER;
    }
    public ZXGZDataModel(String primaryValue, String secondaryValue, String tertiaryValue){
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.tertiaryValue = tertiaryValue;
    }
    public String primaryValue;
    public String secondaryValue;
    public String tertiaryValue;


    public String getPrimaryValue() {
        return primaryValue;
    }

    public void setPrimaryValue(String primaryValue) {
        this.primaryValue = primaryValue;
    }

    public String getSecondaryValue() {
        return secondaryValue;
    }

    public void setSecondaryValue(String secondaryValue) {
        this.secondaryValue = secondaryValue;
    }

    public String getTertiaryValue() {
        return tertiaryValue;
    }

    public void setTertiaryValue(String tertiaryValue) {
        this.tertiaryValue = tertiaryValue;
    }
}
