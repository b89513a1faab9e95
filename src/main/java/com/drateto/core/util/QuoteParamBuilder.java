package com.drateto.core.util;

import com.drateto.core.AppInfo;

/**
 * Builds the headers of a quote request: token, symbol, requested columns and permission.
 */
public class QuoteParamBuilder {
    private String symbol;
    private int[] columns;
    private String permission;

    public static QuoteParamBuilder create() {
        return new QuoteParamBuilder();
    }

    public QuoteParamBuilder symbol(String symbol) {
        this.symbol = symbol;
        return this;
    }

    public QuoteParamBuilder columns(int[] columns) {
        this.columns = columns;
        return this;
    }

    public QuoteParamBuilder permission(String permission) {
        this.permission = permission;
        return this;
    }

    /** Token, Symbol, Param (columns as a comma list, left out when none) and permis */
    public String[][] build() {
        StringBuilder param = new StringBuilder();
        if (columns != null) {
            for (int c : columns) {
                if (param.length() > 0) {
                    param.append(',');
                }
                param.append(c);
            }
        }
        if (param.length() == 0) {
            return new String[][]{{"Token", AppInfo.token}, {"Symbol", symbol}, {"permis", permission}};
        }
        return new String[][]{{"Token", AppInfo.token}, {"Symbol", symbol}, {"Param", param.toString()},
                {"permis", permission}};
    }
}
