package com.drateto.core.response;

/**
 * Option expiry months reply: the plain list, or with names one (value, name) pair per row.
 */
public class OptionExpireResponse extends Response {
    public String[] list;
    public String[][] datas;
}
