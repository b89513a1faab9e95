/*
 * Builds the request for a group's details: the stored chat client id, the group id and the token
 * go to group/showdetails. NetUtils then runs the request with a fresh GroupDetailParser and the
 * caller's callback.
 */
package com.obdatro.imaster.im.group;

import android.content.Context;

import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.utils.PreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupServerInterface {

    public static void getGroupDetail(String gid, INetCallback<GroupDetailParser> callback, Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A missing stored client id is sent as an empty string.
            jsonObject.put("client_id", PreferencesUtils.getString(context, "leancloud_chat_id", ""));
            jsonObject.put("gid", gid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GroupDetailParser parser = new GroupDetailParser();
        NetUtils.addToken(jsonObject, context);
        NetUtils.doVolleyRequest(NetUtils.getIMUrl() + "group/showdetails", jsonObject, callback, parser);
    }

}
