/*
 * Callback that supplies the code-prefix entries for each board type; a null return makes
 * QsConfigManager use its bundled arrays.
 */
package com.evtanix.android.util;

public interface MarketTzmsProvider {
    enum Type {
        HLT("沪伦通"), KCB("科创板"), KCB_XG("科创板新股"), CYB("创业板"), SANBAN_OLD("老三板");
        final String name;

        Type(String name) {
            this.name = name;
        }
    }

   String[] getTzmsByType(Type type);
}
