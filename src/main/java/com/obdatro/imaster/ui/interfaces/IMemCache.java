/*
 * In-memory key-value store contract: save by key, load by key, clear all.
 */
package com.obdatro.imaster.ui.interfaces;

public interface IMemCache
{

    public void clearCache();

    public Object loadData(String key);

    public void saveData(String key, Object data);

}
