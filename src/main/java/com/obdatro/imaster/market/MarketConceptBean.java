/*
 * Holds one row of the concept-sector list: the name, code and change rate of up to two concepts
 * side by side. The second trio stays null and 0.0 when a row has only one concept, and the row
 * view hides its right half when the second name is null.
 */
package com.obdatro.imaster.market;

public class MarketConceptBean {
    private String firstConceptName;
    private String firstConceptCode;
    /**
     * Rates are fractions; the fragment multiplies them by 100 to show percentages.
     */
    private double firstConceptRate;

    private String secondConceptName;
    private String secondConceptCode;
    /**
     * Left at 0.0 for a row without a second concept, where the row does not show it.
     */
    private double secondConceptRate;

    public MarketConceptBean() {
    }

    public String getFirstConceptCode() {
        return firstConceptCode;
    }

    public String getFirstConceptName() {
        return firstConceptName;
    }

    public double getFirstConceptRate() {
        return firstConceptRate;
    }

    public String getSecondConceptCode() {
        return secondConceptCode;
    }

    public String getSecondConceptName() {
        return secondConceptName;
    }

    public double getSecondConceptRate() {
        return secondConceptRate;
    }

    public void setFirstConceptCode(String firstConceptCode) {
        this.firstConceptCode = firstConceptCode;
    }

    public void setFirstConceptName(String firstConceptName) {
        this.firstConceptName = firstConceptName;
    }

    public void setFirstConceptRate(double firstConceptRate) {
        this.firstConceptRate = firstConceptRate;
    }

    public void setSecondConceptCode(String secondConceptCode) {
        this.secondConceptCode = secondConceptCode;
    }

    public void setSecondConceptName(String secondConceptName) {
        this.secondConceptName = secondConceptName;
    }

    public void setSecondConceptRate(double secondConceptRate) {
        this.secondConceptRate = secondConceptRate;
    }
}
