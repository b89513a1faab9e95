/*
 * Process-wide cache that maps an ETF code to the name, code and market of the index it tracks.
 * EtfTrackIndexDataClient fills it after a quote parses, and the view reads it to decide
 * visibility and where a click navigates.
 */
package com.evtanix.hq.uicomponent.fenshi.etfrelated;

import android.text.TextUtils;

import com.evtanix.app.event.struct.EQBasicStockInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class EtfTracks {

    public static final String[] SUPPORT_TRACK_OVERLAP_MARKET_ID = new String[]{"16", "32", "120", "UZXI"};

    private static volatile EtfTracks instance;
    /**
     * Keyed by ETF stock code; a later save for the same code replaces the earlier entry.
     */
    private Map<String, EQBasicStockInfo> etfTracksMap = new HashMap<>();

    private EtfTracks() {
    }

    public EQBasicStockInfo getEtfTrackIndexInfo(String stockCode) {
        if (hasValidTrackIndex(stockCode)) {
            return etfTracksMap.get(stockCode);
        }

        return null;
    }

    public boolean hasValidTrackIndex(String stockCode) {
        return etfTracksMap.containsKey(stockCode);
    }

    /**
     * True only when the ETF is cached and its index market equals one of the
     * SUPPORT_TRACK_OVERLAP_MARKET_ID entries.
     */
    public boolean isSupportOverlap(String stockCode) {
        for (String s : SUPPORT_TRACK_OVERLAP_MARKET_ID) {
            if (etfTracksMap.containsKey(stockCode) && TextUtils.equals(
                    Objects.requireNonNull(etfTracksMap.get(stockCode)).mMarket,
                    s)) {
                return true;
            }
        }
        return false;
    }

    public void saveValidTracks(String stockCode, EtfTrackIndexDataModel etfTrackIndexDataModel) {
        EQBasicStockInfo eqBasicStockInfo = new EQBasicStockInfo();
        eqBasicStockInfo.mStockName = etfTrackIndexDataModel.trackIndexName;
        eqBasicStockInfo.mStockCode = etfTrackIndexDataModel.trackIndexCode;
        eqBasicStockInfo.mMarket = etfTrackIndexDataModel.trackIndexMarketId;

        etfTracksMap.put(stockCode, eqBasicStockInfo);
    }

    /**
     * Double-checked locking; the volatile field makes the built instance visible to other
     * threads.
     */
    public static EtfTracks getInstance() {
        if (instance == null) {
            synchronized (EtfTracks.class) {
                if (instance == null) {
                    instance = new EtfTracks();
                }
            }
        }
        return instance;
    }
}
