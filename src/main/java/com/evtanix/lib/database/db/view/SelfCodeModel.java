/*
 * Carries one row of self-chosen stock data with string-typed lastTime.
 */
package com.evtanix.lib.database.db.view;

@SuppressWarnings("unused")
public class SelfCodeModel {
    public String quickCode;
    public String code;
    public String name;
    public String pinyin;
    public int market;
    public String belong;
    public String lastTime;
}
