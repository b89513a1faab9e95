/*
 * Stores all per-account history records as one JSON array, written through HXSecurityManager's
 * secure-file calls. saveHistory turns each record into an object holding its account and date
 * fields, plus a data array built from each deal's toJson. loadHistory reverses this, building
 * KlineBSDealModel instances via fillFromJson. The JSON keys used in both directions must stay
 * identical for a saved file to load back.
 */
package com.evtanix.android.component.curve.bspoints.cache;

import android.text.TextUtils;

import com.evtanix.android.component.curve.bspoints.model.IKlineBSDealModel;
import com.evtanix.android.component.curve.bspoints.model.KlineBSDealModel;
import com.evtanix.android.component.curve.bspoints.model.KlineBSHistoryDataModel;
import com.evtanix.lib.log.Logger;
import com.evtanix.securitylib.HXSecurityManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KlineBSCacheFileAdapterImpl implements IKlineBSCacheFileAdapter {

    public static final String fileName = "history_kbs_cache_data.dat";


    @Override
    public byte[] readBytes(String fileName) {
        return HXSecurityManager.getInstance().readSecureFile(fileName);
    }

    @Override
    public void writeJson(String fileName, JSONArray jsonArray) {
        String jsonStr = jsonArray.toString();
        // String.getBytes() uses the platform default charset, which is UTF-8 on Android, so it
        // matches the UTF-8 decode in loadHistory.
        HXSecurityManager.getInstance().writeSecureFile(jsonStr.getBytes(), fileName);
    }

    /**
     * A null list becomes an empty array, so every saved record has a data key.
     */
    public final JSONArray dealsToJson(List<IKlineBSDealModel> klineBSDealModelList) {
        JSONArray dataJA = new JSONArray();
        if (klineBSDealModelList != null) {
            for (IKlineBSDealModel deal : klineBSDealModelList) {
                JSONObject jo1 = deal.toJson();
                dataJA.put(jo1);
            }
        }
        return dataJA;
    }

    /**
     * Null bytes or empty content give an immutable empty list; otherwise a new mutable list is
     * built.
     */
    @Override
    public List<KlineBSHistoryDataModel> loadHistory() {
        String jsonStr;
        byte[] bytes = readBytes(getFileName());
        if (bytes == null) {
            jsonStr = "";
        } else {
            jsonStr = new String(bytes, StandardCharsets.UTF_8);
        }
        if (TextUtils.isEmpty(jsonStr)) {
            return Collections.emptyList();
        }
        Logger.withTag("KLineBSPoint ").log("read cached history bspoint data not null");

        List<KlineBSHistoryDataModel> historyList = new ArrayList<>();
        try {
            JSONArray allA = new JSONArray(jsonStr);
            for (int i = 0; i < allA.length(); i++) {
                JSONObject allJO = allA.optJSONObject(i);
                String zjzh = allJO.optString("zjzh");
                int accountNatureType = allJO.optInt("accountNatureType");
                String status = allJO.optString("status");
                String startdate = allJO.optString("startdate");
                String enddate = allJO.optString("enddate");
                String sjgxrq = allJO.optString("sjgxrq");
                List<IKlineBSDealModel> klineBSDealModels = parseDeals(allJO);
                // Absent keys fall back to optString's empty string and optInt's zero, so a
                // partial entry still produces a record.
                historyList.add(new KlineBSHistoryDataModel(zjzh, accountNatureType, status, startdate, enddate, sjgxrq, klineBSDealModels));
            }
        } catch (JSONException e) {
            Logger.e(e);
        }
        return historyList;
    }

    /**
     * Returns null, not an empty list, when the data array is missing or empty, so a loaded record
     * can carry null deals.
     */
    public final List<IKlineBSDealModel> parseDeals(JSONObject allJO) {
        if (allJO == null) {
            return null;
        }
        JSONArray dataJA = allJO.optJSONArray("data");
        if (dataJA != null && dataJA.length() > 0) {
            List<IKlineBSDealModel> klineBSDealModels = new ArrayList<>();
            for (int j = 0; j < dataJA.length(); j++) {
                JSONObject dataJO = dataJA.optJSONObject(j);
                IKlineBSDealModel bsDealModel = new KlineBSDealModel();
                bsDealModel.fillFromJson(dataJO);
                klineBSDealModels.add(bsDealModel);
            }
            return klineBSDealModels;
        }
        return null;
    }

    /**
     * A JSONException while filling one record is logged, and the partly filled object is still
     * added, so one bad record does not stop the rest from being written.
     */
    @Override
    public void saveHistory(List<KlineBSHistoryDataModel> historyList) {
        JSONArray allA = new JSONArray();
        for (KlineBSHistoryDataModel model : historyList) {
            JSONObject allJO = new JSONObject();
            try {
                allJO.put("zjzh", model.getAccountId());
                allJO.put("accountNatureType", model.getAccountNatureType());
                allJO.put("status", model.getDataStatus());
                allJO.put("startdate", model.getDataStartDate());
                allJO.put("enddate", model.getDataEndDate());
                allJO.put("sjgxrq", model.getDataUpdateDate());
                // Written under data, the key parseDeals reads back.
                allJO.put("data", dealsToJson(model.getDeals()));
            } catch (JSONException e) {
                Logger.e(e);
            }
            allA.put(allJO);
        }

        writeJson(getFileName(), allA);
    }

    @Override
    public String getFileName() {
        return fileName;
    }
}
