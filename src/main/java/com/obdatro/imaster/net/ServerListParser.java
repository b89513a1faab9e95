/*
 * Turns a JSON array of server entries into ConfigurationTagBean objects, saves the raw array in
 * preferences under server_list, and later rebuilds the list from there. loadConfig reads what
 * saveServerList stored, parses it with parser and replaces the TRADE_URLS entry in ConfigStore.
 * saveServerList must therefore have run at some point for loadConfig to return anything but null.
 */
package com.obdatro.imaster.net;

import android.content.Context;
import android.text.TextUtils;

import com.obdatro.imaster.config.tools.ConfigStore;
import com.obdatro.imaster.config.tools.ConfigurationTagBean;
import com.obdatro.imaster.utils.PreferencesUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerListParser {
    public ArrayList<ConfigurationTagBean> parser(JSONArray data){
        // Null or empty input yields null rather than an empty list. Entries that are not JSON
        // objects are skipped, so the result can be shorter than the input.
        if (data!=null && data.length()>0){
            ArrayList<ConfigurationTagBean> serverListBeenList = new ArrayList<>();
            for (int i=0;i<data.length();i++){
                JSONObject jsonObject1 = data.optJSONObject(i);
                if (jsonObject1 != null){
                    ConfigurationTagBean mConfigInfo = new ConfigurationTagBean();
                    mConfigInfo.setDescription(jsonObject1.optString("name"));
                    // The url field becomes the bean's only value, held in a one-element list.
                    ArrayList<String> arrayList = new ArrayList<>(1);
                    arrayList.add(jsonObject1.optString("url"));
                    mConfigInfo.hUrl =jsonObject1.optString("t_url");
                    if (!mConfigInfo.hUrl.contains("http://") && !mConfigInfo.hUrl.contains("https://")){
                        mConfigInfo.hUrl = "http://"+mConfigInfo.hUrl;
                    }
                    mConfigInfo.hpUrl =jsonObject1.optString("t_p_url");
                    if (!mConfigInfo.hpUrl.contains("http://") && !mConfigInfo.hpUrl.contains("https://")){
                        mConfigInfo.hpUrl = "http://"+mConfigInfo.hpUrl;
                    }
                    // Unlike the two fields above, t_http_url is stored without adding a scheme.
                    mConfigInfo.hHttpUrl =jsonObject1.optString("t_http_url");

                    mConfigInfo.infoUrl = jsonObject1.optString("i_url");
                    mConfigInfo.openUrl = jsonObject1.optString("kh_url");
                    mConfigInfo.mtUrl = jsonObject1.optString("mt_url");
                    mConfigInfo.setValue(arrayList);
                    serverListBeenList.add(mConfigInfo);
                }
            }
            return serverListBeenList;
        }
        return null;
    }

    public void saveServerList(Context context,JSONArray data){
        // Null or empty arrays are not saved, so a list saved earlier stays in place.
        if (data!=null && data.length()>0){
            PreferencesUtils.putString(context,"server_list",data.toString());
        }
    }

    public ArrayList<ConfigurationTagBean> loadConfig(Context context){
        String tradeServerListStr = PreferencesUtils.getString(context,"server_list","");
        if (!TextUtils.isEmpty(tradeServerListStr)){
            try {
                JSONArray jsonArray = new JSONArray(tradeServerListStr);
                ArrayList<ConfigurationTagBean> tradeServerList = parser(jsonArray);
                // Removing first makes this a replacement of any earlier TRADE_URLS value. If the
                // stored text is malformed, the error is printed and null is returned without
                // touching ConfigStore.
                ConfigStore.removeConfig("TRADE_URLS");
                ConfigStore.addConfig("TRADE_URLS",tradeServerList);
                return tradeServerList;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
