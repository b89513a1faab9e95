/*
 * Holds per-board lists of "prefix_market" entries, read from the app's string-array resources,
 * and lets an optional provider override them. The provider is held only through a WeakReference,
 * so once nothing else keeps it alive the getters quietly return the bundled arrays again. Each
 * board getter goes through getTzmsOrDefault, which asks the provider and falls back whenever the
 * reference is missing or cleared or the result is null. A separate, deprecated provider supplies
 * market ids for one market type and falls back to a shared empty array.
 */
package com.evtanix.android.util;

import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

import java.lang.ref.WeakReference;

public class QsConfigManager {
    /**
     * These load when the singleton is first built, so Utils.getContext() must already return a
     * context with these resources at the first getInstance() call.
     */
    public final String[] hltTzms = Utils.getContext().getResources().getStringArray(R.array.gg_hlt_tzm);
    public final String[] kcbTzms = Utils.getContext().getResources().getStringArray(R.array.gg_kcb_tzm);
    public final String[] kcbXgTzms =Utils.getContext().getResources().getStringArray(R.array.gg_kcb_xg_tzm);
    public final String[] cybTzms = Utils.getContext().getResources().getStringArray(R.array.gg_cyb_tzm);
    public final String[] oldSanbanTzms = Utils.getContext().getResources().getStringArray(R.array.gg_old_sanban_tzm);

    public WeakReference<MarketIdsProvider> marketIdsProviderRef;
    public WeakReference<MarketTzmsProvider> tzmsProviderRef;
    public static final String[] EMPTY = new String[]{};
    public static QsConfigManager instance;

    public void setTzmsProvider(MarketTzmsProvider provider) {
        this.tzmsProviderRef = new WeakReference<>(provider);
    }

    public String[] getCybTzms() {
        return getTzmsOrDefault(MarketTzmsProvider.Type.CYB, cybTzms);
    }

    public String[] getHltTzms() {
        return getTzmsOrDefault(MarketTzmsProvider.Type.HLT, hltTzms);
    }

    public String[] getKcbTzms() {
        return getTzmsOrDefault(MarketTzmsProvider.Type.KCB, kcbTzms);
    }

    public String[] getKcbXgTzms() {
        return getTzmsOrDefault(MarketTzmsProvider.Type.KCB_XG, kcbXgTzms);
    }

    public String[] getOldSanbanTzms() {
        return getTzmsOrDefault(MarketTzmsProvider.Type.SANBAN_OLD, oldSanbanTzms);
    }

    /**
     * The instance is created on the first call and then reused, so the resource arrays are read
     * once unless the public instance field is reset.
     */
    public static QsConfigManager getInstance() {
        if (instance == null) {
            instance = new QsConfigManager();
        }
        return instance;
    }
    public final String[] getTzmsOrDefault(MarketTzmsProvider.Type type, String[] defaultVal) {
        if (tzmsProviderRef == null) {
            return defaultVal;
        }
        MarketTzmsProvider marketTzmsProvider = tzmsProviderRef.get();
        if (marketTzmsProvider == null) {
            return defaultVal;
        }
        String[] tzsm = marketTzmsProvider.getTzmsByType(type);
        if (tzsm == null) {
            return defaultVal;
        }
        return tzsm;
    }

    @Deprecated
    public void setMarketIdsProvider(MarketIdsProvider provider) {
        this.marketIdsProviderRef = new WeakReference<>(provider);
    }

    @Deprecated
    public String[] getMarketIds() {
        if (marketIdsProviderRef == null) {
            // EMPTY is one shared zero-length array returned on every fallback, so callers never
            // get null here.
            return EMPTY;
        }
        MarketIdsProvider marketIdsProvider = marketIdsProviderRef.get();
        if (marketIdsProvider == null) {
            return EMPTY;
        }
        String[] ids = marketIdsProvider.getMarketIds(MarketIdsProvider.MarketType.BJS);
        if (ids == null) {
            return EMPTY;
        }
        return ids;
    }
}
