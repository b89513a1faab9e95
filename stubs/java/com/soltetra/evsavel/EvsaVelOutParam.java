// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel;

/** Out-parameter holder the core fills in. */
public class EvsaVelOutParam {
    private int intValue;
    private String strValue = "";

    public int GetIntValue() {
        return intValue;
    }

    public void SetIntValue(int value) {
        intValue = value;
    }

    public String GetStrValue() {
        return strValue;
    }

    public void SetStrValue(String value) {
        strValue = value == null ? "" : value;
    }
}
