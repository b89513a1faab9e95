/*
 * Collects one request's settings through chainable setters that each return this same object,
 * then hands them out through getters and as header pairs. serverType and version start with
 * defaults. Calling code after codeAndSuffix drops the suffix, so the last call decides the Symbol
 * header.
 */
package com.drateto.core.util;

import com.drateto.core.AppInfo;
import com.drateto.core.permission.MarketPermission;

/**
 * Request settings of the foreign-exchange / global-index site ("gf"), built step by step:
 * code (or code and suffix) and api.
 */
public class ExchangeHttpParams {
    private String serverType = "gf";
    private String api;
    private String code;
    private String codeSuffix;
    private String version = "v1";

    public ExchangeHttpParams code(String code) {
        this.code = code;
        // Clears any suffix set earlier so a reused object does not carry it into the Symbol
        // header.
        this.codeSuffix = null;
        return this;
    }

    public ExchangeHttpParams codeAndSuffix(String code, String suffix) {
        this.code = code;
        this.codeSuffix = suffix;
        return this;
    }

    public ExchangeHttpParams api(String api) {
        this.api = api;
        return this;
    }

    public ExchangeHttpParams serverType(String serverType) {
        this.serverType = serverType;
        return this;
    }

    public ExchangeHttpParams version(String version) {
        this.version = version;
        return this;
    }

    public String getServerType() {
        return serverType;
    }

    public String getApi() {
        return api;
    }

    public String getCodeSuffix() {
        return codeSuffix;
    }

    /**
     * Returns only the code, without any suffix.
     */
    public String getStockId() {
        return code;
    }

    public String getVersion() {
        return version;
    }

    /** Token, Symbol (code, with suffix when given) and the code's permission */
    public String[][] getHeaders() {
        // Example: code 600000 with suffix sh gives "600000.sh"; a null or empty suffix gives the
        // bare code.
        String symbol = codeSuffix == null || codeSuffix.isEmpty() ? code : code + "." + codeSuffix;
        // With no code there is no permission lookup, and the permis header is sent as an empty
        // string.
        String permis = code == null ? null : MarketPermission.getInstance().getPermission(symbol);
        return new String[][]{
                {"Token", AppInfo.token},
                {"Symbol", symbol},
                {"permis", permis == null ? "" : permis}
        };
    }
}
