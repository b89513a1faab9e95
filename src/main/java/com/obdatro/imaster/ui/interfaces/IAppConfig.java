/*
 * Lookup of integer and string settings addressed by a section and a key.
 */
package com.obdatro.imaster.ui.interfaces;

public interface IAppConfig
{

    public int getIntValue(String section, String key);

    public String getStrValue(String section, String key);

}
